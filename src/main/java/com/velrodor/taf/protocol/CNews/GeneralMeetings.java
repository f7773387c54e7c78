/*
 * Holds one record as a JCE struct of ten tags: seven strings and the int stationId at tags 0 to
 * 7, then the boolean isVote and the int market. Every tag is read with the flag false, and the
 * non-string reads pass the current value as their first argument. writeTo keeps the tag order 0
 * to 9. String fields are skipped when null, while stationId, isVote and market are written
 * unconditionally.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GeneralMeetings extends JceStruct {
    public String newsId;
    public int stationId;
    public String stockCode;
    public String stockName;
    public String title;
    public String pubTime;
    public String conveneDate;
    public String fileUrl;
    public boolean isVote;
    public int market;

    public GeneralMeetings() {
        this.newsId = "";
        this.stationId = 0;
        this.stockCode = "";
        this.stockName = "";
        this.title = "";
        this.pubTime = "";
        this.conveneDate = "";
        this.fileUrl = "";
        // isVote is the only field whose default is not zero or empty: it starts as true.
        this.isVote = true;
        this.market = 0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        this.newsId = _d.readString(0, false);
        this.stationId = _d.readInt(this.stationId, 1, false);
        this.stockCode = _d.readString(2, false);
        this.stockName = _d.readString(3, false);
        this.title = _d.readString(4, false);
        this.pubTime = _d.readString(5, false);
        this.conveneDate = _d.readString(6, false);
        this.fileUrl = _d.readString(7, false);
        // The current isVote is passed as the first argument, so on a default-built object this
        // read starts from true, not false.
        this.isVote = _d.readBoolean(this.isVote, 8, false);
        this.market = _d.readInt(this.market, 9, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Tag numbers here must match readFrom one for one; fileUrl, for example, is tag 7 in
        // both. Swapping two tags in only one method would put values into the wrong fields.
        if (this.newsId != null) {
            _os.writeString(this.newsId, 0);
        }
        _os.writeInt(this.stationId, 1);
        if (this.stockCode != null) {
            _os.writeString(this.stockCode, 2);
        }
        if (this.stockName != null) {
            _os.writeString(this.stockName, 3);
        }
        if (this.title != null) {
            _os.writeString(this.title, 4);
        }
        if (this.pubTime != null) {
            _os.writeString(this.pubTime, 5);
        }
        if (this.conveneDate != null) {
            _os.writeString(this.conveneDate, 6);
        }
        if (this.fileUrl != null) {
            _os.writeString(this.fileUrl, 7);
        }
        _os.writeBoolean(this.isVote, 8);
        _os.writeInt(this.market, 9);
        _os.endWrite();
    }

    public GeneralMeetings(String newsId, int stationId, String stockCode, String stockName, String title, String pubTime, String conveneDate, String fileUrl, boolean isVote, int market) {
        this.newsId = newsId;
        this.stationId = stationId;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.title = title;
        this.pubTime = pubTime;
        this.conveneDate = conveneDate;
        this.fileUrl = fileUrl;
        this.isVote = isVote;
        this.market = market;
    }

}
