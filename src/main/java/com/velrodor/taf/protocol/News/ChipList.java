/*
 * Has the same shape as BannerList but holds NewsListInfo items. It carries a required column id
 * at tag 0, an optional item array at tag 1 and an optional long timestamp at tag 2. writeTo skips
 * the array when null, and readFrom types the items through the static one-element array.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ChipList extends JceStruct {
    public int columId = 0;
    /**
     * vList has no initializer, so a new instance holds null until it is set or decoded, and
     * writeTo then leaves tag 1 out.
     */
    public NewsListInfo[] vList;
    public long lastUpdateTime = 0;
    // Template element that tells the decoder the array's element type
    static NewsListInfo[] vListCache = new NewsListInfo[1];

    static {
        vListCache[0] = new NewsListInfo();
    }

    public ChipList() {
    }

    public ChipList(int columId, NewsListInfo[] vList, long lastUpdateTime) {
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
        this.columId = _is.readInt(this.columId, 0, true);
        // The decoded array replaces the field; the shared cache entry only names the element
        // type.
        this.vList = _is.readArray(vListCache, 1, false);
        this.lastUpdateTime = _is.readLong(this.lastUpdateTime, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
