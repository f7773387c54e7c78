/*
 * JjxqInfo is the element type of Jjxq's tag 4 array: three optional strings read from tags 0 to 2
 * and written back under the same tags, with null strings left out of the output.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JjxqInfo extends JceStruct {
    public String sGdmc = "";
    public String sJjsl = "";
    public String sxsglx = "";

    public JjxqInfo() {
    }

    public JjxqInfo(String sGdmc, String sJjsl, String sxsglx) {
        this.sGdmc = sGdmc;
        this.sJjsl = sJjsl;
        this.sxsglx = sxsglx;
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.sGdmc = _jd.readString(0, false);
        this.sJjsl = _jd.readString(1, false);
        this.sxsglx = _jd.readString(2, false);
        // endRead's result is kept in _jce_double_precision_ and passed to setDoublePrecision at
        // the start of writeTo, even though this struct carries no double fields.
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.sGdmc != null) {
            _je.writeString(this.sGdmc, 0);
        }

        if (this.sJjsl != null) {
            _je.writeString(this.sJjsl, 1);
        }

        if (this.sxsglx != null) {
            _je.writeString(this.sxsglx, 2);
        }
        _je.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
