/*
 * Describes one recorded event: a group, a page path, a button, an integer type, a hot key, a
 * value, a long timestamp and two free-text info strings. readFrom reads these from tags 0 to 8,
 * and writeTo writes the same tags, so a field's tag must match on both sides. HEventReq carries
 * these records as its tag 7 array.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEventDetail extends JceStruct {
    static int cache_eEventType = 0;
    public String sEventGroup = "";
    public String sPagePath = "";
    public String sEventButton = "";
    public int eEventType = 0;
    public String sHotKey = "";
    public String sValue = "";
    public long lTime = 0;
    public String sHqInfo = "";
    public String sDeviceInfo = "";

    public HEventDetail() {
    }

    /**
     * Takes each argument as is; a null string here becomes an omitted tag on write.
     */
    public HEventDetail(String sEventGroup, String sPagePath, String sEventButton, int eEventType, String sHotKey, String sValue, long lTime, String sHqInfo, String sDeviceInfo) {
        this.sEventGroup = sEventGroup;
        this.sPagePath = sPagePath;
        this.sEventButton = sEventButton;
        this.eEventType = eEventType;
        this.sHotKey = sHotKey;
        this.sValue = sValue;
        this.lTime = lTime;
        this.sHqInfo = sHqInfo;
        this.sDeviceInfo = sDeviceInfo;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sEventGroup = _is.readString(0, false);
        this.sPagePath = _is.readString(1, false);
        this.sEventButton = _is.readString(2, false);
        // The current eEventType, which is 0 on a new instance, is passed along with tag 3.
        this.eEventType = _is.readInt(this.eEventType, 3, false);
        this.sHotKey = _is.readString(4, false);
        this.sValue = _is.readString(5, false);
        this.lTime = _is.readLong(this.lTime, 6, false);
        this.sHqInfo = _is.readString(7, false);
        this.sDeviceInfo = _is.readString(8, false);
        // The precision saved here is handed back to the encoder by writeTo.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        // Strings at tags 0, 1, 2, 4, 5, 7 and 8 are written only when they are non-null. The int
        // at tag 3 and the long at tag 6 are written every time, so a default object still emits 0
        // for both.
        _os.setDoublePrecision(this._jce_double_precision_);
        String sEventGroup = this.sEventGroup;
        if (sEventGroup != null) {
            _os.writeString(sEventGroup, 0);
        }
        String sPagePath = this.sPagePath;
        if (sPagePath != null) {
            _os.writeString(sPagePath, 1);
        }
        String sEventButton = this.sEventButton;
        if (sEventButton != null) {
            _os.writeString(sEventButton, 2);
        }
        _os.writeInt(this.eEventType, 3);
        String sHotKey = this.sHotKey;
        if (sHotKey != null) {
            _os.writeString(sHotKey, 4);
        }
        String sValue = this.sValue;
        if (sValue != null) {
            _os.writeString(sValue, 5);
        }
        _os.writeLong(this.lTime, 6);
        String sHqInfo = this.sHqInfo;
        if (sHqInfo != null) {
            _os.writeString(sHqInfo, 7);
        }
        String sDeviceInfo = this.sDeviceInfo;
        if (sDeviceInfo != null) {
            _os.writeString(sDeviceInfo, 8);
        }
        // Closes the struct after tag 8.
        _os.endWrite();
    }
}
