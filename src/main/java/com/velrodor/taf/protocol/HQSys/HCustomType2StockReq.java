/*
 * Request with a header at tag 0 followed by four ints, iType, iStartPos, eHqData and iWantNum, at
 * tags 1 to 4. readFrom reads them in tag order and writeTo writes them in the same order, the
 * header only when non-null and the ints always, since a primitive has no null case. A
 * default-built request therefore encodes tags 1 to 4 as zeros and omits tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCustomType2StockReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int iType = 0;
    public int iStartPos = 0;
    public int eHqData = 0;
    public int iWantNum = 0;

    public HCustomType2StockReq() {
    }

    public HCustomType2StockReq(HeaderInfo stHeader, int iType, int iStartPos, int eHqData, int iWantNum) {
        this.stHeader = stHeader;
        this.iType = iType;
        this.iStartPos = iStartPos;
        this.eHqData = eHqData;
        this.iWantNum = iWantNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        // Each int read passes the field's current value with its tag, so on a fresh object the
        // value handed in is the initializer 0.
        this.iType = jceDecoder.readInt(this.iType, 1, false);
        this.iStartPos = jceDecoder.readInt(this.iStartPos, 2, false);
        this.eHqData = jceDecoder.readInt(this.eHqData, 3, false);
        this.iWantNum = jceDecoder.readInt(this.iWantNum, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.iType, 1);
        jceEncoder.writeInt(this.iStartPos, 2);
        jceEncoder.writeInt(this.eHqData, 3);
        jceEncoder.writeInt(this.iWantNum, 4);
        jceEncoder.endWrite();
    }
}
