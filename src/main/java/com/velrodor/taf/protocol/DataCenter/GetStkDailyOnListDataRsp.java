/*
 * Holds a response list of StkOnListInfo entries under tag 0 and moves it through the JCE decoder
 * and encoder, and writeTo omits that tag when vList is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkDailyOnListDataRsp extends JceStruct {
    static StkOnListInfo[] cache_vList;
    public StkOnListInfo[] vList = null;

    static {

        // One-element array whose single entry is a new StkOnListInfo, made once when the class
        // loads and passed to readArray in readFrom.
        cache_vList = new StkOnListInfo[1];
        StkOnListInfo info = new StkOnListInfo();
        cache_vList[0] = info;
    }

    public GetStkDailyOnListDataRsp() {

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
        // Reapplies the precision flag that endRead returned in readFrom, so an object that is
        // decoded and then re-encoded keeps the same setting.
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.vList != null) {
            encoder.writeArray(this.vList, 0);
        }

        encoder.endWrite();
    }

    public GetStkDailyOnListDataRsp(StkOnListInfo[] vList) {
        this.vList = vList;
    }
}
