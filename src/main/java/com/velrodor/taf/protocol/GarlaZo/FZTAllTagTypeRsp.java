/*
 * Carries a response made of two optional arrays of tag descriptors (FTagTypeInfo under tag 0,
 * FTagClassifyInfo under tag 2) and a refresh time under tag 1, converted to and from the JCE
 * format by readFrom and writeTo. Both methods handle the tags in the same ascending order, so a
 * new field needs the same tag number in each. The static one-element arrays are not filled by
 * decoding; they only give readArray the element type to decode.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTAllTagTypeRsp extends JceStruct {
    static FTagTypeInfo[] cache_vecType;
    public FTagTypeInfo[] vecType = null;
    public long lRefreshTime = 0;
    static FTagClassifyInfo[] cache_vecClassifyType;
    public FTagClassifyInfo[] vecClassifyType = null;

    static {
        // Each cache array holds one default-constructed element of the type being decoded, and
        // the arrays are shared by every instance of the class.
        cache_vecType = new FTagTypeInfo[1];
        FTagTypeInfo typeInfo = new FTagTypeInfo();
        cache_vecType[0] = typeInfo;
        cache_vecClassifyType = new FTagClassifyInfo[1];
        FTagClassifyInfo classifyInfo = new FTagClassifyInfo();
        cache_vecClassifyType[0] = classifyInfo;
    }

    public FZTAllTagTypeRsp() {
    }

    public FZTAllTagTypeRsp(FTagTypeInfo[] vecType, long lRefreshTime, FTagClassifyInfo[] vecClassifyType) {
        this.vecType = vecType;
        this.lRefreshTime = lRefreshTime;
        this.vecClassifyType = vecClassifyType;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vecType = decoder.readArray(cache_vecType, 0, false);
        this.lRefreshTime = decoder.readLong(this.lRefreshTime, 1, false);
        this.vecClassifyType = decoder.readArray(cache_vecClassifyType, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // A null array is left out of the output entirely rather than written empty, while
        // lRefreshTime at tag 1 is always written, as 0 when never set.
        if (this.vecType != null) {
            encoder.writeArray(this.vecType, 0);
        }

        encoder.writeLong(this.lRefreshTime, 1);
        if (this.vecClassifyType != null) {
            encoder.writeArray(this.vecClassifyType, 2);
        }

        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
