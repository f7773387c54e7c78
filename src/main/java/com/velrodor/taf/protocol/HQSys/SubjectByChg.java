/*
 * Carries the same first seven tags as StockByChg through the Jce tagged encoding: a short, two
 * strings, an int and three floats. It lacks StockByChg's tag 8. readFrom treats tags 1 to 3 as
 * required and the rest as optional, and writeTo emits all seven tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SubjectByChg extends JceStruct {
	public short shtSetcode = 0;
	public String sCode = "";
	public String sName = "";
	public int iTradeTime = 0;
	public float fNowPrice = 0;
	public float fStockChg = 0;
	public float fPercentChg = 0;

	public SubjectByChg() {
	}
	
	public SubjectByChg(short shtSetcode, String sCode, String sName, int iTradeTime, float fNowPrice, float fStockChg, float fPercentChg) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
		this.iTradeTime = iTradeTime;
		this.fNowPrice = fNowPrice;
		this.fStockChg = fStockChg;
		this.fPercentChg = fPercentChg;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// Passing true as the last argument marks tags 1 to 3 as required. Tags 4 to 7 fall back
		// to the current field values when absent.
		this.shtSetcode = _is.readShort(this.shtSetcode, 1, true);
		this.sCode = _is.readString(2, true);
		this.sName = _is.readString(3, true);
		this.iTradeTime = _is.readInt(this.iTradeTime, 4, false);
		this.fNowPrice = _is.readFloat(this.fNowPrice, 5, false);
		this.fStockChg = _is.readFloat(this.fStockChg, 6, false);
		this.fPercentChg = _is.readFloat(this.fPercentChg, 7, false);
		// The precision from endRead feeds writeTo's setDoublePrecision call.
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeShort(this.shtSetcode, 1);
		_os.writeString(this.sCode, 2);
		_os.writeString(this.sName, 3);
		_os.writeInt(this.iTradeTime, 4);
		_os.writeFloat(this.fNowPrice, 5);
		_os.writeFloat(this.fStockChg, 6);
		_os.writeFloat(this.fPercentChg, 7);
		_os.endWrite();
	}
}
