/*
 * Carries a single-stock factor request and encodes it under tags 0 to 8: a header, market, code,
 * date range, factor types, a nested FSHNHReq and two int selectors. writeTo and readFrom visit
 * the tags in the same order. Nested structs and the int array decode against static templates
 * made once at class load.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockFactorReq extends JceStruct {
    public FHeaderInfo stHeader;
    public short shtMarket;
    public String strCode;
    public int iStartDate;
    public int iEndDate;
    public int[] vFactorType;
    public FSHNHReq stSHNHReq;
    public int iHoldType;
    public int iDataType;
    
    static FHeaderInfo cache_stHeader;
    static int[] cache_vFactorType;
    static FSHNHReq cache_stSHNHReq;

    /**
     * strCode starts non-null, so writeTo emits tag 2 even on a default instance, while the other
     * object fields start null and are skipped.
     */
    public HStockFactorReq() {
        this.stHeader = null;
        this.shtMarket = 0;
        this.strCode = "";
        this.iStartDate = 0;
        this.iEndDate = 0;
        this.vFactorType = null;
        this.stSHNHReq = null;
        this.iHoldType = 0;
        this.iDataType = 0;
    }

    public HStockFactorReq(final FHeaderInfo stHeader, final short shtMarket, final String strCode, final int iStartDate, final int iEndDate,
            final int[] vFactorType, final FSHNHReq stSHNHReq, final int iHoldType, final int iDataType) {
        this.stHeader = stHeader;
        this.shtMarket = shtMarket;
        this.strCode = strCode;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.vFactorType = vFactorType;
        this.stSHNHReq = stSHNHReq;
        this.iHoldType = iHoldType;
        this.iDataType = iDataType;
    }

    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(HStockFactorReq.cache_stHeader, 0, false);
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 1, false);
        // Unlike the numeric reads, readString is given no current value, so the existing strCode
        // is not offered to the decoder.
        this.strCode = jceDecoder.readString(2, false);
        this.iStartDate = jceDecoder.readInt(this.iStartDate, 3, false);
        this.iEndDate = jceDecoder.readInt(this.iEndDate, 4, false);
        this.vFactorType = jceDecoder.readIntArray(HStockFactorReq.cache_vFactorType, 5, false);
        // stSHNHReq is decoded with the shared cache_stSHNHReq template, the same way stHeader
        // uses cache_stHeader at tag 0.
        this.stSHNHReq = jceDecoder.readStruct(HStockFactorReq.cache_stSHNHReq, 6, false);
        this.iHoldType = jceDecoder.readInt(this.iHoldType, 7, false);
        this.iDataType = jceDecoder.readInt(this.iDataType, 8, false);

        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        // shtMarket is written as a short on every call, even when it is zero.
        jceEncoder.writeShort(this.shtMarket, 1);
        if (this.strCode != null) {
            jceEncoder.writeString(this.strCode, 2);
        }
        jceEncoder.writeInt(this.iStartDate, 3);
        jceEncoder.writeInt(this.iEndDate, 4);
        if (this.vFactorType != null) {
            jceEncoder.writeIntArray(this.vFactorType, 5);
        }
        // A null nested request leaves tag 6 out, but iHoldType and iDataType are still written at
        // 7 and 8.
        if (this.stSHNHReq != null) {
            jceEncoder.writeStruct(this.stSHNHReq, 6);
        }
        jceEncoder.writeInt(this.iHoldType, 7);
        jceEncoder.writeInt(this.iDataType, 8);
        jceEncoder.endWrite();
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
    }

    static {
        // The templates are built once, and cache_stSHNHReq is a default FSHNHReq shared by every
        // instance.
        HStockFactorReq.cache_stHeader = new FHeaderInfo();
        HStockFactorReq.cache_vFactorType = new int[1];
        HStockFactorReq.cache_vFactorType[0] = 0;
        HStockFactorReq.cache_stSHNHReq = new FSHNHReq();
    }
}
