/*
 * Wraps the list of LatestData entries under tag 1, written only when not null and read back
 * through readArray with a static one-element template. The static block fills the template's slot
 * when the class loads, before any readFrom can use it.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LatestDataRsp extends JceStruct {

    public LatestData[] vData = null;

    public LatestDataRsp() {
    }

    public LatestDataRsp(LatestData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vData) {
            _os.writeArray(this.vData, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static LatestData[] cache_vData = new LatestData[1];

    static {
        cache_vData[0] = new LatestData();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vData = _is.readArray(cache_vData, 1, false);
        _jce_double_precision_ = _is.endRead();
    }
}
