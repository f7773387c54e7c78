/*
 * Holds two optional maps from Integer to SIndexNew, at tags 1 and 2. Each map is decoded against
 * its own static one-entry prototype, which supplies the key and value types to readMap. writeTo
 * skips any map that is null, so a peer may send either map or both.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexRsp extends JceStruct {
	
	/**
	 * The single entry 0 → empty SIndexNew exists only to convey entry types to the decoder; it is
	 * never returned as data.
	 */
	static Map<Integer, SIndexNew> defaultMData ;
	static {
		defaultMData = new HashMap<Integer, SIndexNew>();
		Integer key = 0;
		SIndexNew value = new SIndexNew();
		defaultMData.put(key, value);
	}
	static Map<Integer, SIndexNew> defaultMDataNew ;
	static {
		defaultMDataNew = new HashMap<Integer, SIndexNew>();
		Integer key = 0;
		SIndexNew value = new SIndexNew();
		defaultMDataNew.put(key, value);
	}

	public SGetIndexRsp() {
		super();
		this.mData = null;
		this.mDataNew = null;
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	public Map<Integer, SIndexNew> mData;

	public Map<Integer, SIndexNew> mDataNew;

	@Override
	public void readFrom(JceDecoder _jd_) {

		_jd_.beginRead();
		// readMap's result is narrowed with an unchecked raw cast to the declared
		// Integer→SIndexNew map type.
		mData = (Map) _jd_.readMap(defaultMData, 1, false);
		mDataNew = (Map) _jd_.readMap(defaultMDataNew, 2, false);
		_jce_double_precision_ = _jd_.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jd_) {
		_jd_.setDoublePrecision(_jce_double_precision_);
		if (null != mData) {
			_jd_.writeMap(mData, 1);
		}
		if (null != mDataNew) {
			_jd_.writeMap(mDataNew, 2);
		}
		_jd_.endWrite();
	}

	public SGetIndexRsp(Map<Integer, SIndexNew> mData,
			Map<Integer, SIndexNew> mDataNew) {
		super();
		this.mData = mData;
		this.mDataNew = mDataNew;
	}

}
