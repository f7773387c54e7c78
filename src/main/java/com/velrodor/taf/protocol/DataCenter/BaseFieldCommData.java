/*
 * Holds one int count and eleven double statistics under tags 0 to 11. The doubles form two groups
 * of five horizons each, one for win rates and one for average rises, after a single drawdown
 * value. Every field is primitive, so writeTo always emits all twelve tags and readFrom keeps the
 * current value for any missing one.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BaseFieldCommData extends JceStruct {

	/**
	 * 入选数量
	 */
	public int iListNum;

	/**
	 * 最大回撤
	 */
	public double dDDPct;
	/**
	 * 1日胜率
	 */
	public double dWinRateOne;
	/**
	 * 3日胜率
	 */
	public double dWinRateThree;
	/**
	 * 5日胜率
	 */
	public double dWinRateFive;
	/**
	 * 10日胜率
	 */
	public double dWinRateTen;
	/**
	 * 20日胜率
	 */
	public double dWinRateTwenty;

	/**
	 * 1日平均涨幅
	 */
	public double dAveRiseOne;
	/**
	 * 3日平均涨幅
	 */
	public double dAveRiseThree;
	/**
	 * 5日平均涨幅
	 */
	public double dAveRiseFive;
	/**
	 * 10日平均涨幅
	 */
	public double dAveRiseTen;
	/**
	 * 20日平均涨幅
	 */
	public double dAveRiseTwenty;

	public BaseFieldCommData() {
		// A default instance is all zeros, and all twelve zeros are sent because nothing is
		// skipped on write.
		this.iListNum = 0;
		this.dDDPct = 0;
		this.dWinRateOne = 0;
		this.dWinRateThree = 0;
		this.dWinRateFive = 0;
		this.dWinRateTen = 0;
		this.dWinRateTwenty = 0;
		this.dAveRiseOne = 0;
		this.dAveRiseThree = 0;
		this.dAveRiseFive = 0;
		this.dAveRiseTen = 0;
		this.dAveRiseTwenty = 0;
	}

	public BaseFieldCommData(int iListNum, double dDDPct, double dWinRateOne, double dWinRateThree, double dWinRateFive, double dWinRateTen, double dWinRateTwenty, double dAveRiseOne, double dAveRiseThree, double dAveRiseFive, double dAveRiseTen, double dAveRiseTwenty) {
		this.iListNum = iListNum;
		this.dDDPct = dDDPct;
		this.dWinRateOne = dWinRateOne;
		this.dWinRateThree = dWinRateThree;
		this.dWinRateFive = dWinRateFive;
		this.dWinRateTen = dWinRateTen;
		this.dWinRateTwenty = dWinRateTwenty;
		this.dAveRiseOne = dAveRiseOne;
		this.dAveRiseThree = dAveRiseThree;
		this.dAveRiseFive = dAveRiseFive;
		this.dAveRiseTen = dAveRiseTen;
		this.dAveRiseTwenty = dAveRiseTwenty;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		// Tag 0 is the only int; tags 1 to 11 are read as doubles in the same order writeTo uses.
		this.iListNum = jd.readInt(this.iListNum, 0, false);
		this.dDDPct = jd.readDouble(this.dDDPct, 1, false);
		this.dWinRateOne = jd.readDouble(this.dWinRateOne, 2, false);
		this.dWinRateThree = jd.readDouble(this.dWinRateThree, 3, false);
		this.dWinRateFive = jd.readDouble(this.dWinRateFive, 4, false);
		this.dWinRateTen = jd.readDouble(this.dWinRateTen, 5, false);
		this.dWinRateTwenty = jd.readDouble(this.dWinRateTwenty, 6, false);
		this.dAveRiseOne = jd.readDouble(this.dAveRiseOne, 7, false);
		this.dAveRiseThree = jd.readDouble(this.dAveRiseThree, 8, false);
		this.dAveRiseFive = jd.readDouble(this.dAveRiseFive, 9, false);
		this.dAveRiseTen = jd.readDouble(this.dAveRiseTen, 10, false);
		this.dAveRiseTwenty = jd.readDouble(this.dAveRiseTwenty, 11, false);
		// The precision flag from endRead is stored and later passed to setDoublePrecision, so the
		// same flag applies when these doubles are re-encoded.
		this._jce_double_precision_ = jd.endRead();
	}

	@Override
	public void writeTo(JceEncoder jce) {
		// Applies the stored precision setting before the eleven writeDouble calls, which come
		// after it.
		jce.setDoublePrecision(this._jce_double_precision_);
		jce.writeInt(this.iListNum, 0);
		jce.writeDouble(this.dDDPct, 1);
		jce.writeDouble(this.dWinRateOne, 2);
		jce.writeDouble(this.dWinRateThree, 3);
		jce.writeDouble(this.dWinRateFive, 4);
		jce.writeDouble(this.dWinRateTen, 5);
		jce.writeDouble(this.dWinRateTwenty, 6);
		// The average-rise group starts at tag 7 and runs to tag 11, mirroring the win-rate group
		// at tags 2 to 6.
		jce.writeDouble(this.dAveRiseOne, 7);
		jce.writeDouble(this.dAveRiseThree, 8);
		jce.writeDouble(this.dAveRiseFive, 9);
		jce.writeDouble(this.dAveRiseTen, 10);
		jce.writeDouble(this.dAveRiseTwenty, 11);
		jce.endWrite();
	}
}
