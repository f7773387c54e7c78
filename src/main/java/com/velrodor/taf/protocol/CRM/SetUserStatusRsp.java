/*
 * Response holding one CommonResult under tag 0. writeTo omits it when null, and readFrom reads it
 * with the flag false between beginRead and endRead.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SetUserStatusRsp extends JceStruct
{
	static CommonResult cache_result = new CommonResult();
	public CommonResult result = null;


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (result != null)
			_os.writeStruct(result, 0);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		result = _is.readStruct(cache_result, 0, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public SetUserStatusRsp(CommonResult result)
	{
		this.result = result;
	}


	/**
	 * Leaves result null, so a default-built response writes no fields at all.
	 */
	public SetUserStatusRsp()
	{
		result = null;
	}


}
