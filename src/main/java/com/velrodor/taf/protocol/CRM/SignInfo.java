/*
 * Wraps a single boolean flag under tag 0, which writeTo always writes and readFrom decodes with
 * the current value passed in.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SignInfo extends JceStruct
{
	/**
	 * Defaults to true both here and in the no-argument constructor, so both ways of building
	 * start from the same value.
	 */
	public boolean issign = true;


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.writeBoolean(issign, 0);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		issign = _is.readBoolean(issign, 0, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public SignInfo(boolean issign)
	{
		this.issign = issign;
	}


	public SignInfo()
	{
		issign = true;
	}


}
