/*
 * Returns a single message string at tag 0, and readFrom reads it back from the same tag.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorDataSaveRsp extends JceStruct {

    public String message;


    /**
     * The default message is "", which is still written. Only a null passed to the other
     * constructor leaves tag 0 out.
     */
    public FactorDataSaveRsp() {
        this.message = "";
    }

    public FactorDataSaveRsp(String message) {
        this.message = message;
    }


    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.message) {
            _os.writeString(this.message, 0);
        }
        _os.endWrite();
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.message = _is.readString(0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
