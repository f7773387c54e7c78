/*
 * Holds one announcement record: an int id, four strings, two ints iMajor and iBusinessType,
 * lBeginTime and lEndTime as longs, iOnSelfStatus and sUserGroup, under tags 0 to 10. It is the
 * element type of AnnouncementRsp's array. readFrom reads each tag in ascending order into the
 * matching field, and writeTo writes them in that same order.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AnnouncementData extends JceStruct {
    public int iAnnouncementId = 0;
    public String sTitle = "";
    public String sContent = "";
    public String sContentUrl = "";
    public String sSummary = "";
    public int iMajor = 0;
    public int iBusinessType = 0;
    public long lBeginTime = 0L;
    public long lEndTime = 0L;
    public int iOnSelfStatus = 0;
    public String sUserGroup = "";

    public AnnouncementData() {
    }

    /**
     * Assigns all eleven fields as given, null strings included; writeTo later leaves any such
     * null string out.
     */
    public AnnouncementData(int iAnnouncementId, String sTitle, String sContent, String sContentUrl, String sSummary, int iMajor, int iBusinessType, long lBeginTime, long lEndTime, int iOnSelfStatus, String sUserGroup) {
        this.iAnnouncementId = iAnnouncementId;
        this.sTitle = sTitle;
        this.sContent = sContent;
        this.sContentUrl = sContentUrl;
        this.sSummary = sSummary;
        this.iMajor = iMajor;
        this.iBusinessType = iBusinessType;
        this.lBeginTime = lBeginTime;
        this.lEndTime = lEndTime;
        this.iOnSelfStatus = iOnSelfStatus;
        this.sUserGroup = sUserGroup;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iAnnouncementId = _is.readInt(this.iAnnouncementId, 0, false);
        this.sTitle = _is.readString(1, false);
        this.sContent = _is.readString(2, false);
        this.sContentUrl = _is.readString(3, false);
        this.sSummary = _is.readString(4, false);
        this.iMajor = _is.readInt(this.iMajor, 5, false);
        this.iBusinessType = _is.readInt(this.iBusinessType, 6, false);
        // lBeginTime and lEndTime at tags 7 and 8 are longs, and nothing in this class checks that
        // the begin value is not after the end value.
        this.lBeginTime = _is.readLong(this.lBeginTime, 7, false);
        this.lEndTime = _is.readLong(this.lEndTime, 8, false);
        this.iOnSelfStatus = _is.readInt(this.iOnSelfStatus, 9, false);
        // sUserGroup sits at tag 10, after the numeric block, so it is the last field read and
        // written.
        this.sUserGroup = _is.readString(10, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The five ints and two longs are always written, even when 0. The five strings, at tags 1
        // to 4 and 10, are skipped when null.
        _os.writeInt(this.iAnnouncementId, 0);
        if (null != this.sTitle) {
            _os.writeString(this.sTitle, 1);
        }
        if (null != this.sContent) {
            _os.writeString(this.sContent, 2);
        }
        if (null != this.sContentUrl) {
            _os.writeString(this.sContentUrl, 3);
        }
        if (null != this.sSummary) {
            _os.writeString(this.sSummary, 4);
        }
        _os.writeInt(this.iMajor, 5);
        _os.writeInt(this.iBusinessType, 6);
        _os.writeLong(this.lBeginTime, 7);
        _os.writeLong(this.lEndTime, 8);
        _os.writeInt(this.iOnSelfStatus, 9);
        if (null != this.sUserGroup) {
            _os.writeString(this.sUserGroup, 10);
        }
        _os.endWrite();
    }
}
