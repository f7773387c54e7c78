/*
 * Holds one circulating-shareholder summary row, made up of a name, a holding percentage and a
 * change in holding, encoded under JCE tags 0 to 2. readFrom and writeTo walk the tags in the same
 * ascending order. The precision flag from endRead is fed back to the encoder on the next write.
 * Only the name is optional on output, and both floats are written unconditionally.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 流通股东信息-股东数据
 */
public final class StkCirHolderInfo extends JceStruct {
    /**
     * 股东名称
     */
    public String sShrHldrName = "";
    /**
     * 持股比例[%]
     */
    public float fHoldShrProp = 0.0f;
    /**
     * 持股增减[股]
     */
    public float fHoldShrChg = 0.0f;

    public StkCirHolderInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        // The name is read with only a tag, whereas the two float reads also pass the field's
        // current value.
        this.sShrHldrName = jceDecoder.readString(0, false);
        this.fHoldShrProp = jceDecoder.readFloat(this.fHoldShrProp, 1, false);
        this.fHoldShrChg = jceDecoder.readFloat(this.fHoldShrChg, 2, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // When the name is null, the encoded row has no tag 0 at all.
        if (this.sShrHldrName != null) {
            jceEncoder.writeString(this.sShrHldrName, 0);
        }

        jceEncoder.writeFloat(this.fHoldShrProp, 1);

        jceEncoder.writeFloat(this.fHoldShrChg, 2);

        jceEncoder.endWrite();
    }

    /**
     * Copies the three arguments directly; a null name is accepted here and omitted later by
     * writeTo.
     */
    public StkCirHolderInfo(String str, float f, float f2) {
        this.sShrHldrName = str;
        this.fHoldShrProp = f;
        this.fHoldShrChg = f2;
    }
}
