/*
 * LhzyBranchInfo describes one entry of LhzyStkInfo's buy and sell lists: two strings, three
 * doubles, two ints, a string and three arrays spread over tags 0 to 10. readFrom reads each tag
 * in order and writeTo writes the same tags, always including the doubles and ints and leaving out
 * any null string or array. The three static one-element arrays are the templates passed to
 * readIntArray and readStringArray for tags 8 to 10.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LhzyBranchInfo extends JceStruct {
    /**
     * Set once in the static block and shared across instances; they only carry element types into
     * decoding and hold no per-message data.
     */
    static int[] cache_iOrgGroupCodeList;
    static String[] cache_sOrgGroupNameList;
    static String[] cache_sOrgGroupNameTipsList;
    public String sOrgUniCode = "";
    public String sOrgChiName = "";
    public double dBuyAmount = 0.0;
    public double dSellAmount = 0.0;
    /**
     * dNetAmount is decoded and encoded as its own value at tag 4; it is not recomputed from
     * dBuyAmount minus dSellAmount, so a sender can supply a value that disagrees with them.
     */
    public double dNetAmount = 0.0;
    public int iInfoTypeCode = 0;
    public int iOrgGroupCode = 0;
    public String sOrgGroupName = "";
    public int iOrgGroupCodeList[] = null;
    public String sOrgGroupNameList[] = null;
    public String sOrgGroupNameTipsList[] = null;

    public LhzyBranchInfo() {
    }

    /**
     * Arrays are assigned by reference with no copy, so later changes the caller makes to
     * iOrgGroupCodeList or either name list show up in what writeTo sends.
     */
    public LhzyBranchInfo(String sOrgUniCode, String sOrgChiName, double dBuyAmount, double dSellAmount, double dNetAmount, int iInfoTypeCode, int iOrgGroupCode, String sOrgGroupName, int[] iOrgGroupCodeList, String[] sOrgGroupNameList, String[] sOrgGroupNameTipsList) {
        this.sOrgUniCode = sOrgUniCode;
        this.sOrgChiName = sOrgChiName;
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
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.sOrgUniCode = _jd.readString(0, false);
        this.sOrgChiName = _jd.readString(1, false);
        this.dBuyAmount = _jd.readDouble(this.dBuyAmount, 2, false);
        this.dSellAmount = _jd.readDouble(this.dSellAmount, 3, false);
        this.dNetAmount = _jd.readDouble(this.dNetAmount, 4, false);
        this.iInfoTypeCode = _jd.readInt(this.iInfoTypeCode, 5, false);
        this.iOrgGroupCode = _jd.readInt(this.iOrgGroupCode, 6, false);
        this.sOrgGroupName = _jd.readString(7, false);
        this.iOrgGroupCodeList = _jd.readIntArray(cache_iOrgGroupCodeList, 8, false);
        this.sOrgGroupNameList = _jd.readStringArray(cache_sOrgGroupNameList, 9, false);
        this.sOrgGroupNameTipsList = _jd.readStringArray(cache_sOrgGroupNameTipsList, 10, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.sOrgUniCode != null) {
            _je.writeString(this.sOrgUniCode, 0);
        }

        if (this.sOrgChiName != null) {
            _je.writeString(this.sOrgChiName, 1);
        }

        _je.writeDouble(this.dBuyAmount, 2);
        _je.writeDouble(this.dSellAmount, 3);
        _je.writeDouble(this.dNetAmount, 4);
        _je.writeInt(this.iInfoTypeCode, 5);
        _je.writeInt(this.iOrgGroupCode, 6);
        if (this.sOrgGroupName != null) {
            _je.writeString(this.sOrgGroupName, 7);
        }

        if (this.iOrgGroupCodeList != null) {
            // The int list goes through writeIntArray while the two string lists use the generic
            // writeArray; the read side mirrors this with readIntArray and readStringArray at tags
            // 8 to 10.
            _je.writeIntArray(this.iOrgGroupCodeList, 8);
        }

        if (this.sOrgGroupNameList != null) {
            _je.writeArray(this.sOrgGroupNameList, 9);
        }

        if (this.sOrgGroupNameTipsList != null) {
            _je.writeArray(this.sOrgGroupNameTipsList, 10);
        }
        _je.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_iOrgGroupCodeList = new int[1];
        cache_iOrgGroupCodeList[0] = 0;
        cache_sOrgGroupNameList = new String[1];
        cache_sOrgGroupNameList[0] = "";
        cache_sOrgGroupNameTipsList = new String[1];
        cache_sOrgGroupNameTipsList[0] = "";
    }
}
