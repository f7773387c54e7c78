/*
 * Holds one stock entry of seven tagged fields at tags 0 to 6: a code, another string, a name, a
 * float score, a rank int, a factor string and a market int. Only tag 0 is read as required. The
 * numeric reads receive the current field value as their first argument. writeTo follows the read
 * order and skips null strings, except the one at tag 0.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStockInfo extends JceStruct {
    public String stkCode;
    public String unicode;
    public String stkName;
    public float hotCode;
    public int iTop;
    public String factor;
    public int market;

    /**
     * Strings start empty, so a default entry writes every tag; the other classes here build such
     * default entries as decoder samples.
     */
    public HotStockInfo() {
        this.stkCode = "";
        this.unicode = "";
        this.stkName = "";
        this.hotCode = 0;
        this.iTop = 0;
        this.factor = "";
        this.market = 0;
    }

    public HotStockInfo(String stkCode, String unicode, String stkName, float hotCode, int iTop, String factor, int market) {
        this.stkCode = stkCode;
        this.unicode = unicode;
        this.stkName = stkName;
        this.hotCode = hotCode;
        this.iTop = iTop;
        this.factor = factor;
        this.market = market;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stkCode = jceDecoder.readString(0, true);
        this.unicode = jceDecoder.readString(1, false);
        this.stkName = jceDecoder.readString(2, false);
        this.hotCode = jceDecoder.readFloat(this.hotCode, 3, false);
        this.iTop = jceDecoder.readInt(this.iTop, 4, false);
        this.factor = jceDecoder.readString(5, false);
        this.market = jceDecoder.readInt(this.market, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // Written without a null check, so stkCode must be non-null before writeTo; the reader
        // also requires this tag.
        jceEncoder.writeString(this.stkCode, 0);
        if (this.unicode != null) {
            jceEncoder.writeString(this.unicode, 1);
        }
        if (this.stkName != null) {
            jceEncoder.writeString(this.stkName, 2);
        }
        jceEncoder.writeFloat(this.hotCode, 3);
        jceEncoder.writeInt(this.iTop, 4);
        if (this.factor != null) {
            jceEncoder.writeString(this.factor, 5);
        }
        jceEncoder.writeInt(this.market, 6);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

}
