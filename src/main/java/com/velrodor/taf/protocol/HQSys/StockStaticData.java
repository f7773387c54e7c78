/*
 * Carries twenty fields under tags 0 to 19 through the Jce tagged encoding: two shorts, two
 * strings, ten doubles, three bytes, two ints and an array of TagInfo. readFrom and writeTo visit
 * the tags in the same ascending order, the first between beginRead and endRead, the second
 * between setDoublePrecision and endWrite. Every tag is optional on read. The static cache_vTags
 * array is built once at class load and shared by every instance's readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockStaticData extends JceStruct {
	public short shtMarket = 0;
	public String sCode = "";
	public String sName = "";
	public short shtType = 0;
	public double dLtg = 0;
	public double dZgb = 0;
	public double dJzc = 0;
	public double dNetValue = 0;
	public double dDTSY = 0;
	public double d5SumVol = 0;
	public double dZTPrice = 0;
	public double dDTPrice = 0;
	public double dPreClose = 0;
	public byte bMarginMark = 0;
	public byte bSecuritiesMark = 0;
	public byte cCoinType = 0;
	public int eTarget = 0;
	/**
	 * Null by default, and a null array is not written, so tag 17 is omitted from the output until
	 * the field is assigned.
	 */
	public TagInfo vTags[] = null;
	public int iIPODate = 0;
	public double dFXJ = 0;

	public StockStaticData() {
	}
	
	/**
	 * Assigns every field directly. The strings and the TagInfo array are stored by reference, so
	 * later changes to the passed array show through this object.
	 */
	public StockStaticData(short shtMarket, String sCode, String sName, short shtType, double dLtg, double dZgb, double dJzc, double dNetValue, double dDTSY, double d5SumVol, double dZTPrice, double dDTPrice, double dPreClose, byte bMarginMark, byte bSecuritiesMark, byte cCoinType, int eTarget, TagInfo[] vTags, int iIPODate, double dFXJ) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.sName = sName;
		this.shtType = shtType;
		this.dLtg = dLtg;
		this.dZgb = dZgb;
		this.dJzc = dJzc;
		this.dNetValue = dNetValue;
		this.dDTSY = dDTSY;
		this.d5SumVol = d5SumVol;
		this.dZTPrice = dZTPrice;
		this.dDTPrice = dDTPrice;
		this.dPreClose = dPreClose;
		this.bMarginMark = bMarginMark;
		this.bSecuritiesMark = bSecuritiesMark;
		this.cCoinType = cCoinType;
		this.eTarget = eTarget;
		this.vTags = vTags;
		this.iIPODate = iIPODate;
		this.dFXJ = dFXJ;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// Tag numbering starts at 0 here, unlike SecTradeInfo and ShareListGen, which start at 1.
		// Each read passes the current field value as its fallback.
		this.shtMarket = _is.readShort(this.shtMarket, 0, false);
		this.sCode = _is.readString(1, false);
		this.sName = _is.readString(2, false);
		this.shtType = _is.readShort(this.shtType, 3, false);
		this.dLtg = _is.readDouble(this.dLtg, 4, false);
		this.dZgb = _is.readDouble(this.dZgb, 5, false);
		this.dJzc = _is.readDouble(this.dJzc, 6, false);
		this.dNetValue = _is.readDouble(this.dNetValue, 7, false);
		this.dDTSY = _is.readDouble(this.dDTSY, 8, false);
		this.d5SumVol = _is.readDouble(this.d5SumVol, 9, false);
		this.dZTPrice = _is.readDouble(this.dZTPrice, 10, false);
		this.dDTPrice = _is.readDouble(this.dDTPrice, 11, false);
		this.dPreClose = _is.readDouble(this.dPreClose, 12, false);
		this.bMarginMark = _is.readByte(this.bMarginMark, 13, false);
		this.bSecuritiesMark = _is.readByte(this.bSecuritiesMark, 14, false);
		this.cCoinType = _is.readByte(this.cCoinType, 15, false);
		this.eTarget = _is.readInt(this.eTarget, 16, false);
		// readArray receives the shared static array rather than this.vTags, so decoding does not
		// depend on the field being non-null beforehand.
		this.vTags = _is.readArray(cache_vTags, 17, false);
		this.iIPODate = _is.readInt(this.iIPODate, 18, false);
		this.dFXJ = _is.readDouble(this.dFXJ, 19, false);
		// Kept so that writeTo encodes the ten doubles at the precision they were decoded with.
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeShort(this.shtMarket, 0);
		// Null strings and a null vTags array are skipped, which leaves their tags out. Primitive
		// fields are always written, including zeros.
		if (null != this.sCode) {
			_os.writeString(this.sCode, 1);
		}
		if (null != this.sName) {
			_os.writeString(this.sName, 2);
		}
		_os.writeShort(this.shtType, 3);
		_os.writeDouble(this.dLtg, 4);
		_os.writeDouble(this.dZgb, 5);
		_os.writeDouble(this.dJzc, 6);
		_os.writeDouble(this.dNetValue, 7);
		_os.writeDouble(this.dDTSY, 8);
		_os.writeDouble(this.d5SumVol, 9);
		_os.writeDouble(this.dZTPrice, 10);
		_os.writeDouble(this.dDTPrice, 11);
		_os.writeDouble(this.dPreClose, 12);
		_os.writeByte(this.bMarginMark, 13);
		_os.writeByte(this.bSecuritiesMark, 14);
		_os.writeByte(this.cCoinType, 15);
		_os.writeInt(this.eTarget, 16);
		if (null != this.vTags) {
			_os.writeArray(this.vTags, 17);
		}
		_os.writeInt(this.iIPODate, 18);
		_os.writeDouble(this.dFXJ, 19);
		_os.endWrite();
	}

	static int cache_eTarget;
	static TagInfo cache_vTags[];
	// prototype element that tells the decoder the array's element type
	static {
		cache_vTags = new TagInfo[1];
		cache_vTags[0] = new TagInfo();
	}
}
