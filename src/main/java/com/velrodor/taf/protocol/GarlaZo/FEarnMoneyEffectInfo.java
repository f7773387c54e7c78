/*
 * Carries one stock entry for JCE transfer: a String under tag 0, an int array under tag 1, an int
 * under tag 2 and a String under tag 3. It is the element type of the arrays stored in
 * FEarnMoneyEffect's map. Reference fields are written only when non-null, while the int is always
 * written.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FEarnMoneyEffectInfo extends JceStruct {
    /**
     * Both String fields start as a non-null value, so a freshly built instance writes tags 0 and
     * 3 unless a caller sets them to null.
     */
    public String strStockName = "";
    public int[] vecTag = null;
    public int iMarket = 0;
    public String strCode = "";

    public FEarnMoneyEffectInfo() {
    }

    public FEarnMoneyEffectInfo(String strStockName, int[] vecTag, int iMarket, String strCode) {
        this.strStockName = strStockName;
        this.vecTag = vecTag;
        this.iMarket = iMarket;
        this.strCode = strCode;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // Unlike the int reads, readString is not given the current value, only the tag and the
        // required flag, and its result overwrites the field.
        this.strStockName = jceInputStream.readString(0, false);
        // The static cache_vecTag array is passed instead of the current vecTag, and the returned
        // array replaces the field.
        this.vecTag = jceInputStream.readIntArray(cache_vecTag, 1, false);
        this.iMarket = jceInputStream.readInt(this.iMarket, 2, false);
        this.strCode = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null string drops its tag from the output, and the same applies to vecTag under tag 1
        // and strCode under tag 3.
        if (null != this.strStockName) {
            jceOutputStream.writeString(this.strStockName, 0);
        }
        if (null != this.vecTag) {
            jceOutputStream.writeIntArray(this.vecTag, 1);
        }
        // iMarket is the only field written with no null check, because it is a primitive.
        jceOutputStream.writeInt(this.iMarket, 2);
        if (null != this.strCode) {
            jceOutputStream.writeString(this.strCode, 3);
        }
        jceOutputStream.endWrite();
    }

    // Prototype array handed to the decoder for the tag list.
    static int[] cache_vecTag;

    static {
        // A one-element int array built once at class load and shared by every readFrom of this
        // class.
        cache_vecTag = new int[1];
        int tag = 0;
        cache_vecTag[0] = tag;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
