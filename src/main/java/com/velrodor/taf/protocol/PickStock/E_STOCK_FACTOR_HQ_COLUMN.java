/*
 * Int codes 1 to 7 selecting the quote columns that go with a picked stock.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

/**
 * Two names also appear in E_FACTOR_DATA_TYPE: LTSZ is 5 in both, but LIANBAN_DAY is 4 here and 6
 * there, so codes must not be mixed across the two tables.
 */
public final class E_STOCK_FACTOR_HQ_COLUMN implements Serializable {

    /**
     *  量比
     */
    public static final int _E_STOCK_HQ_LIANGBI = 1;

    /**
     *  当日均价
     */
    public static final int _E_STOCK_HQ_MA = 2;

    /**
     *  换手率
     */
    public static final int _E_STOCK_HQ_TURNOVER = 3;

    /**
     *  连板天数
     */
    public static final int _E_STOCK_HQ_LIANBAN_DAY = 4;

    /**
     *  流通市值
     */
    public static final int _E_STOCK_HQ_LTSZ = 5;

    /**
     *  主力流入净占比
     */
    public static final int _E_STOCK_HQ_MAIN_FLOW_RATIO = 6;

    /**
     *  主力流入净额
     */
    public static final int _E_STOCK_HQ_MAIN_FLOW_IN = 7;
}
