/*
 * Login request holding a signed token, message id, protocol version, client info and a string map
 * of extra data, encoded under tags 0 to 4 in declaration order. Each field is skipped on write
 * when null and read with the flag false. The static block fills the shared map sample used when
 * decoding tag 4.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SimLoginYXReq extends JceStruct
{
	// 带签名Token
	public String token = "";
	// 令牌ID
	public String msgid = "";
	// 协议版本
	public String version = "";
	// 联合登陆信息
	static ClientInfo cache_stClient = new ClientInfo();
	public ClientInfo stClient = null;
	/**
	 * Filled by the static block below during class initialization, before any readFrom can pass
	 * it to readMap.
	 */
	static Map<String, String> cache_extInfo;
	// 扩展信息
	public Map<String, String> extInfo = null;


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (token != null)
			_os.writeString(token, 0);
		if (msgid != null)
			_os.writeString(msgid, 1);
		if (version != null)
			_os.writeString(version, 2);
		if (stClient != null)
			_os.writeStruct(stClient, 3);
		if (extInfo != null)
			_os.writeMap(extInfo, 4);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		token = _is.readString(0, false);
		msgid = _is.readString(1, false);
		version = _is.readString(2, false);
		stClient = _is.readStruct(cache_stClient, 3, false);
		extInfo = _is.readMap(cache_extInfo, 4, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}

	static
	{
		cache_extInfo = new HashMap<String, String>();
		cache_extInfo.put("", "");
	}


	public SimLoginYXReq(String token, String msgid, String version, ClientInfo stClient, Map<String, String> extInfo)
	{
		this.token = token;
		this.msgid = msgid;
		this.version = version;
		this.stClient = stClient;
		this.extInfo = extInfo;
	}


	public SimLoginYXReq()
	{
		token = "";
		msgid = "";
		version = "";
		stClient = null;
		// Leaves extInfo null, so tag 4 is not written for a default-built request.
		extInfo = null;
	}


}
