/*
 * Request with an IndexHeaderInfo header at tag 0 and an int iUpdateTime at tag 1. The header is
 * decoded against the shared static prototype and written only when non-null. iUpdateTime is
 * always written, and it keeps its current value when tag 1 is absent on read.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexIconReq extends JceStruct {
    /**
     * Shared by all instances and used only as the decoding template.
     */
    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    public IndexHeaderInfo stHeader = null;
    public int iUpdateTime = 0;

    public GetIndexIconReq() {
    }

    public GetIndexIconReq(IndexHeaderInfo stHeader, int iUpdateTime) {
        this.stHeader = stHeader;
        this.iUpdateTime = iUpdateTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.iUpdateTime = _is.readInt(this.iUpdateTime, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.iUpdateTime, 1);
        _os.endWrite();
    }
}
