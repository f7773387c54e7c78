/*
 * Wraps one FPositionRateCurrent together with two strings, sPositionCopy and sPositionCat, and
 * moves them through the Jce encoder and decoder under tags 0 to 2. Every field is optional in
 * both directions. Null fields are skipped on write, and each read passes false for the required
 * flag.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 复盘小结--仓位评分
 *
 */
public final class FPositionRateCopy extends JceStruct {

	public FPositionRateCurrent stPositionRate;
	public String sPositionCopy;
	public String sPositionCat;

	public FPositionRateCopy() {
		// Unlike the two strings, the nested struct starts null, so a default instance writes only
		// tags 1 and 2.
		this.stPositionRate = null;
		this.sPositionCopy = "";
		this.sPositionCat = "";
	}

	public FPositionRateCopy(FPositionRateCurrent stPositionRate, String sPositionCopy, String sPositionCat) {
		this.stPositionRate = stPositionRate;
		this.sPositionCopy = sPositionCopy;
		this.sPositionCat = sPositionCat;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		if (this.stPositionRate != null) {
			jceEncoder.write(this.stPositionRate, 0);
		}
		if (this.sPositionCopy != null) {
			jceEncoder.write(this.sPositionCopy, 1);
		}
		if (this.sPositionCat != null) {
			jceEncoder.write(this.sPositionCat, 2);
		}
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		// Reads the nested struct through the shared static cache_stPositionRate, so
		// stPositionRate being null beforehand does not matter.
		this.stPositionRate = jceDecoder.read(cache_stPositionRate, 0, false);
		this.sPositionCopy = jceDecoder.readString(1, false);
		this.sPositionCat = jceDecoder.readString(2, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	/**
	 * Created once at class load and shared by every FPositionRateCopy.
	 */
	static FPositionRateCurrent cache_stPositionRate = new FPositionRateCurrent();

}
