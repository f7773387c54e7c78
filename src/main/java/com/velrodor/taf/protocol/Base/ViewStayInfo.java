/*
 * Describes one path entry of a report as a JCE struct: a path string at tag 0 and three long
 * values at tags 1 to 3. All four are read with the flag false.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 上报时的路径结构
 */
public final class ViewStayInfo extends JceStruct {
    public String sPath;
    public long iSTime;
    public long iOLTime;
    public long iSessId;

    public ViewStayInfo() {
        this.sPath = "";
        this.iSTime = 0;
        this.iOLTime = 0;
        this.iSessId = 0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        this.sPath = _d.readString(0, false);
        // Each long read passes the field's current value as its first argument, which is 0 for a
        // default-built object.
        this.iSTime = _d.readLong(this.iSTime, 1, false);
        this.iOLTime = _d.readLong(this.iOLTime, 2, false);
        this.iSessId = _d.readLong(this.iSessId, 3, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.sPath != null) {
            _os.writeString(this.sPath, 0);
        }
        // The three longs are written even when they are zero. Only sPath is skipped, and only
        // when it is null.
        _os.writeLong(this.iSTime, 1);
        _os.writeLong(this.iOLTime, 2);
        _os.writeLong(this.iSessId, 3);
        _os.endWrite();
    }

    public ViewStayInfo(String sPath, long iSTime, long iOLTime, long iSessId) {
        this.sPath = sPath;
        this.iSTime = iSTime;
        this.iOLTime = iOLTime;
        this.iSessId = iSessId;
    }

}
