/*
 * NewBondIpoRsp wraps a result code, an array of NewBondIpo entries, an end flag and an error
 * message under tags 0 to 3. readFrom and writeTo handle them in that same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondIpoRsp extends JceStruct {
    /**
     * This shared one-element array holds a default NewBondIpo, set in the static block and passed
     * to readArray on every decode.
     */
    static NewBondIpo[] cache_vNewBondIpo = new NewBondIpo[1];
    public boolean bIsEnd;
    public int iRet;
    public String sErrorMsg;
    public NewBondIpo[] vNewBondIpo;

    static {
        NewBondIpo newBondIpo = new NewBondIpo();
        cache_vNewBondIpo[0] = newBondIpo;
    }

    public NewBondIpoRsp() {
        this.iRet = 0;
        this.vNewBondIpo = null;
        // bIsEnd starts as true here, unlike isAccount in MessageInfoReq, which starts as false.
        this.bIsEnd = true;
        this.sErrorMsg = "";
    }

    public NewBondIpoRsp(int iRet, NewBondIpo[] vNewBondIpo, boolean bIsEnd, String sErrorMsg) {
        this.iRet = iRet;
        this.vNewBondIpo = vNewBondIpo;
        this.bIsEnd = bIsEnd;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        // The array read takes the shared cache array rather than the field's current value. Its
        // result is assigned with no cast.
        this.vNewBondIpo = jceDecoder.readArray(cache_vNewBondIpo, 1, false);
        this.bIsEnd = jceDecoder.readBoolean(this.bIsEnd, 2, false);
        this.sErrorMsg = jceDecoder.readString(3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        NewBondIpo[] vNewBondIpo = this.vNewBondIpo;
        // A null array, which the no-argument constructor leaves, omits tag 1, so the output goes
        // from tag 0 to tag 2.
        if (vNewBondIpo != null) {
            jceEncoder.writeArray(vNewBondIpo, 1);
        }
        jceEncoder.writeBoolean(this.bIsEnd, 2);
        String sErrorMsg = this.sErrorMsg;
        if (sErrorMsg != null) {
            jceEncoder.writeString(sErrorMsg, 3);
        }
        jceEncoder.endWrite();
    }
}
