/*
 * Login request built from client info, a map from integer login type to credential string, and a
 * string map of extra parameters. Tags run from 1 to 3 with no tag 0, and writeTo and readFrom
 * must keep that numbering. Null fields are skipped on write, and each field is read with the flag
 * false.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UidLoginReq extends JceStruct
{
	static ClientInfo cache_client = new ClientInfo();
	public ClientInfo client = null;

	// loginType -> Cred
	static Map<Integer, String> cache_loginType2Cred = new HashMap<Integer, String>();
	public Map<Integer, String> loginType2Cred = null;

	// 扩展参数
	static Map<String, String> cache_params;
	public Map<String, String> params = null;


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (client != null)
			_os.writeStruct(client, 1);
		if (loginType2Cred != null)
			_os.writeMap(loginType2Cred, 2);
		if (params != null)
			_os.writeMap(params, 3);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		client = _is.readStruct(cache_client, 1, false);
		loginType2Cred = _is.readMap(cache_loginType2Cred, 2, false);
		params = _is.readMap(cache_params, 3, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}

	/**
	 * This block only adds to the map created at its declaration above. Static initializers run in
	 * textual order, so this block must stay after that declaration.
	 */
	static
	{
		cache_loginType2Cred.put(0, "");
	}

	static
	{
		cache_params = new HashMap<String, String>();
		cache_params.put("", "");
	}


	public UidLoginReq(ClientInfo client, Map<Integer, String> loginType2Cred, Map<String, String> params)
	{
		this.client = client;
		this.loginType2Cred = loginType2Cred;
		this.params = params;
	}


	public UidLoginReq()
	{
		client = null;
		loginType2Cred = null;
		params = null;
	}


}
