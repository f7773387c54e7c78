/*
 * Request record holding a header struct, a stock code string and five int fields, serialized as
 * JCE tags 0 through 6. writeTo skips the header and the code when they are null but always writes
 * the five ints, so a zero is sent explicitly rather than omitted. readFrom reads the same tags in
 * the same order and ends by storing the precision flag that writeTo later feeds back to the
 * encoder.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2BlockReq extends JceStruct {
    /**
     * Shared prototype passed to readStruct so the decoder builds a HeaderInfo for tag 0; every
     * instance of this class reads through the same object.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sStockCode = "";
    public int eColumn = 0;
    public int eSort = 0;
    public int iWantNum = 0;
    public int eHqData = 0;
    public int ePushFlag = 0;

    public HStock2BlockReq() {
    }

    public HStock2BlockReq(HeaderInfo stHeader, String sStockCode, int eColumn, int eSort, int iWantNum, int eHqData, int ePushFlag) {
        this.stHeader = stHeader;
        this.sStockCode = sStockCode;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.iWantNum = iWantNum;
        this.eHqData = eHqData;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.sStockCode = jceDecoder.readString(1, false);
        // Each int read passes the field's current value, which on a freshly constructed object is
        // its 0 initializer.
        this.eColumn = jceDecoder.readInt(this.eColumn, 2, false);
        this.eSort = jceDecoder.readInt(this.eSort, 3, false);
        this.iWantNum = jceDecoder.readInt(this.iWantNum, 4, false);
        this.eHqData = jceDecoder.readInt(this.eHqData, 5, false);
        this.ePushFlag = jceDecoder.readInt(this.ePushFlag, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.sStockCode != null) {
            jceEncoder.writeString(this.sStockCode, 1);
        }
        jceEncoder.writeInt(this.eColumn, 2);
        jceEncoder.writeInt(this.eSort, 3);
        jceEncoder.writeInt(this.iWantNum, 4);
        jceEncoder.writeInt(this.eHqData, 5);
        jceEncoder.writeInt(this.ePushFlag, 6);
        jceEncoder.endWrite();
    }
}
