/*
 * Carries one institution record as a tagged structure. writeTo emits each field under a fixed tag
 * from 0 to 13, and readFrom reads the same tags back in the same order. Null strings and arrays
 * are left out of the output, while the int and double fields are written every time. The
 * precision held in the inherited field is handed to the encoder before writing and replaced by
 * the value endRead returns after reading.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 机构信息
 *
 */
public final class BranchInfo extends JceStruct {

	/**
	 * The string fields start empty, not null, so a default-built instance still writes tags 0, 1,
	 * 2 and 10.
	 */
	public String sOrgUniCode = "";
	public String sOrgChiName = "";
	public String sTags = "";
	public int iXwType = 0;
	public double dWinRateOne = 0;
	public double dBuyAmount = 0;
	public double dSellAmount = 0;
	public double dNetAmount = 0;
	public int iInfoTypeCode = 0;
	public int iOrgGroupCode = 0;
	public String sOrgGroupName = "";
	/**
	 * These arrays start null, so writeTo leaves out tags 11 to 13 until they are assigned.
	 */
	public int[] iOrgGroupCodeList = null;
	public String[] sOrgGroupNameList = null;
	public String[] sOrgGroupNameTipsList = null;

	public BranchInfo() {
	}

	/**
	 * Each argument is stored as given; arrays are kept by reference, so later changes to a passed
	 * array show up here.
	 */
	public BranchInfo(String sOrgUniCode, String sOrgChiName, String sTags, int iXwType, double dWinRateOne, double dBuyAmount, double dSellAmount,
			double dNetAmount, int iInfoTypeCode, int iOrgGroupCode, String sOrgGroupName, int[] iOrgGroupCodeList, String[] sOrgGroupNameList,
			String[] sOrgGroupNameTipsList) {
		this.sOrgUniCode = sOrgUniCode;
		this.sOrgChiName = sOrgChiName;
		this.sTags = sTags;
		this.iXwType = iXwType;
		this.dWinRateOne = dWinRateOne;
		this.dBuyAmount = dBuyAmount;
		this.dSellAmount = dSellAmount;
		this.dNetAmount = dNetAmount;
		this.iInfoTypeCode = iInfoTypeCode;
		this.iOrgGroupCode = iOrgGroupCode;
		this.sOrgGroupName = sOrgGroupName;
		this.iOrgGroupCodeList = iOrgGroupCodeList;
		this.sOrgGroupNameList = sOrgGroupNameList;
		this.sOrgGroupNameTipsList = sOrgGroupNameTipsList;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		// Set before any field is written, so the doubles at tags 4 to 7 use the precision held in
		// the inherited field.
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != sOrgUniCode) {
			_os.writeString(sOrgUniCode, 0);
		}
		if (null != sOrgChiName) {
			_os.writeString(sOrgChiName, 1);
		}
		if (null != sTags) {
			_os.writeString(sTags, 2);
		}
		_os.writeInt(iXwType, 3);
		_os.writeDouble(dWinRateOne, 4);
		_os.writeDouble(dBuyAmount, 5);
		_os.writeDouble(dSellAmount, 6);
		_os.writeDouble(dNetAmount, 7);
		_os.writeInt(iInfoTypeCode, 8);
		_os.writeInt(iOrgGroupCode, 9);
		if (null != sOrgGroupName) {
			_os.writeString(sOrgGroupName, 10);
		}
		if (null != iOrgGroupCodeList) {
			_os.writeIntArray(iOrgGroupCodeList, 11);
		}
		if (null != sOrgGroupNameList) {
			_os.writeArray(sOrgGroupNameList, 12);
		}
		if (null != sOrgGroupNameTipsList) {
			_os.writeArray(sOrgGroupNameTipsList, 13);
		}
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// Each tag read here must match the tag writeTo uses for the same field; a mismatch on
		// either side puts the value in the wrong field.
		this.sOrgUniCode = _is.readString(0, false);
		this.sOrgChiName = _is.readString(1, false);
		this.sTags = _is.readString(2, false);
		// Numeric reads pass the field's current value as the first argument; on a new instance
		// the decoder receives 0 for tag 3.
		this.iXwType = _is.readInt(this.iXwType, 3, false);
		this.dWinRateOne = _is.readDouble(this.dWinRateOne, 4, false);
		this.dBuyAmount = _is.readDouble(this.dBuyAmount, 5, false);
		this.dSellAmount = _is.readDouble(this.dSellAmount, 6, false);
		this.dNetAmount = _is.readDouble(this.dNetAmount, 7, false);
		this.iInfoTypeCode = _is.readInt(this.iInfoTypeCode, 8, false);
		this.iOrgGroupCode = _is.readInt(this.iOrgGroupCode, 9, false);
		this.sOrgGroupName = _is.readString(10, false);
		// The static one-element arrays below are the first argument for tags 11 to 13 and are
		// shared by every instance.
		this.iOrgGroupCodeList = _is.readIntArray(cache_iOrgGroupCodeList, 11, false);
		this.sOrgGroupNameList = _is.readStringArray(cache_sOrgGroupNameList, 12, false);
		this.sOrgGroupNameTipsList = _is.readStringArray(cache_sOrgGroupNameTipsList, 13, false);
		// The next writeTo reuses this value, so a decoded object is encoded again with the same
		// precision.
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	static int cache_iXwType;

	static int[] cache_iOrgGroupCodeList;

	static {
		cache_iOrgGroupCodeList = new int[1];
		cache_iOrgGroupCodeList[0] = 0;
	}

	static String[] cache_sOrgGroupNameList;

	static {
		cache_sOrgGroupNameList = new String[1];
		cache_sOrgGroupNameList[0] = "";
	}

	static String[] cache_sOrgGroupNameTipsList;

	static {
		cache_sOrgGroupNameTipsList = new String[1];
		cache_sOrgGroupNameTipsList[0] = "";
	}

}
