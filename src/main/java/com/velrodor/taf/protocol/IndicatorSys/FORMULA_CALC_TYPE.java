package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

//计算类型
public final class FORMULA_CALC_TYPE implements Serializable
{
    //实时
    public final static int _E_FORMULAR_CALC_REAL = 0;

    //全局指标计算
    public final static int _E_FORMULAR_CALC_ALL = 1;
}
