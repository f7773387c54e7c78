/*
 * Holds four int codes, 1 to 4, as compile-time constants that the compiler copies into callers.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class ColRecordType implements Serializable {
   public static final int _COL_TYPE_DOUBLE = 1;
   public static final int _COL_TYPE_LONG = 2;
   public static final int _COL_TYPE_STRING = 3;
   public static final int _COL_TYPE_LONG_ARRAY = 4;
}
