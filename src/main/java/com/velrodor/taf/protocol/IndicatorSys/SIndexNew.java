/*
 * Wraps an optional array of SIndexDataNew rows at tag 1. readFrom uses a one-element static
 * prototype to tell the decoder the element type, and writeTo omits the tag when the array is
 * null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexNew extends JceStruct {
	
	/**
	 * The lone empty SIndexDataNew only conveys the element type.
	 */
	static SIndexDataNew[] defaultVData;
	static {
		defaultVData = new SIndexDataNew[1];
		defaultVData[0] = new SIndexDataNew();
	}

	public SIndexNew() {
		super();
		this.vData = null;
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	public SIndexDataNew[] vData;

	@Override
	public void readFrom(JceDecoder _jd_) {

		_jd_.beginRead();
		vData = _jd_.readArray(defaultVData, 1, false);
		_jce_double_precision_ = _jd_.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jd_) {
		_jd_.setDoublePrecision(_jce_double_precision_);
		if (null != vData) {
			_jd_.writeArray(vData, 1);
		}
		_jd_.endWrite();
	}

	public SIndexNew(SIndexDataNew[] vData) {
		super();
		this.vData = vData;
	}

}
