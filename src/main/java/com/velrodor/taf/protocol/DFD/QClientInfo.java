/*
 * Identifies the client with a byte array vGuid under tag 0 and a string sXua under tag 1. Each is
 * written only when non-null and read back as optional.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 用户信息
 */
public final class QClientInfo extends  JceStruct {

	public byte[] vGuid = null;
	public String sXua = "";

	public QClientInfo()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != vGuid) 
		{
			_os.writeBytes(vGuid, 0);
		}
		if (null != sXua) 
		{
			_os.writeString(sXua, 1);
		}
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	/**
	 * A one-byte zero array made on the first read and reused for every later read, passed to
	 * readBytes as the template for tag 0.
	 */
	static byte[] cache_vGuid;
	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		if (null == cache_vGuid) 
		{
			cache_vGuid = new byte[1];
			cache_vGuid[0] = 0;
		}
		this.vGuid = _is.readBytes(cache_vGuid, 0, false);
		this.sXua = _is.readString(1, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public QClientInfo(byte[] vGuid, String sXua)
	{
		this.vGuid = vGuid;
		this.sXua = sXua;
	}

}
