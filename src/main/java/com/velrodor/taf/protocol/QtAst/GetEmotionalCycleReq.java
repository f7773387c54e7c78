/*
 * Wraps a single string under JCE tag 0 as a request struct. readFrom reads it as a tag that is
 * not required, and writeTo writes it only when it is not null, so a null index yields a struct
 * with no tags at all.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetEmotionalCycleReq extends JceStruct {
    public String index;

    public GetEmotionalCycleReq() {
        this.index = "";
    }

    public GetEmotionalCycleReq(String index) {
        this.index = index;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.index = _is.readString(0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.index != null) {
            _os.writeString(this.index, 0);
        }
        _os.endWrite();
    }
}
