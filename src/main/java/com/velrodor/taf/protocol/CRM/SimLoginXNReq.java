/*
 * Login request built from a process id and a carrier-signed token, plus optional client info and
 * an auth code. The two strings at tags 0 and 1 are written unguarded and read with the flag true.
 * Tags 2 and 4 are skipped on write when null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SimLoginXNReq extends JceStruct
{
	public String sProcessId = "";

	// 由移动运营商返回的带签名Token,是一个变长的string.
	public String sCarrierToken = "";

	// 联合登陆信息
	static ClientInfo cache_stClient = new ClientInfo();
	public ClientInfo stClient = null;

	// 查询token时的授权码
	public String sAuthCode = "";


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.writeString(sProcessId, 0);
		_os.writeString(sCarrierToken, 1);
		if (stClient != null)
			_os.writeStruct(stClient, 2);
		// The auth code uses tag 4 and no field uses tag 3, so readFrom must read the same tag 4
		// for the two sides to match.
		if (sAuthCode != null)
			_os.writeString(sAuthCode, 4);

		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		sProcessId = _is.readString(0, true);
		sCarrierToken = _is.readString(1, true);
		stClient = _is.readStruct(cache_stClient, 2, false);
		sAuthCode = _is.readString(4, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public SimLoginXNReq(String sProcessId, String sCarrierToken, ClientInfo stClient, String sAuthCode)
	{
		this.sProcessId = sProcessId;
		this.sCarrierToken = sCarrierToken;
		this.stClient = stClient;
		this.sAuthCode = sAuthCode;
	}


	public SimLoginXNReq()
	{
		sProcessId = "";
		sCarrierToken = "";
		stClient = null;
		sAuthCode = "";
	}


}
