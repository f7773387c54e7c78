/*
 * Holds one floor record (name, code, version, plat, status) and converts it to and from a tagged
 * binary form through JceDecoder and JceEncoder. readFrom fills tags 0 to 4 in order and keeps the
 * precision value that endRead returns. writeTo gives that value back to the encoder before it
 * writes the same tags, so a decoded record is re-encoded with the same setting.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FloorInfo extends JceStruct {
    public String sFloorName;
    public int iFloorCode;
    public String sVersion;
    public int iPlat;
    public int iStatus;

    /**
     * The strings start empty rather than null, so writeTo emits tags 0 and 2 even for a fresh
     * instance.
     */
    public FloorInfo() {
        this.sFloorName = "";
        this.iFloorCode = 0;
        this.sVersion = "";
        this.iPlat = 0;
        this.iStatus = 0;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.sFloorName = _jceInputStream.readString(0, false);
        // The current field value is passed as the first argument; on a new instance that value is
        // 0.
        this.iFloorCode = _jceInputStream.readInt(this.iFloorCode, 1, false);
        this.sVersion = _jceInputStream.readString(2, false);
        this.iPlat = _jceInputStream.readInt(this.iPlat, 3, false);
        this.iStatus = _jceInputStream.readInt(this.iStatus, 4, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null name is skipped, which leaves tag 0 out of the output; the int tags 1, 3 and 4
        // are written every time.
        if (this.sFloorName != null) {
            _jceOutputStream.writeString(this.sFloorName, 0);
        }
        _jceOutputStream.writeInt(this.iFloorCode, 1);
        if (this.sVersion != null) {
            _jceOutputStream.writeString(this.sVersion, 2);
        }
        _jceOutputStream.writeInt(this.iPlat, 3);
        _jceOutputStream.writeInt(this.iStatus, 4);
        _jceOutputStream.endWrite();
    }

    /**
     * Stores the arguments as given, so null strings are allowed and only cause their tags to be
     * dropped on write.
     */
    public FloorInfo(String sFloorName, int iFloorCode, String sVersion, int iPlat, int iStatus) {
        this.sFloorName = sFloorName;
        this.iFloorCode = iFloorCode;
        this.sVersion = sVersion;
        this.iPlat = iPlat;
        this.iStatus = iStatus;
    }
}
