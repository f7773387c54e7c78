/*
 * Holds three plate strings under tags 0 to 2, with readFrom and writeTo mirroring each other tag
 * by tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AppPlateInfo extends JceStruct {

	public String sPlateUniCode;
	public String sPlateName;
	public String sPlateCode;

	public AppPlateInfo() {
		// All three strings default to empty rather than null, so a default instance writes every
		// tag.
		this.sPlateUniCode = "";
		this.sPlateName = "";
		this.sPlateCode = "";
	}
	public AppPlateInfo(String sPlateUniCode, String sPlateName, String sPlateCode) {
		this.sPlateUniCode = sPlateUniCode;
		this.sPlateName = sPlateName;
		this.sPlateCode = sPlateCode;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		this.sPlateUniCode = jd.readString(0, false);
		this.sPlateName = jd.readString(1, false);
		this.sPlateCode = jd.readString(2, false);
		// The precision flag returned by endRead is kept for the next writeTo call.
		this._jce_double_precision_ = jd.endRead();
	}

	@Override
	public void writeTo(JceEncoder jce) {
		jce.setDoublePrecision(this._jce_double_precision_);
		// A null string is skipped rather than written, so that tag is absent from the output; the
		// same applies to the other two fields.
		if (null != this.sPlateUniCode) {
			jce.writeString(this.sPlateUniCode, 0);
		}
		if (null != this.sPlateName) {
			jce.writeString(this.sPlateName, 1);
		}
		if (null != this.sPlateCode) {
			jce.writeString(this.sPlateCode, 2);
		}
		jce.endWrite();
	}
}
