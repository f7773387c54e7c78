/*
 * Holds a start date, an end date and a list of plate codes as strings at tags 1, 2 and 3; no
 * field uses tag 0. readFrom decodes the two strings and the string array, and writeTo emits the
 * same tags, skipping any field that is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLeadingStockReq extends JceStruct {
    public String sStartDate = "";
    public String sEndDate = "";
    public String[] vPlateCodeList = null;

    /**
     * One-element prototype holding an empty string, passed to readStringArray for tag 3.
     */
    static String[] vPlateCodeListCache = new String[1];

    static {
        vPlateCodeListCache[0] = "";
    }

    /**
     * 构造函数.
     */
    public GetLeadingStockReq() {
    }

    /**
     * 构造函数.
     *
     * @param sStartDate 起始日期
     * @param sEndDate 截止日期
     * @param vPlateCodeList 板块代码列表
     */
    public GetLeadingStockReq(String sStartDate, String sEndDate, String[] vPlateCodeList) {
        this.sStartDate = sStartDate;
        this.sEndDate = sEndDate;
        this.vPlateCodeList = vPlateCodeList;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.sStartDate = _jce_d.readString(1, false);
        this.sEndDate = _jce_d.readString(2, false);
        this.vPlateCodeList = _jce_d.readStringArray(vPlateCodeListCache, 3, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        if (null != this.sStartDate) {
            _jce_os.writeString(sStartDate, 1);
        }
        if (null != this.sEndDate) {
            _jce_os.writeString(sEndDate, 2);
        }
        if (null != this.vPlateCodeList) {
            // The String array goes out through writeArray here while readFrom brings it back with
            // readStringArray; both use tag 3.
            _jce_os.writeArray(vPlateCodeList, 3);
        }
        _jce_os.endWrite();
    }
}
