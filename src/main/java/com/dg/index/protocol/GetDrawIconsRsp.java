/*
 * JCE-serialized response holding an array of IconResource under tag 1. The array starts null and
 * is left out of the encoding while null, and readFrom fills it from the same tag.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDrawIconsRsp extends JceStruct {
    /**
     * Sample array with one empty IconResource, given to readArray so the decoder knows which
     * struct type each element is.
     */
    static IconResource[] cache_vIcons;

    static {
        cache_vIcons = new IconResource[1];
        cache_vIcons[0] = new IconResource();
    }

    public IconResource[] vIcons;

    public GetDrawIconsRsp() {
        this.vIcons = null;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vIcons = decoder.readArray(cache_vIcons, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vIcons) {
            encoder.writeArray(this.vIcons, 1);
        }
        encoder.endWrite();
    }

    public GetDrawIconsRsp(IconResource[] vIcons) {
        this.vIcons = vIcons;
    }
}
