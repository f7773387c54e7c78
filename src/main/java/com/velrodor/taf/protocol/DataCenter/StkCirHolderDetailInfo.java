/*
 * Carries one detailed circulating-shareholder row and converts it to and from the JCE tagged
 * encoding. readFrom fills the seven fields from tags 0 to 6 in ascending order and keeps the
 * precision flag returned by endRead. writeTo hands that flag back to the encoder before writing
 * the fields under the same tags, so a decoded row re-encodes with the precision it arrived with.
 * Null strings are left out of the output, while the three floats and two ints are written
 * unconditionally.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 流通股东信息-详细数据
 */
public final class StkCirHolderDetailInfo extends JceStruct {
    /**
     * 股东名称
     */
    public String sShrHldrName = "";
    /**
     * 持股比例[%]
     */
    public float fHoldShrProp = 0.0f;
    /**
     * 持有的股数
     */
    public float fHoldShrNum = 0.0f;
    /**
     * 持股增减[股]
     */
    public float fHoldShrChg = 0.0f;
    /**
     * 股份类型参数
     */
    public int iShrTypePar = 0;
    /**
     * 股东类型
     */
    public String sShrHldrType = "";
    /**
     * 持有流通股数
     */
    public int iHoldCirVol = 0;

    /**
     * Leaves every field at its declared default, which is empty strings and zeros.
     */
    public StkCirHolderDetailInfo() {
    }

    /**
     * Appends nothing to the builder, so this row contributes no text when displayed.
     */
    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        // beginRead is paired with the endRead call at the end, and every field read sits between
        // the two.
        jceDecoder.beginRead();

        this.sShrHldrName = jceDecoder.readString(0, false);
        // Each numeric read is given the field's current value together with its tag, while the
        // string reads at tags 0 and 5 take only a tag.
        this.fHoldShrProp = jceDecoder.readFloat(this.fHoldShrProp, 1, false);
        this.fHoldShrNum = jceDecoder.readFloat(this.fHoldShrNum, 2, false);
        this.fHoldShrChg = jceDecoder.readFloat(this.fHoldShrChg, 3, false);
        this.iShrTypePar = jceDecoder.readInt(this.iShrTypePar, 4, false);
        this.sShrHldrType = jceDecoder.readString(5, false);
        this.iHoldCirVol = jceDecoder.readInt(this.iHoldCirVol, 6, false);

        // The flag from endRead is stored so that writeTo can pass it to setDoublePrecision.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // A null name drops tag 0 from the output instead of writing an empty string, and the
        // constructor below can leave it null because it copies arguments unchecked.
        if (this.sShrHldrName != null) {
            jceEncoder.writeString(this.sShrHldrName, 0);
        }

        jceEncoder.writeFloat(this.fHoldShrProp, 1);

        jceEncoder.writeFloat(this.fHoldShrNum, 2);

        jceEncoder.writeFloat(this.fHoldShrChg, 3);

        jceEncoder.writeInt(this.iShrTypePar, 4);

        if (this.sShrHldrType != null) {
            jceEncoder.writeString(this.sShrHldrType, 5);
        }

        jceEncoder.writeInt(this.iHoldCirVol, 6);

        jceEncoder.endWrite();
    }

    /**
     * Assigns the seven arguments in tag order 0 to 6 without any null or range checks.
     */
    public StkCirHolderDetailInfo(String str, float f, float f2, float f3, int i, String str2, int i2) {
        this.sShrHldrName = str;
        this.fHoldShrProp = f;
        this.fHoldShrNum = f2;
        this.fHoldShrChg = f3;
        this.iShrTypePar = i;
        this.sShrHldrType = str2;
        this.iHoldCirVol = i2;
    }
}
