/*
 * Four int codes, 0 to 3, where 0 also matches any int field Java leaves unset.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_TREND_DATE_TYPE implements Serializable {
   public static final int _E_TREND_CURRENT = 0;
   public static final int _E_TREND_LAST_30_DAY = 1;
   public static final int _E_TREND_LAST_60_DAY = 2;
   public static final int _E_TREND_LAST_100_DAY = 3;
}
