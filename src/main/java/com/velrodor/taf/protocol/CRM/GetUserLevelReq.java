/*
 * Encodes uid (tag 0), token (tag 1) and an optional ClientInfo (tag 2). writeTo emits each
 * non-null field in tag order, and readFrom reads them back in that same order before endRead.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserLevelReq extends JceStruct {
	static ClientInfo cache_client;
	public String uid;
	public String token;
	public ClientInfo client;

	public GetUserLevelReq() {
		// The two strings default to empty, so a default instance writes them; client defaults to
		// null and is not written.
		this.uid = "";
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
		this.token = jceInputStream.readString(1, false);
		this.client = jceInputStream.readStruct(cache_client, 2, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.uid != null) {
			jceOutputStream.writeString(this.uid, 0);
		}
		if (this.token != null) {
			jceOutputStream.writeString(this.token, 1);
		}
		if (this.client != null) {
			jceOutputStream.writeStruct(this.client, 2);
		}
		jceOutputStream.endWrite();
	}

	/**
	 * Arguments are stored as given, so passing null for any of them drops its tag from the
	 * output.
	 */
	public GetUserLevelReq(String uid, String token, ClientInfo clientInfo) {
		this.uid = uid;
		this.token = token;
		this.client = clientInfo;
	}

	static {
		cache_client = new ClientInfo();
	}
}
