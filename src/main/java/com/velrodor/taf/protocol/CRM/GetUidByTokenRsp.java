/*
 * Holds a CommonResult under tag 0 and a uid string under tag 1; each is written when non-null and
 * read back in the same tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUidByTokenRsp extends JceStruct {
	static CommonResult cache_result;
	public CommonResult result;
	public String uid;

	public GetUidByTokenRsp() {
		this.result = null;
		// uid defaults to empty while result defaults to null, so a default response writes only
		// tag 1.
		this.uid = "";
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.result = jceInputStream.readStruct(cache_result, 0, false);
		this.uid = jceInputStream.readString(1, false);
		// endRead supplies the double-precision setting that writeTo later hands back to the
		// encoder.
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.result != null) {
			jceOutputStream.writeStruct(this.result, 0);
		}
		if (this.uid != null) {
			jceOutputStream.writeString(this.uid, 1);
		}
		jceOutputStream.endWrite();
	}

	public GetUidByTokenRsp(CommonResult commonResult, String uid) {
		this.result = commonResult;
		this.uid = uid;
	}

	static {
		cache_result = new CommonResult();
	}
}
