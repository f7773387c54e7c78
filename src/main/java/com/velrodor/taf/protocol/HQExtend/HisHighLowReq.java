/*
 * Carries two integer codes, iType at tag 1 and eAnomalyType at tag 2, both written on every call
 * and read back with the field's current value, 0 by default, passed in. LatestData opens with the
 * same pair of fields at the same tags.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HisHighLowReq extends JceStruct {

    static int cache_eAnomalyType;

    public int iType = 0;

    public int eAnomalyType = 0;

    public HisHighLowReq() {
    }

    public HisHighLowReq(int iType, int eAnomalyType) {
        this.iType = iType;
        this.eAnomalyType = eAnomalyType;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.iType, 1);
        _os.writeInt(this.eAnomalyType, 2);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iType = _is.readInt(this.iType, 1, false);
        this.eAnomalyType = _is.readInt(this.eAnomalyType, 2, false);
        _jce_double_precision_ = _is.endRead();
    }
}
