/*
 * Describes one scrolling message as a JCE struct: sequence id, title, summary, content and link,
 * begin and end times as longs, business and receive types, and uid, guid and column-type strings.
 * readFrom and writeTo walk tags 0 to 11 in the same order. Any added field needs the same new tag
 * in both methods.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ScrollMessageData extends JceStruct {
    public String sSeqid = "";
    public String sTitle = "";
    public String sSummary = "";
    public String sContent = "";
    public String sContentUrl = "";
    /**
     * The begin and end times are longs at tags 5 and 6; no order between them is checked here.
     */
    public long lBeginTime = 0L;
    public long lEndTime = 0L;
    public int iBusinessType = 0;
    public int iReceiveType = 0;
    /**
     * sUids and sGuids are single strings, not arrays, so any list they carry travels as one
     * string value.
     */
    public String sUids = "";
    public String sGuids = "";
    public String sColumnType = "";

    public ScrollMessageData() {
    }

    /**
     * Parameter order follows tag order.
     */
    public ScrollMessageData(String sSeqid, String sTitle, String sSummary, String sContent, String sContentUrl, long lBeginTime, long lEndTime, int iBusinessType, int iReceiveType, String sUids, String sGuids, String sColumnType) {
        this.sSeqid = sSeqid;
        this.sTitle = sTitle;
        this.sSummary = sSummary;
        this.sContent = sContent;
        this.sContentUrl = sContentUrl;
        this.lBeginTime = lBeginTime;
        this.lEndTime = lEndTime;
        this.iBusinessType = iBusinessType;
        this.iReceiveType = iReceiveType;
        this.sUids = sUids;
        this.sGuids = sGuids;
        this.sColumnType = sColumnType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sSeqid = _is.readString(0, false);
        this.sTitle = _is.readString(1, false);
        this.sSummary = _is.readString(2, false);
        this.sContent = _is.readString(3, false);
        this.sContentUrl = _is.readString(4, false);
        // Longs and ints are read with the current field value as default.
        this.lBeginTime = _is.readLong(this.lBeginTime, 5, false);
        this.lEndTime = _is.readLong(this.lEndTime, 6, false);
        this.iBusinessType = _is.readInt(this.iBusinessType, 7, false);
        this.iReceiveType = _is.readInt(this.iReceiveType, 8, false);
        this.sUids = _is.readString(9, false);
        this.sGuids = _is.readString(10, false);
        this.sColumnType = _is.readString(11, false);
        // The precision flag from endRead is kept and reapplied by writeTo.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Null strings are skipped, so their tag is absent.
        if (null != this.sSeqid) {
            _os.writeString(this.sSeqid, 0);
        }
        if (null != this.sTitle) {
            _os.writeString(this.sTitle, 1);
        }
        if (null != this.sSummary) {
            _os.writeString(this.sSummary, 2);
        }
        if (null != this.sContent) {
            _os.writeString(this.sContent, 3);
        }
        if (null != this.sContentUrl) {
            _os.writeString(this.sContentUrl, 4);
        }
        // The long and int fields at tags 5 to 8 are always written, even when 0.
        _os.writeLong(this.lBeginTime, 5);
        _os.writeLong(this.lEndTime, 6);
        _os.writeInt(this.iBusinessType, 7);
        _os.writeInt(this.iReceiveType, 8);
        if (null != this.sUids) {
            _os.writeString(this.sUids, 9);
        }
        if (null != this.sGuids) {
            _os.writeString(this.sGuids, 10);
        }
        if (null != this.sColumnType) {
            _os.writeString(this.sColumnType, 11);
        }
        _os.endWrite();
    }
}
