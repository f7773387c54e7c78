/*
 * Holds a fuzzy search response under JCE tags 0 to 3: a trade date, column descriptions, rows of
 * FRowData and a total count. schemaInfo and vStock are struct arrays that writeTo skips when
 * null, while tradeDate and totalNum are always written. readFrom reads all four as optional.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 模糊搜索返回
 */
public final class FuzzySearchRsp extends  JceStruct {

	public int tradeDate = 0;
	public FColumnDescription[] schemaInfo = null;
	public FRowData[] vStock = null;
	public int totalNum = 0;

public FuzzySearchRsp()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.writeInt(tradeDate, 0);
		if (null != schemaInfo) 
		{
			_os.writeArray(schemaInfo, 1);
		}
		if (null != vStock) 
		{
			_os.writeArray(vStock, 2);
		}
		_os.writeInt(totalNum, 3);
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	/**
	 * Single-element templates holding a fresh FColumnDescription and a fresh FRowData, built on
	 * the first read, shared by all instances and passed to readArray for tags 1 and 2.
	 */
	static FColumnDescription[] cache_schemaInfo;
	static FRowData[] cache_vStock;
	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		this.tradeDate = _is.readInt(this.tradeDate, 0, false);
		if (null == cache_schemaInfo) 
		{
			cache_schemaInfo = new FColumnDescription[1];
			cache_schemaInfo[0] = new FColumnDescription();
		}
		this.schemaInfo = _is.readArray(cache_schemaInfo, 1, false);
		if (null == cache_vStock) 
		{
			cache_vStock = new FRowData[1];
			cache_vStock[0] = new FRowData();
		}
		this.vStock = _is.readArray(cache_vStock, 2, false);
		// The read order of tags 0, 1, 2 and 3 matches the order in which writeTo emits them.
		this.totalNum = _is.readInt(this.totalNum, 3, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public FuzzySearchRsp(int tradeDate, FColumnDescription[] schemaInfo, FRowData[] vStock, int totalNum)
	{
		this.tradeDate = tradeDate;
		this.schemaInfo = schemaInfo;
		this.vStock = vStock;
		this.totalNum = totalNum;
	}

}
