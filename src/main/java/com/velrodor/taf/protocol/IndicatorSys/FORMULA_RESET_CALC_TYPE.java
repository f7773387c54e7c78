package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

//重置方式
public final class FORMULA_RESET_CALC_TYPE implements Serializable
{
	// 公式重新计算
	public final static int _FORMULA_RESET_CALC = 0;

	// 公式重新计算(除权)
	public final static int _FORMULA_RESET_CALC_QX = 1;

    // 不做重新计算
    public final static int _FORMULA_RESET_NONE = 2;

	// 取消计算
    public final static int _FORMULA_RESET_CALC_CANCEL = 3;

}
