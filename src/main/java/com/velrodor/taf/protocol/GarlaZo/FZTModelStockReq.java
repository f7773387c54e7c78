/*
 * Describes a request made of a HeaderInfo struct from the HQExtend package at tag 0, a count at
 * tag 1 and a refresh time at tag 2, serialized with JCE. iCount starts at 3 rather than 0, so a
 * request built with the no-argument constructor encodes 3 at tag 1 unless it is changed, and both
 * numeric fields are always written.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTModelStockReq extends JceStruct {
    /**
     * The header type is written with its full package name because it lives outside this package,
     * and the static instance serves as the readStruct template.
     */
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();
    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader = null;
    public int iCount = 3;
    public long lRefreshTime = 0;
    public FZTModelStockReq() {
    }

    public FZTModelStockReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, int iCount, long lRefreshTime) {
        this.stHeader = stHeader;
        this.iCount = iCount;
        this.lRefreshTime = lRefreshTime;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.stHeader = decoder.readStruct(cache_stHeader, 0, false);
        // The current iCount, which is 3 on a new object, is passed as the read default for tag 1.
        this.iCount = decoder.readInt(this.iCount, 1, false);
        this.lRefreshTime = decoder.readLong(this.lRefreshTime, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            encoder.writeStruct(this.stHeader, 0);
        }

        encoder.writeInt(this.iCount, 1);
        encoder.writeLong(this.lRefreshTime, 2);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
