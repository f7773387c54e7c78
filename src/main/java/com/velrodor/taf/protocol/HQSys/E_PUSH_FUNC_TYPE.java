/*
 * Numbers the push function kinds as int codes 1 to 29, contiguous and without a zero. So 0 never
 * names a push kind, and the next free code is 30. No two constants share a value, so a handler
 * can switch on the int without ambiguity.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_PUSH_FUNC_TYPE implements Serializable
{
    /**
     * The 2101 in the description is a separate request number, not this value, which is 1; 185
     * likewise pairs code 2 with 1107.
     */
    public static final int _E_FUNC_HQ_PUSH = 1;//!行情订阅(对应2101)
    public static final int _E_FUNC_CODES_PUSH = 2;//!返回列表行情推送(对应1107)
    public static final int _E_FUNC_MARKET_INIT = 3;//!收盘ok
    public static final int _E_FUNC_CPT_MIN = 4;//!指标运算 1MIN

    public static final int _E_FUNC_ALIST_PUSH = 5;//!自选股列表推送
    public static final int _E_FUNC_MLIST_PUSH = 6;//!模拟股列表推送

    public static final int _E_FUNC_KLINE_PUSH = 7;//!k线

    public static final int _E_FUNC_ORDER_QUEUE_PUSH = 8;//买卖队列

    public static final int _E_FUNC_TRANSACTION_PUSH = 9;//!逐笔成交

    public static final int _E_FUNC_ORDER_REC_PUSH = 10;//!委比/委差指标

    public static final int _E_FUNC_PRICE_ORDER_PUSH = 11;//价符统计指标

    public static final int _E_FUNC_PRICE_AMOUNT_PUSH = 12;//!单子统计指标

    public static final int _E_FUNC_BROKER_QUEUE_PUSH = 13;//!经纪队列
    public static final int _E_FUNC_REG_STATUS_PUSH = 14;//!注册本次连接的类型
    public static final int _E_FUNC_MONEY_FLOW_PUSH = 15;//!资金流动资金流向

    public static final int _E_FUNC_ZH_RANK_PUSH = 16;//!综合排名数据推送
    public static final int _E_FUNC_FUNDFLOW_RANK_PUSH = 17;//!资金流向排名

    public static final int _E_FUNC_BLOCK_RANK_PUSH = 18;//!板块排名


    /**
     * This code shares its description with 5, and 216 with 6, yet the values differ, so handlers
     * keyed on the int must treat each code on its own.
     */
    public static final int _E_FUNC_AOPTLIST_PUSH = 19;//!自选股列表推送

    public static final int _E_FUNC_MOPTLIST_PUSH = 20;//!模拟股列表推送

    public static final int _E_FUNC_OPT_STOCK_PUSH = 21;//!期权T型报价

    public static final int _E_FUNC_RADAR_LIST_PUSH = 22;//雷达列表数据推送


    public static final int _E_FUNC_SHORT_LINE_PUSH = 23;//分时报价/开盘/收盘竞价推送

    public static final int _E_FUNC_VOLPRICE_PUSH = 24;//挂单量价推送(2203)

    public static final int _E_FUNC_ALLORDERPERSP_PUSH = 25;//!深交所逐笔行情的逐笔数据推送

    public static final int _E_FUNC_TICK_PUSH = 26;//!s3级别tick行情推送

    public static final int _E_FUNC_ALISTSORT_PUSH = 27;//自选股排序更新
    
    public static final int _E_FUNC_MONITOR_PUSH = 28;//服务监控推送
    
    public static final int _E_FUNC_RTMIN_AUCTION_PUSH = 29;//期货集合竞价推送
    
}
