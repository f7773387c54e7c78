/*
 * Pairs a market with a stock code at tags 0 and 1. It has the same tag layout and types as
 * StockList, though the field names differ.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockParam extends JceStruct
{
	public int iMarket = 0;  //股票市场
	public String sStockCode = "";//股票代码

	public StockParam()
	{
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		iMarket = _is.readInt(iMarket, 0, false);
		sStockCode = _is.readString(1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.writeInt(iMarket, 0);
		// A null code is left out, so only tag 0 is encoded. The two-argument constructor accepts
		// null without a check.
		if (null != sStockCode) {
			_os.writeString(sStockCode, 1);
		}
		_os.endWrite();
	}

	public StockParam(int iMarket, String sStockCode)
	{
		this.iMarket = iMarket;
		this.sStockCode = sStockCode;
	}
}
