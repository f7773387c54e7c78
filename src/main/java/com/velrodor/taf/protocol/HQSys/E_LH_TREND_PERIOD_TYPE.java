/*
 * Names seven int period codes 0 through 6 whose order does not follow period length: ONE is 5
 * while THREE is 0, so comparing codes does not rank periods.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_LH_TREND_PERIOD_TYPE implements Serializable {
   public static final int _E_LH_TREND_PERIOD_CURR = 4;
   public static final int _E_LH_TREND_PERIOD_END = 6;
   public static final int _E_LH_TREND_PERIOD_FIVE = 1;
   public static final int _E_LH_TREND_PERIOD_ONE = 5;
   public static final int _E_LH_TREND_PERIOD_TEN = 2;
   public static final int _E_LH_TREND_PERIOD_THREE = 0;
   public static final int _E_LH_TREND_PERIOD_TWNTY = 3;

   public E_LH_TREND_PERIOD_TYPE() {
   }
}
