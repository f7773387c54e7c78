/*
 * Encodes a tag entry as an int type at tag 0, which is read as required, an int value at tag 1
 * and an optional string at tag 2. Both ints are written on every call, and the string is skipped
 * when null.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
  * 资讯tag信息
 */
public final class NewsTagInfo extends JceStruct {
    public int type = 0;
    public int value = 0;
    public String tittle = "";

    public NewsTagInfo() {
    }

    public NewsTagInfo(int type, int value, String tittle) {
        this.type = type;
        this.value = value;
        this.tittle = tittle;
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // Only tag 0 carries the required flag; tags 1 and 2 are optional.
        this.type = _os.readInt(this.type, 0, true);
        this.value = _os.readInt(this.value, 1, false);
        this.tittle = _os.readString(2, false);

        _jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        // type and value are primitives, so they are written without a check and in the same tag
        // order that readFrom uses.
        jceEncoder.writeInt(type, 0);
        jceEncoder.writeInt(value, 1);
        if (null != this.tittle) {
            jceEncoder.writeString(tittle, 2);
        }

        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

};
