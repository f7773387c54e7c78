/*
 * Request of three strings and a StkCodeInfo struct on JCE tags 0 to 3. Each field is written only
 * when non-null and read back in the same tag order. The precision value from endRead is kept on
 * the object and reapplied at the start of writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetXsjjGenListReq extends JceStruct {
    /**
     * Template object passed to readStruct for tag 1, shared by every instance.
     */
    static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();
    public String sBusId;
    public String sEndDate;
    public String sStartDate;
    public StkCodeInfo stStkCodeInfo;

    public GetXsjjGenListReq() {
        this.sBusId = "";
        // Left null, unlike the three strings, so a default request writes tags 0, 2 and 3 but not
        // tag 1.
        this.stStkCodeInfo = null;
        this.sStartDate = "";
        this.sEndDate = "";
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.stStkCodeInfo = jceDecoder.readStruct(cache_stStkCodeInfo, 1, false);
        this.sStartDate = jceDecoder.readString(2, false);
        this.sEndDate = jceDecoder.readString(3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * All four fields are optional on output. For example, new GetXsjjGenListReq("", null, "",
     * null) writes only tags 0 and 2.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        StkCodeInfo stStkCodeInfo = this.stStkCodeInfo;
        if (stStkCodeInfo != null) {
            jceEncoder.writeStruct(stStkCodeInfo, 1);
        }
        String sStartDate = this.sStartDate;
        if (sStartDate != null) {
            jceEncoder.writeString(sStartDate, 2);
        }
        String sEndDate = this.sEndDate;
        if (sEndDate != null) {
            jceEncoder.writeString(sEndDate, 3);
        }
        jceEncoder.endWrite();
    }

    public GetXsjjGenListReq(String sBusId, StkCodeInfo stStkCodeInfo, String sStartDate, String sEndDate) {
        this.sBusId = sBusId;
        this.stStkCodeInfo = stStkCodeInfo;
        this.sStartDate = sStartDate;
        this.sEndDate = sEndDate;
    }
}
