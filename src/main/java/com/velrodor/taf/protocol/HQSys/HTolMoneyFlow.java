/*
 * Carries eight float fields, four in and out pairs at tags 0 to 7, through the JCE codec. Each In
 * field takes an even tag and its Out partner the next odd tag: Super 0 and 1, Big 2 and 3, Mid 4
 * and 5, Small 6 and 7. readFrom and writeTo list them in that same order. All are primitives, so
 * every tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTolMoneyFlow extends JceStruct {
    public float fSuperIn = 0.0f;
    public float fSuperOut = 0.0f;
    public float fBigIn = 0.0f;
    public float fBigOut = 0.0f;
    public float fMidIn = 0.0f;
    public float fMidOut = 0.0f;
    public float fSmallIn = 0.0f;
    public float fSmallOut = 0.0f;

    public HTolMoneyFlow() {
    }

    /**
     * Parameters run in tag order, alternating In and Out, so swapping two neighbours compiles but
     * silently exchanges the values of an in and out pair.
     */
    public HTolMoneyFlow(float fSuperIn, float fSuperOut, float fBigIn, float fBigOut, float fMidIn, float fMidOut, float fSmallIn, float fSmallOut) {
        this.fSuperIn = fSuperIn;
        this.fSuperOut = fSuperOut;
        this.fBigIn = fBigIn;
        this.fBigOut = fBigOut;
        this.fMidIn = fMidIn;
        this.fMidOut = fMidOut;
        this.fSmallIn = fSmallIn;
        this.fSmallOut = fSmallOut;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.fSuperIn = jceDecoder.readFloat(this.fSuperIn, 0, false);
        this.fSuperOut = jceDecoder.readFloat(this.fSuperOut, 1, false);
        this.fBigIn = jceDecoder.readFloat(this.fBigIn, 2, false);
        this.fBigOut = jceDecoder.readFloat(this.fBigOut, 3, false);
        this.fMidIn = jceDecoder.readFloat(this.fMidIn, 4, false);
        this.fMidOut = jceDecoder.readFloat(this.fMidOut, 5, false);
        this.fSmallIn = jceDecoder.readFloat(this.fSmallIn, 6, false);
        this.fSmallOut = jceDecoder.readFloat(this.fSmallOut, 7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision value kept from the last readFrom is set on the encoder before any of the
        // eight floats is written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeFloat(this.fSuperIn, 0);
        jceEncoder.writeFloat(this.fSuperOut, 1);
        jceEncoder.writeFloat(this.fBigIn, 2);
        jceEncoder.writeFloat(this.fBigOut, 3);
        jceEncoder.writeFloat(this.fMidIn, 4);
        jceEncoder.writeFloat(this.fMidOut, 5);
        jceEncoder.writeFloat(this.fSmallIn, 6);
        jceEncoder.writeFloat(this.fSmallOut, 7);
        jceEncoder.endWrite();
    }
}
