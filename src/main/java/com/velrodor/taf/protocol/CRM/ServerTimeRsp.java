/*
 * Carries the server's current timestamp as a long at tag 1 next to a CommonResult at tag 0. The
 * long is always written, and it is read with its current value as the default argument; the code
 * fixes no unit for it.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 服务端时间
 *
 */
public final class ServerTimeRsp extends JceStruct {
    /**
     * Shared template passed to readStruct for tag 0.
     */
    static CommonResult defaultResult = new CommonResult();
    /** 返回码 */
    public CommonResult result = null;
    /** 服务器时间 */
    public long serverCurTimestamp = 0;


    public ServerTimeRsp() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(defaultResult, 0, false);
        // Passes the field's current value, 0 after the no-argument constructor, as the first
        // argument of readLong.
        this.serverCurTimestamp = jceDecoder.readLong(this.serverCurTimestamp, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.result) {
            jceEncoder.writeStruct(this.result, 0);
        }

        // Written with no check, so tag 1 is present in every encoded record.
        jceEncoder.writeLong(this.serverCurTimestamp, 1);
        jceEncoder.endWrite();
    }

    public ServerTimeRsp(CommonResult result, long serverCurTimestamp) {
        this.result = result;
        this.serverCurTimestamp = serverCurTimestamp;
    }
}
