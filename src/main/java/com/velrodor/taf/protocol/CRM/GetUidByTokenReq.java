/*
 * Sends a token string (tag 0) and an optional ClientInfo (tag 1); writeTo omits null fields, and
 * readFrom reads both tags back in order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUidByTokenReq extends JceStruct {
	/**
	 * Single ClientInfo built in the static block and reused as the readStruct template by every
	 * instance.
	 */
	static ClientInfo cache_client;
	public String token;
	public ClientInfo client;

	public GetUidByTokenReq() {
		// token starts empty, not null, so a default request still writes tag 0.
		this.token = "";
		this.client = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.token = jceInputStream.readString(0, false);
		this.client = jceInputStream.readStruct(cache_client, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.token != null) {
			jceOutputStream.writeString(this.token, 0);
		}
		if (this.client != null) {
			jceOutputStream.writeStruct(this.client, 1);
		}
		jceOutputStream.endWrite();
	}

	public GetUidByTokenReq(String token, ClientInfo clientInfo) {
		this.token = token;
		this.client = clientInfo;
	}

	static {
		cache_client = new ClientInfo();
	}
}
