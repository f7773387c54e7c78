/*
 * Carries a batch factor request and encodes it under tags 0 to 7: a header, a stock array, a date
 * range, factor and market type arrays, and two int selectors. writeTo and readFrom visit the tags
 * in the same order. Struct and array fields are decoded against static cache templates built once
 * at class load, and null objects are skipped on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockFactorBatchReq extends JceStruct {
    public FHeaderInfo stHeader;
    public StockInfo[] vStk;
    public int iStartDate;
    public int iEndDate;
    public int[] vFactorType;
    public int[] vMarketType;
    public int iJGType;
    public int iBlkType;

    static FHeaderInfo cache_stHeader;
    static StockInfo[] cache_vStk;
    static int[] cache_vFactorType;
    static int[] cache_vMarketType;

    /**
     * iJGType starts at 2 and iBlkType at 1 rather than zero. A default instance therefore encodes
     * 2 and 1 at tags 6 and 7, and readFrom hands these values to the decoder for those tags.
     */
    public HStockFactorBatchReq() {
        this.stHeader = null;
        this.vStk = null;
        this.iStartDate = 0;
        this.iEndDate = 0;
        this.vFactorType = null;
        this.vMarketType = null;
        this.iJGType = 2;
        this.iBlkType = 1;
    }

    public HStockFactorBatchReq(final FHeaderInfo stHeader, final StockInfo[] vStk, final int iStartDate, final int iEndDate, final int[] vFactorType,
            final int[] vMarketType, final int iJGType, final int iBlkType) {
        this.stHeader = stHeader;
        this.vStk = vStk;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.vFactorType = vFactorType;
        this.vMarketType = vMarketType;
        this.iJGType = iJGType;
        this.iBlkType = iBlkType;
    }

    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(HStockFactorBatchReq.cache_stHeader, 0, false);
        // vStk is decoded with cache_vStk, whose single default StockInfo stands as the element
        // template for the stock array.
        this.vStk = jceDecoder.readArray(HStockFactorBatchReq.cache_vStk, 1, false);
        this.iStartDate = jceDecoder.readInt(this.iStartDate, 2, false);
        this.iEndDate = jceDecoder.readInt(this.iEndDate, 3, false);
        this.vFactorType = jceDecoder.readIntArray(HStockFactorBatchReq.cache_vFactorType, 4, false);
        this.vMarketType = jceDecoder.readIntArray(HStockFactorBatchReq.cache_vMarketType, 5, false);
        this.iJGType = jceDecoder.readInt(this.iJGType, 6, false);
        this.iBlkType = jceDecoder.readInt(this.iBlkType, 7, false);

        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        // The encoder receives the precision saved by the last readFrom before the header is
        // written.
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        // A null header or stock array is omitted. iStartDate and iEndDate are always written, so
        // zero dates still appear at tags 2 and 3.
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.vStk != null) {
            jceEncoder.writeArray(this.vStk, 1);
        }
        jceEncoder.writeInt(this.iStartDate, 2);
        jceEncoder.writeInt(this.iEndDate, 3);
        if (this.vFactorType != null) {
            jceEncoder.writeIntArray(this.vFactorType, 4);
        }
        if (this.vMarketType != null) {
            jceEncoder.writeIntArray(this.vMarketType, 5);
        }
        jceEncoder.writeInt(this.iJGType, 6);
        jceEncoder.writeInt(this.iBlkType, 7);
        jceEncoder.endWrite();
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
    }

    static {
        // cache_stHeader and the lone StockInfo in cache_vStk are default-constructed once and
        // shared by every instance as decoding templates.
        HStockFactorBatchReq.cache_stHeader = new FHeaderInfo();
        HStockFactorBatchReq.cache_vStk = new StockInfo[1];
        HStockFactorBatchReq.cache_vStk[0] = new StockInfo();
        HStockFactorBatchReq.cache_vFactorType = new int[1];
        HStockFactorBatchReq.cache_vFactorType[0] = 0;
        HStockFactorBatchReq.cache_vMarketType = new int[1];
        HStockFactorBatchReq.cache_vMarketType[0] = 0;
    }
}
