/*
 * Holds seven int codes, 0 to 6, as named constants; the class has no instance fields and no
 * methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class FieldValueType implements Serializable {
   public static final int _FVT_UNKNOWN = 0;
   public static final int _FVT_INTEGER = 1;
   public static final int _FVT_FLOAT = 2;
   public static final int _FVT_STRING = 3;
   public static final int _FVT_FIXEDSTR = 4;
   public static final int _FVT_STRING2 = 5;
   public static final int _FVT_LONG = 6;
}
