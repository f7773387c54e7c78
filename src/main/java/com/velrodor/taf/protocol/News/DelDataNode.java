/*
 * Encodes news_id as field 0 and stock_unicode as field 1, and decodes them from the same numbers.
 * news_id is read with the flag true and stock_unicode with the flag false.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DelDataNode extends JceStruct {
    public String news_id;
    public String stock_unicode;

    public DelDataNode() {
        this.news_id = "";
        this.stock_unicode = "";
    }

    public DelDataNode(String news_id2, String stock_unicode2) {
        this.news_id = "";
        this.stock_unicode = "";
        this.news_id = news_id2;
        this.stock_unicode = stock_unicode2;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeString(this.news_id, 0);
        // Field 1 is omitted from the output when stock_unicode is null, while news_id above is
        // written with no such check. Both constructors begin with "", but the two-argument one
        // then stores its arguments as given.
        String str = this.stock_unicode;
        if (str != null) {
            _os.writeString(str, 1);
        }
        _os.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.news_id = _is.readString(0, true);
        this.stock_unicode = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
