/*
 * Pairs an int array vecTime with an array of FPositionRateCurrent samples and converts both to
 * and from the Jce format under tags 0 and 1. Unlike the neighbouring structs, both fields are
 * read with the required flag set to true and are written without a null check. Nothing in the
 * class ties the two arrays to the same length.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 仓位评分--趋势结构体
 *
 */
public final class FPositionRateTrend extends JceStruct {

	public int[] vecTime;
	public FPositionRateCurrent[] vecData;

	public FPositionRateTrend() {
		this.vecTime = null;
		this.vecData = null;
	}

	public FPositionRateTrend(int[] vecTime, FPositionRateCurrent[] vecData) {
		this.vecTime = vecTime;
		this.vecData = vecData;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		// There is no null check here, and the default constructor leaves both arrays null, so set
		// them before calling writeTo.
		jceEncoder.write(this.vecTime, 0);
		jceEncoder.write(this.vecData, 1);
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		// The true flag marks tags 0 and 1 as required in the input.
		this.vecTime = jceDecoder.read(cache_vecTime, 0, true);
		this.vecData = jceDecoder.readArray(cache_vecData, 1, true);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	static int[] cache_vecTime = new int[1];
	static FPositionRateCurrent[] cache_vecData = new FPositionRateCurrent[1];

	static {
		cache_vecTime[0] = 0;
	}

	static {
		cache_vecData[0] = new FPositionRateCurrent();
	}

}
