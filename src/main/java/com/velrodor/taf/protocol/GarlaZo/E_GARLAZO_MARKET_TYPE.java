/*
 * Three int codes, 0 to 2, kept as compile-time constants copied into any code that reads them.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_GARLAZO_MARKET_TYPE implements Serializable {
   public static final int _E_GARLAZO_MARKET_TYPE_ALL = 0;
   public static final int _E_GARLAZO_MARKET_TYPE_MAIN_SM = 1;
   public static final int _E_GARLAZO_MARKET_TYPE_KCB_CY = 2;
}
