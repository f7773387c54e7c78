/*
 * Request with two strings, clientInfo and uid, at tags 0 and 1, and two ints, period and
 * dataType, at tags 2 and 3. It has no struct or array fields, so it needs no static prototypes.
 * readFrom reads the four tags in order, and writeTo writes them in the same order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexListReq extends JceStruct {
    public String clientInfo = "";
    public String uid = "";
    public int period = 0;
    public int dataType = 0;

    public GetIndexListReq() {
    }

    public GetIndexListReq(String clientInfo, String uid, int period, int dataType) {
        this.clientInfo = clientInfo;
        this.uid = uid;
        this.period = period;
        this.dataType = dataType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.clientInfo = _is.readString(0, false);
        this.uid = _is.readString(1, false);
        this.period = _is.readInt(this.period, 2, false);
        this.dataType = _is.readInt(this.dataType, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The strings are checked for null and left out when null, whereas the two ints below are
        // always written, even when they are 0.
        if (null != this.clientInfo) {
            _os.writeString(this.clientInfo, 0);
        }
        if (null != this.uid) {
            _os.writeString(this.uid, 1);
        }
        _os.writeInt(this.period, 2);
        _os.writeInt(this.dataType, 3);
        _os.endWrite();
    }
}
