/*
 * Request with an IndexHeaderInfo header at tag 0 and an int array vFids at tag 1. readFrom
 * decodes both against static prototypes, and writeTo leaves out whichever of the two is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDrawLineConfigReq extends JceStruct {
    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    /**
     * One-element int array whose only role is to tell readArray the element type for tag 1.
     */
    static int[] cache_vFids = new int[] { 0 };

    public IndexHeaderInfo stHeader = null;
    public int[] vFids = null;

    public GetDrawLineConfigReq() {
    }

    public GetDrawLineConfigReq(IndexHeaderInfo stHeader, int[] vFids) {
        this.stHeader = stHeader;
        this.vFids = vFids;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.vFids = _is.readArray(cache_vFids, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        // A null vFids leaves tag 1 out entirely, rather than writing an empty array.
        if (null != this.vFids) {
            _os.writeArray(this.vFids, 1);
        }
        _os.endWrite();
    }
}
