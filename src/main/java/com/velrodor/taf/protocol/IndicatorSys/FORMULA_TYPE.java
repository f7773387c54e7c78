package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

//公式类型
public final class FORMULA_TYPE implements Serializable
{

    //任务公式
    public final static int _E_TYPE_TASK = 1;

    //请求公式
    public final static int _E_TYPE_REQUEST = 2;
}
