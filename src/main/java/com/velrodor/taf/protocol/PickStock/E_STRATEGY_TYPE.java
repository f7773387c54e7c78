/*
 * Int codes for strategy kinds: 0 is a user's own strategy, 1 to 12 are system presets, and 1001
 * and 2001 are two further system presets set apart from that run.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

/**
 * By their descriptions, presets 1 to 7 are intraday and 8 to 10 are daily, while 11, 12, 1001 and
 * 2001 carry no such mark. A check of code > 0 catches every system preset, but a range check of 1
 * to 12 misses the last two.
 */
public final class E_STRATEGY_TYPE implements Serializable {

    /**
     *  用户策略
     */
    public static final int _EST_USER = 0;

    /**
     *  系统预留1，主力劲流入选股策略（日内策略）
     */
    public static final int _EST_SYS_STRATEGY1 = 1;

    /**
     *  系统预留2，触底反弹选股策略(日内策略)
     */
    public static final int _EST_SYS_STRATEGY2 = 2;

    /**
     *  系统预留3，涨跌盘突向阳选股策略（日内策略）
     */
    public static final int _EST_SYS_STRATEGY3 = 3;

    /**
     *  系统预留4，微跌盘下向阳选股策略（日内策略）
     */
    public static final int _EST_SYS_STRATEGY4 = 4;

    /**
     *  系统预留5，振荡拉升穿越20日均线（日内策略）
     */
    public static final int _EST_SYS_STRATEGY5 = 5;

    /**
     *  系统预留6，涨停封板（日内策略）
     */
    public static final int _EST_SYS_STRATEGY6 = 6;

    /**
     *  系统预留7，量比大于三的选股（日内策略）
     */
    public static final int _EST_SYS_STRATEGY7 = 7;

    /**
     *  系统预留8，触底反弹日线下的择时（日线策略）
     */
    public static final int _EST_SYS_STRATEGY8 = 8;

    /**
     *  系统预留9，日线回调穿越百日均线（日线策略）
     */
    public static final int _EST_SYS_STRATEGY9 = 9;

    /**
     *  系统预留10，日线回调跌破百日均线（日线策略）
     */
    public static final int _EST_SYS_STRATEGY10 = 10;

    /**
     *  系统预留11，主力拔旗策略
     */
    public static final int _EST_SYS_STRATEGY11 = 11;

    /**
     *  系统预留12，烧香拜佛策略
     */
    public static final int _EST_SYS_STRATEGY12 = 12;

    /**
     *  系统预留，量化选股追龙策略
     */
    public static final int _EST_SYS_STRATEGY1001 = 1001;

    /**
     *  系统预留，量化股雷达策略
     */
    public static final int _EST_SYS_STRATEGY2001 = 2001;
}
