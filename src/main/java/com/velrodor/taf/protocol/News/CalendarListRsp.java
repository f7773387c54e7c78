/*
 * Carries a result code, an array of CalendarInfo and a message string. writeTo emits the code and
 * the array unconditionally and the message only when it is non-null. readFrom requires the code
 * at tag 0 and the array at tag 1, reads the message as optional, and types the entries through
 * the one-element static array.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CalendarListRsp extends JceStruct {
    public int ret = 0;
    public CalendarInfo[] vList = null;
    public String msgInfo = "";
    // Template element that tells the decoder the array's element type
    static CalendarInfo[] vListCache = new CalendarInfo[1];

    static {
        vListCache[0] = new CalendarInfo();
    }

    public CalendarListRsp() {
    }

    public CalendarListRsp(int ret, CalendarInfo[] vList, String msgInfo) {
        this.ret = ret;
        this.vList = vList;
        this.msgInfo = msgInfo;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.ret, 0);
        // vList has no null guard here, unlike msgInfo, which matches tag 1 being read as
        // required.
        _os.writeArray(this.vList, 1);
        if (this.msgInfo != null) {
            _os.writeString(this.msgInfo, 2);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ret = _is.readInt(this.ret, 0, true);
        this.vList = _is.readArray(vListCache, 1, true);
        this.msgInfo = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
