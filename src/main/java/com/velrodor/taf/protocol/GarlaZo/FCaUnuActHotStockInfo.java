/*
 * Describes a stock by a StkSimpInfo struct plus a type number, a change ratio, an int count and a
 * boolean flag, encoded under tags 0 to 4. Unlike the other defaults, bIsActZT starts as true, so
 * a new object encodes that flag as true unless it is changed.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FCaUnuActHotStockInfo extends JceStruct {
    /**
     * Template for decoding tag 0, shared by every instance.
     */
    static StkSimpInfo cache_stk = new StkSimpInfo();
    static int cache_eCaType;
    public int eCaType;
    public double dCaUnuChgRatio = 0.0d;
    public int iConnBoradNum = 0;
    /**
     * Field initializers run before either constructor body. These defaults therefore apply with
     * the no-arg constructor, which sets only eCaType, while the full constructor overwrites all
     * five fields.
     */
    public boolean bIsActZT = true;
    public StkSimpInfo stk = null;

    public FCaUnuActHotStockInfo() {
        this.eCaType = 0;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        StkSimpInfo stk = this.stk;
        if (stk != null) {
            jceEncoder.writeStruct(stk, 0);
        }
        // eCaType, dCaUnuChgRatio, iConnBoradNum and bIsActZT at tags 1 to 4 are written whatever
        // their values; only stk at tag 0 may be missing.
        jceEncoder.writeInt(this.eCaType, 1);
        jceEncoder.writeDouble(this.dCaUnuChgRatio, 2);
        jceEncoder.writeInt(this.iConnBoradNum, 3);
        jceEncoder.writeBoolean(this.bIsActZT, 4);
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stk = jceDecoder.readStruct(cache_stk, 0, false);
        this.eCaType = jceDecoder.readInt(this.eCaType, 1, false);
        this.dCaUnuChgRatio = jceDecoder.readDouble(this.dCaUnuChgRatio, 2, false);
        this.iConnBoradNum = jceDecoder.readInt(this.iConnBoradNum, 3, false);
        this.bIsActZT = jceDecoder.readBoolean(this.bIsActZT, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    public FCaUnuActHotStockInfo(StkSimpInfo stk, int eCaType, double dCaUnuChgRatio, int iConnBoradNum, boolean bIsActZT) {
        this.eCaType = eCaType;
        this.dCaUnuChgRatio = dCaUnuChgRatio;
        this.iConnBoradNum = iConnBoradNum;
        this.bIsActZT = bIsActZT;
        this.stk = stk;
    }

    static {
        cache_eCaType = 0;
    }
}
