/*
 * Carries a request made of a header struct, a market number, a code string, a date and a type
 * number, and converts it to and from the tagged JCE encoding. writeTo emits the fields under tags
 * 0 through 4, and readFrom reads the same tags back in the same order, so the two methods must be
 * changed together.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBoardDetailReq extends JceStruct {
    /**
     * Shared template instance handed to readStruct when decoding tag 0; one object serves every
     * FBoardDetailReq.
     */
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();
    static int cache_eType;
    public int eType;
    public int iDate;
    public int iMarket;
    public String sCode;
    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader;

    public FBoardDetailReq() {
        // The no-arg constructor leaves stHeader null, so writeTo omits tag 0 until a header is
        // set.
        this.stHeader = null;
        this.iMarket = 0;
        this.sCode = "";
        this.iDate = 0;
        this.eType = 0;
    }

    public FBoardDetailReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, int iMarket, String sCode, int iDate, int eType) {
        this.stHeader = stHeader;
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.eType = eType;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Only the header and the code are null-checked, and a null one is left out of the output;
        // the three int fields at tags 1, 3 and 4 are always written.
        com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            jceEncoder.writeStruct(stHeader, 0);
        }
        jceEncoder.writeInt(this.iMarket, 1);
        String sCode = this.sCode;
        if (sCode != null) {
            jceEncoder.writeString(sCode, 2);
        }
        jceEncoder.writeInt(this.iDate, 3);
        jceEncoder.writeInt(this.eType, 4);
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.iMarket = jceDecoder.readInt(this.iMarket, 1, false);
        this.sCode = jceDecoder.readString(2, false);
        this.iDate = jceDecoder.readInt(this.iDate, 3, false);
        this.eType = jceDecoder.readInt(this.eType, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }
}
