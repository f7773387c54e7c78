/*
 * Holds two int rankings, iCurrDayRanking and iPreDayRanking, and encodes them under tags 0 and 1.
 * readFrom reads them back from the same tags as optional fields. Both are primitives, so every
 * writeTo emits both tags. This struct is the value type of the map in FPushIndxStkLYB.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 指数龙一板推送结构体
 *
 */
public final class FPushIndxStkLYBInfo extends JceStruct {

	public int iCurrDayRanking;
	public int iPreDayRanking;

	public FPushIndxStkLYBInfo() {
		this.iCurrDayRanking = 0;
		this.iPreDayRanking = 0;
	}

	public FPushIndxStkLYBInfo(int iCurrDayRanking, int iPreDayRanking) {
		this.iCurrDayRanking = iCurrDayRanking;
		this.iPreDayRanking = iPreDayRanking;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		jceEncoder.write(this.iCurrDayRanking, 0);
		jceEncoder.write(this.iPreDayRanking, 1);
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		this.iCurrDayRanking = jceDecoder.read(this.iCurrDayRanking, 0, false);
		this.iPreDayRanking = jceDecoder.read(this.iPreDayRanking, 1, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

}
