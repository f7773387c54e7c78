/*
 * Wraps a single string on tag 1. When data is null, writeTo emits only the end marker. The
 * no-argument constructor uses "", so a default instance does write tag 1.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DotDataJsonRsp extends JceStruct {

    public String data;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        data = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (data != null) {
            jceOutputStream.writeString(data, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public DotDataJsonRsp() {
        this.data = "";
    }

    public DotDataJsonRsp(String data) {
        this.data = data;
    }
}
