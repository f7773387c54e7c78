/*
 * Response carrying a return code, an array of SoonList records, an end flag and an error message,
 * encoded under JCE tags 0 to 3. The static cache array holds one default SoonList, and readFrom
 * passes it so the decoder knows which element type to build for tag 1.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SoonListRsp extends JceStruct {
    static SoonList[] cache_vSoonList = new SoonList[1];

    public int iRet;
    public SoonList[] vSoonList;
    public boolean bIsEnd;
    public String sErrorMsg;

    public SoonListRsp() {
        this.iRet = 0;
        this.vSoonList = null;
        // bIsEnd starts true, so when tag 2 is absent on decode the flag reads as true.
        this.bIsEnd = true;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        // Passes the one-element template array so the decoder can create SoonList elements; the
        // returned array is what gets stored.
        this.vSoonList = decoder.readArray(cache_vSoonList, 1, false);
        this.bIsEnd = decoder.readBoolean(this.bIsEnd, 2, false);
        this.sErrorMsg = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        // A null list writes nothing for tag 1, unlike iRet and bIsEnd, which are always written.
        if(this.vSoonList != null) {
            encoder.writeArray(this.vSoonList, 1);
        }

        encoder.writeBoolean(this.bIsEnd, 2);
        if(this.sErrorMsg != null) {
            encoder.writeString(this.sErrorMsg, 3);
        }

        encoder.endWrite();
    }

    public SoonListRsp(int iRet, SoonList[] vSoonList, boolean bIsEnd, String sErrorMsg) {
        this.iRet = iRet;
        this.vSoonList = vSoonList;
        this.bIsEnd = bIsEnd;
        this.sErrorMsg = sErrorMsg;
    }

    static {
        // Slot 0 gets an empty SoonList so the template array holds a non-null element of the
        // right class.
        SoonList[] cache = cache_vSoonList;
        SoonList list = new SoonList();
        cache[0] = list;
    }
}
