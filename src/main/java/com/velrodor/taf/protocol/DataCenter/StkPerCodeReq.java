/*
 * Request carrying a string id, an array of StkCodeInfo and a boolean flag, serialized as JCE tags
 * 0, 1 and 2. writeTo skips a null sBusId or vStkCodeInfo but always writes bIsAll. readFrom reads
 * them back in the same tag order and keeps the precision from endRead for the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkPerCodeReq extends JceStruct {
    public String sBusId;
    public StkCodeInfo[] vStkCodeInfo;
    public boolean bIsAll;
    static StkCodeInfo[] cache_vStkCodeInfo;
    public StkPerCodeReq() {
        this.sBusId = "";
        this.vStkCodeInfo = null;
        // bIsAll defaults to true here, unlike the other fields' empty or null defaults, and
        // readFrom passes the current value to readBoolean for tag 2.
        this.bIsAll = true;
    }
    public StkPerCodeReq(String sBusId, StkCodeInfo[] vStkCodeInfo, boolean bIsAll) {
        this.sBusId = sBusId;
        this.vStkCodeInfo = vStkCodeInfo;
        this.bIsAll = bIsAll;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        this.vStkCodeInfo = decoder.readArray(StkPerCodeReq.cache_vStkCodeInfo, 1, false);
        this.bIsAll = decoder.readBoolean(this.bIsAll, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sBusId) {
            encoder.writeString(this.sBusId, 0);
        }
        if (null != this.vStkCodeInfo) {
            encoder.writeArray(this.vStkCodeInfo, 1);
        }
        encoder.writeBoolean(this.bIsAll, 2);
        encoder.endWrite();
    }
    
    static {
        StkPerCodeReq.cache_vStkCodeInfo = new StkCodeInfo[] { new StkCodeInfo() };
    }
}
