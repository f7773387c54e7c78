/*
 * Holds a tag type and its description as a JCE struct with two tags. readFrom reads the short
 * type from tag 0 and the description from tag 1, both optional. writeTo always writes the type
 * but skips the description when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  标记信息
 */
public final class TagInfo extends JceStruct {

    /**
     * 标记类型
     */
    public short shtType = 0;

    /**
     * 描述
     */
    public String sDesc = "";

    public TagInfo() {
    }

    public TagInfo(short shtType, String sDesc) {
        this.shtType = shtType;
        this.sDesc = sDesc;
    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.shtType = decoder.readShort(this.shtType, 0, false);
        // Unlike the short read above, readString gets no current value, so what sDesc becomes
        // when tag 1 is missing is left to the decoder.
        this.sDesc = decoder.readString(1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeShort(this.shtType, 0);
        // A null description is left out, so tag 1 is absent from the output.
        if (this.sDesc != null) {
            encoder.writeString(this.sDesc, 1);
        }
        encoder.endWrite();
    }
}
