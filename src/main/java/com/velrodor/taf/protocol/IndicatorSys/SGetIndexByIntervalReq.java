/*
 * Carries an interval request through the JCE tag codec. readFrom decodes nine fields in tag order
 * 0–8 and writeTo encodes them under the same tags, so both sides must agree on each tag number.
 * Tags 1–5 are read as required. Tags 0 and 6–8 are optional, and each read passes the field's
 * current value alongside its tag. The no-arg constructor supplies those starting values, with
 * shtTQ set to 1 rather than 0.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalReq extends JceStruct {

	/**
	 * Static prototype shared by every instance; readStruct uses it to learn the struct type for
	 * tag 0.
	 */
	static ClientInfo defaultStClientInfo = new ClientInfo();

	public SGetIndexByIntervalReq() {
		super();
		this.stClientInfo = null;
		this.eType = 0;
		this.shtMarket = (short) 0;
		this.sCode = "";
		this.uiStartNum = 0L;
		this.ushtNum = 0;
		// Only field whose default is non-zero; a freshly built request carries 1 here unless the
		// caller overrides it.
		this.shtTQ = (short) 1;
		this.ePeriod = 0;
		this.iFormulaId = 0;
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	public ClientInfo stClientInfo;

	public int eType;

	public short shtMarket;

	public String sCode;

	public long uiStartNum;

	public int ushtNum;

	public short shtTQ;

	public int ePeriod;

	public int iFormulaId;

	@Override
	public void readFrom(JceDecoder _jd_) {

		_jd_.beginRead();
		// Client info is optional on read, matching writeTo, which omits tag 0 when the field is
		// null.
		stClientInfo = _jd_.readStruct(defaultStClientInfo, 0, false);
		eType = _jd_.readInt(eType, 1, true);
		shtMarket = _jd_.readShort(shtMarket, 2, true);
		// String reads take no fallback argument, unlike the numeric reads around them.
		sCode = _jd_.readString(3, true);
		uiStartNum = _jd_.readLong(uiStartNum, 4, true);
		ushtNum = _jd_.readInt(ushtNum, 5, true);
		shtTQ = _jd_.readShort(shtTQ, 6, false);
		ePeriod = _jd_.readInt(ePeriod, 7, false);
		iFormulaId = _jd_.readInt(iFormulaId, 8, false);
		// Stores the precision flag reported by endRead so that writeTo can reapply it with
		// setDoublePrecision when the object is encoded again.
		_jce_double_precision_ = _jd_.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jd_) {
		_jd_.setDoublePrecision(_jce_double_precision_);
		// A null client info simply drops tag 0 from the output; every other field is written
		// unconditionally.
		if (null != stClientInfo) {
			_jd_.writeStruct(stClientInfo, 0);
		}
		_jd_.writeInt(eType, 1);
		_jd_.writeShort(shtMarket, 2);
		_jd_.writeString(sCode, 3);
		_jd_.writeLong(uiStartNum, 4);
		_jd_.writeInt(ushtNum, 5);
		_jd_.writeShort(shtTQ, 6);
		_jd_.writeInt(ePeriod, 7);
		_jd_.writeInt(iFormulaId, 8);
		_jd_.endWrite();
	}

	public SGetIndexByIntervalReq(ClientInfo stClientInfo, int eType,
			short shtMarket, String sCode, long uiStartNum, int ushtNum,
			short shtTQ, int ePeriod, int iFormulaId) {
		super();
		this.stClientInfo = stClientInfo;
		this.eType = eType;
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.uiStartNum = uiStartNum;
		this.ushtNum = ushtNum;
		this.shtTQ = shtTQ;
		this.ePeriod = ePeriod;
		this.iFormulaId = iFormulaId;
	}

}
