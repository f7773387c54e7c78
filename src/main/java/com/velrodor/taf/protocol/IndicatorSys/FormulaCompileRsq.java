/*
 * Carries the compile result text at tag 1, in the same single-string layout as FormulaCompileReq:
 * one string, the same tag, and a null value left out on write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标公式编译结果
 */
public final class FormulaCompileRsq extends JceStruct
{
	public FormulaCompileRsq()
	{
	}

	public FormulaCompileRsq(String strResult)
	{
		this.strResult = strResult;
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		strResult = _is.readString(1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != strResult)
		{
			_os.writeString(strResult, 1);
		}
		_os.endWrite();
	}

	/**
	 * Non-null by default, so a response built with the no-argument constructor still writes tag
	 * 1.
	 */
	public String strResult = "";
}
