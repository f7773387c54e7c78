/*
 * Returns a CommonResult under tag 0 and a boolean isExist under tag 1. The boolean is always
 * written; the struct is written only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUidByOpenIdRsp extends JceStruct {
	static CommonResult cache_result;
	public CommonResult result;
	public boolean isExist;

	public GetUidByOpenIdRsp() {
		this.result = null;
		// isExist defaults to true, and readFrom passes that current value to readBoolean with tag
		// 1.
		this.isExist = true;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.result = jceInputStream.readStruct(cache_result, 0, false);
		this.isExist = jceInputStream.readBoolean(this.isExist, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.result != null) {
			jceOutputStream.writeStruct(this.result, 0);
		}
		jceOutputStream.writeBoolean(this.isExist, 1);
		jceOutputStream.endWrite();
	}

	public GetUidByOpenIdRsp(CommonResult commonResult, boolean isExist) {
		this.result = commonResult;
		this.isExist = isExist;
	}

	static {
		// Shared template for tag 0, created once when the class loads.
		cache_result = new CommonResult();
	}
}
