/*
 * Groups an array of NewsBannerInfo items with a column id and a last-update timestamp. writeTo
 * always writes the id at tag 0 and the long at tag 2, but writes the array at tag 1 only when it
 * is non-null. readFrom requires the id, treats the array and timestamp as optional, and types the
 * items through the static one-element array.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BannerList extends JceStruct {
    public int columId = 0;
    public NewsBannerInfo[] vList = null;
    public long lastUpdateTime = 0;
    // Template element that tells the decoder the array's element type
    static NewsBannerInfo[] vListCache = new NewsBannerInfo[1];

    static {
        vListCache[0] = new NewsBannerInfo();
    }

    public BannerList() {
    }

    public BannerList(int columId, NewsBannerInfo[] vList, long lastUpdateTime) {
        this.columId = columId;
        this.vList = vList;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.columId, 0);
        if (this.vList != null) {
            _os.writeArray(this.vList, 1);
        }
        _os.writeLong(this.lastUpdateTime, 2);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Only tag 0 is read with the required flag; the list and the timestamp may be absent from
        // the input.
        this.columId = _is.readInt(this.columId, 0, true);
        this.vList = _is.readArray(vListCache, 1, false);
        // The timestamp is read as a long with its current value passed in, which is 0 on a new
        // instance.
        this.lastUpdateTime = _is.readLong(this.lastUpdateTime, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
