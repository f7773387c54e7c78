/*
 * Holds two ints, a double and an HRTMinData array, encoded at tags 0 to 3. The array is decoded
 * through a one-element static template and written only when non-null, while the three scalars
 * are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataRsp extends JceStruct {
    /**
     * Its single HRTMinData is created in the static block, so the slot is filled before readFrom
     * passes the array to readArray.
     */
    static HRTMinData[] cache_vRTMinData = new HRTMinData[1];

    static {
        cache_vRTMinData[0] = new HRTMinData();
    }

    public int iDate = 0;
    public int iDateExt = 0;
    public double dClose = 0.0;
    public HRTMinData[] vRTMinData = null;

    public HRTMinDataRsp() {
    }

    public HRTMinDataRsp(int iDate, int iDateExt, double dClose, HRTMinData[] vRTMinData) {
        this.iDate = iDate;
        this.iDateExt = iDateExt;
        this.dClose = dClose;
        this.vRTMinData = vRTMinData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 0, false);
        this.iDateExt = jceDecoder.readInt(this.iDateExt, 1, false);
        this.dClose = jceDecoder.readDouble(this.dClose, 2, false);
        this.vRTMinData = jceDecoder.readArray(cache_vRTMinData, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 0);
        jceEncoder.writeInt(this.iDateExt, 1);
        jceEncoder.writeDouble(this.dClose, 2);
        // Leaving out tag 3 on null keeps writeArray from being given a null reference; readFrom
        // treats that tag as optional.
        if (this.vRTMinData != null) {
            jceEncoder.writeArray(this.vRTMinData, 3);
        }
        jceEncoder.endWrite();
    }
}
