/*
 * Describes one stock entry: a nested StockInfo at tag 0, then an int type, two int times, a long
 * volume and three boolean flags at tags 1 to 7. readFrom decodes them in tag order with a
 * type-specific call for each field, and writeTo writes them back in the same order with matching
 * types. Only the nested stock can be missing from the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTwiceZTStkIf extends JceStruct {
    /**
     * Static StockInfo template handed to readStruct for tag 0 on every decode and shared by all
     * instances.
     */
    static StockInfo cache_stk = new StockInfo();
    static int cache_ztType = 0;
    public StockInfo stk = null;
    public int ztType = 0;
    public int iLastZDTime = 0;
    public int iFirstZDTime = 0;
    public long lLastZDTVol = 0L;
    public boolean bIsZt = false;
    public boolean bIsST = false;
    public boolean bUnOpenNewStock = false;

    public FTwiceZTStkIf() {
    }

    /**
     * Eight arguments in tag order 0 to 7; stk is kept by reference.
     */
    public FTwiceZTStkIf(StockInfo stk, int ztType, int iLastZDTime, int iFirstZDTime, long lLastZDTVol, boolean bIsZt, boolean bIsST, boolean bUnOpenNewStock) {
        this.stk = stk;
        this.ztType = ztType;
        this.iLastZDTime = iLastZDTime;
        this.iFirstZDTime = iFirstZDTime;
        this.lLastZDTVol = lLastZDTVol;
        this.bIsZt = bIsZt;
        this.bIsST = bIsST;
        this.bUnOpenNewStock = bUnOpenNewStock;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        stk = jceInputStream.readStruct(cache_stk, 0, false);
        ztType = jceInputStream.readInt(ztType, 1, false);
        iLastZDTime = jceInputStream.readInt(iLastZDTime, 2, false);
        iFirstZDTime = jceInputStream.readInt(iFirstZDTime, 3, false);
        // Tag 4 is the only long in this struct, read with readLong and written with writeLong;
        // changing the type on one side only would break the pairing.
        lLastZDTVol = jceInputStream.readLong(lLastZDTVol, 4, false);
        // The three flags occupy tags 5, 6 and 7 and all start false.
        bIsZt = jceInputStream.readBoolean(bIsZt, 5, false);
        bIsST = jceInputStream.readBoolean(bIsST, 6, false);
        bUnOpenNewStock = jceInputStream.readBoolean(bUnOpenNewStock, 7, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Example: an entry built with the default constructor writes tags 1 to 7 but not tag 0,
        // since stk is still null.
        if (null != stk) {
            jceOutputStream.writeStruct(stk, 0);
        }
        jceOutputStream.writeInt(ztType, 1);
        jceOutputStream.writeInt(iLastZDTime, 2);
        jceOutputStream.writeInt(iFirstZDTime, 3);
        jceOutputStream.writeLong(lLastZDTVol, 4);
        jceOutputStream.writeBoolean(bIsZt, 5);
        jceOutputStream.writeBoolean(bIsST, 6);
        jceOutputStream.writeBoolean(bUnOpenNewStock, 7);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
