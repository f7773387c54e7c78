/*
 * Carries an eighteen-field edit-contract request that serializes itself through JceDecoder and
 * JceEncoder by numbered tags 0 to 17. readFrom pulls each field in tag order between beginRead
 * and endRead. writeTo emits the fields in that same order, skipping any null string or a null
 * product array. The precision value returned by endRead is kept in the inherited field and handed
 * back to setDoublePrecision on the next writeTo, so an object that is decoded and then re-encoded
 * carries it through. Each field's tag must stay the same in readFrom and writeTo.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class EditContractReq extends JceStruct {
    /**
     * Sample array passed to readArray for tag 4; the static block fills its single slot with an
     * empty ProductInfo before any decode runs. It is static, so every instance shares it.
     */
    static ProductInfo[] cache_stSubs = new ProductInfo[1];
    public String sUID;
    public String sOrderId;
    public String sResID;
    public String sPKName;
    public ProductInfo[] stSubs;
    public int iFlag;
    public String sRiskLevel;
    public String ssignId;
    /**
     * Both i-prefixed fields here are declared as String and go through readString and writeString
     * at tags 8 and 9.
     */
    public String iInvestTime;
    public String iInvestType;
    public String sIsSupplement;
    public String sSignTime;
    public String sCUser;
    public String sBusinessType;
    public String sContactType;
    public String sOrgBuyTime;
    public String sRefundAmt;
    public String sOrgPayAccount;

    static {
        cache_stSubs[0] = new ProductInfo();
    }

    public EditContractReq() {
        this.sUID = "";
        this.sOrderId = "";
        this.sResID = "";
        this.sPKName = "";
        // stSubs starts null, so a default request leaves tag 4 out, while the empty strings are
        // non-null and are still written.
        this.stSubs = null;
        this.iFlag = 0;
        this.sRiskLevel = "";
        this.ssignId = "";
        this.iInvestTime = "";
        this.iInvestType = "";
        this.sIsSupplement = "";
        this.sSignTime = "";
        this.sCUser = "";
        this.sBusinessType = "";
        this.sContactType = "";
        this.sOrgBuyTime = "";
        this.sRefundAmt = "";
        this.sOrgPayAccount = "";
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sUID = jceDecoder.readString(0, false);
        // sOrderId is the only field in this class read with the flag set to true; every other tag
        // passes false.
        this.sOrderId = jceDecoder.readString(1, true);
        this.sResID = jceDecoder.readString(2, false);
        this.sPKName = jceDecoder.readString(3, false);
        this.stSubs = jceDecoder.readArray(cache_stSubs, 4, false);
        this.iFlag = jceDecoder.readInt(this.iFlag, 5, false);
        this.sRiskLevel = jceDecoder.readString(6, false);
        this.ssignId = jceDecoder.readString(7, false);
        this.iInvestTime = jceDecoder.readString(8, false);
        this.iInvestType = jceDecoder.readString(9, false);
        this.sIsSupplement = jceDecoder.readString(10, false);
        this.sSignTime = jceDecoder.readString(11, false);
        this.sCUser = jceDecoder.readString(12, false);
        this.sBusinessType = jceDecoder.readString(13, false);
        this.sContactType = jceDecoder.readString(14, false);
        this.sOrgBuyTime = jceDecoder.readString(15, false);
        this.sRefundAmt = jceDecoder.readString(16, false);
        this.sOrgPayAccount = jceDecoder.readString(17, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Restores the precision captured by the last readFrom, or whatever the inherited field
        // holds if readFrom never ran on this object.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sUID != null) {
            jceEncoder.writeString(this.sUID, 0);
        }
        // Unlike every other string here, sOrderId is written with no null check, matching its
        // flagged read at tag 1.
        jceEncoder.writeString(this.sOrderId, 1);
        if (this.sResID != null) {
            jceEncoder.writeString(this.sResID, 2);
        }
        if (this.sPKName != null) {
            jceEncoder.writeString(this.sPKName, 3);
        }
        if (this.stSubs != null) {
            jceEncoder.writeArray(this.stSubs, 4);
        }
        // iFlag is a primitive int, so tag 5 is always written, zero included.
        jceEncoder.writeInt(this.iFlag, 5);
        if (this.sRiskLevel != null) {
            jceEncoder.writeString(this.sRiskLevel, 6);
        }
        if (this.ssignId != null) {
            jceEncoder.writeString(this.ssignId, 7);
        }
        if (this.iInvestTime != null) {
            jceEncoder.writeString(this.iInvestTime, 8);
        }
        if (this.iInvestType != null) {
            jceEncoder.writeString(this.iInvestType, 9);
        }
        if (this.sIsSupplement != null) {
            jceEncoder.writeString(this.sIsSupplement, 10);
        }
        if (this.sSignTime != null) {
            jceEncoder.writeString(this.sSignTime, 11);
        }
        if (this.sCUser != null) {
            jceEncoder.writeString(this.sCUser, 12);
        }
        if (this.sBusinessType != null) {
            jceEncoder.writeString(this.sBusinessType, 13);
        }
        if (this.sContactType != null) {
            jceEncoder.writeString(this.sContactType, 14);
        }
        if (this.sOrgBuyTime != null) {
            jceEncoder.writeString(this.sOrgBuyTime, 15);
        }
        if (this.sRefundAmt != null) {
            jceEncoder.writeString(this.sRefundAmt, 16);
        }
        if (this.sOrgPayAccount != null) {
            jceEncoder.writeString(this.sOrgPayAccount, 17);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores every argument as given, nulls included. writeTo then omits any null string or array
     * except sOrderId, which still reaches writeString.
     */
    public EditContractReq(String sUID, String sOrderId, String sResID, String sPKName, ProductInfo[] stSubs, int iFlag, String sRiskLevel, String ssignId, String iInvestTime, String iInvestType, String sIsSupplement, String sSignTime, String sCUser, String sBusinessType, String sContactType, String sOrgBuyTime, String sRefundAmt, String sOrgPayAccount) {
        this.sUID = sUID;
        this.sOrderId = sOrderId;
        this.sResID = sResID;
        this.sPKName = sPKName;
        this.stSubs = stSubs;
        this.iFlag = iFlag;
        this.sRiskLevel = sRiskLevel;
        this.ssignId = ssignId;
        this.iInvestTime = iInvestTime;
        this.iInvestType = iInvestType;
        this.sIsSupplement = sIsSupplement;
        this.sSignTime = sSignTime;
        this.sCUser = sCUser;
        this.sBusinessType = sBusinessType;
        this.sContactType = sContactType;
        this.sOrgBuyTime = sOrgBuyTime;
        this.sRefundAmt = sRefundAmt;
        this.sOrgPayAccount = sOrgPayAccount;
    }
}
