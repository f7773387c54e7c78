/*
 * Describes a favorites request as five JCE tags: a UserData struct, a type code, two ints and an
 * id string. readFrom and writeTo use the same tag numbers. The static cacheUser sample is passed
 * to readStruct for tag 0.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取收藏项的请求数据包
 */
public final class FavoriteListReq extends JceStruct {
    public UserData user;
    public int type;
    public int limit;
    public int offset;
    public String id;

    public FavoriteListReq() {
        this.user = null;
        this.type = 0;
        // The default constructor sets limit to 30, while type and offset start at 0 and id is
        // empty.
        this.limit = 30;
        this.offset = 0;
        this.id = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static UserData cacheUser;

    static {
        cacheUser = new UserData();
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        this.user = _d.readStruct(cacheUser, 0, true);
        this.type = _d.readInt(this.type, 1, true);
        this.limit = _d.readInt(this.limit, 2, false);
        this.offset = _d.readInt(this.offset, 3, false);
        this.id = _d.readString(4, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // user and the three ints are written without checks, and only id is skipped when null.
        // user starts as null in the default constructor.
        _os.writeStruct(this.user, 0);
        _os.writeInt(this.type, 1);
        _os.writeInt(this.limit, 2);
        _os.writeInt(this.offset, 3);
        if (this.id != null) {
            _os.writeString(this.id, 4);
        }
        _os.endWrite();
    }

    public FavoriteListReq(UserData user, int type, int limit, int offset, String id) {
        this.user = user;
        this.type = type;
        this.limit = limit;
        this.offset = offset;
        this.id = id;
    }

}
