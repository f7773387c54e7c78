/*
 * Wraps an optional array of SeriesIndexFieldValue at tag 1. readFrom decodes it using a
 * one-element static prototype array that names the element type, and writeTo writes the array
 * only when it is non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeriesIndexField extends JceStruct {
	
	/**
	 * Single default element; it only tells readArray what element type to construct.
	 */
	static SeriesIndexFieldValue[] defaultValueList;
	static {
		defaultValueList = new SeriesIndexFieldValue[1];
		defaultValueList[0] = new SeriesIndexFieldValue();
	}

	public SeriesIndexField() {
		super();
		this.valueList = null;
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	public SeriesIndexFieldValue[] valueList;

	@Override
	public void readFrom(JceDecoder _jd_) {

		_jd_.beginRead();
		valueList = _jd_.readArray(defaultValueList, 1, false);
		_jce_double_precision_ = _jd_.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jd_) {
		_jd_.setDoublePrecision(_jce_double_precision_);
		if (null != valueList) {
			_jd_.writeArray(valueList, 1);
		}
		_jd_.endWrite();
	}

	/**
	 * Stores the array by reference.
	 */
	public SeriesIndexField(SeriesIndexFieldValue[] valueList) {
		super();
		this.valueList = valueList;
	}

}
