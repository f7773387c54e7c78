/*
 * Describes one stock entry as a tagged structure: a nested StkInfo at tag 0, a feature string,
 * two doubles and five ints at tags 1 to 8. writeTo skips the nested struct and the string when
 * they are null, and it always writes the numbers. readFrom decodes tag 0 with the static
 * cache_stkInfo as its first argument, and it carries the decoder's precision back into the
 * inherited field for the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 机会股信息
 */
public final class ChanceStkInfo extends JceStruct {

	/**
	 * Starts null, so a default-built instance omits tag 0 until a StkInfo is assigned.
	 */
	public StkInfo stkInfo = null;
	public String sFeature = "";
	public double dChgRatio = 0;
	public double dNowPrice = 0;
	public int iWinRateType = 0;
	public int iAveRiseType = 0;
	public int iShortStar = 0;
	public int iMedStar = 0;
	public int iTradeDate = 0;

	public ChanceStkInfo() {
	}

	public ChanceStkInfo(StkInfo stkInfo, String sFeature, double dChgRatio, double dNowPrice, int iWinRateType, int iAveRiseType, int iShortStar, int iMedStar, int iTradeDate) {
		this.stkInfo = stkInfo;
		this.sFeature = sFeature;
		this.dChgRatio = dChgRatio;
		this.dNowPrice = dNowPrice;
		this.iWinRateType = iWinRateType;
		this.iAveRiseType = iAveRiseType;
		this.iShortStar = iShortStar;
		this.iMedStar = iMedStar;
		this.iTradeDate = iTradeDate;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		// The precision must be set before the doubles at tags 2 and 3 are written; later
		// placement would leave them encoded without it.
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != stkInfo) {
			// The nested StkInfo is handed to writeStruct whole.
			_os.writeStruct(stkInfo, 0);
		}
		if (null != sFeature) {
			_os.writeString(sFeature, 1);
		}
		_os.writeDouble(dChgRatio, 2);
		_os.writeDouble(dNowPrice, 3);
		_os.writeInt(iWinRateType, 4);
		_os.writeInt(iAveRiseType, 5);
		_os.writeInt(iShortStar, 6);
		_os.writeInt(iMedStar, 7);
		_os.writeInt(iTradeDate, 8);
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// The shared cache_stkInfo goes in as the first argument; the result of readStruct
		// replaces any StkInfo this object held.
		this.stkInfo = _is.readStruct(cache_stkInfo, 0, false);
		this.sFeature = _is.readString(1, false);
		this.dChgRatio = _is.readDouble(this.dChgRatio, 2, false);
		this.dNowPrice = _is.readDouble(this.dNowPrice, 3, false);
		this.iWinRateType = _is.readInt(this.iWinRateType, 4, false);
		this.iAveRiseType = _is.readInt(this.iAveRiseType, 5, false);
		this.iShortStar = _is.readInt(this.iShortStar, 6, false);
		this.iMedStar = _is.readInt(this.iMedStar, 7, false);
		// iTradeDate is read last, at tag 8; it is a plain int with no date parsing here.
		this.iTradeDate = _is.readInt(this.iTradeDate, 8, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	/**
	 * Created once in the static block and shared by every ChanceStkInfo instance.
	 */
	static StkInfo cache_stkInfo;

	static {
		cache_stkInfo = new StkInfo();
	}

	static int cache_iWinRateType = 0;
	static int cache_iAveRiseType = 0;
	static int cache_iShortStar = 0;
	static int cache_iMedStar = 0;

}
