package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

//公式重置返回码类型
public final class FORMULA_RESET_RETURN_TYPE implements Serializable
{
    // 重置出错
    public final static int _FORMULA_RESET_ERROR = 0;

    // 重置成功
    public final static int _FORMULA_RESET_SUCCESS = 1;

    // 已经存在
    public final static int _FORMULA_RESET_EXIST = 2;
}
