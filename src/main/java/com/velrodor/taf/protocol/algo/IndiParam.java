/*
 * A single typed parameter, made of an int type and the name, op and value strings, carried under
 * tags 1 to 4.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiParam extends JceStruct {
    static int cache_type;
    public int type = 0;
    public String name = "";
    public String op = "";
    public String value = "";

    public IndiParam() {
    }

    public IndiParam(int type, String name, String op, String value) {
        this.type = type;
        this.name = name;
        this.op = op;
        this.value = value;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The current type is handed in as the fallback for tag 1. The string reads at tags 2 to 4
        // take no such fallback.
        this.type = jceDecoder.readInt(this.type, 1, false);
        this.name = jceDecoder.readString(2, false);
        this.op = jceDecoder.readString(3, false);
        this.value = jceDecoder.readString(4, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // type goes out on every write, but each of the three strings is skipped when null. A null
        // string therefore produces the same bytes as a missing tag.
        jceEncoder.writeInt(this.type, 1);
        String name = this.name;
        if (name != null) {
            jceEncoder.writeString(name, 2);
        }
        String op = this.op;
        if (op != null) {
            jceEncoder.writeString(op, 3);
        }
        String value = this.value;
        if (value != null) {
            jceEncoder.writeString(value, 4);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
