/*
 * Twenty-three int codes numbered 0 to 22 without gaps, closed by _E_ZT_TAG_END at 23, one past
 * the highest code and equal to their count.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_ZT_TAG_TYPE implements Serializable {
   /**
    * Code 0 is also the value Java gives an int field that is never assigned, so such a field
    * reads as this first code.
    */
   public static final int _E_ZT_TAG_ALL = 0;
   public static final int _E_ZT_TAG_ONE_BOARD = 1;
   public static final int _E_ZT_TAG_NUCLEAR_BUTTON = 2;
   public static final int _E_ZT_TAG_SEC_BOARD = 3;
   public static final int _E_ZT_TAG_CALL_AUCTION_RUSH = 4;
   public static final int _E_ZT_TAG_LAN_BOARD = 5;
   public static final int _E_ZT_TAG_OLD_DRAGON_RALLY = 6;
   public static final int _E_ZT_TAG_OPEN_BOARD_ZT = 7;
   public static final int _E_ZT_TAG_FAN_BAO_ZT = 8;
   public static final int _E_ZT_TAG_HIGH_HUNDRED = 9;
   public static final int _E_ZT_TAG_DAMIAN = 10;
   public static final int _E_ZT_TAG_DALONGLEG = 11;
   public static final int _E_ZT_TAG_VOL_UP = 12;
   public static final int _E_ZT_TAG_VOL_DOWN = 13;
   public static final int _E_ZT_TAG_SMALL_STOCK = 14;
   public static final int _E_ZT_TAG_WEIGHTED_UP = 15;
   public static final int _E_ZT_TAG_WEIGHTED_DOWN = 16;
   public static final int _E_ZT_TAG_UNKNOW = 17;
   public static final int _E_ZT_TAG_GRFB = 18;
   public static final int _E_ZT_TAG_HX = 19;
   public static final int _E_ZT_TAG_HHB = 20;
   public static final int _E_ZT_TAG_ABOVE_8_POOL = 21;
   public static final int _E_ZT_TAG_BLUE_LINE_POOL = 22;
   /**
    * A code added at 23 would equal this marker, so adding one means moving the marker up to keep
    * it one past the last code.
    */
   public static final int _E_ZT_TAG_END = 23;
}
