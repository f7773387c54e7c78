/*
 * Describes a trade sequence, date, time and one-byte flag together with an array of HTradePeriod
 * entries. writeTo writes them as tags 0 to 4, and readFrom reads them back in the same order.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class HMarketTimeInfo extends JceStruct {

	public int nTradeSequence = 0;
	public int nDate = 0;
	public int nTime = 0;
	public byte cTradeFlag = 0;
	public HTradePeriod[] vecPeriod = null;

	public HMarketTimeInfo() {
	}

	public HMarketTimeInfo(int nTradeSequence, int nDate, int nTime, byte cTradeFlag, HTradePeriod[] vecPeriod) {
		this.nTradeSequence = nTradeSequence;
		this.nDate = nDate;
		this.nTime = nTime;
		this.cTradeFlag = cTradeFlag;
		this.vecPeriod = vecPeriod;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeInt(this.nTradeSequence, 0);
		_os.writeInt(this.nDate, 1);
		_os.writeInt(this.nTime, 2);
		_os.writeByte(this.cTradeFlag, 3);
		// A null vecPeriod leaves tag 4 out, but an empty array is not null and is still passed to
		// writeArray.
		if (null != this.vecPeriod) {
			_os.writeArray(this.vecPeriod, 4);
		}
		_os.endWrite();
	}

	static HTradePeriod[] cache_vecPeriod;
	static {
		// readFrom hands this one-element sample array, filled with a default HTradePeriod, to
		// readArray so that the decoder knows the element type.
		cache_vecPeriod = new HTradePeriod[1];
		for (int index = 0; index < cache_vecPeriod.length; index++) {
			cache_vecPeriod[index] = new HTradePeriod();
		}
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.nTradeSequence = _is.readInt(this.nTradeSequence, 0, false);
		this.nDate = _is.readInt(this.nDate, 1, false);
		this.nTime = _is.readInt(this.nTime, 2, false);
		this.cTradeFlag = _is.readByte(this.cTradeFlag, 3, false);
		this.vecPeriod = _is.readArray(cache_vecPeriod, 4, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
