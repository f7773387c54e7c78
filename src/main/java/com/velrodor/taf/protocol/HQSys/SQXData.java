/*
 * Describes one item keyed by shtMarket and sCode. Both are read as required, at tags 1 and 2.
 * Three optional arrays follow at tags 3, 6 and 7: SQXChgData, SAFundQX and SHKStkQx. Two optional
 * scalars, lVer and iStkType, sit at tags 4 and 5. Each array is decoded against a shared
 * one-element template array that the trailing static block fills. writeTo skips any array that is
 * null but always writes both keys and both scalars.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQXData extends JceStruct {
    /**
     * This array is created with length 1 at declaration, and the static block at the end puts a
     * default SQXChgData into it. The other two templates are created and filled entirely inside
     * that block.
     */
    static SQXChgData[] cache_mChgData = new SQXChgData[1];
    static SAFundQX[] cache_vecAFundQx;
    static SHKStkQx[] cache_vecHKStkQx;
    public short shtMarket = 0;
    public String sCode = "";
    public SQXChgData[] mChgData = null;
    public long lVer = 0;
    public int iStkType = 0;
    public SAFundQX[] vecAFundQx = null;
    public SHKStkQx[] vecHKStkQx = null;

    public SQXData() {
    }

    public SQXData(short shtMarket, String sCode, SQXChgData[] mChgData, long lVer, int iStkType, SAFundQX[] vecAFundQx, SHKStkQx[] vecHKStkQx) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mChgData = mChgData;
        this.lVer = lVer;
        this.iStkType = iStkType;
        this.vecAFundQx = vecAFundQx;
        this.vecHKStkQx = vecHKStkQx;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.shtMarket = paramJceInputStream.readShort(this.shtMarket, 1, true);
        // readString takes no fallback, unlike the numeric reads, so sCode is replaced by whatever
        // the decoder returns for tag 2.
        this.sCode = paramJceInputStream.readString(2, true);
        this.mChgData = paramJceInputStream.readArray(cache_mChgData, 3, false);
        this.lVer = paramJceInputStream.readLong(this.lVer, 4, false);
        this.iStkType = paramJceInputStream.readInt(this.iStkType, 5, false);
        this.vecAFundQx = paramJceInputStream.readArray(cache_vecAFundQx, 6, false);
        this.vecHKStkQx = paramJceInputStream.readArray(cache_vecHKStkQx, 7, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeShort(this.shtMarket, 1);
        // sCode is written without a null check, unlike the arrays, which matches its required
        // flag on the read side.
        paramJceOutputStream.writeString(this.sCode, 2);
        // Each array goes through a local and a null check. A null array therefore produces no
        // tag, and a reader decoding it as optional gets no element data for that tag.
        SQXChgData[] chgData = this.mChgData;
        if (chgData != null) {
            paramJceOutputStream.writeArray(chgData, 3);
        }
        paramJceOutputStream.writeLong(this.lVer, 4);
        paramJceOutputStream.writeInt(this.iStkType, 5);
        SAFundQX[] aFundQx = this.vecAFundQx;
        if (aFundQx != null) {
            paramJceOutputStream.writeArray(aFundQx, 6);
        }
        SHKStkQx[] hkStkQx = this.vecHKStkQx;
        if (hkStkQx != null) {
            paramJceOutputStream.writeArray(hkStkQx, 7);
        }
        paramJceOutputStream.endWrite();
    }

    static {
        // Static initializers run in source order, and this block runs before any instance exists.
        // All three templates therefore hold one default element before the first readFrom call.
        cache_mChgData[0] = new SQXChgData();
        cache_vecAFundQx = new SAFundQX[1];
        cache_vecAFundQx[0] = new SAFundQX();
        cache_vecHKStkQx = new SHKStkQx[1];
        cache_vecHKStkQx[0] = new SHKStkQx();
    }
}
