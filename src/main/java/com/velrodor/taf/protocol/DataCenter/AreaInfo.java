/*
 * Holds two strings under tags 0 and 1, with null strings left out when written and read back
 * through the decoder.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AreaInfo extends JceStruct {

	public String sAreaUniCode; //地域ID
	public String sProvName; //地域

	public AreaInfo() {
		this.sAreaUniCode = "";
		this.sProvName = "";
	}
	public AreaInfo(String sAreaUniCode, String sProvName) {
		this.sAreaUniCode = sAreaUniCode;
		this.sProvName = sProvName;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		// Strings are read with no default argument, unlike the primitive reads in other structs.
		this.sAreaUniCode = jd.readString(0, false);
		this.sProvName = jd.readString(1, false);
		this._jce_double_precision_ = jd.endRead();
	}

	@Override
	public void writeTo(JceEncoder jce) {
		jce.setDoublePrecision(this._jce_double_precision_);
		// A null field is skipped, so its tag is absent from the encoded output.
		if (null != this.sAreaUniCode) {
			jce.writeString(this.sAreaUniCode, 0);
		}
		if (null != this.sProvName) {
			jce.writeString(this.sProvName, 1);
		}
		jce.endWrite();
	}
}
