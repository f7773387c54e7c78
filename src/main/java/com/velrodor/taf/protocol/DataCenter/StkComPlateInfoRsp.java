/*
 * Wraps a status code and one StkComPlateInfo for a JCE stream, under tags 0 and 1. readFrom
 * decodes the nested struct with a shared static prototype and saves the precision flag from
 * endRead. writeTo restores that flag, writes iRet, and writes the struct only when it is set.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComPlateInfoRsp extends JceStruct {
    /**
     * Static sample passed to readStruct for tag 1; it is created at class load and shared by all
     * instances.
     */
    static StkComPlateInfo cache_stStkComPlate = new StkComPlateInfo();

    public int iRet;

    public StkComPlateInfo stStkComPlate;

    public StkComPlateInfoRsp() {
        this.iRet = 0;
        this.stStkComPlate = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {}

    @Override
    public void readFrom(JceDecoder input) {
        input.beginRead();
        this.iRet = input.readInt(this.iRet, 0, false);
        this.stStkComPlate = input.readStruct(cache_stStkComPlate, 1, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceEncoder output) {
        output.setDoublePrecision(this._jce_double_precision_);
        output.writeInt(this.iRet, 0);
        StkComPlateInfo stkComPlateInfo = this.stStkComPlate;
        if (stkComPlateInfo != null) {
            output.writeStruct(stkComPlateInfo, 1);
        }
        output.endWrite();
    }

    public StkComPlateInfoRsp(int iRet, StkComPlateInfo stStkComPlate) {
        this.iRet = iRet;
        this.stStkComPlate = stStkComPlate;
    }
}
