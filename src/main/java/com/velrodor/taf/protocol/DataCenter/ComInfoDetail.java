/*
 * Wraps a single string as tag 0: writeTo writes it unless it is null, and readFrom reads it back
 * from the same tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 公司详细信息
 *
 */
public final class ComInfoDetail extends JceStruct {

	public String sComUniCode = "";

	public ComInfoDetail() {
	}

	public ComInfoDetail(String sComUniCode) {
		this.sComUniCode = sComUniCode;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		// With no double field here, the precision call only keeps the encoder setting in line
		// with the inherited field.
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != sComUniCode) {
			_os.writeString(sComUniCode, 0);
		}
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.sComUniCode = _is.readString(0, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
