/*
 * A push request mapping String keys to SIndex structs at tag 1, so each key carries an array of
 * SIndexData records. A null mData, as after the no-argument constructor, means writeTo writes no
 * tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushDataReq extends JceStruct {
    public Map<String, SIndex> mData;
    static Map<String, SIndex> defaultMData;

    public SPushDataReq() {
        this.mData = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.mData = (Map<String, SIndex>)decoder.readMap((Map)SPushDataReq.defaultMData, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.mData) {
            encoder.writeMap(this.mData, 1);
        }
        encoder.endWrite();
    }

    public SPushDataReq(final Map<String, SIndex> mData) {
        this.mData = mData;
    }

    static {
        // Unlike SPushIndexReq, this default map has a String key, matching mData's key type. Its
        // one value is a fresh SIndex with a null vData.
        SPushDataReq.defaultMData = new HashMap<String, SIndex>();
        final String key = "";
        final SIndex sIndex = new SIndex();
        SPushDataReq.defaultMData.put(key, sIndex);
    }
}
