/*
 * Pairs a CommonResult (tag 0) with a UserMemberInfo (tag 1); writeTo skips nulls, and readFrom
 * decodes both tags in order using shared static templates.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserMemberInfoRsp extends JceStruct {
	static CommonResult cache_result;
	/**
	 * Template for tag 1, created in the static block and passed to readStruct by every instance.
	 */
	static UserMemberInfo cache_userMemberInfo;
	public CommonResult result;
	public UserMemberInfo userMemberInfo;

	public GetUserMemberInfoRsp() {
		// Both fields start null, so a default response writes no tags, only the double-precision
		// setting and endWrite.
		this.result = null;
		this.userMemberInfo = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.result = jceInputStream.readStruct(cache_result, 0, false);
		this.userMemberInfo = jceInputStream.readStruct(cache_userMemberInfo, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.result != null) {
			jceOutputStream.writeStruct(this.result, 0);
		}
		if (this.userMemberInfo != null) {
			jceOutputStream.writeStruct(this.userMemberInfo, 1);
		}
		jceOutputStream.endWrite();
	}

	public GetUserMemberInfoRsp(CommonResult commonResult, UserMemberInfo userMemberInfo) {
		this.result = commonResult;
		this.userMemberInfo = userMemberInfo;
	}

	static {
		cache_result = new CommonResult();
		cache_userMemberInfo = new UserMemberInfo();
	}
}
