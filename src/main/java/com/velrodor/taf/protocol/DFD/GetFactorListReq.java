/*
 * Carries a request for the factor list under JCE tags 0 to 3: a scene string, a bReturnNum flag,
 * a trade date and a collection name. writeTo skips null strings but always writes the boolean and
 * the int. readFrom reads each tag as optional, in that order.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 获取因子列表
 */
public final class GetFactorListReq extends  JceStruct {

	public String scence = "";/*应用场景*/
	/**
	 * This flag defaults to true, unlike the other fields, whose defaults are empty or zero;
	 * readFrom passes its current value as the fallback for tag 1.
	 */
	public boolean bReturnNum = true;
	public int tradeDate = 0;
	public String collection = "";

	public GetFactorListReq()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != scence) 
		{
			_os.writeString(scence, 0);
		}
		_os.writeBoolean(bReturnNum, 1);
		_os.writeInt(tradeDate, 2);
		if (null != collection) 
		{
			_os.writeString(collection, 3);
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
		this.scence = _is.readString(0, false);
		this.bReturnNum = _is.readBoolean(this.bReturnNum, 1, false);
		this.tradeDate = _is.readInt(this.tradeDate, 2, false);
		this.collection = _is.readString(3, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public GetFactorListReq(String scence, boolean bReturnNum, int tradeDate, String collection)
	{
		this.scence = scence;
		this.bReturnNum = bReturnNum;
		this.tradeDate = tradeDate;
		this.collection = collection;
	}

}
