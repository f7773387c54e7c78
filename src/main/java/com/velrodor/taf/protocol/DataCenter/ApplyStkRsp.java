/*
 * Holds a reply record of fifteen tagged fields, tags 0 to 14: an int return code, string fields
 * and float fields interleaved by tag. readFrom reads each tag in order, and writeTo writes the
 * same tags in the same order. The return code and all floats are always written, while each
 * string is written only when non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ApplyStkRsp extends JceStruct {

	/**
	 * 返回码
	 */
	public int iRet;
	/**
	 * 股票ID
	 */
	public String sStkCode;
	/**
	 * 证券简称
	 */
	public String sStkShortName;
	/**
	 * 网上申购代码
	 */
	public String sOnlAplCode;

	/**
	 * 摇号抽签日期
	 */
	public String sLotDeclDate;
	/**
	 * 上市日期
	 */
	public String sListDate;
	/**
	 * The float fields default to 0 and are read with their current value as the fallback, so a
	 * missing tag keeps the earlier value.
	 */
	public float fOnlAplRatio;
	public float fPrePeCeilAft;
	/**
	 * 发行数量(股)
	 */
	public float fIssShareNum;
	/**
	 * 网上发行数量(股)
	 */
	public float fOnlShareNum;
	/**
	 * Uses tag 10, the last of the five consecutive float tags 6 to 10 written unconditionally.
	 */
	public float fOnlAplCeil;
	/**
	 * 证券市场所
	 */
	public String sSecMarPar;
	/**
	 * Uses tag 12, written only when non-null, as with the other string fields.
	 */
	public String sBriefDes;
	/**
	 * 发行价格(元)
	 */
	public float fIssPri;
	/**
	 * 申购起始日期
	 */
	public String sOnlAplDate;

	public ApplyStkRsp() {
		this.iRet = 0;
		this.sStkCode = "";
		this.sStkShortName = "";
		this.sOnlAplCode = "";
		this.sLotDeclDate = "";
		this.sListDate = "";
		this.fOnlAplRatio = 0;
		this.fPrePeCeilAft = 0;
		this.fIssShareNum = 0;
		this.fOnlShareNum = 0;
		this.fOnlAplCeil = 0;
		this.sSecMarPar = "";
		this.sBriefDes = "";
		this.fIssPri = 0;
		this.sOnlAplDate = "";
	}

	public ApplyStkRsp(int iRet, String sStkCode, String sStkShortName, String sOnlAplCode, String sLotDeclDate, String sListDate, float fOnlAplRatio, float fPrePeCeilAft, float fIssShareNum, float fOnlShareNum, float fOnlAplCeil, String sSecMarPar, String sBriefDes, float fIssPri, String sOnlAplDate) {
		this.iRet = iRet;
		this.sStkCode = sStkCode;
		this.sStkShortName = sStkShortName;
		this.sOnlAplCode = sOnlAplCode;
		this.sLotDeclDate = sLotDeclDate;
		this.sListDate = sListDate;
		this.fOnlAplRatio = fOnlAplRatio;
		this.fPrePeCeilAft = fPrePeCeilAft;
		this.fIssShareNum = fIssShareNum;
		this.fOnlShareNum = fOnlShareNum;
		this.fOnlAplCeil = fOnlAplCeil;
		this.sSecMarPar = sSecMarPar;
		this.sBriefDes = sBriefDes;
		this.fIssPri = fIssPri;
		this.sOnlAplDate = sOnlAplDate;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		// iRet is read first under tag 0, with its current value as the default when the tag is
		// missing.
		this.iRet = jd.readInt(this.iRet, 0, false);
		this.sStkCode = jd.readString(1, false);
		this.sStkShortName = jd.readString(2, false);
		this.sOnlAplCode = jd.readString(3, false);
		this.sLotDeclDate = jd.readString(4, false);
		this.sListDate = jd.readString(5, false);
		this.fOnlAplRatio = jd.readFloat(this.fOnlAplRatio, 6, false);
		this.fPrePeCeilAft = jd.readFloat(this.fPrePeCeilAft, 7, false);
		this.fIssShareNum = jd.readFloat(this.fIssShareNum, 8, false);
		this.fOnlShareNum = jd.readFloat(this.fOnlShareNum, 9, false);
		this.fOnlAplCeil = jd.readFloat(this.fOnlAplCeil, 10, false);
		this.sSecMarPar = jd.readString(11, false);
		this.sBriefDes = jd.readString(12, false);
		this.fIssPri = jd.readFloat(this.fIssPri, 13, false);
		this.sOnlAplDate = jd.readString(14, false);
		this._jce_double_precision_ = jd.endRead();
	}

	@Override
	public void writeTo(JceEncoder jce) {
		jce.setDoublePrecision(this._jce_double_precision_);
		// The return code is always written, so tag 0 is present even when it is 0.
		jce.writeInt(this.iRet, 0);
		if (null != this.sStkCode) {
			jce.writeString(this.sStkCode, 1);
		}
		if (null != this.sStkShortName) {
			jce.writeString(this.sStkShortName, 2);
		}
		if (null != this.sOnlAplCode) {
			jce.writeString(this.sOnlAplCode, 3);
		}
		if (null != this.sLotDeclDate) {
			jce.writeString(this.sLotDeclDate, 4);
		}
		if (null != this.sListDate) {
			jce.writeString(this.sListDate, 5);
		}
		// Tags 6 to 10 are written in a block without null checks, since primitive floats cannot
		// be null.
		jce.writeFloat(this.fOnlAplRatio, 6);
		jce.writeFloat(this.fPrePeCeilAft, 7);
		jce.writeFloat(this.fIssShareNum, 8);
		jce.writeFloat(this.fOnlShareNum, 9);
		jce.writeFloat(this.fOnlAplCeil, 10);
		if (null != this.sSecMarPar) {
			jce.writeString(this.sSecMarPar, 11);
		}
		if (null != this.sBriefDes) {
			jce.writeString(this.sBriefDes, 12);
		}
		// fIssPri uses tag 13, between string tags 12 and 14, so keep this order in step with
		// readFrom.
		jce.writeFloat(this.fIssPri, 13);
		if (null != this.sOnlAplDate) {
			jce.writeString(this.sOnlAplDate, 14);
		}
		jce.endWrite();
	}
}
