/*
 * Declares int codes under two prefixes. The 24 _ENT_ constants fill 0 to 23 with no gaps or
 * repeats, and the three _EFF_ constants sit apart at 201, 204 and 205. All are compile-time
 * constants, so callers hold copies of the values.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_News_Type implements Serializable {
    /**
     * The _EFF_ codes leave 202 and 203 unused and cannot collide with any _ENT_ code, since those
     * stop at 23.
     */
    public static final int _EFF_FKYB = 204;
    public static final int _EFF_JDTG = 205;
    public static final int _EFF_PZB = 201;
    public static final int _ENT_AD = 12;
    public static final int _ENT_COLNEWS = 17;
    public static final int _ENT_DANYMICDATA = 18;
    public static final int _ENT_DDULITEVIDEO = 23;
    public static final int _ENT_DDULIVE = 14;
    public static final int _ENT_DDUTEXTLIVE = 22;
    public static final int _ENT_DUUCOMMENT = 8;
    public static final int _ENT_DUUEXPRESS = 9;
    public static final int _ENT_DUUNIUGROUP = 11;
    public static final int _ENT_DUUNOTE = 6;
    public static final int _ENT_DUUTWEET = 7;
    public static final int _ENT_DUUVIDEO = 10;
    public static final int _ENT_EDITORPART = 15;
    public static final int _ENT_HOTSTOCK = 16;
    public static final int _ENT_INTERACTIVE = 5;
    public static final int _ENT_MEDIA = 3;
    public static final int _ENT_NEWS = 0;
    public static final int _ENT_NOTICE = 1;
    public static final int _ENT_PROTOCOL = 21;
    public static final int _ENT_REPORT = 2;
    public static final int _ENT_RESEARCH = 4;
    public static final int _ENT_STOCKPOOL = 13;
    public static final int _ENT_TGVIPNEWS = 20;
    public static final int _ENT_VIPNEWS = 19;
}
