/*
 * Five int codes, 0 to 4, plus _E_BLK_CLASSIFY_END set to 5, one past the highest code and equal
 * to their count.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_BLK_CLASSIFY_TYPE implements Serializable {
   public static final int _E_BLK_CLASSIFY_HOT = 0;
   public static final int _E_BLK_CLASSIFY_ALL = 1;
   public static final int _E_BLK_CLASSIFY_GN = 2;
   public static final int _E_BLK_CLASSIFY_HY = 3;
   public static final int _E_BLK_CLASSIFY_DY = 4;
   public static final int _E_BLK_CLASSIFY_END = 5;
}
