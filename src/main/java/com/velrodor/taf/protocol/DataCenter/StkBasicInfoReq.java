/*
 * Query request naming a business id and up to three lists of keys, namely unique security codes,
 * StkCodeInfo entries and org codes, at JCE tags 0 to 3. Each list is optional: writeTo skips a
 * null one, and readFrom reads it with a one-element static template that gives the decoder the
 * element type.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkBasicInfoReq extends JceStruct {
    static String[] cache_vStkUniCode = null;
    static StkCodeInfo[] cache_vStkCodeInfo = null;
    static String[] cache_vOrgUniCode = null;

    //请求业务类型（按字符串定义系统，标识查询请求来源类的系统）
    public String sBusId;
    //证券唯一编码(sSecUniCode)列表
    public String[] vStkUniCode;
    //证券代码（sScCode + iMktTyePar）列表
    public StkCodeInfo[] vStkCodeInfo;
    //机构编码(sOrgUniCode)字段列表
    public String[] vOrgUniCode;

    public StkBasicInfoReq() {
        this.sBusId = "";
        // All three lists start null, so a default request encodes only sBusId.
        this.vStkUniCode = null;
        this.vStkCodeInfo = null;
        this.vOrgUniCode = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        // String lists go through readStringArray with a String template, while the StkCodeInfo
        // list goes through the generic readArray.
        this.vStkUniCode = decoder.readStringArray(cache_vStkUniCode, 1, false);
        this.vStkCodeInfo = decoder.readArray(cache_vStkCodeInfo, 2, false);
        this.vOrgUniCode = decoder.readStringArray(cache_vOrgUniCode, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.sBusId != null) {
            encoder.writeString(this.sBusId, 0);
        }

        if(this.vStkUniCode != null) {
            encoder.writeArray(this.vStkUniCode, 1);
        }

        if(this.vStkCodeInfo != null) {
            encoder.writeArray(this.vStkCodeInfo, 2);
        }

        if(this.vOrgUniCode != null) {
            encoder.writeArray(this.vOrgUniCode, 3);
        }

        encoder.endWrite();
    }

    public StkBasicInfoReq(String sBusId, String[] vStkUniCode, StkCodeInfo[] vStkCodeInfo, String[] vOrgUniCode) {
        this.sBusId = sBusId;
        this.vStkUniCode = vStkUniCode;
        this.vStkCodeInfo = vStkCodeInfo;
        this.vOrgUniCode = vOrgUniCode;
    }

    static {
        // Each template holds exactly one element, an empty string or a default StkCodeInfo, so
        // the decoder has a non-null element of the right class.
        cache_vStkUniCode = new String[1];
        String[] stkUniCodes = cache_vStkUniCode;
        String empty = "";
        stkUniCodes[0] = empty;
        cache_vStkCodeInfo = new StkCodeInfo[1];
        StkCodeInfo[] codeInfos = cache_vStkCodeInfo;
        StkCodeInfo info = new StkCodeInfo();
        codeInfos[0] = info;
        cache_vOrgUniCode = new String[1];
        String[] orgUniCodes = cache_vOrgUniCode;
        // The local is reused for the org code template; both string templates hold empty strings.
        empty = "";
        orgUniCodes[0] = empty;
    }
}
