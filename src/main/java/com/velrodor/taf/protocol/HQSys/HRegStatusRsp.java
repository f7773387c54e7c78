/*
 * Replies to a registration status request with a long lMarketTime at tag 0 and an array of
 * HTypeStatusData at tag 1, encoded as a Jce struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegStatusRsp extends JceStruct {
    /**
     * One-element template array. The static block puts a default HTypeStatusData in it so that
     * readArray has an element type to decode into.
     */
    static HTypeStatusData[] cache_vTypeStatus = new HTypeStatusData[1];

    static {
        cache_vTypeStatus[0] = new HTypeStatusData();
    }

    public long lMarketTime = 0L;
    public HTypeStatusData[] vTypeStatus = null;

    public HRegStatusRsp() {
    }

    public HRegStatusRsp(long lMarketTime, HTypeStatusData[] vTypeStatus) {
        this.lMarketTime = lMarketTime;
        this.vTypeStatus = vTypeStatus;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.lMarketTime = jceDecoder.readLong(this.lMarketTime, 0, false);
        this.vTypeStatus = jceDecoder.readArray(cache_vTypeStatus, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // The long is always written, even when it is 0, while tag 1 below is skipped when
        // vTypeStatus is null.
        jceEncoder.writeLong(this.lMarketTime, 0);
        if (this.vTypeStatus != null) {
            jceEncoder.writeArray(this.vTypeStatus, 1);
        }
        jceEncoder.endWrite();
    }
}
