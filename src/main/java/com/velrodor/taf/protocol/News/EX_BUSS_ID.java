/*
 * Names int codes as public static final constants in a class that holds nothing else. The 33
 * values cover 0 to 33 with only 11 absent, and no two constants share a value. Because they are
 * compile-time constants, they are copied into the code that uses them, so changing one here
 * requires that code to be recompiled.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class EX_BUSS_ID implements Serializable {
    public static final int _EET_BEINIU_APP = 17;
    public static final int _EET_BEINIU_IOS = 19;
    public static final int _EET_DONGGUAN_APP = 18;
    public static final int _EET_DZJJ = 24;
    /**
     * _EET_F10 holds 0, the lowest value. Lines run in name order, not value order, so
     * neighbouring lines are not neighbouring codes; for example, _EET_GDS is 7 and _EET_GDSAPP is
     * 10.
     */
    public static final int _EET_F10 = 0;
    public static final int _EET_FILWVIPNEWS = 29;
    public static final int _EET_FLOWATTACH = 27;
    public static final int _EET_GCZQ_WEB = 32;
    public static final int _EET_GDS = 7;
    public static final int _EET_GDSAPP = 10;
    public static final int _EET_GZ_OEM = 33;
    public static final int _EET_HLZQ = 23;
    public static final int _EET_HOT_NEWS = 16;
    public static final int _EET_INFO = 2;
    public static final int _EET_INFOMINE = 30;
    public static final int _EET_JJJ = 8;
    public static final int _EET_KCB_WEB = 31;
    public static final int _EET_LEADER = 1;
    public static final int _EET_NMAX_AND = 21;
    public static final int _EET_NMAX_IOS = 22;
    public static final int _EET_NRZL = 26;
    public static final int _EET_OEM = 5;
    public static final int _EET_PCINFO = 12;
    public static final int _EET_PCOEM = 4;
    public static final int _EET_PCONLINE = 3;
    public static final int _EET_THEME_EDIT = 13;
    public static final int _EET_TZYAPP = 14;
    public static final int _EET_TZYPC = 15;
    public static final int _EET_WEIXIN = 20;
    public static final int _EET_YTG = 25;
    public static final int _EET_ZD_INFO = 28;
    public static final int _EET_ZGB = 6;
    public static final int _EET_ZGBAPP = 9;
}
