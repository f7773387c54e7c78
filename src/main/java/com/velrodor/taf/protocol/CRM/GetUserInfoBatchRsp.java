/*
 * Returns a CommonResult (tag 0) and a map from uid strings to UserInfoNode structs (tag 1);
 * writeTo skips null fields, and readFrom reads the tags in the same order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetUserInfoBatchRsp extends JceStruct {
	static CommonResult cache_result;
	/**
	 * Template map with one entry, an empty-string key mapped to a new UserInfoNode. It is built
	 * in the static block and given to readMap for tag 1.
	 */
	static Map<String, UserInfoNode> cache_uid2UserInfo;
	public CommonResult result;
	public Map<String, UserInfoNode> uid2UserInfo;

	public GetUserInfoBatchRsp() {
		this.result = null;
		this.uid2UserInfo = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.result = jceInputStream.readStruct(cache_result, 0, false);
		// The raw Map cast assigns the decoder's result to the typed field without a generic
		// check.
		this.uid2UserInfo = (Map) jceInputStream.readMap(cache_uid2UserInfo, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.result != null) {
			jceOutputStream.writeStruct(this.result, 0);
		}
		if (this.uid2UserInfo != null) {
			jceOutputStream.writeMap(this.uid2UserInfo, 1);
		}
		jceOutputStream.endWrite();
	}

	public GetUserInfoBatchRsp(CommonResult commonResult, Map<String, UserInfoNode> uid2UserInfo) {
		this.result = commonResult;
		this.uid2UserInfo = uid2UserInfo;
	}

	static {
		cache_result = new CommonResult();
		cache_uid2UserInfo = new HashMap();
		cache_uid2UserInfo.put("", new UserInfoNode());
	}
}
