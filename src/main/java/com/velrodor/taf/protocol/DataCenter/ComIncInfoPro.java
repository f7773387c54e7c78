/*
 * Pairs a name with a float and writes them as tags 0 and 1; readFrom reads them back with the
 * same tags. Only the name can be omitted, when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 增收信息产品
 *
 */
public final class ComIncInfoPro extends JceStruct {

	public String sProName = "";
	public float fProInc = 0;

	public ComIncInfoPro() {
	}

	public ComIncInfoPro(String sProName, float fProInc) {
		this.sProName = sProName;
		this.fProInc = fProInc;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != sProName) {
			_os.writeString(sProName, 0);
		}
		// Written with writeFloat, not writeDouble, so tag 1 keeps float width even though a
		// double precision is set above.
		_os.writeFloat(fProInc, 1);
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.sProName = _is.readString(0, false);
		// The current fProInc is passed first, which is 0 on a new instance.
		this.fProInc = _is.readFloat(this.fProInc, 1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
