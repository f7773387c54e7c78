/*
 * Pairs a display name with a list of IndiParam entries. The matching readFrom and writeTo code
 * them under tags 1 and 2.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiNodeParamGroup extends JceStruct {
    static IndiParam[] cache_params;
    public String dispName = "";
    public IndiParam[] params = null;

    static {
        // One-element sample array holding a default IndiParam. It is handed to readArray for tag
        // 2 and shared by all instances.
        cache_params = new IndiParam[1];
        cache_params[0] = new IndiParam();
    }

    public IndiNodeParamGroup() {
    }

    public IndiNodeParamGroup(String dispName, IndiParam[] params) {
        this.dispName = dispName;
        this.params = params;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.dispName = jceDecoder.readString(1, false);
        this.params = jceDecoder.readArray(cache_params, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Either field is left out of the output when null, and no default is filled in before
        // writing.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        String dispName = this.dispName;
        if (dispName != null) {
            jceEncoder.writeString(dispName, 1);
        }
        IndiParam[] params = this.params;
        if (params != null) {
            jceEncoder.writeArray(params, 2);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
