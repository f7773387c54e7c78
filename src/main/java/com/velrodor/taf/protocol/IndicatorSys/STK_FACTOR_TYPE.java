/*
 * Holds only int constants, numbered 0 to 11 in declaration order, one per factor kind. The class
 * has no state or methods.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

// 个股因子类型
public final class STK_FACTOR_TYPE implements Serializable {

	/**
	 * Codes are consecutive with no gaps, so a kind added after the last would take 12.
	 */
	public static final int _STK_FACTOR_NHZC = 0;

	public static final int _STK_FACTOR_NHJC = 1;

	public static final int _STK_FACTOR_NHZHC = 2;

	public static final int _STK_FACTOR_JGZC = 3;

	public static final int _STK_FACTOR_SDLT = 4;

	public static final int _STK_FACTOR_JG_LHB = 5;

	public static final int _STK_FACTOR_YZ_LHB = 6;

	public static final int _STK_FACTOR_LHB = 7;

	public static final int _STK_FACTOR_WXBD = 8;

	public static final int _STK_FACTOR_WXSD = 9;

	public static final int _STK_FACTOR_HHBBD = 10;

	public static final int _STK_FACTOR_HHBMD = 11;

}
