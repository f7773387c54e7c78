/*
 * Holds three strings written under tags 0 to 2 and read back under the same tags. Each field is
 * dropped from the output when null, and the double precision is passed through even though no
 * double field exists.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 公司信息
 *
 */
public final class ComInfo extends JceStruct {

	public String sComUniCode = "";
	public String sComChiName = "";
	public String sMainBusi = "";

	public ComInfo() {
	}

	public ComInfo(String sComUniCode, String sComChiName, String sMainBusi) {
		this.sComUniCode = sComUniCode;
		this.sComChiName = sComChiName;
		this.sMainBusi = sMainBusi;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		// Only null is tested, so an empty string still produces its tag.
		if (null != sComUniCode) {
			_os.writeString(sComUniCode, 0);
		}
		if (null != sComChiName) {
			_os.writeString(sComChiName, 1);
		}
		if (null != sMainBusi) {
			_os.writeString(sMainBusi, 2);
		}
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// The decode order matches writeTo; a tag renumbered on one side only would swap or lose
		// values.
		this.sComUniCode = _is.readString(0, false);
		this.sComChiName = _is.readString(1, false);
		this.sMainBusi = _is.readString(2, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
