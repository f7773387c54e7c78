/*
 * A request carrying an int eReqType at tag 1 and an int array eType at tag 2. writeTo always
 * writes eReqType and writes eType only when non-null. readFrom reads both, replacing eType with
 * whatever array the decoder returns.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SNotifyIndexReq extends JceStruct {
    static int cache_eReqType;
    public int eReqType;
    public int[] eType;
    static int[] defaultEType;

    public SNotifyIndexReq() {
        this.eReqType = 0;
        this.eType = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.eReqType = decoder.readInt(this.eReqType, 1, false);
        // readIntArray receives the one-element default array, which holds 0. That array is static
        // and shared by all instances, so changing it would affect every later read.
        this.eType = decoder.readIntArray(SNotifyIndexReq.defaultEType, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.eReqType, 1);
        if (null != this.eType) {
            encoder.writeIntArray(this.eType, 2);
        }
        encoder.endWrite();
    }

    public SNotifyIndexReq(final int eReqType, final int[] eType) {
        this.eReqType = eReqType;
        this.eType = eType;
    }

    static {
        (SNotifyIndexReq.defaultEType = new int[1])[0] = 0;
    }
}
