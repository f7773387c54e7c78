/*
 * Encodes a lookup as two strings, mobile under tag 0 and token under tag 1, and decodes them back
 * in that order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTradeInfoByMobileReq extends JceStruct {
	public String mobile;
	public String token;

	/**
	 * Both strings default to empty, so a default instance still writes both tags; only an
	 * explicit null skips one.
	 */
	public GetTradeInfoByMobileReq() {
		this.mobile = "";
		this.token = "";
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.mobile = jceInputStream.readString(0, false);
		this.token = jceInputStream.readString(1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.mobile != null) {
			jceOutputStream.writeString(this.mobile, 0);
		}
		if (this.token != null) {
			jceOutputStream.writeString(this.token, 1);
		}
		jceOutputStream.endWrite();
	}

	/**
	 * Stores the arguments as given; a null value omits its tag on write.
	 */
	public GetTradeInfoByMobileReq(String mobile, String token) {
		this.mobile = mobile;
		this.token = token;
	}
}
