/*
 * Integer codes for statistic kinds, numbered consecutively from 1 to 5; 0 is not one of them.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

public final class STATS_TYPE implements Serializable {

	// 胜率
	public static final int _ST_WIN_RATE = 1;

	// 收益率
	public static final int _ST_RETURN_RATE = 2;

	// 平均涨跌幅
	public static final int _ST_AVG_ZDF = 3;

	// 上涨家数
	public static final int _ST_UP_NUM = 4;

	// 下跌家数
	public static final int _ST_DOWN_NUM = 5;

}
