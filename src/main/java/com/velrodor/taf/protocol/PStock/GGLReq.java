/*
 * Request carrying two strings at tags 0 and 1 for the group-limit call in MyStockApi.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GGLReq extends JceStruct {
    public String sXua = "";
    public String sGuid = "";

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Both tags are read with the flag set to true, and writeTo writes both without a null
        // check, unlike the null-guarded fields of the other structs here.
        sXua = decoder.readString(0, true);
        sGuid = decoder.readString(1, true);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeString(sXua, 0);
        encoder.writeString(sGuid, 1);
        encoder.endWrite();
    }

    public GGLReq() {
    }

    public GGLReq(String _sXua, String _sGuid) {
        this.sXua = _sXua;
        this.sGuid = _sGuid;
    }
}
