/*
 * Pairs an int under tag 0 with an array of FBlockBasicData under tag 1 and encodes or decodes
 * both through JCE. The array is decoded against a static one-element prototype and replaces
 * vecData, and the int is always written while a null array is left out.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FDateBlkBasicData extends JceStruct {
    public int iDate = 0;
    public FBlockBasicData[] vecData = null;

    public FDateBlkBasicData() {
    }

    public FDateBlkBasicData(int iDate, FBlockBasicData[] vecData) {
        this.iDate = iDate;
        this.vecData = vecData;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.iDate = jceInputStream.readInt(this.iDate, 0, false);
        // readArray receives the prototype array rather than the current vecData, and its result
        // replaces the field entirely.
        this.vecData = jceInputStream.readArray(cache_vecData, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.iDate, 0);
        if (null != this.vecData) {
            jceOutputStream.writeArray(this.vecData, 1);
        }
        jceOutputStream.endWrite();
    }

    // Prototype array whose element tells the decoder the element type.
    static FBlockBasicData[] cache_vecData;

    static {
        // One element is enough for the prototype; it is built once in the static initializer and
        // shared by all instances.
        cache_vecData = new FBlockBasicData[1];
        FBlockBasicData data = new FBlockBasicData();
        cache_vecData[0] = data;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
