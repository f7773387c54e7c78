/*
 * Pairs one TdxFormulaInfo at tag 1 with an array of StockInfo at tag 2. writeTo skips either one
 * when it is null, and readFrom decodes both using the static cache instances as type samples.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.HQSys.StockInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 公式计算信息
 * 
 */
public final class FormulaCalcInfo extends JceStruct
{
	// 公式信息
	public TdxFormulaInfo tdxFormulaInfo = null;

	// 计算的股票
	public StockInfo vStock[] = null;

	public FormulaCalcInfo()
	{
	}

	public FormulaCalcInfo(TdxFormulaInfo tdxFormulaInfo, StockInfo[] vStock)
	{
		this.tdxFormulaInfo = tdxFormulaInfo;
		this.vStock = vStock;
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		tdxFormulaInfo = _is.readStruct(cache_tdxFormulaInfo, 1, false);
		// cache_vStock holds a single StockInfo, which gives readArray the element type for tag 2.
		vStock = _is.readArray(cache_vStock, 2, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		// A null formula or a null stock array writes no tag, so the output can hold neither, one
		// or both of them.
		if (null != tdxFormulaInfo)
		{
			_os.writeStruct(tdxFormulaInfo, 1);
		}
		if (null != vStock)
		{
			_os.writeArray(vStock, 2);
		}
		_os.endWrite();
	}

	static TdxFormulaInfo cache_tdxFormulaInfo = new TdxFormulaInfo();
	static StockInfo[] cache_vStock;
	static
	{
		cache_vStock = new StockInfo[1];
		cache_vStock[0] = new StockInfo();
	}
}
