/*
 * Sends a single stock code string under JCE tag 0; writeTo omits it when null, and readFrom reads
 * it as an optional tag.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RecordStockCountReq extends  JceStruct {

	public String code = "";

	public RecordStockCountReq()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != code) 
		{
			_os.writeString(code, 0);
		}
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		this.code = _is.readString(0, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public RecordStockCountReq(String code)
	{
		this.code = code;
	}

}
