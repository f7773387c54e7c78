/*
 * One named statistic with an int value at tag 0, an int count at tag 1 and a name at tag 2, all
 * read with the optional flag. The two ints are always written, while the name is skipped when
 * null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StatValue extends JceStruct {
    public int iValue = 0;

    public int iCount = 0;

    /**
     * Starts as empty text, so a default instance still writes tag 2; only an explicit null leaves
     * it out.
     */
    public String sName = "";

    public StatValue() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iValue = jceDecoder.readInt(this.iValue, 0, false);
        this.iCount = jceDecoder.readInt(this.iCount, 1, false);
        this.sName = jceDecoder.readString(2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(this.iValue, 0);
        jceOutputStream.writeInt(this.iCount, 1);
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 2);
        }
        jceOutputStream.endWrite();
    }

    public StatValue(int iValue, int iCount, String sName) {
        this.iValue = iValue;
        this.iCount = iCount;
        this.sName = sName;
    }
}
