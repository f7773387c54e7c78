/*
 * Holds a summary, a title and a target URL as JCE tags 0, 1 and 2, all read with the flag false.
 * writeTo writes each string only when it is non-null, so an instance built from nulls encodes
 * with no field tags at all.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsContentColumn extends JceStruct {
    public String summary;
    public String title;
    public String toUrl;

    public NewsContentColumn() {
        this.summary = "";
        this.title = "";
        this.toUrl = "";
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.summary = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.toUrl = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.summary) {
            _os.writeString(this.summary, 0);
        }
        if (null != this.title) {
            _os.writeString(this.title, 1);
        }
        if (null != this.toUrl) {
            _os.writeString(this.toUrl, 2);
        }
        _os.endWrite();
    }

    /**
     * The values are stored as given, so passing null for a field removes its tag from the next
     * writeTo.
     */
    public NewsContentColumn(String summary, String title, String toUrl) {
        this.summary = summary;
        this.title = title;
        this.toUrl = toUrl;
    }
}
