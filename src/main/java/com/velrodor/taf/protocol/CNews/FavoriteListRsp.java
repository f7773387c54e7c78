/*
 * Returns a favorites result as a JCE struct: an int code at tag 0, read with the flag true, and
 * an optional FavoriteData array at tag 1.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FavoriteListRsp extends JceStruct {
    public int code;
    public FavoriteData[] vList;


    public FavoriteListRsp() {
        this.code = 0;
        this.vList = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * One-element static sample array holding a default FavoriteData, passed to readArray for tag
     * 1 and shared by all instances.
     */
    static FavoriteData[] cacheVList;

    static {
        cacheVList = new FavoriteData[1];
        cacheVList[0] = new FavoriteData();
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        this.code = _d.readInt(this.code, 0, true);
        this.vList = _d.readArray(cacheVList, 1, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.code, 0);
        // vList starts null, so a default-built response writes only the code.
        if (this.vList != null) {
            _os.writeArray(this.vList, 1);
        }
        _os.endWrite();
    }

    public FavoriteListRsp(int code, FavoriteData[] vList) {
        this.code = code;
        this.vList = vList;
    }

}
