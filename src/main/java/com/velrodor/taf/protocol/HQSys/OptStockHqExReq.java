/*
 * Request struct listing the stocks whose extended quotes are wanted, plus option fields, moved
 * through JCE tags 0 to 7 in the same order on read and write. vStock at tag 1 is the only field
 * read with true as the third argument and the only reference field written without a null guard,
 * so it must be set before writeTo. stHeader at tag 0 is skipped when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockHqExReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-slot prototype array whose element is filled in the static block, passed to readArray
     * for tag 1 and shared by every decode.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];
    static int cache_ePushFlag;
    public HeaderInfo stHeader;
    public HStockUnique[] vStock;
    public int ePushFlag;
    public int iDelayFlag;
    public boolean bRtMin;
    public int iStartPos;
    public boolean bAuction;
    public short shtType;

    static {
        cache_vStock[0] = new HStockUnique();
        cache_ePushFlag = 0;
    }

    /**
     * A fresh instance leaves stHeader and vStock null; writeTo would then skip tag 0 but still
     * pass the null vStock to writeArray, so set vStock before encoding.
     */
    public OptStockHqExReq() {
        this.stHeader = null;
        this.vStock = null;
        this.ePushFlag = 0;
        this.iDelayFlag = 0;
        this.bRtMin = false;
        this.iStartPos = 0;
        this.bAuction = false;
        this.shtType = (short) 0;
    }

    public OptStockHqExReq(HeaderInfo stHeader, HStockUnique[] vStock, int ePushFlag, int iDelayFlag, boolean bRtMin, int iStartPos, boolean bAuction, short shtType) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.ePushFlag = ePushFlag;
        this.iDelayFlag = iDelayFlag;
        this.bRtMin = bRtMin;
        this.iStartPos = iStartPos;
        this.bAuction = bAuction;
        this.shtType = shtType;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.vStock = jceDecoder.readArray(cache_vStock, 1, true);
        this.ePushFlag = jceDecoder.readInt(this.ePushFlag, 2, false);
        this.iDelayFlag = jceDecoder.readInt(this.iDelayFlag, 3, false);
        this.bRtMin = jceDecoder.readBoolean(this.bRtMin, 4, false);
        this.iStartPos = jceDecoder.readInt(this.iStartPos, 5, false);
        this.bAuction = jceDecoder.readBoolean(this.bAuction, 6, false);
        this.shtType = jceDecoder.readShort(this.shtType, 7, false);
        // Keeps the precision that endRead reports so the next writeTo can apply it with
        // setDoublePrecision.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        jceOutputStream.writeArray(this.vStock, 1);
        jceOutputStream.writeInt(this.ePushFlag, 2);
        jceOutputStream.writeInt(this.iDelayFlag, 3);
        jceOutputStream.writeBoolean(this.bRtMin, 4);
        jceOutputStream.writeInt(this.iStartPos, 5);
        jceOutputStream.writeBoolean(this.bAuction, 6);
        jceOutputStream.writeShort(this.shtType, 7);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
