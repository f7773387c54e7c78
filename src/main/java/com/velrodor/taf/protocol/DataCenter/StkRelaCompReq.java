/*
 * Request naming a stock through a nested StkCodeInfo, plus an id string, a second code string, a
 * start offset and a count, at JCE tags 0 to 4. readFrom and writeTo handle the tags in the same
 * order, and the precision from endRead is replayed to the encoder before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkRelaCompReq extends JceStruct {
    public String sBusId;
    public StkCodeInfo stkCodeInfo;
    public String sSecUniCode;
    public int iStart;
    public int iWantNum;
    static StkCodeInfo cache_stkCodeInfo;
    public StkRelaCompReq() {
        this.sBusId = "";
        this.stkCodeInfo = null;
        this.sSecUniCode = "";
        this.iStart = 0;
        // iWantNum defaults to -1, the only negative default in this class, and readFrom passes
        // the current value as readInt's first argument for tag 4.
        this.iWantNum = -1;
    }
    public StkRelaCompReq(String sBusId, StkCodeInfo stkCodeInfo, String sSecUniCode, int iStart, int iWantNum) {
        this.sBusId = sBusId;
        this.stkCodeInfo = stkCodeInfo;
        this.sSecUniCode = sSecUniCode;
        this.iStart = iStart;
        this.iWantNum = iWantNum;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        // stkCodeInfo is the one field in the document read with true as the last argument.
        // writeTo writes it without a null check, so it must be set before encoding; the default
        // constructor leaves it null.
        this.stkCodeInfo = decoder.readStruct(StkRelaCompReq.cache_stkCodeInfo, 1, true);
        this.sSecUniCode = decoder.readString(2, false);
        this.iStart = decoder.readInt(this.iStart, 3, false);
        this.iWantNum = decoder.readInt(this.iWantNum, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sBusId) {
            encoder.writeString(this.sBusId, 0);
        }
        encoder.writeStruct(this.stkCodeInfo, 1);
        if (null != this.sSecUniCode) {
            encoder.writeString(this.sSecUniCode, 2);
        }
        encoder.writeInt(this.iStart, 3);
        encoder.writeInt(this.iWantNum, 4);
        encoder.endWrite();
    }
    
    static {
        StkRelaCompReq.cache_stkCodeInfo = new StkCodeInfo();
    }
}
