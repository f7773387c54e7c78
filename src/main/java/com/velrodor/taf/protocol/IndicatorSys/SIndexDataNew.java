/*
 * One security's indicator row keyed by name rather than by position. Named numeric values, named
 * string values and named double arrays sit in three maps, next to market, code, date, time and
 * name. All eight tags (1–8) are optional on read, and writeTo omits every null reference field.
 * The map tags are interleaved with the scalar tags, so the read and write orders must stay
 * aligned.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexDataNew extends JceStruct {
	
	/**
	 * Prototype map "" → 0.0; its only job is to tell readMap the String→Double entry types for
	 * tag 4.
	 */
	static Map<String, Double> defaultMField ;
	static {
		defaultMField = new HashMap<String, Double>();
		String key = "";
		Double value = 0.;
		defaultMField.put(key, value);
	}
	/**
	 * Prototype "" → "" giving String→String entry types for tag 7.
	 */
	static Map<String, String> defaultMTagField ;
	static {
		defaultMTagField = new HashMap<String, String>();
		String key = "";
		String value = "";
		defaultMTagField.put(key, value);
	}
	static Map<String, double[]> defaultMExtData ;
	static {
		defaultMExtData = new HashMap<String, double[]>();
		String key = "";
		// A one-element array is enough for the decoder to see that values are double arrays.
		double[] value = { 0. };
		defaultMExtData.put(key, value);
	}

	/**
	 * Maps start null, so a fresh instance encodes with tags 4, 7 and 8 absent.
	 */
	public SIndexDataNew() {
		super();
		this.shtMarket = (short) 0;
		this.sCode = "";
		this.iDate = 0;
		this.mField = null;
		this.iTime = 0;
		this.sName = "";
		this.mTagField = null;
		this.mExtData = null;
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	// 市场
	public short shtMarket;

	// 证券编码
	public String sCode;

	// 日期
	public int iDate;

	// 指标字段
	public Map<String, Double> mField;

	// 指标更新时间
	public int iTime;

	// 名称
	public String sName;

	// 字符串指标
	public Map<String, String> mTagField;

	// 浮点数组指标
	public Map<String, double[]> mExtData;

	@Override
	public void readFrom(JceDecoder _jd_) {

		_jd_.beginRead();
		shtMarket = _jd_.readShort(shtMarket, 1, false);
		sCode = _jd_.readString(2, false);
		iDate = _jd_.readInt(iDate, 3, false);
		// Tag 4 falls between date (3) and time (5), so this map is not grouped with the other
		// two.
		mField = (Map) _jd_.readMap(defaultMField, 4, false);
		iTime = _jd_.readInt(iTime, 5, false);
		sName = _jd_.readString(6, false);
		mTagField = (Map) _jd_.readMap(defaultMTagField, 7, false);
		mExtData = (Map) _jd_.readMap(defaultMExtData, 8, false);
		// Keeps the decoder's precision flag for reuse when the row is re-encoded.
		_jce_double_precision_ = _jd_.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jd_) {
		_jd_.setDoublePrecision(_jce_double_precision_);
		_jd_.writeShort(shtMarket, 1);
		if (null != sCode) {
			_jd_.writeString(sCode, 2);
		}
		_jd_.writeInt(iDate, 3);
		if (null != mField) {
			_jd_.writeMap(mField, 4);
		}
		_jd_.writeInt(iTime, 5);
		if (null != sName) {
			_jd_.writeString(sName, 6);
		}
		if (null != mTagField) {
			_jd_.writeMap(mTagField, 7);
		}
		if (null != mExtData) {
			_jd_.writeMap(mExtData, 8);
		}
		_jd_.endWrite();
	}

	/**
	 * Stores the maps by reference; later changes to them through the caller's reference appear in
	 * the next writeTo.
	 */
	public SIndexDataNew(short shtMarket, String sCode, int iDate,
			Map<String, Double> mField, int iTime, String sName,
			Map<String, String> mTagField, Map<String, double[]> mExtData) {
		super();
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.iDate = iDate;
		this.mField = mField;
		this.iTime = iTime;
		this.sName = sName;
		this.mTagField = mTagField;
		this.mExtData = mExtData;
	}

}
