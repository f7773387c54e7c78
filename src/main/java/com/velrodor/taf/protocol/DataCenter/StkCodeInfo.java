/*
 * Pairs a stock code string with an integer market category and serializes them as JCE tags 0 and
 * 1. readFrom decodes the two tags in order and keeps the precision flag from endRead. writeTo
 * restores that flag before encoding, writing the code only when it is non-null and the category
 * unconditionally.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票代码信息
 */
public final class StkCodeInfo extends JceStruct {
    static int cache_iSecMarPar;
    /**
     * 股票代码
     */
    public String sStkCode = "";
    /**
     * 证券市场类别
     */
    public int iSecMarPar = 0;

    public StkCodeInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.sStkCode = jceDecoder.readString(0, false);
        // The category read is given the field's current value along with tag 1.
        this.iSecMarPar = jceDecoder.readInt(this.iSecMarPar, 1, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (this.sStkCode != null) {
            jceEncoder.writeString(this.sStkCode, 0);
        }

        jceEncoder.writeInt(this.iSecMarPar, 1);

        jceEncoder.endWrite();
    }

    /**
     * Sets the code and the category directly; a null code causes tag 0 to be skipped on write.
     */
    public StkCodeInfo(String str, int i) {
        this.sStkCode = str;
        this.iSecMarPar = i;
    }
}
