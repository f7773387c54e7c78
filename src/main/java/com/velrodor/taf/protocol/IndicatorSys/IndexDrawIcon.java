/*
 * Holds one icon: an int id at tag 0, a name string at tag 1 and raw content bytes at tag 2.
 * readFrom reads the bytes with readBytes against cache_vIconCont. writeTo always writes the id
 * and writes the name and bytes only when they are non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDrawIcon extends JceStruct {
    /**
     * One-byte prototype for readBytes; it marks the field as a byte array and carries no icon
     * data.
     */
    static byte[] cache_vIconCont = new byte[] { 0 };

    public int nIconId = 0;
    public String sIconName = "";
    public byte[] vIconCont = null;

    public IndexDrawIcon() {
    }

    public IndexDrawIcon(int nIconId, String sIconName, byte[] vIconCont) {
        this.nIconId = nIconId;
        this.sIconName = sIconName;
        this.vIconCont = vIconCont;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.nIconId = _is.readInt(this.nIconId, 0, false);
        this.sIconName = _is.readString(1, false);
        this.vIconCont = _is.readBytes(cache_vIconCont, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.nIconId, 0);
        if (null != this.sIconName) {
            _os.writeString(this.sIconName, 1);
        }
        if (null != this.vIconCont) {
            _os.writeBytes(this.vIconCont, 2);
        }
        _os.endWrite();
    }
}
