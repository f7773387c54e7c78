/*
 * Wraps a single int tagType, written to tag 0 and read back as a required tag. The precision
 * setting is passed to the encoder before writing and taken from endRead after reading.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CodeListKey extends JceStruct {

    public int tagType = 0;

    public CodeListKey() {
    }

    @Override
    public void writeTo(JceEncoder e) {
        e.setDoublePrecision(_jce_double_precision_);
        e.writeInt(tagType, 0);
        e.endWrite();
    }

    @Override
    public void readFrom(JceDecoder d) {
        d.beginRead();
        // The current tagType is passed in along with the required flag, so a new instance offers
        // 0.
        tagType = d.readInt(tagType, 0, true);
        _jce_double_precision_ = d.endRead();
    }

    public CodeListKey(int tagType) {
        this.tagType = tagType;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
