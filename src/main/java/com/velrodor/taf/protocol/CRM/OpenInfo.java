/*
 * Wraps an array of OpenInfoNode entries at tag 0, decoded with readArray and encoded with
 * writeArray. A null array writes nothing.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OpenInfo extends JceStruct {
    /**
     * One-element array passed to readArray as the template for tag 0. It is static and shared by
     * every decode of this class.
     */
    static OpenInfoNode[] cache_vOpenInfo = new OpenInfoNode[] { new OpenInfoNode() };

    public OpenInfoNode[] vOpenInfo = null;

    public OpenInfo() {
    }

    public OpenInfo(OpenInfoNode[] vOpenInfo) {
        this.vOpenInfo = vOpenInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vOpenInfo = _is.readArray(cache_vOpenInfo, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vOpenInfo) {
            _os.writeArray(this.vOpenInfo, 0);
        }
        _os.endWrite();
    }
}
