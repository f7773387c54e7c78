/*
 * Wraps a StkOnListInfo array as tag 0 for JCE decoding and encoding, with the same layout as
 * GetStkDailyOnListDataRsp. The precision flag saved in readFrom is applied again in writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkOnListDataRsp extends JceStruct {
    static StkOnListInfo[] cache_vList;
    public StkOnListInfo[] vList = null;

    static {

        // Single-entry array holding a new StkOnListInfo, built once and passed to readArray in
        // readFrom.
        cache_vList = new StkOnListInfo[1];
        StkOnListInfo info = new StkOnListInfo();
        cache_vList[0] = info;
    }

    public GetStkOnListDataRsp() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vList = decoder.readArray(cache_vList, 0, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // The array is written only when it is not null, so decoding a message without tag 0 and
        // then re-encoding it does not add the tag.
        if(this.vList != null) {
            encoder.writeArray(this.vList, 0);
        }

        encoder.endWrite();
    }

    public GetStkOnListDataRsp(StkOnListInfo[] vList) {
        this.vList = vList;
    }
}
