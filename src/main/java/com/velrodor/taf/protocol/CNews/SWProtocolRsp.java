/*
 * Reply for protocol lookups: an array of ProtocolData under tag 0, read with a shared one-element
 * sample that gives readArray the element type.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SWProtocolRsp extends JceStruct {
    static ProtocolData[] cache_datas = new ProtocolData[] { new ProtocolData() };

    public ProtocolData[] datas = null;

    public SWProtocolRsp() {
    }

    public SWProtocolRsp(ProtocolData[] datas) {
        this.datas = datas;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.datas = _is.readArray(cache_datas, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null array is skipped, so the encoding has no tag 0; an empty array is still written.
        if (null != this.datas) {
            _os.writeArray(this.datas, 0);
        }
        _os.endWrite();
    }
}
