/*
 * Reply holding a status int, an array of NewStkApply, an end flag and an error message on tags 0
 * to 3. The array is decoded through a one-element static array that is built when the class
 * loads.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewStkApplyRsp extends JceStruct {
    public int iRet = 0;
    public NewStkApply[] vNewStkApply = null;
    /**
     * Defaults to true, so a default-constructed reply encodes true on tag 2.
     */
    public boolean bIsEnd = true;
    public String sErrorMsg = "";

    public NewStkApplyRsp() {
    }

    public NewStkApplyRsp(int iRet, NewStkApply[] vNewStkApply, boolean bIsEnd, String sErrorMsg) {
        this.iRet = iRet;
        this.vNewStkApply = vNewStkApply;
        this.bIsEnd = bIsEnd;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        iRet = bis.readInt(iRet, 0, false);
        // defaultVNewStkApply has one element, a blank NewStkApply, and it is passed as the first
        // argument of readArray.
        vNewStkApply = bis.readArray(defaultVNewStkApply, 1, false);
        bIsEnd = bis.readBoolean(bIsEnd, 2, false);
        sErrorMsg = bis.readString(3, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        bos.writeInt(iRet, 0);
        // A null array omits tag 1, but an empty array is not null and is still written.
        if (null != vNewStkApply) {
            bos.writeArray(vNewStkApply, 1);
        }
        bos.writeBoolean(bIsEnd, 2);
        if (null != sErrorMsg) {
            bos.writeString(sErrorMsg, 3);
        }
        bos.endWrite();
    }

    static NewStkApply[] defaultVNewStkApply = new NewStkApply[1];

    static {
        NewStkApply newStkApply = new NewStkApply();
        defaultVNewStkApply[0] = newStkApply;
    }
}
