package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

/**
 *  选股接口指标类型
 */
public final class E_STOCK_FACTOR_TYPE implements Serializable {

    /**
     *  无效指标
     */
    public static final int _STOCK_FACTOR_NONE = 0;

    /**
     *  创阶段新高(1预留）
     */
    public static final int _STOCK_FACTOR_HIGH_RPICE = 1;

    /**
     *  创阶段新低(预留)
     */
    public static final int _STOCK_FACTOR_LOW_RPICE = 2;

    /**
     *  创阶段新高（2预留）
     */
    public static final int _STOCK_FACTOR_NEW_HIGH = 3;

    /**
     *  创阶段新低（2预留）
     */
    public static final int _STOCK_FACTOR_NEW_LOW = 4;

    /**
     *  量比
     */
    public static final int _STOCK_FACTOR_LIANGBI = 5;

    /**
     *  在多条均线之上
     */
    public static final int _STOCK_FACTOR_ABOVE_MA = 6;

    /**
     *  在多条均线之下
     */
    public static final int _STOCK_FACTOR_BELOW_MA = 7;

    /**
     *  主力净流入量
     */
    public static final int _STOCK_FACTOR_MAIN_MONEY_IN = 8;

    /**
     *  主力净流出量
     */
    public static final int _STOCK_FACTOR_MAIN_MONEY_OUT = 9;

    /**
     *  换手率
     *  值类型
     */
    public static final int _STOCK_FACTOR_TURN_OVER = 10;

    /**
     *  主力流入净占比
     *  值类型
     */
    public static final int _STOCK_FACTOR_MAIN_FLOW_RATIO = 11;

    /**
     *  流通市值
     *  值类型
     */
    public static final int _STOCK_FACTOR_LTSZ_LESS = 12;

    /**
     *  目前股价大于N日最低点，差值百分比
     *  算法：(股价 - 最低点）/ 最低点
     *  值类型
     */
    public static final int _STOCK_FACTOR_HISTORY_PRICE_LOW_MA = 13;

    /**
     *  连板
     *  值类型
     */
    public static final int _STOCK_FACTOR_LIANBAN_DAY = 14;

    /**
     *  触底反弹
     *  值类型
     */
    public static final int _STOCK_FACTOR_CDDS = 15;

    /**
     *  主力净流入值最大的股票
     *  值类型
     */
    public static final int _STOCK_FACTOR_MAIN_MONEY_IN_TOP = 16;
}
