/*
 * Holds a CommonResult under tag 0 and a ClientInfo under tag 1. writeTo emits each only when
 * non-null, and readFrom reads them back in the same tag order, taking the double-precision
 * setting from endRead.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetRemoteGuidRsp extends JceStruct {
	/**
	 * Static templates created once in the static block below and handed to readStruct for tags 0
	 * and 1; they are shared across all instances.
	 */
	static CommonResult cache_result;
	static ClientInfo cache_client;
	public CommonResult result;
	public ClientInfo client;

	public GetRemoteGuidRsp() {
		this.result = null;
		this.client = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.result = jceInputStream.readStruct(cache_result, 0, false);
		this.client = jceInputStream.readStruct(cache_client, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.result != null) {
			jceOutputStream.writeStruct(this.result, 0);
		}
		if (this.client != null) {
			jceOutputStream.writeStruct(this.client, 1);
		}
		jceOutputStream.endWrite();
	}

	public GetRemoteGuidRsp(CommonResult commonResult, ClientInfo clientInfo) {
		this.result = commonResult;
		this.client = clientInfo;
	}

	static {
		cache_result = new CommonResult();
		cache_client = new ClientInfo();
	}
}
