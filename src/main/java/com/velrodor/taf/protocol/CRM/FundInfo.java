/*
 * Holds one fund record made of two int codes, eleven strings and a string-to-string extension
 * map, spread over tags 0 to 13; fundId sits last at tag 13, after extInfo at 12. readFrom reads
 * the fields in tag order, and writeTo writes them in the same order. writeTo always emits the two
 * ints and skips any null string or map. FundIdPoolOpReq nests this struct at its tag 2, so
 * changing a tag here also changes that request's encoding.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FundInfo extends JceStruct {
    /**
     * One-entry sample map for readMap at tag 12, filled by the static block and shared by every
     * instance.
     */
    static Map<String, String> cache_extInfo = new HashMap();
    public int fundIdType;
    public int bindStatus;
    public String clientId;
    public String securityName;
    public String counterName;
    public String realName;
    public String mainFundId;
    public String at_aType;
    public String at_idType;
    public String at_cType;
    public String at_opStation;
    public String at_branchNo;
    public Map<String, String> extInfo;
    /**
     * Declared after extInfo and encoded at tag 13, the highest tag in this struct.
     */
    public String fundId;

    static {
        cache_extInfo.put("", "");
    }

    public FundInfo() {
        this.fundIdType = 0;
        this.bindStatus = 0;
        this.clientId = "";
        this.securityName = "";
        this.counterName = "";
        this.realName = "";
        this.mainFundId = "";
        // at_aType and at_idType start non-empty, unlike the other strings. A default FundInfo
        // therefore writes those two preset values at tags 7 and 8 unless they are replaced.
        this.at_aType = "A";
        this.at_idType = "1";
        this.at_cType = "";
        this.at_opStation = "";
        this.at_branchNo = "";
        // extInfo starts null, so a default instance writes tags 0 to 11 and 13 but not 12.
        this.extInfo = null;
        this.fundId = "";
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each readInt call passes the field's current value as its first argument; for a freshly
        // built object that value is 0.
        this.fundIdType = jceDecoder.readInt(this.fundIdType, 0, false);
        this.bindStatus = jceDecoder.readInt(this.bindStatus, 1, false);
        this.clientId = jceDecoder.readString(2, false);
        this.securityName = jceDecoder.readString(3, false);
        this.counterName = jceDecoder.readString(4, false);
        this.realName = jceDecoder.readString(5, false);
        this.mainFundId = jceDecoder.readString(6, false);
        this.at_aType = jceDecoder.readString(7, false);
        this.at_idType = jceDecoder.readString(8, false);
        this.at_cType = jceDecoder.readString(9, false);
        this.at_opStation = jceDecoder.readString(10, false);
        this.at_branchNo = jceDecoder.readString(11, false);
        // The raw Map from readMap is cast unchecked to Map<String, String>.
        this.extInfo = (Map) jceDecoder.readMap(cache_extInfo, 12, false);
        this.fundId = jceDecoder.readString(13, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Both ints are written with no condition, so 0 goes on the wire like any other value.
        jceEncoder.writeInt(this.fundIdType, 0);
        jceEncoder.writeInt(this.bindStatus, 1);
        if (this.clientId != null) {
            jceEncoder.writeString(this.clientId, 2);
        }
        if (this.securityName != null) {
            jceEncoder.writeString(this.securityName, 3);
        }
        if (this.counterName != null) {
            jceEncoder.writeString(this.counterName, 4);
        }
        if (this.realName != null) {
            jceEncoder.writeString(this.realName, 5);
        }
        if (this.mainFundId != null) {
            jceEncoder.writeString(this.mainFundId, 6);
        }
        if (this.at_aType != null) {
            jceEncoder.writeString(this.at_aType, 7);
        }
        if (this.at_idType != null) {
            jceEncoder.writeString(this.at_idType, 8);
        }
        if (this.at_cType != null) {
            jceEncoder.writeString(this.at_cType, 9);
        }
        if (this.at_opStation != null) {
            jceEncoder.writeString(this.at_opStation, 10);
        }
        if (this.at_branchNo != null) {
            jceEncoder.writeString(this.at_branchNo, 11);
        }
        if (this.extInfo != null) {
            jceEncoder.writeMap(this.extInfo, 12);
        }
        if (this.fundId != null) {
            jceEncoder.writeString(this.fundId, 13);
        }
        jceEncoder.endWrite();
    }

    /**
     * Takes the fields in tag order, with extInfo before fundId just as on the wire. Arguments are
     * stored as given, so passing null for at_aType or at_idType drops their tags instead of
     * keeping the no-arg constructor's preset values.
     */
    public FundInfo(int fundIdType, int bindStatus, String clientId, String securityName, String counterName, String realName, String mainFundId, String at_aType, String at_idType, String at_cType, String at_opStation, String at_branchNo, Map<String, String> extInfo, String fundId) {
        this.fundIdType = fundIdType;
        this.bindStatus = bindStatus;
        this.clientId = clientId;
        this.securityName = securityName;
        this.counterName = counterName;
        this.realName = realName;
        this.mainFundId = mainFundId;
        this.at_aType = at_aType;
        this.at_idType = at_idType;
        this.at_cType = at_cType;
        this.at_opStation = at_opStation;
        this.at_branchNo = at_branchNo;
        this.extInfo = extInfo;
        this.fundId = fundId;
    }
}
