/*
 * Pairs an int under tag 0 with an array of FStkLastCaUnuAct under tag 1 for JCE transfer. writeTo
 * always emits the int and emits the array only when it is non-null. readFrom reads both as
 * optional tags and replaces the array with one decoded against a shared one-element prototype.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FDateCaUnuActLevelStk extends JceStruct {
    public int iDate = 0;
    public FStkLastCaUnuAct[] vecCaUnuActStk = null;

    public FDateCaUnuActLevelStk() {
    }

    public FDateCaUnuActLevelStk(int iDate, FStkLastCaUnuAct[] vecCaUnuActStk) {
        this.iDate = iDate;
        this.vecCaUnuActStk = vecCaUnuActStk;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.iDate = jceInputStream.readInt(this.iDate, 0, false);
        // The prototype argument, not vecCaUnuActStk, determines the element type, and the
        // returned array becomes the new field value.
        this.vecCaUnuActStk = jceInputStream.readArray(cache_vecCaUnuActStk, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.iDate, 0);
        if (null != this.vecCaUnuActStk) {
            jceOutputStream.writeArray(this.vecCaUnuActStk, 1);
        }
        jceOutputStream.endWrite();
    }

    // Prototype array whose element tells the decoder the element type.
    static FStkLastCaUnuAct[] cache_vecCaUnuActStk;

    static {
        // A one-element array holding a new FStkLastCaUnuAct, created once in the static
        // initializer and reused across all instances.
        cache_vecCaUnuActStk = new FStkLastCaUnuAct[1];
        FStkLastCaUnuAct act = new FStkLastCaUnuAct();
        cache_vecCaUnuActStk[0] = act;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
