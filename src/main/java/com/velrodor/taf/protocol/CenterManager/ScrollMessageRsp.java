/*
 * Carries a result code at tag 0 and an array of ScrollMessageData at tag 1. readFrom and writeTo
 * use the same tag for each field, so data written by one can be decoded by the other.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ScrollMessageRsp extends JceStruct {
    /**
     * Static one-element prototype handed to readArray, so every instance passes this same object.
     */
    static ScrollMessageData[] cache_vScrollMessageData = new ScrollMessageData[] { new ScrollMessageData() };

    public int ret = 0;
    public ScrollMessageData[] vScrollMessageData = null;

    public ScrollMessageRsp() {
    }

    public ScrollMessageRsp(int ret, ScrollMessageData[] vScrollMessageData) {
        this.ret = ret;
        this.vScrollMessageData = vScrollMessageData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ret = _is.readInt(this.ret, 0, false);
        this.vScrollMessageData = _is.readArray(cache_vScrollMessageData, 1, false);
        // The value returned by endRead is kept so that writeTo can apply the same
        // double-precision setting before it writes any field.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.ret, 0);
        // A null array is skipped, so tag 1 is then absent from the output.
        if (null != this.vScrollMessageData) {
            _os.writeArray(this.vScrollMessageData, 1);
        }
        _os.endWrite();
    }
}
