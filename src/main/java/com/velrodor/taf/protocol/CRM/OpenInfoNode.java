/*
 * Holds an int plat at tag 0 and three strings, sOpenID, sUionID and sId, at tags 1 to 3, and
 * serves as the element type of OpenInfo's array. readFrom and writeTo handle the tags in the same
 * order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OpenInfoNode extends JceStruct {
    public int plat = 0;
    public String sOpenID = "";
    public String sUionID = "";
    public String sId = "";

    public OpenInfoNode() {
    }

    public OpenInfoNode(int plat, String sOpenID, String sUionID, String sId) {
        this.plat = plat;
        this.sOpenID = sOpenID;
        this.sUionID = sUionID;
        this.sId = sId;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.plat = _is.readInt(this.plat, 0, false);
        this.sOpenID = _is.readString(1, false);
        this.sUionID = _is.readString(2, false);
        this.sId = _is.readString(3, false);
        // endRead's return is stored so that writeTo can restore the same precision setting.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // plat is written even when it is 0. Each string is skipped when null, leaving its tag
        // absent from the output.
        _os.writeInt(this.plat, 0);
        if (null != this.sOpenID) {
            _os.writeString(this.sOpenID, 1);
        }
        if (null != this.sUionID) {
            _os.writeString(this.sUionID, 2);
        }
        if (null != this.sId) {
            _os.writeString(this.sId, 3);
        }
        _os.endWrite();
    }
}
