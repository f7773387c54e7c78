/*
 * Carries an array of FBlkUnuActTagInfo at tag 0 as its only field. The array is read through a
 * shared one-element prototype and written only when the reference is non-null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkUnuActFlagRsp extends JceStruct {
    /**
     * The default FBlkUnuActTagInfo inside serves as the element prototype for readArray.
     */
    static FBlkUnuActTagInfo[] cache_vecBlkUnuActTag = new FBlkUnuActTagInfo[] { new FBlkUnuActTagInfo() };

    public FBlkUnuActTagInfo[] vecBlkUnuActTag = null;

    public FBlkUnuActFlagRsp() {
    }

    public FBlkUnuActFlagRsp(FBlkUnuActTagInfo[] vecBlkUnuActTag) {
        this.vecBlkUnuActTag = vecBlkUnuActTag;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecBlkUnuActTag = _is.readArray(cache_vecBlkUnuActTag, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision value captured by the last readFrom is applied before the array is
        // written.
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vecBlkUnuActTag) {
            _os.writeArray(this.vecBlkUnuActTag, 0);
        }
        _os.endWrite();
    }
}
