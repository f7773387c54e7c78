/*
 * Sends a clientId string under tag 0 and an optional ClientInfo under tag 1, skipping null fields
 * on write and reading both back in order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserInfoByClientIdReq extends JceStruct {
	/**
	 * Shared ClientInfo template from the static block, passed to readStruct for tag 1.
	 */
	static ClientInfo cache_client;
	public String clientId;
	public ClientInfo client;

	/**
	 * clientId starts empty and client starts null, so a default instance writes only tag 0.
	 */
	public GetUserInfoByClientIdReq() {
		this.clientId = "";
		this.client = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.clientId = jceInputStream.readString(0, false);
		this.client = jceInputStream.readStruct(cache_client, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.clientId != null) {
			jceOutputStream.writeString(this.clientId, 0);
		}
		if (this.client != null) {
			jceOutputStream.writeStruct(this.client, 1);
		}
		jceOutputStream.endWrite();
	}

	public GetUserInfoByClientIdReq(String clientId, ClientInfo clientInfo) {
		this.clientId = clientId;
		this.client = clientInfo;
	}

	static {
		cache_client = new ClientInfo();
	}
}
