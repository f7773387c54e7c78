/*
 * One page of Ggyl items, with a return code, a message and an end flag at tags 0 to 3. readFrom
 * decodes the list through the static one-element cache_vList template. writeTo writes the code
 * and the flag every time, and the message and the list only when they are non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGgylListRsp extends JceStruct {
    static Ggyl[] cache_vList = new Ggyl[1];
    public int iRet;
    public String sMsg;
    public Ggyl[] vList;
    public boolean bIsEnd;

    public GetGgylListRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vList = null;
        // bIsEnd starts true, so a default response encodes true at tag 3.
        this.bIsEnd = true;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.iRet = _jceInputStream.readInt(this.iRet, 0, false);
        this.sMsg = _jceInputStream.readString(1, false);
        this.vList = _jceInputStream.readArray(cache_vList, 2, false);
        // Read after the list, matching tag 3 following tag 2 in writeTo.
        this.bIsEnd = _jceInputStream.readBoolean(this.bIsEnd, 3, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeInt(this.iRet, 0);
        if (this.sMsg != null) {
            _jceOutputStream.writeString(this.sMsg, 1);
        }
        if (this.vList != null) {
            _jceOutputStream.writeArray(this.vList, 2);
        }
        _jceOutputStream.writeBoolean(this.bIsEnd, 3);
        _jceOutputStream.endWrite();
    }

    /**
     * The array is kept by reference, not copied.
     */
    public GetGgylListRsp(int iRet, String sMsg, Ggyl[] vList, boolean bIsEnd) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
        this.bIsEnd = bIsEnd;
    }

    static {
        cache_vList[0] = new Ggyl();
    }
}
