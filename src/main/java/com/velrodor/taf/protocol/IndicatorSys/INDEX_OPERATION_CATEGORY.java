package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

/**
 * 
* <p/>
* 指标种类
 */
public final class INDEX_OPERATION_CATEGORY implements Serializable {

	/**
	 * 系统默认指标
	 */
	public static final int _E_CATEGORY_DEFAULT = 1;
	/**
	 * 大家都在用指标
	 */
	public static final int _E_CATEGORY_EVERYONE_USING = 2;
	/**
	 * vip指标
	 */
	public static final int _E_CATEGORY_VIP = 3;

	/**
	 * 指数指标
	 */
	public static final int _E_CATEOGRY_INDEX = 4;
}
