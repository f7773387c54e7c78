/*
 * Request message holding a header struct, a code string and six numeric or boolean fields, sent
 * in the tagged Jce encoding. readFrom and writeTo walk the same tags, 0 to 7, in the same order.
 * Each field must keep the same tag in both methods and in the peer's schema. Both methods are
 * framed by their codec's begin and end calls. The double precision value that endRead returns is
 * stored and handed back to the encoder on the next write, so a decoded object is re-encoded with
 * the same setting.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataReq extends JceStruct {
    /**
     * Static sample shared by all instances and passed to readStruct, so the decoder knows which
     * struct type to build for tag 0.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public short shtStartxh = 0;
    public short shtWantNum = 0;
    public int eLineType = 0;
    public int eQxMode = 0;
    public boolean bSameUnit = false;
    public int shtTypeRsp = 0;

    public HKLineDataReq() {
    }

    public HKLineDataReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum, int eLineType, int eQxMode, boolean bSameUnit, int shtTypeRsp) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eLineType = eLineType;
        this.eQxMode = eQxMode;
        this.bSameUnit = bSameUnit;
        this.shtTypeRsp = shtTypeRsp;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The header and code reads take no fallback value, so both fields are always reassigned
        // from the decoder. A missing tag does not keep the prior value.
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        // Primitive reads hand in the field's current value as the fallback, so a fresh instance
        // leaves any absent tag at 0 or false.
        this.shtStartxh = jceDecoder.readShort(this.shtStartxh, 2, false);
        this.shtWantNum = jceDecoder.readShort(this.shtWantNum, 3, false);
        this.eLineType = jceDecoder.readInt(this.eLineType, 4, false);
        this.eQxMode = jceDecoder.readInt(this.eQxMode, 5, false);
        this.bSameUnit = jceDecoder.readBoolean(this.bSameUnit, 6, false);
        // shtTypeRsp is declared int and goes through readInt and writeInt, unlike the two short
        // fields at tags 2 and 3.
        this.shtTypeRsp = jceDecoder.readInt(this.shtTypeRsp, 7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null header or code is left out of the output, so the receiver sees tag 0 or 1 as
        // absent rather than empty. The primitives after it are always written.
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        jceEncoder.writeShort(this.shtStartxh, 2);
        jceEncoder.writeShort(this.shtWantNum, 3);
        jceEncoder.writeInt(this.eLineType, 4);
        jceEncoder.writeInt(this.eQxMode, 5);
        jceEncoder.writeBoolean(this.bSameUnit, 6);
        jceEncoder.writeInt(this.shtTypeRsp, 7);
        jceEncoder.endWrite();
    }
}
