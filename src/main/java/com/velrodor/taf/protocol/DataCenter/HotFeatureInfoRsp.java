/*
 * Response with a result code, a message and an array of HotFeature entries at tags 0, 1 and 2.
 * writeTo always writes the code and writes the message and array only when non-null. readFrom
 * reads them back in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotFeatureInfoRsp extends JceStruct {
    public int iRet;
    public String sMsg;
    /**
     * Prototype array whose one HotFeature, set in the static block, gives readStructArray the
     * element type for tag 2.
     */
    static HotFeature[] cache_vHotFeatureList = new HotFeature[1];
    public HotFeature[] vHotFeatureList;

    static {
        cache_vHotFeatureList[0] = new HotFeature();
    }

    public HotFeatureInfoRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vHotFeatureList = null;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        HotFeature[] vHotFeatureList = this.vHotFeatureList;
        if (vHotFeatureList != null) {
            jceEncoder.writeArray(vHotFeatureList, 2);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Only iRet is read with the required flag set to true. The message and the list may be
        // absent.
        this.iRet = jceDecoder.readInt(this.iRet, 0, true);
        this.sMsg = jceDecoder.readString(1, false);
        this.vHotFeatureList = jceDecoder.readStructArray(cache_vHotFeatureList, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HotFeatureInfoRsp(int iRet, String sMsg, HotFeature[] vHotFeatureList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vHotFeatureList = vHotFeatureList;
    }
}
