/*
 * Request with a string sBusId at tag 0 and an int array E_MktTypes at tag 1. writeTo writes each
 * only when it is not null. readFrom reads both between beginRead and endRead and saves the
 * precision result for the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowReq extends JceStruct {
    public String sBusId = "";
    public int[] E_MktTypes = null;

    public SSHKMoneyFlowReq() {
    }

    public SSHKMoneyFlowReq(String sBusId, int[] E_MktTypes) {
        this.sBusId = sBusId;
        this.E_MktTypes = E_MktTypes;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sBusId = _is.readString(0, false);
        this.E_MktTypes = _is.readIntArray(cache_E_MktTypes, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        String str = this.sBusId;
        if (str != null) {
            _os.writeString(str, 0);
        }
        int[] mktTypes = this.E_MktTypes;
        if (mktTypes != null) {
            _os.writeIntArray(mktTypes, 1);
        }
        _os.endWrite();
    }

    /**
     * Static one-element int array whose element is set to 0 in the block below. Every instance
     * passes it to readIntArray for tag 1.
     */
    static int[] cache_E_MktTypes = new int[1];

    static {
        int[] mktTypes = cache_E_MktTypes;
        mktTypes[0] = 0;
    }
}
