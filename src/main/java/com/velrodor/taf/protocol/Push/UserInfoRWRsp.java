/*
 * Holds a user-info reply: a required integer status at tag 0 and an optional Long-to-Boolean
 * switch map at tag 1. Decoding types the map through a static one-entry sample map. Encoding
 * writes the map only when it is non-null and keeps the tags in the same order that readFrom reads
 * them.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserInfoRWRsp extends JceStruct {
    public int iRet = 0;
    public java.util.Map<Long, Boolean> mapMsgSwitch = null;


    static java.util.Map<Long, Boolean> cache_mapMsgSwitch = new HashMap<Long, Boolean>();
    static {
        Long key = Long.valueOf(0L);
        Boolean value = Boolean.valueOf(false);
        cache_mapMsgSwitch.put(key, value);
    }

    public UserInfoRWRsp() {
    }

    public UserInfoRWRsp(int iRet, Map<Long, Boolean> mapMsgSwitch) {
        this.iRet = iRet;
        this.mapMsgSwitch = mapMsgSwitch;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRet = jceDecoder.readInt(this.iRet, 0, true);
        this.mapMsgSwitch = ((Map<Long, Boolean>) jceDecoder.readMap((Map)cache_mapMsgSwitch, 1, false));
        // The value endRead returns is kept so that writeTo can pass the same setting back to the
        // encoder.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        // With mapMsgSwitch null, which is its initial value, only tag 0 is encoded.
        if (this.mapMsgSwitch != null) {
            jceEncoder.writeMap((Map)this.mapMsgSwitch, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }
}
