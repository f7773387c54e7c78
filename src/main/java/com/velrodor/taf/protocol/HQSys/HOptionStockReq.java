/*
 * Request combining an optional header at tag 0, int fields at tags 1, 2, 4, 5 and 6, and strings
 * at tags 3 and 7. The header and both strings are written only when non-null. The ints are always
 * written, so zeros are sent explicitly. Tag numbers must stay aligned between readFrom and
 * writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionStockReq extends JceStruct {
    /**
     * Static sample handed to readStruct so tag 0 decodes as a HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int eHqData = 0;
    /**
     * usUnderlyingMarket is an int here and goes through readInt and writeInt. HOptionBaseInfo
     * keeps a field of the same name as a short, so a value copied from this field into that one
     * must fit in a short.
     */
    public int usUnderlyingMarket = 0;
    public String sUnderlyingCode = "";
    /**
     * iWantNum is always sent, so 0 is transmitted as an explicit value rather than omitted.
     */
    public int iWantNum = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public String sContractType = "";

    public HOptionStockReq() {
    }

    public HOptionStockReq(HeaderInfo stHeader, int eHqData, int usUnderlyingMarket, String sUnderlyingCode, int iWantNum, int eColumn, int eSort, String sContractType) {
        this.stHeader = stHeader;
        this.eHqData = eHqData;
        this.usUnderlyingMarket = usUnderlyingMarket;
        this.sUnderlyingCode = sUnderlyingCode;
        this.iWantNum = iWantNum;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.sContractType = sContractType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.eHqData = jceDecoder.readInt(this.eHqData, 1, false);
        this.usUnderlyingMarket = jceDecoder.readInt(this.usUnderlyingMarket, 2, false);
        // The strings at tags 3 and 7 pass no fallback and are reassigned from the decoder on
        // every read.
        this.sUnderlyingCode = jceDecoder.readString(3, false);
        this.iWantNum = jceDecoder.readInt(this.iWantNum, 4, false);
        this.eColumn = jceDecoder.readInt(this.eColumn, 5, false);
        this.eSort = jceDecoder.readInt(this.eSort, 6, false);
        this.sContractType = jceDecoder.readString(7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.eHqData, 1);
        jceEncoder.writeInt(this.usUnderlyingMarket, 2);
        if (this.sUnderlyingCode != null) {
            jceEncoder.writeString(this.sUnderlyingCode, 3);
        }
        jceEncoder.writeInt(this.iWantNum, 4);
        jceEncoder.writeInt(this.eColumn, 5);
        jceEncoder.writeInt(this.eSort, 6);
        if (this.sContractType != null) {
            jceEncoder.writeString(this.sContractType, 7);
        }
        jceEncoder.endWrite();
    }
}
