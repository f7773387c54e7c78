/*
 * Carries two ints and two strings under tags 0 to 3, which readFrom decodes and writeTo encodes
 * in the same tag order. The double-precision flag that endRead returns is stored on the struct
 * and reapplied at the start of writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStkYJTypeInfo extends JceStruct {
    public int iType = 0;
    public String sContext = "";
    public int iDate = 0;
    public String sNewId = "";

    public FStkYJTypeInfo() {
    }

    public FStkYJTypeInfo(int iType, String sContext, int iDate, String sNewId) {
        this.iType = iType;
        this.sContext = sContext;
        this.iDate = iDate;
        this.sNewId = sNewId;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // Each field reads its own tag, and these numbers must match the ones in writeTo or
        // re-encoded data lands in the wrong field.
        iType = jceInputStream.readInt(iType, 0, false);
        sContext = jceInputStream.readString(1, false);
        iDate = jceInputStream.readInt(iDate, 2, false);
        sNewId = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(iType, 0);
        // Strings are written only when non-null, so setting sContext to null drops tag 1 from the
        // output while both ints still go out.
        if (null != sContext) {
            jceOutputStream.writeString(sContext, 1);
        }
        jceOutputStream.writeInt(iDate, 2);
        if (null != sNewId) {
            jceOutputStream.writeString(sNewId, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
