/*
 * Login request sent with an access token, password fields, client info, channel, carrier, auth
 * code and SDK version, encoded under tags 0 to 8 in declaration order. writeTo and readFrom must
 * keep the same tag numbers and order. sAccessToken is the one field written without a null check
 * and read with the flag true. Every other string, and the client struct, is skipped on write when
 * null and read with false.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SimLoginReq extends JceStruct
{
	// access_token--用户登录操作是必须出示的
	public String sAccessToken = "";

	public String sPassWord = "";
	// 联合登陆信息
	static ClientInfo cache_stClient = new ClientInfo();
	public ClientInfo stClient = null;

	static int cache_stClientType = 0;
	public int stClientType = 0;

	// 用户注册渠道ID
	public int iRegChannel = 0;

	// 加密的密码
	public String sEnPassWord = "";
	// 运营商标识
	public String sCarrier = "";
	// 查询token时的授权码
	public String sAuthCode = "";
	// SDK版本号
	public String sSdkVersion = "";

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		// There is no null guard here, unlike the other strings, so a null sAccessToken reaches
		// the encoder. The no-argument constructor sets it to an empty string, but the full
		// constructor copies whatever it is given.
		_os.writeString(sAccessToken, 0);
		if (sPassWord != null)
			_os.writeString(sPassWord, 1);
		if (stClient != null)
			_os.writeStruct(stClient, 2);
		_os.writeInt(stClientType, 3);
		_os.writeInt(iRegChannel, 4);
		if (sEnPassWord != null)
			_os.writeString(sEnPassWord, 5);
		if (sCarrier != null)
			_os.writeString(sCarrier, 6);
		if (sAuthCode != null)
			_os.writeString(sAuthCode, 7);
		if (sSdkVersion != null)
			_os.writeString(sSdkVersion, 8);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		// Read with the flag true to match the unguarded write of tag 0.
		sAccessToken = _is.readString(0, true);
		sPassWord = _is.readString(1, false);
		stClient = _is.readStruct(cache_stClient, 2, false);
		stClientType = _is.readInt(stClientType, 3, false);
		iRegChannel = _is.readInt(iRegChannel, 4, false);
		sEnPassWord = _is.readString(5, false);
		sCarrier = _is.readString(6, false);
		sAuthCode = _is.readString(7, false);
		sSdkVersion = _is.readString(8, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public SimLoginReq(String sAccessToken, String sPassWord, ClientInfo stClient, int stClientType, int iRegChannel, String sEnPassWord, String sCarrier,
			String sAuthCode, String sSdkVersion)
	{
		this.sAccessToken = sAccessToken;
		this.sPassWord = sPassWord;
		this.stClient = stClient;
		this.stClientType = stClientType;
		this.iRegChannel = iRegChannel;
		this.sEnPassWord = sEnPassWord;
		this.sCarrier = sCarrier;
		this.sAuthCode = sAuthCode;
		this.sSdkVersion = sSdkVersion;
	}


	public SimLoginReq()
	{
		sAccessToken = "";
		sPassWord = "";
		stClient = null;
		stClientType = 0;
		iRegChannel = 0;
		sEnPassWord = "";
		sCarrier = "";
		sAuthCode = "";
		sSdkVersion = "";
	}


}
