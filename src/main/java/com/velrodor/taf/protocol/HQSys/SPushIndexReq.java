/*
 * A push request with the same layout as SNotifyIndexRsp: Integer keys mapped to SIndex structs at
 * tag 1. readFrom decodes the map, and writeTo writes it only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushIndexReq extends JceStruct {
    public Map<Integer, SIndex> mData;
    static Map<Integer, SIndex> defaultMData;

    public SPushIndexReq() {
        this.mData = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        // The raw Map cast hands readMap the shared one-entry default, key 0 to an empty SIndex.
        // The unchecked cast back assumes Integer keys and SIndex values.
        this.mData = (Map<Integer, SIndex>)decoder.readMap((Map)SPushIndexReq.defaultMData, 1, false);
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

    /**
     * The given map is stored as it is, so later changes made through the caller's reference show
     * up in the next writeTo.
     */
    public SPushIndexReq(final Map<Integer, SIndex> mData) {
        this.mData = mData;
    }

    static {
        SPushIndexReq.defaultMData = new HashMap<Integer, SIndex>();
        final Integer value = 0;
        final SIndex sIndex = new SIndex();
        SPushIndexReq.defaultMData.put(value, sIndex);
    }
}
