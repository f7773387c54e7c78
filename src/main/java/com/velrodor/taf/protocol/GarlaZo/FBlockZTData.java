/*
 * Describes one block with a code, a market, counts, a ratio and two stock arrays: FBlockStockZT
 * at tag 5 and FBlockStockUnZT at tag 6, with a total count last at tag 7. readFrom and writeTo
 * both follow tags 0 through 7 in order. The code and both arrays are written only when non-null,
 * but the numeric fields always are. The precision flag from endRead is stored and passed to
 * setDoublePrecision when writing.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockZTData extends JceStruct {
    /**
     * Two prototype arrays, each with one element, tell readArray which struct type to build for
     * tags 5 and 6.
     */
    static FBlockStockZT[] cache_vecZTStock = new FBlockStockZT[1];
    /**
     * Starts null and is allocated only in the static block; class initialisation finishes before
     * readFrom can run, so the prototype is ready by then.
     */
    static FBlockStockUnZT[] cache_vecUnZTStock = null;
    public String sCode = "";
    public int iMarket = 0;
    public int iUpNum = 0;
    public double dUpRatio = 0.0D;
    public int iZTNum = 0;
    public FBlockStockZT[] vecZTStock = null;
    public FBlockStockUnZT[] vecUnZTStock = null;
    public int iTotalNum = 0;

    static {
        FBlockStockZT ztStock = new FBlockStockZT();
        cache_vecZTStock[0] = ztStock;
        cache_vecUnZTStock = new FBlockStockUnZT[1];
        FBlockStockUnZT unZtStock = new FBlockStockUnZT();
        cache_vecUnZTStock[0] = unZtStock;
    }

    public FBlockZTData() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Here the code is tag 0 and the market tag 1, the reverse of the sibling records; these
        // tags must match the peer's layout, or the string and int would be read from the wrong
        // tags.
        sCode = decoder.readString(0, false);
        iMarket = decoder.readInt(iMarket, 1, false);
        iUpNum = decoder.readInt(iUpNum, 2, false);
        // The only double in this record; it is read at tag 3 between the int tags 2 and 4.
        dUpRatio = decoder.readDouble(dUpRatio, 3, false);
        iZTNum = decoder.readInt(iZTNum, 4, false);
        vecZTStock = decoder.readArray(cache_vecZTStock, 5, false);
        vecUnZTStock = decoder.readArray(cache_vecUnZTStock, 6, false);
        iTotalNum = decoder.readInt(iTotalNum, 7, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (sCode != null) {
            encoder.writeString(sCode, 0);
        }

        encoder.writeInt(iMarket, 1);
        encoder.writeInt(iUpNum, 2);
        encoder.writeDouble(dUpRatio, 3);
        encoder.writeInt(iZTNum, 4);
        // The two arrays are handled independently: for example, a non-null vecZTStock with a null
        // vecUnZTStock writes tag 5, skips tag 6 and goes on to tag 7.
        if (vecZTStock != null) {
            encoder.writeArray(vecZTStock, 5);
        }

        if (vecUnZTStock != null) {
            encoder.writeArray(vecUnZTStock, 6);
        }

        encoder.writeInt(iTotalNum, 7);
        encoder.endWrite();
    }

    /**
     * The arrays are stored by reference, so later changes by the caller show up in the next
     * writeTo.
     */
    public FBlockZTData(String sCode, int iMarket, int iUpNum, double dUpRatio, int iZTNum, FBlockStockZT[] vecZTStock, FBlockStockUnZT[] vecUnZTStock, int iTotalNum) {
        this.sCode = sCode;
        this.iMarket = iMarket;
        this.iUpNum = iUpNum;
        this.dUpRatio = dUpRatio;
        this.iZTNum = iZTNum;
        this.vecZTStock = vecZTStock;
        this.vecUnZTStock = vecUnZTStock;
        this.iTotalNum = iTotalNum;
    }
}
