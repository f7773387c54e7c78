/*
 * Pairs a status int at tag 0 with an optional message at tag 1 in a JCE struct.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Comm_Result extends JceStruct {
    public int ResStatus;
    public String Message;

    public Comm_Result() {
        this.ResStatus = 0;
        this.Message = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        // ResStatus is read with the flag true and its current value as the first argument;
        // Message uses the flag false.
        this.ResStatus = _d.readInt(this.ResStatus, 0, true);
        this.Message = _d.readString(1, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The status is always written. Message is skipped when null, so a null message drops tag
        // 1.
        _os.writeInt(this.ResStatus, 0);
        if (this.Message != null) {
            _os.writeString(this.Message, 1);
        }
        _os.endWrite();
    }

    public Comm_Result(int ResStatus, String Message) {
        this.ResStatus = ResStatus;
        this.Message = Message;
    }

}
