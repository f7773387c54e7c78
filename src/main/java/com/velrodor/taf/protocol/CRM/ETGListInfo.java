/*
 * Describes one page of ListDetail entries, with the array at tag 0, iTotal at tag 1 and iPage at
 * tag 2. Every tag is read with true as the last argument and written with no null guard. As a
 * result, stLists is passed straight to writeArray even when it is null, as it is after the no-arg
 * constructor.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ETGListInfo extends JceStruct {
    /**
     * This length-one array gets its single element from the static block below, and readArray
     * receives it as the template.
     */
    static ListDetail[] cache_stLists = new ListDetail[1];
    public int iPage = 0;
    public int iTotal = 0;
    public ListDetail[] stLists = null;

    static {
        // Sample element tells the decoder the array's element type
        ListDetail listDetail = new ListDetail();
        cache_stLists[0] = listDetail;
    }

    public ETGListInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.stLists = jceInputStream.readArray(cache_stLists, 0, true);
        this.iTotal = jceInputStream.readInt(this.iTotal, 1, true);
        this.iPage = jceInputStream.readInt(this.iPage, 2, true);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeArray(this.stLists, 0);
        jceOutputStream.writeInt(this.iTotal, 1);
        jceOutputStream.writeInt(this.iPage, 2);
        jceOutputStream.endWrite();
    }

    public ETGListInfo(ListDetail[] stLists, int iTotal, int iPage) {
        this.stLists = stLists;
        this.iTotal = iTotal;
        this.iPage = iPage;
    }
}
