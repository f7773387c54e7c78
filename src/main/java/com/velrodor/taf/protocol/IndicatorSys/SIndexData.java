/*
 * One security's indicator row in fixed layout: market, code, date, sixteen doubles, update time
 * and name, carried at tags 1–21. Every tag is optional on read, and each numeric read passes the
 * field's current value, so the constructor's zeros and empty strings are the starting values.
 * writeTo always emits the numeric fields but drops code and name when they are null. Tag numbers
 * follow declaration order, and changing a tag breaks compatibility with peers.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexData extends JceStruct {

	/**
	 * Zero and empty-string defaults; a decoded row missing some tags keeps these values where the
	 * read passes them.
	 */
	public SIndexData() {
		super();
		this.shtMarket = (short) 0;
		this.sCode = "";
		this.iDate = 0;
		this.f1 = 0.;
		this.f2 = 0.;
		this.f3 = 0.;
		this.f4 = 0.;
		this.f5 = 0.;
		this.f6 = 0.;
		this.f7 = 0.;
		this.f8 = 0.;
		this.f9 = 0.;
		this.f10 = 0.;
		this.f11 = 0.;
		this.f12 = 0.;
		this.f13 = 0.;
		this.f14 = 0.;
		this.f15 = 0.;
		this.f16 = 0.;
		this.iTime = 0;
		this.sName = "";
	}

	@Override
	public void display(StringBuilder _os_, int _level_) {

	}

	// 市场
	public short shtMarket;

	// 证券编码
	public String sCode;

	// 日期
	public int iDate;

	// 指标1
	public double f1;

	// 指标2
	public double f2;

	// 指标3
	public double f3;

	// 指标4
	public double f4;

	// 指标5
	public double f5;

	// 指标6
	public double f6;

	// 指标7
	public double f7;

	// 指标8
	public double f8;

	// 指标9
	public double f9;

	// 扩展1
	public double f10;

	// 扩展2
	public double f11;

	// 扩展3
	public double f12;

	// 扩展4
	public double f13;

	// 扩展5
	public double f14;

	// 扩展6
	public double f15;

	// 扩展7
	public double f16;

	// 指标更新时间
	public int iTime;

	// 名称
	public String sName;

	@Override
	public void readFrom(JceDecoder _jd_) {

		_jd_.beginRead();
		// Tags start at 1 here; tag 0 is unused.
		shtMarket = _jd_.readShort(shtMarket, 1, false);
		sCode = _jd_.readString(2, false);
		iDate = _jd_.readInt(iDate, 3, false);
		// The doubles sit three tags above their suffix: fN uses tag N+3, so f1 is tag 4 and f16
		// is tag 19.
		f1 = _jd_.readDouble(f1, 4, false);
		f2 = _jd_.readDouble(f2, 5, false);
		f3 = _jd_.readDouble(f3, 6, false);
		f4 = _jd_.readDouble(f4, 7, false);
		f5 = _jd_.readDouble(f5, 8, false);
		f6 = _jd_.readDouble(f6, 9, false);
		f7 = _jd_.readDouble(f7, 10, false);
		f8 = _jd_.readDouble(f8, 11, false);
		f9 = _jd_.readDouble(f9, 12, false);
		f10 = _jd_.readDouble(f10, 13, false);
		f11 = _jd_.readDouble(f11, 14, false);
		f12 = _jd_.readDouble(f12, 15, false);
		f13 = _jd_.readDouble(f13, 16, false);
		f14 = _jd_.readDouble(f14, 17, false);
		f15 = _jd_.readDouble(f15, 18, false);
		f16 = _jd_.readDouble(f16, 19, false);
		iTime = _jd_.readInt(iTime, 20, false);
		// Name is the last tag, 21; a new field would need a tag beyond it on both read and write.
		sName = _jd_.readString(21, false);
		// Saves the precision flag from endRead so a decode-then-encode round trip writes f1–f16
		// with the same setting.
		_jce_double_precision_ = _jd_.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jd_) {
		// Precision is set before any double is written, so it applies to all sixteen values at
		// tags 4–19.
		_jd_.setDoublePrecision(_jce_double_precision_);
		_jd_.writeShort(shtMarket, 1);
		// A null code omits tag 2 entirely.
		if (null != sCode) {
			_jd_.writeString(sCode, 2);
		}
		_jd_.writeInt(iDate, 3);
		_jd_.writeDouble(f1, 4);
		_jd_.writeDouble(f2, 5);
		_jd_.writeDouble(f3, 6);
		_jd_.writeDouble(f4, 7);
		_jd_.writeDouble(f5, 8);
		_jd_.writeDouble(f6, 9);
		_jd_.writeDouble(f7, 10);
		_jd_.writeDouble(f8, 11);
		_jd_.writeDouble(f9, 12);
		_jd_.writeDouble(f10, 13);
		_jd_.writeDouble(f11, 14);
		_jd_.writeDouble(f12, 15);
		_jd_.writeDouble(f13, 16);
		_jd_.writeDouble(f14, 17);
		_jd_.writeDouble(f15, 18);
		_jd_.writeDouble(f16, 19);
		_jd_.writeInt(iTime, 20);
		// A null name omits tag 21 entirely.
		if (null != sName) {
			_jd_.writeString(sName, 21);
		}
		_jd_.endWrite();
	}

	/**
	 * Stores every argument as given, references included; null strings passed here are later
	 * skipped by writeTo.
	 */
	public SIndexData(short shtMarket, String sCode, int iDate, double f1,
			double f2, double f3, double f4, double f5, double f6, double f7,
			double f8, double f9, double f10, double f11, double f12,
			double f13, double f14, double f15, double f16, int iTime,
			String sName) {
		super();
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.iDate = iDate;
		this.f1 = f1;
		this.f2 = f2;
		this.f3 = f3;
		this.f4 = f4;
		this.f5 = f5;
		this.f6 = f6;
		this.f7 = f7;
		this.f8 = f8;
		this.f9 = f9;
		this.f10 = f10;
		this.f11 = f11;
		this.f12 = f12;
		this.f13 = f13;
		this.f14 = f14;
		this.f15 = f15;
		this.f16 = f16;
		this.iTime = iTime;
		this.sName = sName;
	}

}
