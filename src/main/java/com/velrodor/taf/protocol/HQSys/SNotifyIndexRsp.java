/*
 * A response mapping Integer keys to SIndex structs under tag 1, so SIndexData arrays sit two
 * levels below this struct. readFrom replaces mData with the decoded map, and writeTo writes it
 * only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SNotifyIndexRsp extends JceStruct {
    public Map<Integer, SIndex> mData;
    static Map<Integer, SIndex> defaultMData;

    public SNotifyIndexRsp() {
        this.mData = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.mData = (Map<Integer, SIndex>)decoder.readMap((Map)SNotifyIndexRsp.defaultMData, 1, false);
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

    public SNotifyIndexRsp(final Map<Integer, SIndex> mData) {
        this.mData = mData;
    }

    static {
        // The one-entry default map pairs key 0 with an empty SIndex whose vData is null. It is
        // passed raw to readMap and shared by every instance.
        SNotifyIndexRsp.defaultMData = new HashMap<Integer, SIndex>();
        final Integer value = 0;
        final SIndex sIndex = new SIndex();
        SNotifyIndexRsp.defaultMData.put(value, sIndex);
    }
}
