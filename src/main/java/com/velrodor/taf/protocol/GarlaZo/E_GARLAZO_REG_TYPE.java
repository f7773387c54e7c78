/*
 * Eleven int codes numbered 0 to 10 without gaps and with no end marker, so the highest code is
 * 10.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_GARLAZO_REG_TYPE implements Serializable {
   public static final int _E_GARLAZO_STOCK_POOL = 0;
   public static final int _E_GARLAZO_MARKET_TREND = 1;
   public static final int _E_GARLAZO_BLOCK_DATA = 2;
   public static final int _E_GARLAZO_FILTER_MARKET_TREND = 3;
   public static final int _E_GARLAZO_HISFACTOR = 4;
   public static final int _E_GARLAZO_BLK_STK_INFO = 5;
   public static final int _E_GARLAZO_MARKET_DATA = 6;
   public static final int _E_GARLAZO_NEW_BLOCK_DATA = 7;
   public static final int _E_GARLAZO_CALL_AUCTION_DATA = 8;
   public static final int _E_GARLAZO_NEW_BLOCK_EXT_DATA = 9;
   /**
    * Any code added after this needs a value not yet taken, since two names sharing a number
    * cannot be told apart as ints.
    */
   public static final int _E_GARLAZO_DA_ZHANG_JIE_DU_DATA = 10;
}
