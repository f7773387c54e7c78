/*
 * Encodes uid, mobile and token strings under tags 0 to 2 and an optional ClientInfo under tag 3.
 * Each field is written only when non-null, and readFrom reads the four tags in the same order,
 * then stores the double-precision value that endRead returns.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserMemberInfoReq extends JceStruct {
	static ClientInfo cache_client;
	public String uid;
	public String mobile;
	public String token;
	public ClientInfo client;

	/**
	 * All three strings default to empty, so a default request writes tags 0 to 2 and leaves out
	 * tag 3.
	 */
	public GetUserMemberInfoReq() {
		this.uid = "";
		this.mobile = "";
		this.token = "";
		this.client = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.uid = jceInputStream.readString(0, false);
		this.mobile = jceInputStream.readString(1, false);
		this.token = jceInputStream.readString(2, false);
		this.client = jceInputStream.readStruct(cache_client, 3, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.uid != null) {
			jceOutputStream.writeString(this.uid, 0);
		}
		if (this.mobile != null) {
			jceOutputStream.writeString(this.mobile, 1);
		}
		if (this.token != null) {
			jceOutputStream.writeString(this.token, 2);
		}
		if (this.client != null) {
			jceOutputStream.writeStruct(this.client, 3);
		}
		jceOutputStream.endWrite();
	}

	public GetUserMemberInfoReq(String uid, String mobile, String token, ClientInfo clientInfo) {
		this.uid = uid;
		this.mobile = mobile;
		this.token = token;
		this.client = clientInfo;
	}

	static {
		// Created once when the class loads and shared as the tag 3 template.
		cache_client = new ClientInfo();
	}
}
