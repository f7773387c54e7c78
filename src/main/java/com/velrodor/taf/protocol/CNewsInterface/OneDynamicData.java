/*
 * One dynamic news item for a stock: numeric id and market, stock code and name, a data name, a
 * message, a NewsTagInfo tag and a long create time, on tags 0 to 7 in that order. writeTo and
 * readFrom use the same tag per field, so the two must change together.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OneDynamicData extends JceStruct {
    /**
     * Shared sample handed to readStruct for tag 6 so the decoder has a NewsTagInfo of the right
     * type.
     */
    static NewsTagInfo cache_tag = new NewsTagInfo();

    public int id = 0;
    public int market = 0;
    public String stockCode = "";
    public String stockName = "";
    public String dataName = "";
    public String message = "";
    /**
     * Null by default, so a fresh object leaves tag 6 out when encoded.
     */
    public NewsTagInfo tag = null;
    public long createTime = 0L;

    public OneDynamicData() {
    }

    public OneDynamicData(int id, int market, String stockCode, String stockName, String dataName, String message, NewsTagInfo tag, long createTime) {
        this.id = id;
        this.market = market;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.dataName = dataName;
        this.message = message;
        this.tag = tag;
        this.createTime = createTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.id = _is.readInt(this.id, 0, false);
        this.market = _is.readInt(this.market, 1, false);
        this.stockCode = _is.readString(2, false);
        this.stockName = _is.readString(3, false);
        this.dataName = _is.readString(4, false);
        this.message = _is.readString(5, false);
        this.tag = _is.readStruct(cache_tag, 6, false);
        this.createTime = _is.readLong(this.createTime, 7, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Numbers are written unconditionally, so a zero id, market or create time still appears
        // in the encoding.
        _os.writeInt(this.id, 0);
        _os.writeInt(this.market, 1);
        if (null != this.stockCode) {
            _os.writeString(this.stockCode, 2);
        }
        if (null != this.stockName) {
            _os.writeString(this.stockName, 3);
        }
        if (null != this.dataName) {
            _os.writeString(this.dataName, 4);
        }
        if (null != this.message) {
            _os.writeString(this.message, 5);
        }
        if (null != this.tag) {
            _os.writeStruct(this.tag, 6);
        }
        _os.writeLong(this.createTime, 7);
        _os.endWrite();
    }
}
