/*
 * Response listing HOptionBaseInfo records in one array at tag 0. Each element is itself a 24-tag
 * struct nested under that tag. The array is omitted when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionBaseInfoRsp extends JceStruct {
    /**
     * One-slot prototype, filled in the static block, that tells readArray to build
     * HOptionBaseInfo elements.
     */
    static HOptionBaseInfo[] cache_vBaseInfo = new HOptionBaseInfo[1];

    static {
        cache_vBaseInfo[0] = new HOptionBaseInfo();
    }

    public HOptionBaseInfo[] vBaseInfo = null;

    public HOptionBaseInfoRsp() {
    }

    public HOptionBaseInfoRsp(HOptionBaseInfo[] vBaseInfo) {
        this.vBaseInfo = vBaseInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vBaseInfo = jceDecoder.readArray(cache_vBaseInfo, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vBaseInfo != null) {
            jceEncoder.writeArray(this.vBaseInfo, 0);
        }
        jceEncoder.endWrite();
    }
}
