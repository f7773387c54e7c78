/*
 * Carries a double, a long and a double under tags 1 to 3 through the Jce tagged encoding.
 * readFrom and writeTo must keep the same tag numbers. The precision that endRead reports is what
 * writeTo later hands back to the encoder.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SecTradeInfo extends JceStruct {
	public double dPrice = 0;
	public long lTradeVol = 0;
	public double dTradeAmt = 0;

	public SecTradeInfo() {
	}
	
	public SecTradeInfo(double dPrice, long lTradeVol, double dTradeAmt) {
		this.dPrice = dPrice;
		this.lTradeVol = lTradeVol;
		this.dTradeAmt = dTradeAmt;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.dPrice = _is.readDouble(this.dPrice, 1, false);
		this.lTradeVol = _is.readLong(this.lTradeVol, 2, false);
		this.dTradeAmt = _is.readDouble(this.dTradeAmt, 3, false);
		// Stored so that writeTo re-encodes the doubles at the precision this object was decoded
		// with.
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeDouble(this.dPrice, 1);
		_os.writeLong(this.lTradeVol, 2);
		_os.writeDouble(this.dTradeAmt, 3);
		_os.endWrite();
	}
}
