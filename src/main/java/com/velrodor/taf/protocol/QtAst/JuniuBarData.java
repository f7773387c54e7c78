/*
 * Flat record of eighteen fields at tags 0 through 17: thirteen ints, three doubles and two
 * strings. readFrom reads every tag in ascending order, using each numeric field's current value
 * as the default. writeTo writes them in the same order after applying the stored double
 * precision. The two strings are the only fields writeTo can skip, and it does so when they are
 * null. Adding a field means appending a new tag to both methods in matching order.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JuniuBarData extends JceStruct {
    public int blockCount;
    public int blockRank;
    public int blockStockCount;
    public int blockStockRank;
    public String coreBlockCode;
    public String coreBlockName;
    public double financialScore;
    public double hotStockIndex;
    public int iDate;
    public int leadingForce;
    public int mainCard;
    public int popularityIndex;
    public double popularityIndexDiff;
    public int preBlockRank;
    public int safetyRating;
    public int stockCount;
    public int stockRank;
    public int timePeriod;

    /**
     * Fields are zeroed in tag order. The two strings start empty, so a default instance writes
     * all eighteen tags.
     */
    public JuniuBarData() {
        this.iDate = 0;
        this.mainCard = 0;
        this.timePeriod = 0;
        this.financialScore = 0.0d;
        this.safetyRating = 0;
        this.leadingForce = 0;
        this.popularityIndex = 0;
        this.popularityIndexDiff = 0.0d;
        this.coreBlockName = "";
        this.coreBlockCode = "";
        this.blockStockCount = 0;
        this.blockStockRank = 0;
        this.blockCount = 0;
        this.blockRank = 0;
        this.preBlockRank = 0;
        this.stockCount = 0;
        this.stockRank = 0;
        this.hotStockIndex = 0.0d;
    }

    /**
     * Parameters follow tag order, so argument position 0 maps to tag 0 (iDate) and position 17
     * maps to tag 17 (hotStockIndex).
     */
    public JuniuBarData(int iDate, int mainCard, int timePeriod, double financialScore, int safetyRating, int leadingForce, int popularityIndex, double popularityIndexDiff, String coreBlockName, String coreBlockCode, int blockStockCount, int blockStockRank, int blockCount, int blockRank, int preBlockRank, int stockCount, int stockRank, double hotStockIndex) {
        this.iDate = iDate;
        this.mainCard = mainCard;
        this.timePeriod = timePeriod;
        this.financialScore = financialScore;
        this.safetyRating = safetyRating;
        this.leadingForce = leadingForce;
        this.popularityIndex = popularityIndex;
        this.popularityIndexDiff = popularityIndexDiff;
        this.coreBlockName = coreBlockName;
        this.coreBlockCode = coreBlockCode;
        this.blockStockCount = blockStockCount;
        this.blockStockRank = blockStockRank;
        this.blockCount = blockCount;
        this.blockRank = blockRank;
        this.preBlockRank = preBlockRank;
        this.stockCount = stockCount;
        this.stockRank = stockRank;
        this.hotStockIndex = hotStockIndex;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 0, false);
        this.mainCard = jceDecoder.readInt(this.mainCard, 1, false);
        this.timePeriod = jceDecoder.readInt(this.timePeriod, 2, false);
        // Tags 3, 7 and 17 are the three doubles. They are read with readDouble and re-encoded
        // under the precision kept in the inherited field.
        this.financialScore = jceDecoder.readDouble(this.financialScore, 3, false);
        this.safetyRating = jceDecoder.readInt(this.safetyRating, 4, false);
        this.leadingForce = jceDecoder.readInt(this.leadingForce, 5, false);
        this.popularityIndex = jceDecoder.readInt(this.popularityIndex, 6, false);
        this.popularityIndexDiff = jceDecoder.readDouble(this.popularityIndexDiff, 7, false);
        // Tags 8 and 9 use readString, which takes no default, so the strings are replaced by
        // whatever the decoder yields rather than kept.
        this.coreBlockName = jceDecoder.readString(8, false);
        this.coreBlockCode = jceDecoder.readString(9, false);
        this.blockStockCount = jceDecoder.readInt(this.blockStockCount, 10, false);
        this.blockStockRank = jceDecoder.readInt(this.blockStockRank, 11, false);
        this.blockCount = jceDecoder.readInt(this.blockCount, 12, false);
        this.blockRank = jceDecoder.readInt(this.blockRank, 13, false);
        this.preBlockRank = jceDecoder.readInt(this.preBlockRank, 14, false);
        this.stockCount = jceDecoder.readInt(this.stockCount, 15, false);
        this.stockRank = jceDecoder.readInt(this.stockRank, 16, false);
        this.hotStockIndex = jceDecoder.readDouble(this.hotStockIndex, 17, false);
        // The precision returned by endRead is kept for a later writeTo on this same object.
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // Applied before the first write so all three double tags use it.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 0);
        jceEncoder.writeInt(this.mainCard, 1);
        jceEncoder.writeInt(this.timePeriod, 2);
        jceEncoder.writeDouble(this.financialScore, 3);
        jceEncoder.writeInt(this.safetyRating, 4);
        jceEncoder.writeInt(this.leadingForce, 5);
        jceEncoder.writeInt(this.popularityIndex, 6);
        jceEncoder.writeDouble(this.popularityIndexDiff, 7);
        // Only the string tags are guarded. A null name or code leaves tag 8 or 9 out, while every
        // numeric tag is still written.
        String coreBlockName = this.coreBlockName;
        if (coreBlockName != null) {
            jceEncoder.writeString(coreBlockName, 8);
        }
        String coreBlockCode = this.coreBlockCode;
        if (coreBlockCode != null) {
            jceEncoder.writeString(coreBlockCode, 9);
        }
        jceEncoder.writeInt(this.blockStockCount, 10);
        jceEncoder.writeInt(this.blockStockRank, 11);
        jceEncoder.writeInt(this.blockCount, 12);
        jceEncoder.writeInt(this.blockRank, 13);
        jceEncoder.writeInt(this.preBlockRank, 14);
        jceEncoder.writeInt(this.stockCount, 15);
        jceEncoder.writeInt(this.stockRank, 16);
        // Written last to keep ascending tag order, matching the final read in readFrom.
        jceEncoder.writeDouble(this.hotStockIndex, 17);
        jceEncoder.endWrite();
    }
}
