/*
 * The flag constants 1, 2, 4 and 8 each take their own bit, so they can be combined with OR; for
 * example, 1 | 4 gives 5.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

public final class INDEX_DATA_FLAG implements Serializable {
	public static final int _IDF_INDEX = 1; // 指标
	public static final int _IDF_STOCK_LIST = 2; // 股票池
	public static final int _IDF_STOCK_INDEX = 4; // 个股指标
	public static final int _IDF_INDEX_FIELD = 8; // 指标分属性
}
