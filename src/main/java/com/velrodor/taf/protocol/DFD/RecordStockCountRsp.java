/*
 * Returns one int result under JCE tag 0, which writeTo always writes and readFrom reads with the
 * current value passed as the fallback.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RecordStockCountRsp extends  JceStruct {

	public int result = 0;

	public RecordStockCountRsp()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.writeInt(result, 0);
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
		this.result = _is.readInt(this.result, 0, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public RecordStockCountRsp(int result)
	{
		this.result = result;
	}

}
