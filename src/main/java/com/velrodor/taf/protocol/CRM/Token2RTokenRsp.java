/*
 * Response pairing a CommonResult under tag 0 with the returned rtoken string under tag 1. writeTo
 * skips whichever is null, and readFrom reads both in the same order with the flag false.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Token2RTokenRsp extends JceStruct
{
	static CommonResult cache_result = new CommonResult();
	public CommonResult result = null;

	public String rtoken = "";


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (result != null)
			_os.writeStruct(result, 0);
		if (rtoken != null)
			_os.writeString(rtoken, 1);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		result = _is.readStruct(cache_result, 0, false);
		rtoken = _is.readString(1, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public Token2RTokenRsp(CommonResult result, String rtoken)
	{
		this.result = result;
		this.rtoken = rtoken;
	}


	/**
	 * Defaults differ by field: result starts null and is omitted on write, while rtoken starts as
	 * an empty string and is written.
	 */
	public Token2RTokenRsp()
	{
		result = null;
		rtoken = "";
	}


}
