/*
 * Common response made of an integer return code under tag 0 and a message under tag 1. Both are
 * written with no null check and read with the flag true.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UPCommonRsp extends JceStruct
{
	// 返回值
	public int iRet = 0;
	// 返回错误信息
	public String retMsg = "";


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.writeInt(iRet, 0);
		// Unlike most strings in these structs, retMsg is written with no null check. The
		// no-argument constructor sets it to an empty string.
		_os.writeString(retMsg, 1);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		iRet = _is.readInt(iRet, 0, true);
		retMsg = _is.readString(1, true);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public UPCommonRsp(int iRet, String retMsg)
	{
		this.iRet = iRet;
		this.retMsg = retMsg;
	}


	public UPCommonRsp()
	{
		iRet = 0;
		retMsg = "";
	}


}
