/*
 * Carries a news id and a list id as a tagged JCE record. readFrom fills the fields from tags 0
 * and 1 in that order, and writeTo emits the same two tags, so both methods must keep these tag
 * numbers in step.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddNewsToListReq extends JceStruct {
    public String newsId;
    public int listId;

    public AddNewsToListReq() {
        this.newsId = "";
        this.listId = 0;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.newsId = _is.readString(0, false);
        // The current listId is handed to readInt together with the tag, so a freshly built object
        // passes 0.
        this.listId = _is.readInt(this.listId, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null newsId writes no tag 0 at all.
        if (null != this.newsId) {
            _os.writeString(this.newsId, 0);
        }
        _os.writeInt(this.listId, 1);
        _os.endWrite();
    }

    public AddNewsToListReq(String newsId, int listId) {
        this.newsId = newsId;
        this.listId = listId;
    }
}
