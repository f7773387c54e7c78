/*
 * Pairs a short market number with an int flag and encodes them as tags 0 and 1, which readFrom
 * decodes again. CvtMonitInfo also uses an instance of it as the element sample for its market
 * arrays.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class HMCvtMarketInfo extends JceStruct {

	public short nMarket = 0;
	public int nFlag = 0;

	public HMCvtMarketInfo() {
	}

	public HMCvtMarketInfo(short nMarket, int nFlag) {
		this.nMarket = nMarket;
		this.nFlag = nFlag;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeShort(this.nMarket, 0);
		_os.writeInt(this.nFlag, 1);
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.nMarket = _is.readShort(this.nMarket, 0, false);
		this.nFlag = _is.readInt(this.nFlag, 1, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
