/*
 * Response returning an array of IndexDrawIcon records under tag 0. readFrom decodes it against
 * the one-element cache_vIconData prototype, and writeTo skips tag 0 when vIconData is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexIconRsp extends JceStruct {
    /**
     * Holds a real IndexDrawIcon so readArray knows how to decode each icon entry.
     */
    static IndexDrawIcon[] cache_vIconData = new IndexDrawIcon[] { new IndexDrawIcon() };

    public IndexDrawIcon[] vIconData = null;

    public GetIndexIconRsp() {
    }

    public GetIndexIconRsp(IndexDrawIcon[] vIconData) {
        this.vIconData = vIconData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vIconData = _is.readArray(cache_vIconData, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vIconData) {
            _os.writeArray(this.vIconData, 0);
        }
        _os.endWrite();
    }
}
