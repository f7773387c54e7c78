/*
 * Describes one selected stock: a StkSimpInfo plus a long lSelectedTime, an int iSelectedDate and
 * a double dHighChgRatioOf2Days, under tags 0 to 3. Only stk is skipped on write when null; the
 * three primitives are always emitted. Reads mirror the writes tag for tag, with every field
 * optional. FRecordData groups these records under a date.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 记录个股
 *
 */
public final class FRecord extends JceStruct {

	public StkSimpInfo stk;
	public long lSelectedTime;
	public int iSelectedDate;
	public double dHighChgRatioOf2Days;

	public FRecord() {
		this.stk = null;
		this.lSelectedTime = 0L;
		this.iSelectedDate = 0;
		this.dHighChgRatioOf2Days = 0.0D;
	}

	public FRecord(StkSimpInfo stk, long lSelectedTime, int iSelectedDate, double dHighChgRatioOf2Days) {
		this.stk = stk;
		this.lSelectedTime = lSelectedTime;
		this.iSelectedDate = iSelectedDate;
		this.dHighChgRatioOf2Days = dHighChgRatioOf2Days;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		// Set before dHighChgRatioOf2Days, the only double, is written under tag 3.
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		if (this.stk != null) {
			jceEncoder.write(this.stk, 0);
		}
		jceEncoder.write(this.lSelectedTime, 1);
		jceEncoder.write(this.iSelectedDate, 2);
		jceEncoder.write(this.dHighChgRatioOf2Days, 3);
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		// stk is decoded through the shared cache_stk, which is created once at class load,
		// instead of through the current field.
		this.stk = jceDecoder.read(cache_stk, 0, false);
		this.lSelectedTime = jceDecoder.read(this.lSelectedTime, 1, false);
		this.iSelectedDate = jceDecoder.read(this.iSelectedDate, 2, false);
		this.dHighChgRatioOf2Days = jceDecoder.read(this.dHighChgRatioOf2Days, 3, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	static StkSimpInfo cache_stk = new StkSimpInfo();

}
