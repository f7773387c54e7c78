/*
 * Pairs a CommonResult (tag 0) with a RightInfo (tag 1) for encoding and decoding; null fields are
 * left out on write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetRightInfoRsp extends JceStruct {
	static CommonResult cache_result;
	static RightInfo cache_rightInfo;
	public CommonResult result;
	public RightInfo rightInfo;

	public GetRightInfoRsp() {
		this.result = null;
		this.rightInfo = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		// Both reads use the shared static templates, and the results are cast to the field types.
		this.result = (CommonResult) jceInputStream.readStruct(cache_result, 0, false);
		this.rightInfo = (RightInfo) jceInputStream.readStruct(cache_rightInfo, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		// The stored double-precision value is set before any field is written, as in every
		// writeTo in these files.
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.result != null) {
			jceOutputStream.writeStruct(this.result, 0);
		}
		if (this.rightInfo != null) {
			jceOutputStream.writeStruct(this.rightInfo, 1);
		}
		// endWrite follows the last field even if neither field was written.
		jceOutputStream.endWrite();
	}

	public GetRightInfoRsp(CommonResult commonResult, RightInfo rightInfo) {
		this.result = commonResult;
		this.rightInfo = rightInfo;
	}

	static {
		cache_result = new CommonResult();
		cache_rightInfo = new RightInfo();
	}
}
