package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

//公式语言
public final class FORMULA_LANGUAGE implements Serializable
{
    // 通达信语法
    public final static int _E_TYPE_TDX = 1;

    // Python语法
    public final static int _E_TYPE_PYTHON = 2;
}
