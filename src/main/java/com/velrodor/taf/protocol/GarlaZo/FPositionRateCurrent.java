/*
 * Holds a double rate and two int counts, nAttackWaveNum and nTurnRoundWaveNum, and encodes and
 * decodes them under tags 0, 1 and 2. All three are primitives, so writeTo emits every tag on each
 * call and needs no null checks. On read, each tag is optional. FPositionRateCopy nests one of
 * these, and FPositionRateTrend holds an array of them.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 仓位评分--当前结构体
 *
 */
public final class FPositionRateCurrent extends JceStruct {

	public double dRate;
	public int nAttackWaveNum;
	public int nTurnRoundWaveNum;

	public FPositionRateCurrent() {
		this.dRate = 0.0D;
		this.nAttackWaveNum = 0;
		this.nTurnRoundWaveNum = 0;
	}

	public FPositionRateCurrent(double dRate, int nAttackWaveNum, int nTurnRoundWaveNum) {
		this.dRate = dRate;
		this.nAttackWaveNum = nAttackWaveNum;
		this.nTurnRoundWaveNum = nTurnRoundWaveNum;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		// Runs before dRate, the only double here, so the precision stored by readFrom is in place
		// when dRate is encoded.
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		jceEncoder.write(this.dRate, 0);
		jceEncoder.write(this.nAttackWaveNum, 1);
		jceEncoder.write(this.nTurnRoundWaveNum, 2);
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		this.dRate = jceDecoder.read(this.dRate, 0, false);
		this.nAttackWaveNum = jceDecoder.read(this.nAttackWaveNum, 1, false);
		this.nTurnRoundWaveNum = jceDecoder.read(this.nTurnRoundWaveNum, 2, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

}
