/*
 * Integer tag codes 0 through 22 for labelling limit-up stocks, plus a closing sentinel at 23.
 * Code 0 stands for all tags, and code 17 (unknown) sits inside the range rather than at its end,
 * so neither works as a bound for the real tags.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

public final class E_ZT_TAG_TYPE implements Serializable {
    /**
     * 全部
     */
    public static final int _E_ZT_TAG_ALL = 0;
    /**
     * 首板
     */
    public static final int _E_ZT_TAG_ONE_BOARD = 1;
    /**
     * 核按钮
     */
    public static final int _E_ZT_TAG_NUCLEAR_BUTTON = 2;
    /**
     * 二板
     */
    public static final int _E_ZT_TAG_SEC_BOARD = 3;
    public static final int _E_ZT_TAG_CALL_AUCTION_RUSH = 4;
    /**
     * 烂板
     */
    public static final int _E_ZT_TAG_LAN_BOARD = 5;
    /**
     * 老龙回头
     */
    public static final int _E_ZT_TAG_OLD_DRAGON_RALLY = 6;
    public static final int _E_ZT_TAG_OPEN_BOARD_ZT = 7;
    /**
     * 反包涨停
     */
    public static final int _E_ZT_TAG_FAN_BAO_ZT = 8;
    /**
     * 百日新高
     */
    public static final int _E_ZT_TAG_HIGH_HUNDRED = 9;
    /**
     * 大面
     */
    public static final int _E_ZT_TAG_DAMIAN = 10;
    public static final int _E_ZT_TAG_DALONGLEG = 11;
    public static final int _E_ZT_TAG_VOL_UP = 12;
    public static final int _E_ZT_TAG_VOL_DOWN = 13;
    /**
     * 小盘股
     */
    public static final int _E_ZT_TAG_SMALL_STOCK = 14;
    public static final int _E_ZT_TAG_WEIGHTED_UP = 15;
    public static final int _E_ZT_TAG_WEIGHTED_DOWN = 16;
    /**
     * 未知
     */
    public static final int _E_ZT_TAG_UNKNOW = 17;
    public static final int _E_ZT_TAG_GRFB = 18;
    public static final int _E_ZT_TAG_HX = 19;
    public static final int _E_ZT_TAG_HHB = 20;
    /**
     * Codes run without gaps, so the sentinel after 22 equals the count of codes 0 to 22 and can
     * size a lookup table or end a loop; any new code has to go before it, with the sentinel moved
     * up.
     */
    public static final int _E_ZT_TAG_ABOVE_8_POOL = 21;
    /**
     * 蓝线股
     */
    public static final int _E_ZT_TAG_BLUE_LINE_POOL = 22;
    /**
     * 哨兵标志
     */
    public static final int _E_ZT_TAG_END = 23;
}
