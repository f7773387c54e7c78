/*
 * Carries an array of UserUidNode entries (tag 0) and an optional ClientInfo (tag 1). Both fields
 * default to null, so a default instance writes neither tag and only calls endWrite.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserInfoBatchReq extends JceStruct {
	/**
	 * One-element array holding a fresh UserUidNode, built once in the static block and passed to
	 * readArray as the template for tag 0.
	 */
	static UserUidNode[] cache_userUidList;
	static ClientInfo cache_client;
	public UserUidNode[] userUidList;
	public ClientInfo client;

	public GetUserInfoBatchReq() {
		this.userUidList = null;
		this.client = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.userUidList = jceInputStream.readArray(cache_userUidList, 0, false);
		this.client = jceInputStream.readStruct(cache_client, 1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.userUidList != null) {
			jceOutputStream.writeArray(this.userUidList, 0);
		}
		if (this.client != null) {
			jceOutputStream.writeStruct(this.client, 1);
		}
		jceOutputStream.endWrite();
	}

	/**
	 * The array is stored by reference, not copied.
	 */
	public GetUserInfoBatchReq(UserUidNode[] userUidList, ClientInfo clientInfo) {
		this.userUidList = userUidList;
		this.client = clientInfo;
	}

	static {
		cache_userUidList = new UserUidNode[1];
		cache_userUidList[0] = new UserUidNode();
		cache_client = new ClientInfo();
	}
}
