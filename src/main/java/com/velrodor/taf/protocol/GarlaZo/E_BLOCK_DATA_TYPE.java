/*
 * Eleven int codes numbered 0 to 10 without gaps, held as compile-time constants that callers copy
 * in, so a changed value needs every caller recompiled.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_BLOCK_DATA_TYPE implements Serializable {
   public static final int _E_BLOCK_BASIC_DATA = 0;
   public static final int _E_BLOCK_DRAGON_HEAD = 1;
   public static final int _E_BLOCK_HIS_ZT_TRAIL = 2;
   public static final int _E_BLOCK_ZT_STATIC = 3;
   public static final int _E_BLOCK_ZT_NUM = 4;
   public static final int _E_BLOCK_ZT_NUM_TS = 5;
   public static final int _E_BLOCK_STORM_EYE = 6;
   public static final int _E_BLOCK_STORM_EYE_IDX = 7;
   public static final int _E_BLOCK_UNU_ACT_NUM = 8;
   public static final int _E_BLOCK_LYB = 9;
   public static final int _E_BLOCK_PRICE_ABOVE_8 = 10;
   /**
    * Set to 11, one past the last code, so it equals the count of codes above it.
    */
   public static final int _E_BLOCK_DATA_TYPE_END = 11;
}
