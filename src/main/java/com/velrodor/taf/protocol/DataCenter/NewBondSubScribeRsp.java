/*
 * Wraps an array of NewBondSubScribe rows with a return code, an end flag and an error message.
 * writeTo encodes them under tags 0 to 3, and readFrom decodes them in the same order. The static
 * one-element array supplies readArray with the element type, and the decoder's precision flag is
 * kept and reapplied on the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondSubScribeRsp extends JceStruct {
    /**
     * Static, so this one template array is shared by every response instance.
     */
    static NewBondSubScribe[] cache_vNewBondSubScribe = new NewBondSubScribe[1];
    public boolean bIsEnd;
    public int iRet;
    public String sErrorMsg;
    public NewBondSubScribe[] vNewBondSubScribe;

    static {
        // template element used when decoding the array
        cache_vNewBondSubScribe[0] = new NewBondSubScribe();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        // A null array, which is the default, leaves out tag 1, while the int and boolean around
        // it are still written.
        if (this.vNewBondSubScribe != null) {
            _os.writeArray(this.vNewBondSubScribe, 1);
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
        // The result replaces the current array field, built from the template element type.
        this.vNewBondSubScribe = _is.readArray(cache_vNewBondSubScribe, 1, false);
        this.bIsEnd = _is.readBoolean(this.bIsEnd, 2, false);
        this.sErrorMsg = _is.readString(3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * bIsEnd starts as true, so a default object writes true at tag 2 even when no array is set.
     */
    public NewBondSubScribeRsp() {
        this.iRet = 0;
        this.vNewBondSubScribe = null;
        this.bIsEnd = true;
        this.sErrorMsg = "";
    }

    /**
     * Stores the references as passed, and the array is not copied here, so later changes to it
     * show up on the next writeTo.
     */
    public NewBondSubScribeRsp(int iRet, NewBondSubScribe[] vNewBondSubScribe, boolean bIsEnd, String sErrorMsg) {
        this.iRet = iRet;
        this.vNewBondSubScribe = vNewBondSubScribe;
        this.bIsEnd = bIsEnd;
        this.sErrorMsg = sErrorMsg;
    }
}
