/*
 * Holds a screening response made of the matched stocks, a total count and a time value, encoded
 * under tags 1 to 3. readFrom and writeTo keep the same tag order, and only the stock array is
 * left out when null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.protocol.DataCenter.TargetStockInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockRsp extends JceStruct {
    /**
     * The prototype array for tag 1; its element type comes from the DataCenter protocol package.
     */
    static TargetStockInfo[] cache_vStock = new TargetStockInfo[1];
    public TargetStockInfo[] vStock = null;
    public int iTotalNum = 0;
    public int iTime = 0;

    public GetStockRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vStock = decoder.readArray(cache_vStock, 1, false);
        // Both ints default to their current values, so a message lacking tag 2 or tag 3 keeps
        // whatever the object held before readFrom.
        this.iTotalNum = decoder.readInt(this.iTotalNum, 2, false);
        this.iTime = decoder.readInt(this.iTime, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            encoder.writeArray(this.vStock, 1);
        }

        encoder.writeInt(this.iTotalNum, 2);
        encoder.writeInt(this.iTime, 3);
        encoder.endWrite();
    }

    public GetStockRsp(TargetStockInfo[] vStock, int iTotalNum, int iTime) {
        this.vStock = vStock;
        this.iTotalNum = iTotalNum;
        this.iTime = iTime;
    }

    static {
        cache_vStock[0] = new TargetStockInfo();
    }
}
