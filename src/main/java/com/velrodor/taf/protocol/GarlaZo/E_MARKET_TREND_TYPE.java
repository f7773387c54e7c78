/*
 * Sixteen int codes numbered 0 to 15 without gaps and with no end marker.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_MARKET_TREND_TYPE implements Serializable {
   /**
    * Code 0 is also the value of any int field left unset, since Java initializes int fields to 0.
    */
   public static final int _E_INDEX_TREND = 0;
   public static final int _E_MARKET_ZD_TREND = 1;
   public static final int _E_MARKET_FENBU_TREND = 2;
   public static final int _E_MARKET_ZTDT_TREND = 3;
   public static final int _E_ZT_PROFIT_TREND = 4;
   public static final int _E_CHG_PROFIT_TREND = 5;
   public static final int _E_OPEN_BOARD_TREND = 6;
   public static final int _E_CONTINUE_BOARD_TREND = 7;
   public static final int _E_HIT_BOARD_TREND = 8;
   public static final int _E_MARKET_VOL_TREND = 9;
   public static final int _E_MARKET_HOT_TREND = 10;
   public static final int _E_POSITION_RATE_TREND = 11;
   public static final int _E_MARKET_FENBU_TREND_DETAIL = 12;
   public static final int _E_MARKET_PRICE_VOL_TREND = 13;
   public static final int _E_MARKET_NH_FOUND_TREND = 14;
   /**
    * 15 is the highest code, so the next free value is 16.
    */
   public static final int _E_MARKET_ZDNUM_TREND = 15;
}
