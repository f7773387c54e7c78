/*
 * Request holding a single int type, encoded at tag 0 and decoded back from tag 0 with the current
 * value as the default.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetSmartSelectionListReq extends JceStruct {
    public int type;

    public GetSmartSelectionListReq() {
        this.type = 0;
    }

    public GetSmartSelectionListReq(int type) {
        this.type = type;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The third argument, false, marks tag 0 as optional. The existing value, 0 after the
        // no-arg constructor, is the default passed in.
        this.type = jceDecoder.readInt(this.type, 0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.type, 0);
        jceEncoder.endWrite();
    }
}
