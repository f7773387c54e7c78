package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

//类型或分类
public final class FORMULA_CATEGORY implements Serializable
{
    // 其它分类
    public final static int _FC_NONE = 0;

    // 选股公式
    public final static int _FC_XG = 1;

    // K线公式
    public final static int _FC_KLINE = 2;

    //回测类型
    public final static int _FC_BACKTEST = 3;
}
