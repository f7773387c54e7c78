/*
 * Wraps a list of NewBondPerform records together with a return code, an end flag and an error
 * message, for transport through the same tagged encoder and decoder. writeTo and readFrom share
 * tags 0 to 3 in the same order. The static one-element array gives readArray the element type it
 * needs to build.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondPerformRsp extends JceStruct {
    /**
     * Static, so this one template array serves every instance of the response.
     */
    static NewBondPerform[] cache_vNewBondPerform = new NewBondPerform[1];
    public boolean bIsEnd;
    public int iRet;
    public String sErrorMsg;
    public NewBondPerform[] vNewBondPerform;

    static {
        // template element used when decoding the array
        cache_vNewBondPerform[0] = new NewBondPerform();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        // A null array leaves out tag 1, and a default-built object is in exactly that state.
        if (this.vNewBondPerform != null) {
            _os.writeArray(this.vNewBondPerform, 1);
        }
        _os.writeBoolean(this.bIsEnd, 2);
        if (this.sErrorMsg != null) {
            _os.writeString(this.sErrorMsg, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.vNewBondPerform = _is.readArray(cache_vNewBondPerform, 1, false);
        this.bIsEnd = _is.readBoolean(this.bIsEnd, 2, false);
        this.sErrorMsg = _is.readString(3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * For example, a default object writes tag 0 as 0, skips tag 1, writes tag 2 as true and
     * writes tag 3 as an empty string.
     */
    public NewBondPerformRsp() {
        this.iRet = 0;
        this.vNewBondPerform = null;
        this.bIsEnd = true;
        this.sErrorMsg = "";
    }

    public NewBondPerformRsp(int iRet, NewBondPerform[] vNewBondPerform, boolean bIsEnd, String sErrorMsg) {
        this.iRet = iRet;
        this.vNewBondPerform = vNewBondPerform;
        this.bIsEnd = bIsEnd;
        this.sErrorMsg = sErrorMsg;
    }
}
