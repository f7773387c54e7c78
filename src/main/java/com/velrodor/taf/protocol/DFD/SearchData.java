/*
 * Holds one page of search output as a JCE struct: a trade date, column descriptions, data rows, a
 * total count and an index. writeTo encodes these under tags 0 to 4, and readFrom decodes the same
 * tags in the same order with every tag optional. The two methods must change together.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchData extends JceStruct {
    /**
     * One-element prototype arrays handed to readArray so it has an element type to build for tags
     * 1 and 2.
     */
    static FColumnDescription[] cache_schemaInfo = new FColumnDescription[1];
    static FSearchData[] cache_data = new FSearchData[1];
    public int tradeDate;
    public FColumnDescription[] schemaInfo = null;
    public FSearchData[] data = null;
    public int totalNum;
    public int index;

    static {
        FColumnDescription fColumnDescription = new FColumnDescription();
        cache_schemaInfo[0] = fColumnDescription;
        cache_data[0] = new FSearchData();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.tradeDate, 0);
        FColumnDescription[] schemaInfo = this.schemaInfo;
        // Null arrays are left out of the encoding entirely, so a default-constructed SearchData
        // writes only tags 0, 3 and 4.
        if (schemaInfo != null) {
            jceEncoder.writeArray(schemaInfo, 1);
        }
        FSearchData[] data = this.data;
        if (data != null) {
            jceEncoder.writeArray(data, 2);
        }
        jceEncoder.writeInt(this.totalNum, 3);
        jceEncoder.writeInt(this.index, 4);
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each int read passes the current field value as the fallback, so a missing tag leaves
        // that field unchanged.
        this.tradeDate = jceDecoder.readInt(this.tradeDate, 0, false);
        this.schemaInfo = jceDecoder.readArray(cache_schemaInfo, 1, false);
        this.data = jceDecoder.readArray(cache_data, 2, false);
        this.totalNum = jceDecoder.readInt(this.totalNum, 3, false);
        this.index = jceDecoder.readInt(this.index, 4, false);
        // endRead's return value becomes the precision that writeTo later passes to
        // setDoublePrecision.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    public SearchData() {
        this.tradeDate = 0;
        this.totalNum = 0;
        this.index = 0;
    }

    public SearchData(int tradeDate, FColumnDescription[] schemaInfo, FSearchData[] data, int totalNum, int index) {
        this.tradeDate = 0;
        this.totalNum = 0;
        this.index = 0;
        this.tradeDate = tradeDate;
        this.schemaInfo = schemaInfo;
        this.data = data;
        this.totalNum = totalNum;
        this.index = index;
    }
}
