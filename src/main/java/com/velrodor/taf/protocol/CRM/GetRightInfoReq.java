/*
 * Packs token and uid strings, an array of product ids and a ClientInfo under tags 0 to 3. writeTo
 * skips any null field, so that field is absent from the output, and readFrom reads the tags back
 * in the same order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetRightInfoReq extends JceStruct {
	/**
	 * One-element array holding an empty string, built once in the static block and passed to
	 * readStringArray as the template for tag 2.
	 */
	static String[] cache_productIds;
	static ClientInfo cache_client;
	public String token;
	public String uid;
	public String[] productIds;
	public ClientInfo client;

	/**
	 * The strings start empty rather than null, so a default instance writes tags 0 and 1 but not
	 * tags 2 or 3.
	 */
	public GetRightInfoReq() {
		this.token = "";
		this.uid = "";
		this.productIds = null;
		this.client = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.token = jceInputStream.readString(0, false);
		this.uid = jceInputStream.readString(1, false);
		this.productIds = jceInputStream.readStringArray(cache_productIds, 2, false);
		this.client = (ClientInfo) jceInputStream.readStruct(cache_client, 3, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.token != null) {
			jceOutputStream.writeString(this.token, 0);
		}
		if (this.uid != null) {
			jceOutputStream.writeString(this.uid, 1);
		}
		if (this.productIds != null) {
			jceOutputStream.writeArray(this.productIds, 2);
		}
		if (this.client != null) {
			jceOutputStream.writeStruct(this.client, 3);
		}
		jceOutputStream.endWrite();
	}

	public GetRightInfoReq(String token, String uid, String[] productIds, ClientInfo clientInfo) {
		this.token = token;
		this.uid = uid;
		this.productIds = productIds;
		this.client = clientInfo;
	}

	static {
		cache_productIds = new String[1];
		cache_productIds[0] = "";
		cache_client = new ClientInfo();
	}
}
