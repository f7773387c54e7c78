/*
 * Returns an optional array of FZTModelInfo entries under tag 0 and a refresh time under tag 1,
 * moving them to and from the JCE format. Each FZTModelInfo in turn nests a stock struct and a
 * block struct, so one response carries several levels of tagged structs.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTModelStockRsp extends JceStruct {
    static FZTModelInfo[] cache_vecModelInfo;
    public FZTModelInfo[] vecModelInfo = null;
    public long lRefreshTime = 0;

    static {
        // The cache array's single default FZTModelInfo only supplies readArray with the element
        // type.
        cache_vecModelInfo = new FZTModelInfo[1];
        FZTModelInfo modelInfo = new FZTModelInfo();
        cache_vecModelInfo[0] = modelInfo;
    }

    public FZTModelStockRsp() {
    }

    public FZTModelStockRsp(FZTModelInfo[] vecModelInfo, long lRefreshTime) {
        this.vecModelInfo = vecModelInfo;
        this.lRefreshTime = lRefreshTime;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vecModelInfo = decoder.readArray(cache_vecModelInfo, 0, false);
        this.lRefreshTime = decoder.readLong(this.lRefreshTime, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // A null array adds no tag 0 to the output, while the time is written regardless.
        if (this.vecModelInfo != null) {
            encoder.writeArray(this.vecModelInfo, 0);
        }

        encoder.writeLong(this.lRefreshTime, 1);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
