/*
 * Unlike the other responses here, the level string takes tag 0 and the CommonResult takes tag 1.
 * Both are written only when non-null and read back in that order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserLevelRsp extends JceStruct {
	static CommonResult cache_result;
	/**
	 * Defaults to empty, so a default response writes tag 0 but not tag 1.
	 */
	public String level;
	public CommonResult result;

	public GetUserLevelRsp() {
		this.level = "";
		this.result = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.level = jceInputStream.readString(0, false);
		this.result = jceInputStream.readStruct(cache_result, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.level != null) {
			jceOutputStream.writeString(this.level, 0);
		}
		if (this.result != null) {
			jceOutputStream.writeStruct(this.result, 1);
		}
		jceOutputStream.endWrite();
	}

	public GetUserLevelRsp(String level, CommonResult commonResult) {
		this.level = level;
		this.result = commonResult;
	}

	static {
		// Shared template passed to readStruct for tag 1.
		cache_result = new CommonResult();
	}
}
