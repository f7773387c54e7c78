/*
 * Holds a status code, an array of Executives and an error string, and moves them to and from a
 * tagged JCE stream. readFrom fills each field by tag through a JceDecoder and stores the
 * precision flag that endRead returns. writeTo hands that flag back to the JceEncoder and writes
 * the same tags, 0 to 2, in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComExecutivesInfoRsp extends JceStruct {
    /**
     * Shared one-element array whose Executives instance is passed to readArray as a sample. The
     * static block fills it before any read can happen.
     */
    static Executives[] cache_vExecutives = new Executives[1];

    public int iRet;

    public Executives[] vExecutives;

    public String sErrorMsg;

    public StkComExecutivesInfoRsp() {
        this.iRet = 0;
        this.vExecutives = null;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder input) {
        input.beginRead();
        this.iRet = input.readInt(this.iRet, 0, false);
        this.vExecutives = input.readArray(cache_vExecutives, 1, false);
        this.sErrorMsg = input.readString(2, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceEncoder output) {
        output.setDoublePrecision(this._jce_double_precision_);
        output.writeInt(this.iRet, 0);
        Executives[] executives = this.vExecutives;
        if (executives != null) {
            output.writeArray(executives, 1);
        }
        String str = this.sErrorMsg;
        if (str != null) {
            output.writeString(str, 2);
        }
        output.endWrite();
    }

    public StkComExecutivesInfoRsp(int iRet, Executives[] vExecutives, String sErrorMsg) {
        this.iRet = iRet;
        this.vExecutives = vExecutives;
        this.sErrorMsg = sErrorMsg;
    }

    static {
        Executives executives = new Executives();
        cache_vExecutives[0] = executives;
    }
}
