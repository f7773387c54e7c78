/*
 * Wraps an array of CombinationRsp structs under JCE tag 0, which writeTo skips when null and
 * readFrom reads back as an optional tag.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListCombinationRsp extends  JceStruct {

	public CombinationRsp[] list = null;

public ListCombinationRsp()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != list) 
		{
			_os.writeArray(list, 0);
		}
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	/**
	 * A lazily created single-element template holding a default CombinationRsp, kept static so
	 * that every readFrom reuses it for the array read.
	 */
	static CombinationRsp[] cache_list;
	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		if (null == cache_list) 
		{
			cache_list = new CombinationRsp[1];
			cache_list[0] = new CombinationRsp();
		}
		this.list = _is.readArray(cache_list, 0, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public ListCombinationRsp(CombinationRsp[] list)
	{
		this.list = list;
	}

}
