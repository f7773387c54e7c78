/*
 * Bundles a date and a type number with seven optional arrays of market and block records, and
 * encodes them under tags 0 to 8. writeTo always writes the two ints, then writes each array only
 * when it is non-null. readFrom reads all nine tags back in ascending order, using the static
 * one-element cache arrays as element templates. Every array tag number appears twice, once in
 * each method, and each pair must stay in step.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FCaExternData extends JceStruct {
    static int cache_eCaType;
    /**
     * Each cache array has length 1 and gets its single element in the static block. These arrays
     * are shared by all instances and are used only by readFrom.
     */
    static FMarketZdFenBu[] cache_vecMarketZdNum = new FMarketZdFenBu[1];
    static FBlockChgRatio[] cache_vecBlkRatio = new FBlockChgRatio[1];
    static FIndexPrice[] cache_vecIdxPrice = new FIndexPrice[1];
    static FCaUnuAcTopBlkStk[] cache_vecTopBlkStk = new FCaUnuAcTopBlkStk[1];
    static FCaUnuActHotSubect[] cache_vecTopHotSubject = new FCaUnuActHotSubect[1];
    static FBlkCaUnuActTypeInfo[] cache_vecBlkChance = new FBlkCaUnuActTypeInfo[1];
    static FCaUnuActZTGene[] cache_vecZTGeneStk = new FCaUnuActZTGene[1];
    public int eCaType;
    public int iDate;
    public FBlkCaUnuActTypeInfo[] vecBlkChance;
    public FBlockChgRatio[] vecBlkRatio;
    public FIndexPrice[] vecIdxPrice;
    public FMarketZdFenBu[] vecMarketZdNum;
    public FCaUnuAcTopBlkStk[] vecTopBlkStk;
    public FCaUnuActHotSubect[] vecTopHotSubject;
    public FCaUnuActZTGene[] vecZTGeneStk;

    static {
        // Filling index 0 gives readArray a concrete element of each type; the arrays are created
        // with length 1 above, so index 0 is the only slot.
        cache_vecMarketZdNum[0] = new FMarketZdFenBu();
        cache_vecBlkRatio[0] = new FBlockChgRatio();
        cache_vecIdxPrice[0] = new FIndexPrice();
        cache_vecTopBlkStk[0] = new FCaUnuAcTopBlkStk();
        cache_vecTopHotSubject[0] = new FCaUnuActHotSubect();
        cache_vecBlkChance[0] = new FBlkCaUnuActTypeInfo();
        cache_vecZTGeneStk[0] = new FCaUnuActZTGene();
    }

    public FCaExternData() {
        // The no-arg constructor sets every array to null, so a freshly built object encodes only
        // iDate and eCaType.
        this.iDate = 0;
        this.eCaType = 0;
        this.vecMarketZdNum = null;
        this.vecBlkRatio = null;
        this.vecIdxPrice = null;
        this.vecTopBlkStk = null;
        this.vecTopHotSubject = null;
        this.vecBlkChance = null;
        this.vecZTGeneStk = null;
    }

    /**
     * Stores the given arrays by reference, so later changes to the caller's arrays show up in the
     * next writeTo.
     */
    public FCaExternData(int iDate, int eCaType, FMarketZdFenBu[] vecMarketZdNum, FBlockChgRatio[] vecBlkRatio, FIndexPrice[] vecIdxPrice, FCaUnuAcTopBlkStk[] vecTopBlkStk, FCaUnuActHotSubect[] vecTopHotSubject, FBlkCaUnuActTypeInfo[] vecBlkChance, FCaUnuActZTGene[] vecZTGeneStk) {
        this.iDate = iDate;
        this.eCaType = eCaType;
        this.vecMarketZdNum = vecMarketZdNum;
        this.vecBlkRatio = vecBlkRatio;
        this.vecIdxPrice = vecIdxPrice;
        this.vecTopBlkStk = vecTopBlkStk;
        this.vecTopHotSubject = vecTopHotSubject;
        this.vecBlkChance = vecBlkChance;
        this.vecZTGeneStk = vecZTGeneStk;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 0);
        jceEncoder.writeInt(this.eCaType, 1);
        // Each array field is read into a local before its null check, and a null array is
        // skipped, leaving its tag (2 through 8) absent from the output.
        FMarketZdFenBu[] vecMarketZdNum = this.vecMarketZdNum;
        if (vecMarketZdNum != null) {
            jceEncoder.writeArray(vecMarketZdNum, 2);
        }
        FBlockChgRatio[] vecBlkRatio = this.vecBlkRatio;
        if (vecBlkRatio != null) {
            jceEncoder.writeArray(vecBlkRatio, 3);
        }
        FIndexPrice[] vecIdxPrice = this.vecIdxPrice;
        if (vecIdxPrice != null) {
            jceEncoder.writeArray(vecIdxPrice, 4);
        }
        FCaUnuAcTopBlkStk[] vecTopBlkStk = this.vecTopBlkStk;
        if (vecTopBlkStk != null) {
            jceEncoder.writeArray(vecTopBlkStk, 5);
        }
        FCaUnuActHotSubect[] vecTopHotSubject = this.vecTopHotSubject;
        if (vecTopHotSubject != null) {
            jceEncoder.writeArray(vecTopHotSubject, 6);
        }
        FBlkCaUnuActTypeInfo[] vecBlkChance = this.vecBlkChance;
        if (vecBlkChance != null) {
            jceEncoder.writeArray(vecBlkChance, 7);
        }
        FCaUnuActZTGene[] vecZTGeneStk = this.vecZTGeneStk;
        if (vecZTGeneStk != null) {
            jceEncoder.writeArray(vecZTGeneStk, 8);
        }
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 0, false);
        this.eCaType = jceDecoder.readInt(this.eCaType, 1, false);
        // Tags 2 to 8 here match the writeTo tags one for one. For example, vecBlkRatio is written
        // as tag 3 and read from tag 3 with cache_vecBlkRatio as its template.
        this.vecMarketZdNum = jceDecoder.readArray(cache_vecMarketZdNum, 2, false);
        this.vecBlkRatio = jceDecoder.readArray(cache_vecBlkRatio, 3, false);
        this.vecIdxPrice = jceDecoder.readArray(cache_vecIdxPrice, 4, false);
        this.vecTopBlkStk = jceDecoder.readArray(cache_vecTopBlkStk, 5, false);
        this.vecTopHotSubject = jceDecoder.readArray(cache_vecTopHotSubject, 6, false);
        this.vecBlkChance = jceDecoder.readArray(cache_vecBlkChance, 7, false);
        this.vecZTGeneStk = jceDecoder.readArray(cache_vecZTGeneStk, 8, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }
}
