/*
 * Twenty int codes numbered 0 to 19 without gaps, closed by _E_STOCK_POOL_TYPE_END at 20, one past
 * the highest code. All are compile-time constants, so each caller holds copies of the values
 * fixed when that caller was compiled.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_STOCK_POOL_TYPE implements Serializable {
   public static final int _E_STOCK_ZT_POOL = 0;
   public static final int _E_STOCK_ONE_POOL = 1;
   public static final int _E_STOCK_T_POOL = 2;
   public static final int _E_STOCK_CHANGE_POOL = 3;
   public static final int _E_STOCK_OPEN_POOL = 4;
   public static final int _E_STOCK_STRONG_POOL = 5;
   public static final int _E_STOCK_COMP_POOL = 6;
   public static final int _E_STOCK_LASTZT_POOL = 7;
   public static final int _E_STOCK_DT_POOL = 8;
   public static final int _E_STOCK_DT_OPEN_POOL = 9;
   public static final int _E_STOCK_FANBAO_ZT_POOL = 10;
   public static final int _E_STOCK_HIT_BOARD_POOL = 11;
   public static final int _E_STOCK_BARGAIN_HUNTING_POOL = 12;
   public static final int _E_STOCK_LAST_FANBAO_POOL = 13;
   public static final int _E_STOCK_HX_TRIALBOARD_POOL = 14;
   public static final int _E_STOCK_NINEMON_NEW_POOL = 15;
   public static final int _E_STOCK_LB_POOL = 16;
   public static final int _E_STOCK_HX_POOL = 17;
   public static final int _E_STOCK_PRICE_ABOVE_8_POOL = 18;
   public static final int _E_STOCK_BLUE_LINE_POOL = 19;
   /**
    * At 20 this marker equals the count of codes above it; a new code placed at 20 would share its
    * value unless the marker moves to 21.
    */
   public static final int _E_STOCK_POOL_TYPE_END = 20;
}
