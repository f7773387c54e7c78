/*
 * Wraps one formula source string as tag 1 of a compile request. readFrom and writeTo both use tag
 * 1, and writeTo omits it when strSrc is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标公式编译请求
 */
public final class FormulaCompileReq extends JceStruct
{
	public FormulaCompileReq()
	{
	}

	public FormulaCompileReq(String strSrc)
	{
		this.strSrc = strSrc;
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		strSrc = _is.readString(1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != strSrc)
		{
			_os.writeString(strSrc, 1);
		}
		_os.endWrite();
	}

	/**
	 * Defaults to an empty string, so a new request writes tag 1 unless strSrc is set to null.
	 */
	public String strSrc = "";
}
