/*
 * Response struct holding a status int iRet, an array of SeniorComDiviInfo rows on tag 1, two more
 * ints and four strings, spread over tags 0 to 7. writeTo emits them in tag order and drops any
 * null string or array. readFrom reads the same tags in the same order, taking the row type from a
 * static one-element template array.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeniorComDiviInfoRsp extends JceStruct {
    /**
     * Java class initialisation runs the static block, which sets slot 0 to a blank
     * SeniorComDiviInfo, before any decode can use the array.
     */
    static SeniorComDiviInfo[] cache_vSeniorComDiviInfo = new SeniorComDiviInfo[1];
    public int iAddUpDivi;
    public int iHisAddShrNum;
    public int iRet;
    public String sErrorMsg;
    public String sLatestDiviDate;
    public String sRaiseNet;
    public String sTotalDiviSum;
    public SeniorComDiviInfo[] vSeniorComDiviInfo;

    static {
        cache_vSeniorComDiviInfo[0] = new SeniorComDiviInfo();
    }

    public SeniorComDiviInfoRsp() {
        this.iRet = 0;
        this.vSeniorComDiviInfo = null;
        this.iAddUpDivi = 0;
        this.sTotalDiviSum = "";
        this.sLatestDiviDate = "";
        this.iHisAddShrNum = 0;
        this.sRaiseNet = "";
        this.sErrorMsg = "";
    }

    /**
     * Parameters are in tag order, not field declaration order. iRet, the rows, iAddUpDivi,
     * sTotalDiviSum, sLatestDiviDate, iHisAddShrNum, sRaiseNet and sErrorMsg map to tags 0 through
     * 7.
     */
    public SeniorComDiviInfoRsp(int iRet, SeniorComDiviInfo[] vSeniorComDiviInfo, int iAddUpDivi, String sTotalDiviSum, String sLatestDiviDate, int iHisAddShrNum, String sRaiseNet, String sErrorMsg) {
        this.iRet = 0;
        this.vSeniorComDiviInfo = null;
        this.iAddUpDivi = 0;
        this.sTotalDiviSum = "";
        this.sLatestDiviDate = "";
        this.iHisAddShrNum = 0;
        this.sRaiseNet = "";
        this.sErrorMsg = "";
        this.iRet = iRet;
        this.vSeniorComDiviInfo = vSeniorComDiviInfo;
        this.iAddUpDivi = iAddUpDivi;
        this.sTotalDiviSum = sTotalDiviSum;
        this.sLatestDiviDate = sLatestDiviDate;
        this.iHisAddShrNum = iHisAddShrNum;
        this.sRaiseNet = sRaiseNet;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        SeniorComDiviInfo[] vSeniorComDiviInfo = this.vSeniorComDiviInfo;
        if (vSeniorComDiviInfo != null) {
            jceEncoder.writeArray(vSeniorComDiviInfo, 1);
        }
        // The int fields at tags 0, 2 and 5 are always written, so their zero defaults reach the
        // wire.
        jceEncoder.writeInt(this.iAddUpDivi, 2);
        String sTotalDiviSum = this.sTotalDiviSum;
        if (sTotalDiviSum != null) {
            jceEncoder.writeString(sTotalDiviSum, 3);
        }
        String sLatestDiviDate = this.sLatestDiviDate;
        if (sLatestDiviDate != null) {
            jceEncoder.writeString(sLatestDiviDate, 4);
        }
        jceEncoder.writeInt(this.iHisAddShrNum, 5);
        String sRaiseNet = this.sRaiseNet;
        if (sRaiseNet != null) {
            jceEncoder.writeString(sRaiseNet, 6);
        }
        String sErrorMsg = this.sErrorMsg;
        if (sErrorMsg != null) {
            jceEncoder.writeString(sErrorMsg, 7);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each tag must match the one writeTo used for the same field. The four strings share a
        // type, so a mismatch would move text between them without any type error.
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.vSeniorComDiviInfo = jceDecoder.readArray(cache_vSeniorComDiviInfo, 1, false);
        this.iAddUpDivi = jceDecoder.readInt(this.iAddUpDivi, 2, false);
        this.sTotalDiviSum = jceDecoder.readString(3, false);
        this.sLatestDiviDate = jceDecoder.readString(4, false);
        this.iHisAddShrNum = jceDecoder.readInt(this.iHisAddShrNum, 5, false);
        this.sRaiseNet = jceDecoder.readString(6, false);
        this.sErrorMsg = jceDecoder.readString(7, false);
        // endRead's result becomes the precision handed to setDoublePrecision on the next writeTo.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
