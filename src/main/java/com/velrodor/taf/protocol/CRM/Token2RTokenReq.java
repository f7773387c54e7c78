/*
 * Request carrying one token string under tag 0, which is skipped on write when null and read with
 * the flag false.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Token2RTokenReq extends JceStruct
{
	public String token = "";


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (token != null)
			_os.writeString(token, 0);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		// Replaces token with whatever the decoder returns for tag 0, discarding the value set by
		// the constructor.
		token = _is.readString(0, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public Token2RTokenReq(String token)
	{
		this.token = token;
	}


	public Token2RTokenReq()
	{
		token = "";
	}


}
