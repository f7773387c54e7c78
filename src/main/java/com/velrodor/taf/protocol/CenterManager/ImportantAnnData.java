/*
 * Holds one important announcement as a JCE struct: title, content, content link, summary,
 * business type, begin and end times as longs, a status, an array of page codes and a page URL.
 * readFrom and writeTo walk the same ten fields with tags 0 to 9 in the same order. Adding or
 * moving a field therefore means changing both methods while keeping the existing tags.
 * ImportantAnnDataRsp decodes arrays of this type.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ImportantAnnData extends JceStruct {
    /**
     * A one-element sample array; readArray uses its element type to decode tag 8, and its value
     * is not taken as data.
     */
    static int[] cache_vPageCode = new int[] { 0 };

    public String sTitle = "";
    public String sContent = "";
    public String sContentUrl = "";
    public String sSummary = "";
    public int iBusinessType = 0;
    public long lBeginTime = 0L;
    public long lEndTime = 0L;
    public int iOnSelfStatus = 0;
    public int[] vPageCode = null;
    public String sPageUrl = "";

    public ImportantAnnData() {
    }

    public ImportantAnnData(String sTitle, String sContent, String sContentUrl, String sSummary, int iBusinessType, long lBeginTime, long lEndTime, int iOnSelfStatus, int[] vPageCode, String sPageUrl) {
        this.sTitle = sTitle;
        this.sContent = sContent;
        this.sContentUrl = sContentUrl;
        this.sSummary = sSummary;
        this.iBusinessType = iBusinessType;
        this.lBeginTime = lBeginTime;
        this.lEndTime = lEndTime;
        this.iOnSelfStatus = iOnSelfStatus;
        this.vPageCode = vPageCode;
        this.sPageUrl = sPageUrl;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sTitle = _is.readString(0, false);
        this.sContent = _is.readString(1, false);
        this.sContentUrl = _is.readString(2, false);
        this.sSummary = _is.readString(3, false);
        // Numeric reads pass the field's current value as the default, so a missing tag leaves 0
        // from construction or whatever was set before.
        this.iBusinessType = _is.readInt(this.iBusinessType, 4, false);
        this.lBeginTime = _is.readLong(this.lBeginTime, 5, false);
        this.lEndTime = _is.readLong(this.lEndTime, 6, false);
        this.iOnSelfStatus = _is.readInt(this.iOnSelfStatus, 7, false);
        this.vPageCode = _is.readArray(cache_vPageCode, 8, false);
        this.sPageUrl = _is.readString(9, false);
        // The precision flag returned by endRead is reapplied at the start of writeTo, so a
        // decoded struct re-encodes with the same setting.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Null strings and arrays are skipped, so their tag is absent on the wire; the int and
        // long fields at tags 4 to 7 are always written.
        if (null != this.sTitle) {
            _os.writeString(this.sTitle, 0);
        }
        if (null != this.sContent) {
            _os.writeString(this.sContent, 1);
        }
        if (null != this.sContentUrl) {
            _os.writeString(this.sContentUrl, 2);
        }
        if (null != this.sSummary) {
            _os.writeString(this.sSummary, 3);
        }
        _os.writeInt(this.iBusinessType, 4);
        _os.writeLong(this.lBeginTime, 5);
        _os.writeLong(this.lEndTime, 6);
        _os.writeInt(this.iOnSelfStatus, 7);
        if (null != this.vPageCode) {
            _os.writeArray(this.vPageCode, 8);
        }
        if (null != this.sPageUrl) {
            _os.writeString(this.sPageUrl, 9);
        }
        _os.endWrite();
    }
}
