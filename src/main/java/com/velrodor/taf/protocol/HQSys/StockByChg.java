/*
 * Carries a short, two strings, an int and four floats under tags 1 to 8 through the Jce tagged
 * encoding. readFrom and writeTo walk the tags in the same ascending order. Unlike the other
 * structs here, the first three tags are read with the last argument set to true.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockByChg extends JceStruct {
	public short shtSetcode = 0;
	public String sCode = "";
	public String sName = "";
	public int iTradeTime = 0;
	public float fNowPrice = 0;
	public float fStockChg = 0;
	public float fPercentChg = 0;
	public float fTotalMarketValue = 0;

	public StockByChg() {
	}
	
	public StockByChg(short shtSetcode, String sCode, String sName, int iTradeTime, float fNowPrice, float fStockChg, float fPercentChg, float fTotalMarketValue) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
		this.iTradeTime = iTradeTime;
		this.fNowPrice = fNowPrice;
		this.fStockChg = fStockChg;
		this.fPercentChg = fPercentChg;
		this.fTotalMarketValue = fTotalMarketValue;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// Passing true marks tags 1 to 3 as required in the Jce sense. Tags 4 to 8 pass false and
		// fall back to the current field values when absent.
		this.shtSetcode = _is.readShort(this.shtSetcode, 1, true);
		this.sCode = _is.readString(2, true);
		this.sName = _is.readString(3, true);
		this.iTradeTime = _is.readInt(this.iTradeTime, 4, false);
		this.fNowPrice = _is.readFloat(this.fNowPrice, 5, false);
		this.fStockChg = _is.readFloat(this.fStockChg, 6, false);
		this.fPercentChg = _is.readFloat(this.fPercentChg, 7, false);
		this.fTotalMarketValue = _is.readFloat(this.fTotalMarketValue, 8, false);
		// The precision returned by endRead becomes the one writeTo later sets on the encoder.
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		// The field order here mirrors readFrom. Changing a tag number on only one side would
		// misalign decoding with any peer.
		_os.writeShort(this.shtSetcode, 1);
		_os.writeString(this.sCode, 2);
		_os.writeString(this.sName, 3);
		_os.writeInt(this.iTradeTime, 4);
		_os.writeFloat(this.fNowPrice, 5);
		_os.writeFloat(this.fStockChg, 6);
		_os.writeFloat(this.fPercentChg, 7);
		_os.writeFloat(this.fTotalMarketValue, 8);
		_os.endWrite();
	}
}
