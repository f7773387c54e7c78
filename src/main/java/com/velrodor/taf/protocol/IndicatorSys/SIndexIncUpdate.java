/*
 * Bundles five optional maps at tags 1–5 into one incremental update. The first four map strings
 * to SStockIndexInc, and the fifth maps strings to Integer. Each map is decoded against its own
 * static prototype. writeTo skips every null map, so a sender can include only the categories that
 * changed. Reading and writing use the same tag per field and must stay in step.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexIncUpdate extends JceStruct {
	
	/**
	 * Each prototype holds one entry "" → empty SStockIndexInc; the four such maps are separate
	 * objects but carry the same types.
	 */
	static Map<String, SStockIndexInc> defaultMapDataUpdate ;
	static {
		defaultMapDataUpdate = new HashMap<String, SStockIndexInc>();
		String key = "";
		SStockIndexInc value = new SStockIndexInc();
		defaultMapDataUpdate.put(key, value);
	}
	static Map<String, SStockIndexInc> defaultMapDataDelete ;
	static {
		defaultMapDataDelete = new HashMap<String, SStockIndexInc>();
		String key = "";
		SStockIndexInc value = new SStockIndexInc();
		defaultMapDataDelete.put(key, value);
	}
	static Map<String, SStockIndexInc> defaultMapDataInsert ;
	static {
		defaultMapDataInsert = new HashMap<String, SStockIndexInc>();
		String key = "";
		SStockIndexInc value = new SStockIndexInc();
		defaultMapDataInsert.put(key, value);
	}
	static Map<String, SStockIndexInc> defaultMapDataNewStk ;
	static {
		defaultMapDataNewStk = new HashMap<String, SStockIndexInc>();
		String key = "";
		SStockIndexInc value = new SStockIndexInc();
		defaultMapDataNewStk.put(key, value);
	}
	/**
	 * Unlike the other four, this prototype's value type is Integer, so tag 5 decodes into
	 * String→Integer entries.
	 */
	static Map<String, Integer> defaultMapDataDelStk ;
	static {
		defaultMapDataDelStk = new HashMap<String, Integer>();
		String key = "";
		Integer value = 0;
		defaultMapDataDelStk.put(key, value);
	}

	/**
	 * All five maps start null, so writeTo on a fresh instance emits none of tags 1–5.
	 */
	public SIndexIncUpdate() {
		super();
		this.mapDataUpdate = null;
		this.mapDataDelete = null;
		this.mapDataInsert = null;
		this.mapDataNewStk = null;
		this.mapDataDelStk = null;
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	//更新指标数据,股票代码\SStockIndexInc
	public Map<String, SStockIndexInc> mapDataUpdate;

	//删除指标数据,股票代码\SStockIndexInc
	public Map<String, SStockIndexInc> mapDataDelete;

	//新增指标数据,股票代码\SStockIndexInc
	public Map<String, SStockIndexInc> mapDataInsert;

	//新增股票数据,股票代码\SStockIndexInc
	public Map<String, SStockIndexInc> mapDataNewStk;

	//删除股票数据
	public Map<String, Integer> mapDataDelStk;

	@Override
	public void readFrom(JceDecoder _jd_) {

		_jd_.beginRead();
		// Tags are read in ascending order 1–5, the same order writeTo uses.
		mapDataUpdate = (Map) _jd_.readMap(defaultMapDataUpdate, 1, false);
		mapDataDelete = (Map) _jd_.readMap(defaultMapDataDelete, 2, false);
		mapDataInsert = (Map) _jd_.readMap(defaultMapDataInsert, 3, false);
		mapDataNewStk = (Map) _jd_.readMap(defaultMapDataNewStk, 4, false);
		mapDataDelStk = (Map) _jd_.readMap(defaultMapDataDelStk, 5, false);
		_jce_double_precision_ = _jd_.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jd_) {
		// Restores the precision flag captured by the last readFrom before any map is written.
		_jd_.setDoublePrecision(_jce_double_precision_);
		if (null != mapDataUpdate) {
			_jd_.writeMap(mapDataUpdate, 1);
		}
		if (null != mapDataDelete) {
			_jd_.writeMap(mapDataDelete, 2);
		}
		if (null != mapDataInsert) {
			_jd_.writeMap(mapDataInsert, 3);
		}
		if (null != mapDataNewStk) {
			_jd_.writeMap(mapDataNewStk, 4);
		}
		if (null != mapDataDelStk) {
			_jd_.writeMap(mapDataDelStk, 5);
		}
		_jd_.endWrite();
	}

	/**
	 * Takes all five maps by reference; any of them may be null to leave that category out of the
	 * encoding.
	 */
	public SIndexIncUpdate(Map<String, SStockIndexInc> mapDataUpdate,
			Map<String, SStockIndexInc> mapDataDelete,
			Map<String, SStockIndexInc> mapDataInsert,
			Map<String, SStockIndexInc> mapDataNewStk,
			Map<String, Integer> mapDataDelStk) {
		super();
		this.mapDataUpdate = mapDataUpdate;
		this.mapDataDelete = mapDataDelete;
		this.mapDataInsert = mapDataInsert;
		this.mapDataNewStk = mapDataNewStk;
		this.mapDataDelStk = mapDataDelStk;
	}

}
