/*
 * Carries one optional ClientInfo struct under tag 0, writing it to the encoder when non-null and
 * reading it back from the decoder.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetRemoteGuidReq extends JceStruct {
	/**
	 * Shared ClientInfo built once in the static block and passed to readStruct as the template
	 * for tag 0; every instance uses the same object.
	 */
	static ClientInfo cache_client;
	public ClientInfo client;

	public GetRemoteGuidReq() {
		this.client = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.client = jceInputStream.readStruct(cache_client, 0, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.client != null) {
			jceOutputStream.writeStruct(this.client, 0);
		}
		// endWrite is called whether or not tag 0 was written.
		jceOutputStream.endWrite();
	}

	public GetRemoteGuidReq(ClientInfo clientInfo) {
		this.client = clientInfo;
	}

	static {
		cache_client = new ClientInfo();
	}
}
