/*
 * Holds one int at tag 0 and five strings at tags 1 to 5 (channel, code, name, version and
 * content), decoded and encoded in that tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Other extends JceStruct {
    public int iAppName = 0;
    public String sChannel = "";
    public String sOtherCode = "";
    public String sOtherName = "";
    public String sVersion = "";
    public String sContent = "";

    public Other() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // iAppName is the only numeric field; it passes its current value to readInt with tag 0,
        // while the strings are read by tag alone.
        iAppName = jd.readInt(iAppName, 0, false);
        sChannel = jd.readString(1, false);
        sOtherCode = jd.readString(2, false);
        sOtherName = jd.readString(3, false);
        sVersion = jd.readString(4, false);
        sContent = jd.readString(5, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        jce.writeInt(iAppName, 0);
        // Each of the five strings is checked on its own, so any mix of null strings is dropped
        // from the output while iAppName is always written.
        if (sChannel != null ) {
            jce.writeString(sChannel, 1);
        }
        if (sOtherCode != null ) {
            jce.writeString(sOtherCode, 2);
        }
        if (sOtherName != null ) {
            jce.writeString(sOtherName, 3);
        }
        if (sVersion != null ) {
            jce.writeString(sVersion, 4);
        }
        if (sContent != null ) {
            jce.writeString(sContent, 5);
        }
        jce.endWrite();
    }

    public Other(int iAppName, String sChannel, String sOtherCode, String sOtherName, String sVersion, String sContent) {
        this.iAppName = iAppName;
        this.sChannel = sChannel;
        this.sOtherCode = sOtherCode;
        this.sOtherName = sOtherName;
        this.sVersion = sVersion;
        this.sContent = sContent;
    }
}
