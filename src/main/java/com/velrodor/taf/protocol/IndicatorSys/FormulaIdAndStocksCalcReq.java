/*
 * Asks for a formula, picked by its integer id, to be run on a set of stocks over a K-line or
 * minute-mode date range, with named parameter values. Its twelve fields take tags 1 to 12 in
 * declaration order, the order the full constructor, readFrom and writeTo all use. writeTo drops
 * the object fields vStock, strUser and mapParam when they are null and always writes the nine
 * primitive ones.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.HQSys.StockInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 按公式ID和股票计算的请求
 * 
 */
public final class FormulaIdAndStocksCalcReq extends JceStruct
{
	// 公式ID
	public int nformulaId = 0;

	// 请求的股票
	public StockInfo vStock[] = null;

	// 用户标记
	public String strUser = "";

	// 周期类型
	public short nPeriodType = 0;

	// 分钟模式开始日期
	public int nRTMinStartDate = 0;

	// 分钟模式天数
	public int nRTMinDayNum = 0;

	// K线请求开始日期
	public int nStartDate = 0;

	// K线请求结束日期
	public int nEndDate = 0;

	// K线请求数量
	public int nKLineNum = 0;

	// 是否清理公式数据
	public boolean bClearFormulaData = true;

	// 除权方式
	public int emQXMode = 1;

	// 动态参数
	public Map<String, Double> mapParam = null;

	/**
	 * Keeps the non-zero defaults, bClearFormulaData true and emQXMode 1. vStock and mapParam stay
	 * null, so writeTo omits tags 2 and 12.
	 */
	public FormulaIdAndStocksCalcReq()
	{
	}

	public FormulaIdAndStocksCalcReq(int nformulaId, StockInfo[] vStock, String strUser, short nPeriodType,
			int nRTMinStartDate, int nRTMinDayNum, int nStartDate, int nEndDate, int nKLineNum,
			boolean bClearFormulaData, int emQXMode, Map<String, Double> mapParam)
	{
		this.nformulaId = nformulaId;
		this.vStock = vStock;
		this.strUser = strUser;
		this.nPeriodType = nPeriodType;
		this.nRTMinStartDate = nRTMinStartDate;
		this.nRTMinDayNum = nRTMinDayNum;
		this.nStartDate = nStartDate;
		this.nEndDate = nEndDate;
		this.nKLineNum = nKLineNum;
		this.bClearFormulaData = bClearFormulaData;
		this.emQXMode = emQXMode;
		this.mapParam = mapParam;
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		nformulaId = _is.readInt(nformulaId, 1, false);
		vStock = _is.readArray(cache_vStock, 2, false);
		strUser = _is.readString(3, false);
		nPeriodType = _is.readShort(nPeriodType, 4, false);
		nRTMinStartDate = _is.readInt(nRTMinStartDate, 5, false);
		nRTMinDayNum = _is.readInt(nRTMinDayNum, 6, false);
		nStartDate = _is.readInt(nStartDate, 7, false);
		nEndDate = _is.readInt(nEndDate, 8, false);
		nKLineNum = _is.readInt(nKLineNum, 9, false);
		// The current values, true and 1 on a fresh object, are passed as the defaults for tags 10
		// and 11.
		bClearFormulaData = _is.readBoolean(bClearFormulaData, 10, false);
		emQXMode = _is.readInt(emQXMode, 11, false);
		// cache_mapParam gives readMap one String-to-Double entry as a sample of the key and value
		// types.
		mapParam = _is.readMap(cache_mapParam, 12, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		// The formula id is written even when it is 0; only the object fields below have null
		// checks.
		_os.writeInt(nformulaId, 1);
		if (null != vStock)
		{
			_os.writeArray(vStock, 2);
		}
		if (null != strUser)
		{
			_os.writeString(strUser, 3);
		}
		_os.writeShort(nPeriodType, 4);
		_os.writeInt(nRTMinStartDate, 5);
		_os.writeInt(nRTMinDayNum, 6);
		_os.writeInt(nStartDate, 7);
		_os.writeInt(nEndDate, 8);
		_os.writeInt(nKLineNum, 9);
		_os.writeBoolean(bClearFormulaData, 10);
		_os.writeInt(emQXMode, 11);
		if (null != mapParam)
		{
			_os.writeMap(mapParam, 12);
		}
		_os.endWrite();
	}

	static StockInfo[] cache_vStock;
	static
	{
		cache_vStock = new StockInfo[1];
		cache_vStock[0] = new StockInfo();
	}

	static int cache_emQXMode = 0;

	/**
	 * Built once in a static block with a single entry. Because it is static, every readFrom call
	 * hands the same map instance to readMap.
	 */
	static Map<String, Double> cache_mapParam;
	static
	{
		cache_mapParam = new HashMap<String, Double>();
		Double Value = 0.0;
		cache_mapParam.put("", Value);
	}
}
