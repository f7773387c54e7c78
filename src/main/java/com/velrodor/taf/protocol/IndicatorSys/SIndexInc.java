/*
 * Wraps a single optional map from String to SStockIndexInc at tag 1. readFrom decodes it against
 * a static one-entry prototype map, and writeTo omits the tag when the map is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexInc extends JceStruct {
	
	/**
	 * The entry "" → empty SStockIndexInc only supplies entry types to readMap.
	 */
	static Map<String, SStockIndexInc> defaultMapStockIndexData ;
	static {
		defaultMapStockIndexData = new HashMap<String, SStockIndexInc>();
		String key = "";
		SStockIndexInc value = new SStockIndexInc();
		defaultMapStockIndexData.put(key, value);
	}

	public SIndexInc() {
		super();
		this.mapStockIndexData = null;
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	//指标数据,股票代码\SStockIndexInc
	public Map<String, SStockIndexInc> mapStockIndexData;

	@Override
	public void readFrom(JceDecoder _jd_) {

		_jd_.beginRead();
		// Unchecked raw cast narrows the decoded map to String→SStockIndexInc.
		mapStockIndexData = (Map) _jd_.readMap(defaultMapStockIndexData, 1, false);
		_jce_double_precision_ = _jd_.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jd_) {
		_jd_.setDoublePrecision(_jce_double_precision_);
		if (null != mapStockIndexData) {
			_jd_.writeMap(mapStockIndexData, 1);
		}
		_jd_.endWrite();
	}

	/**
	 * Keeps the caller's map by reference.
	 */
	public SIndexInc(Map<String, SStockIndexInc> mapStockIndexData) {
		super();
		this.mapStockIndexData = mapStockIndexData;
	}

}
