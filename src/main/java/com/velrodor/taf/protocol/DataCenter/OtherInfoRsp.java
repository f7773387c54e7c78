/*
 * Carries a result code, a message and an optional Other struct through the tagged encoder and
 * decoder. readFrom reads tags 0 to 2 between beginRead and endRead. writeTo first restores the
 * precision value that endRead returned, then writes the same tags in the same order. iRet is
 * always written, while sMsg and otherInfo are skipped when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OtherInfoRsp extends JceStruct {
    /**
     * Built once in the static block, shared by all instances and handed to readStruct for tag 2;
     * only the struct that readStruct returns is stored in otherInfo.
     */
    static Other cache_otherInfo;
    public int iRet = 0;
    public String sMsg = "";
    public Other otherInfo = null;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Tag 0 is the only tag in this class read with the flag set to true.
        this.iRet = decoder.readInt(this.iRet, 0, true);
        this.sMsg = decoder.readString(1, false);
        this.otherInfo = decoder.readStruct(cache_otherInfo, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        String str = this.sMsg;
        if (str != null)
            encoder.writeString(str, 1);
        Other other = this.otherInfo;
        if (other != null)
            encoder.writeStruct(other, 2);
        encoder.endWrite();
    }

    static {
        cache_otherInfo = new Other();
    }

    public OtherInfoRsp() {
    }

    public OtherInfoRsp(int iRet, String sMsg, Other otherInfo) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.otherInfo = otherInfo;
    }
}
