/*
 * Encodes the int plat under tag 0 and the string sOpenID under tag 1, and reads them back in the
 * same order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUidByOpenIdReq extends JceStruct {
	public int plat;
	public String sOpenID;

	public GetUidByOpenIdReq() {
		this.plat = 0;
		this.sOpenID = "";
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		// The field's current value is passed to readInt along with the tag; it is 0 after the
		// no-arg constructor.
		this.plat = jceInputStream.readInt(this.plat, 0, false);
		this.sOpenID = jceInputStream.readString(1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		// plat is a primitive, so it is written unconditionally, unlike the null-checked string.
		jceOutputStream.writeInt(this.plat, 0);
		if (this.sOpenID != null) {
			jceOutputStream.writeString(this.sOpenID, 1);
		}
		jceOutputStream.endWrite();
	}

	public GetUidByOpenIdReq(int plat, String sOpenID) {
		this.plat = plat;
		this.sOpenID = sOpenID;
	}
}
