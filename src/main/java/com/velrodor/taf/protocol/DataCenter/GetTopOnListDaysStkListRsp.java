/*
 * Reply holding only a TopOnListDaysStkInfo array, carried as JCE tag 0 in both directions.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTopOnListDaysStkListRsp extends JceStruct {
    /**
     * Template array for readArray; its single TopOnListDaysStkInfo is created in the static
     * block.
     */
    static TopOnListDaysStkInfo[] cache_vList = new TopOnListDaysStkInfo[1];
    public TopOnListDaysStkInfo[] vList;

    static {
        cache_vList[0] = new TopOnListDaysStkInfo();
    }

    public GetTopOnListDaysStkListRsp() {
        // vList is null by default, so a default reply encodes with no tags.
        this.vList = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vList = jceDecoder.readArray(cache_vList, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * Writes tag 0 only when vList is non-null, after restoring the precision recorded by
     * readFrom.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        TopOnListDaysStkInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 0);
        }
        jceEncoder.endWrite();
    }

    public GetTopOnListDaysStkListRsp(TopOnListDaysStkInfo[] vList) {
        this.vList = vList;
    }
}
