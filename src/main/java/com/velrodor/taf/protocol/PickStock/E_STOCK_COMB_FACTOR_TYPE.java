/*
 * Int codes 1 to 10 identifying combined indicators. Codes 8 to 10 carry the same descriptions as
 * system strategies 8 to 10 in E_STRATEGY_TYPE, though nothing in the code ties the two tables
 * together.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

/**
 *  牛股雷达和高射炮下的综合指标
 */
public final class E_STOCK_COMB_FACTOR_TYPE implements Serializable {

    /**
     *  触底反弹
     */
    public static final int _STOCK_COMB_FACTOR_CDDS = 1;

    /**
     *  振荡拉升穿20均线
     */
    public static final int _STOCK_COMB_FACTOR_ZZLS = 2;

    /**
     *  涨跌盘突向阳
     */
    public static final int _STOCK_COMB_FACTOR_ZPDPXY = 3;

    /**
     *  微跌盘下向阳
     */
    public static final int _STOCK_COMB_FACTOR_WPDPXY = 4;

    /**
     *  涨停封板
     */
    public static final int _STOCK_COMB_FACTOR_ZTFP = 5;

    /**
     * Codes 6 and 7 have no description and differ only in the last part of their names.
     */
    public static final int _STOCK_COMB_FACTOR_LTJJ_MR = 6;

    public static final int _STOCK_COMB_FACTOR_LTJJ_MC = 7;

    /**
     *  触底反弹日线
     */
    public static final int _STOCK_COMB_FACTOR_CDJJ_RX = 8;

    /**
     *  日线回调穿越百日均线，B
     */
    public static final int _STOCK_COMB_FACTOR_HHB_B = 9;

    /**
     *  日线回调跌破百日均线，S
     */
    public static final int _STOCK_COMB_FACTOR_HHB_S = 10;
}
