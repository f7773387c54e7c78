/*
 * Groups an array of FRecord entries under an int date. It writes iDate as tag 0 and the array as
 * tag 1 when the array is not null, and readFrom reads both tags back as optional fields.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 记录数据
 *
 */
public final class FRecordData extends JceStruct {

	public int iDate;
	public FRecord[] vecRecordStk;

	public FRecordData() {
		this.iDate = 0;
		this.vecRecordStk = null;
	}

	public FRecordData(int iDate, FRecord[] vecRecordStk) {
		this.iDate = iDate;
		this.vecRecordStk = vecRecordStk;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		jceEncoder.write(this.iDate, 0);
		if (this.vecRecordStk != null) {
			jceEncoder.write(this.vecRecordStk, 1);
		}
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		this.iDate = jceDecoder.read(this.iDate, 0, false);
		// Decodes through the static one-element cache_vecRecordStk, shared by all instances,
		// rather than through the current vecRecordStk.
		this.vecRecordStk = jceDecoder.readArray(cache_vecRecordStk, 1, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	static FRecord[] cache_vecRecordStk = new FRecord[1];

	static {
		cache_vecRecordStk[0] = new FRecord();
	}

}
