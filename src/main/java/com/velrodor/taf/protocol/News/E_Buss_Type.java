/*
 * Declares ten int codes, 0 to 9, with none repeated or skipped. _EBT_NULL takes 0, the same value
 * an unset int field has.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_Buss_Type implements Serializable {
    public static final int _EBT_CJZQ = 8;
    public static final int _EBT_DSX = 7;
    public static final int _EBT_DZJJ = 1;
    public static final int _EBT_NULL = 0;
    public static final int _EBT_TZTP = 2;
    public static final int _EBT_UP = 9;
    public static final int _EBT_ZNCM = 3;
    public static final int _EBT_ZNKX = 5;
    public static final int _EBT_ZNXG = 4;
    public static final int _EBT_ZTYY = 6;
}
