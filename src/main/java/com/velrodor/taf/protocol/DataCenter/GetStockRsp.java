/*
 * Holds a stock-screening reply: an array of matched stock records under tag 1 plus two ints under
 * tags 2 and 3. readFrom and writeTo use matching tags, and no field uses tag 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockRsp extends JceStruct {
    public TargetStockInfo[] vStock;
    public int iTotalNum;
    public int iTime;

    /**
     * Shared one-element sample whose slot 0 is set in the static block, passed to readArray for
     * tag 1.
     */
    static TargetStockInfo[] cache_vStock = new TargetStockInfo[1];

    static {
        cache_vStock[0] = new TargetStockInfo();
    }

    public GetStockRsp() {
        this.vStock = null;
        this.iTotalNum = 0;
        this.iTime = 0;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.vStock = jd.readArray(cache_vStock, 1, false);
        this.iTotalNum = jd.readInt(this.iTotalNum, 2, false);
        this.iTime = jd.readInt(this.iTime, 3, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        // A null vStock leaves tag 1 out entirely, while iTotalNum and iTime are always written.
        if(this.vStock != null) {
            jd.writeArray(this.vStock, 1);
        }
        jd.writeInt(this.iTotalNum, 2);
        jd.writeInt(this.iTime, 3);
        jd.endWrite();
    }

    public GetStockRsp(TargetStockInfo[] vStock, int iTotalNum, int iTime) {
        this.vStock = vStock;
        this.iTotalNum = iTotalNum;
        this.iTime = iTime;
    }
}
