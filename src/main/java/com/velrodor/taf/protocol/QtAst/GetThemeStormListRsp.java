/*
 * Response pairing an array of ThemeStorm at tag 0 with an int tradeDate at tag 1. readFrom and
 * writeTo handle the tags in ascending order. A null array is not written, while tradeDate is
 * always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeStormListRsp extends JceStruct {
    /**
     * Element template for readArray: a one-element array whose sole entry is a default
     * ThemeStorm.
     */
    static ThemeStorm[] cache_themeStormList;
    public int tradeDate;
    public ThemeStorm[] themeStormList;

    static {
        ThemeStorm[] storms = new ThemeStorm[1];
        cache_themeStormList = storms;
        storms[0] = new ThemeStorm();
    }

    public GetThemeStormListRsp() {
        this.themeStormList = null;
        this.tradeDate = 0;
    }

    public GetThemeStormListRsp(ThemeStorm[] themeStormList, int tradeDate) {
        this.themeStormList = themeStormList;
        this.tradeDate = tradeDate;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        ThemeStorm[] cache = cache_themeStormList;
        jceDecoder.beginRead();
        this.themeStormList = jceDecoder.readArray(cache, 0, false);
        // Tag 1 is read after tag 0 to match the order writeTo emits them. The current tradeDate
        // is the default value handed to the decoder.
        this.tradeDate = jceDecoder.readInt(this.tradeDate, 1, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        ThemeStorm[] themeStormList = this.themeStormList;
        if (themeStormList != null) {
            jceEncoder.writeArray(themeStormList, 0);
        }
        jceEncoder.writeInt(this.tradeDate, 1);
        jceEncoder.endWrite();
    }
}
