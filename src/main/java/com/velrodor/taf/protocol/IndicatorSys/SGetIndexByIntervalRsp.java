/*
 * Wraps a response whose only content is an array of SIndexData rows at tag 1. The tag is optional
 * on read, and writeTo leaves it out when the array is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalRsp extends JceStruct {
	
	/**
	 * One-element prototype array; its element tells readArray what type to build for tag 1.
	 */
	static SIndexData[] defaultVData;
	static {
		defaultVData = new SIndexData[1];
		defaultVData[0] = new SIndexData();
	}

	public SGetIndexByIntervalRsp() {
		super();
		this.vData = null;
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	public SIndexData[] vData;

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

	public SGetIndexByIntervalRsp(SIndexData[] vData) {
		super();
		this.vData = vData;
	}

}
