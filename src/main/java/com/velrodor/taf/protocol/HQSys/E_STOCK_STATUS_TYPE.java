/*
 * Holds six int status codes, 0 through 5 without gaps; _E_NORMAL_STOCK is 0, the value an unset
 * int field holds.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_STOCK_STATUS_TYPE implements Serializable {
   public static final int _E_NORMAL_STOCK = 0;
   public static final int _E_EXIT_STOCK = 1;
   public static final int _E_RISK_STOCK = 2;
   public static final int _E_DELETED_STOCK = 3;
   public static final int _E_SUSPEND_STOCK = 4;
   public static final int _E_UPING_STOCK = 5;
}
