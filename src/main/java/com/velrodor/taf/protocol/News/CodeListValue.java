/*
 * Holds an array of StockInfoSM entries at tag 0. writeTo writes the array without a null check,
 * and readFrom reads it as required, typing the entries through the static one-element array
 * filled in the static block.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CodeListValue extends JceStruct {
    public StockInfoSM[] codeList = null;
    // Template element that tells the decoder the array's element type
    static StockInfoSM[] cache_codeList = new StockInfoSM[1];

    public CodeListValue() {
    }

    static {
        // The static block runs when the class loads, so the template element is in place before
        // any readFrom can use it.
        cache_codeList[0] =  new StockInfoSM();
    }


    public CodeListValue(StockInfoSM[] codeList) {
        this.codeList = codeList;
    }

    @Override
    public void writeTo(JceEncoder e) {
        e.setDoublePrecision(_jce_double_precision_);
        e.writeArray(codeList, 0);
        e.endWrite();
    }

    @Override
    public void readFrom(JceDecoder d) {
        d.beginRead();
        codeList = d.readArray(cache_codeList, 0, true);
        _jce_double_precision_ = d.endRead();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
