/*
 * Returns factors as an FSearchFactor array under tag 0 and a trade date under tag 1; writeTo
 * writes them in that order, and readFrom reads them back as optional tags.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 获取因子列表
 */
public final class GetFactorListRsp extends  JceStruct {

	public FSearchFactor[] vFactorList = null;
	public int tradeDate = 0;

public GetFactorListRsp()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != vFactorList) 
		{
			_os.writeArray(vFactorList, 0);
		}
		_os.writeInt(tradeDate, 1);
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	/**
	 * Built once with a default FSearchFactor as its only element and passed to readArray as the
	 * template for tag 0. Being static, it is shared by every instance that decodes this type.
	 */
	static FSearchFactor[] cache_vFactorList;
	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		if (null == cache_vFactorList) 
		{
			cache_vFactorList = new FSearchFactor[1];
			cache_vFactorList[0] = new FSearchFactor();
		}
		this.vFactorList = _is.readArray(cache_vFactorList, 0, false);
		this.tradeDate = _is.readInt(this.tradeDate, 1, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public GetFactorListRsp(FSearchFactor[] vFactorList, int tradeDate)
	{
		this.vFactorList = vFactorList;
		this.tradeDate = tradeDate;
	}

}
