/*
 * Wraps a single id string as a JCE struct at tag 0; FavoriteListRsp uses it as its array element
 * type.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FavoriteData extends JceStruct {
    public String id;

    public FavoriteData () {
        this.id = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        // The id is read with the flag true and written without a null check, unlike the optional
        // fields of the other structs.
        this.id = _d.readString(0, true);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeString(this.id, 0);
        _os.endWrite();
    }

    public FavoriteData (String id) {
        this.id = id;
    }

}
