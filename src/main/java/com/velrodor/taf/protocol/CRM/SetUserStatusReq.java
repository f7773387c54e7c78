/*
 * Request that carries a user's key fields, an operation code, verification code fields and client
 * info, encoded as tags 0 to 6. writeTo and readFrom walk the tags in the same ascending order, so
 * uid, though declared with the key fields, travels last as tag 6. Null strings and a null client
 * are skipped on write, while op is always written.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 设置用户状态请求接口
 */
public final class SetUserStatusReq extends JceStruct
{
	// 主键信息--Begin
	public String mobile = "";
	public String token = "";

	public String uid = "";
	// 主键信息--End

	// 设置用户状态操作信息
	public int op = 0;

	// 非实时同步验证码--Begin
	// 当需要验证码的时候，需要填写
	// 可以是短信上的验证码,也可以是校验密码
	public String code = "";
	// 为下次下发创建短信提供已验证的凭据
	public String codeID = "";
	// 非实时同步验证码--End

	static ClientInfo cache_client = new ClientInfo();
	public ClientInfo client = null;


	@Override
	public void writeTo(JceEncoder _os)
	{
		// Applies the inherited precision value, which readFrom refreshes from endRead, before any
		// field is written.
		_os.setDoublePrecision(_jce_double_precision_);
		if (mobile != null)
			_os.writeString(mobile, 0);
		if (token != null)
			_os.writeString(token, 1);
		_os.writeInt(op, 2);
		if (code != null)
			_os.writeString(code, 3);
		if (codeID != null)
			_os.writeString(codeID, 4);
		if (client != null)
			_os.writeStruct(client, 5);
		if (uid != null)
			_os.writeString(uid, 6);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		mobile = _is.readString(0, false);
		token = _is.readString(1, false);
		// The current op is passed in with tag 2, so the decoder is given the value already set on
		// this object.
		op = _is.readInt(op, 2, false);
		code = _is.readString(3, false);
		codeID = _is.readString(4, false);
		client = _is.readStruct(cache_client, 5, false);
		uid = _is.readString(6, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public SetUserStatusReq(String mobile, String token, int op, String code, String codeID, ClientInfo client, String uid)
	{
		this.mobile = mobile;
		this.token = token;
		this.op = op;
		this.code = code;
		this.codeID = codeID;
		this.client = client;
		this.uid = uid;
	}


	public SetUserStatusReq()
	{
		mobile = "";
		token = "";
		op = 0;
		code = "";
		codeID = "";
		client = null;
		uid = "";
	}


}
