/*
 * Builds a request from a string id, a nested StkCodeInfo struct and three more strings under tags
 * 0 to 4. readFrom decodes the nested struct through the static cache_stStkCodeInfo sample.
 * writeTo emits each field only when it is non-null. A default instance therefore writes tags 0,
 * 2, 3 and 4 as empty strings and leaves out tag 1, because stStkCodeInfo starts as null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MainBusPropReq extends JceStruct {
    public String sBusId = "";
    /** 股票代码信息 */
    public StkCodeInfo stStkCodeInfo = null;
    /** 证券唯一编号 */
    public String sSecUniCode = "";
    /** 日期 */
    public String sEndDate = "";
    /** 数据类型 */
    public String sType = "";

    public MainBusPropReq() {
    }

    public MainBusPropReq(String sBusId, StkCodeInfo stStkCodeInfo, String sSecUniCode, String sEndDate, String sType) {
        this.sBusId = sBusId;
        this.stStkCodeInfo = stStkCodeInfo;
        this.sSecUniCode = sSecUniCode;
        this.sEndDate = sEndDate;
        this.sType = sType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        this.sBusId = jd.readString(0, false);

        // cache_stStkCodeInfo is passed to readStruct as the sample for the nested struct at tag
        // 1.
        this.stStkCodeInfo = jd.readStruct(cache_stStkCodeInfo, 1, false);

        this.sSecUniCode = jd.readString(2, false);

        this.sEndDate = jd.readString(3, false);

        this.sType = jd.readString(4, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            jos.writeString(this.sBusId, 0);
        }

        // Unless stStkCodeInfo has been set, tag 1 is missing from the encoded request.
        if (null != this.stStkCodeInfo) {
            jos.writeStruct(this.stStkCodeInfo, 1);
        }

        if (null != this.sSecUniCode) {
            jos.writeString(this.sSecUniCode, 2);
        }

        if (null != this.sEndDate) {
            jos.writeString(this.sEndDate, 3);
        }

        if (null != this.sType) {
            jos.writeString(this.sType, 4);
        }

        jos.endWrite();
    }

    /**
     * One default StkCodeInfo, created when the class loads and shared by every readFrom call
     * across all instances.
     */
    static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();
}
