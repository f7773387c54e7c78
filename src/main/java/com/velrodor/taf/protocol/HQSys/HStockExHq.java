/*
 * Holds one extended quote snapshot as a JCE struct and converts it to and from the wire through
 * readFrom and writeTo, which use the same tag for each field. The tags are 3 to 5 for the three
 * volumes, 7 to 10 for the buy and sell arrays, 11 to 17 and 20 to 21 for prices, times and flags,
 * and 50 to 58 for counts, ratios and floats. Array fields are decoded against one-element static
 * cache arrays that every instance shares. readFrom keeps the precision reported by endRead, and
 * writeTo hands it back to the encoder, so a decoded instance re-encodes with that same setting.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockExHq extends JceStruct {
    public long lNowVol;
    public long lInside;
    public long lOutside;
    /**
     * Prices and volumes for each side are kept in separate arrays, and nothing here checks that a
     * price array and its volume array have equal lengths.
     */
    public double[] vBuyp;
    public long[] vBuyv;
    public double[] vSellp;
    public long[] vSellv;
    public double fAveragePrice;
    public double fZTPrice;
    public double fDTPrice;
    public double fTurnoverRate;
    public int iTradeMin;
    public int iTradeDate;
    public int iTradeTime;
    public byte bZDMark;
    public byte bTransactionStatus;
    public int[] vBuyNum;
    public int[] vSellNum;
    public int iBSFlag;
    public double dPeRatio;
    public double dPriceRatio;
    public double dZSZ;
    public double dLTZS;
    public float fJTPe;
    public float fTTMPe;
    
    /**
     * cache_vBuyp is created here while the other caches are created in the static block. Static
     * initializers run in textual order, so this array exists before the block at the end sets its
     * element. readFrom only reads these caches and never stores into them.
     */
    static double[] cache_vBuyp = new double[1];
    static long[] cache_vBuyv;
    static double[] cache_vSellp;
    static long[] cache_vSellv;
    static int[] cache_vBuyNum;
    static int[] cache_vSellNum;

    /**
     * Every scalar starts at zero and every array at null. This matters because writeTo leaves out
     * null arrays, and readFrom passes each scalar's current value to the decoder along with its
     * tag.
     */
    public HStockExHq() {
        this.lNowVol = 0L;
        this.lInside = 0L;
        this.lOutside = 0L;
        this.vBuyp = null;
        this.vBuyv = null;
        this.vSellp = null;
        this.vSellv = null;
        this.fAveragePrice = 0.0;
        this.fZTPrice = 0.0;
        this.fDTPrice = 0.0;
        this.fTurnoverRate = 0.0;
        this.iTradeMin = 0;
        this.iTradeDate = 0;
        this.iTradeTime = 0;
        this.bZDMark = 0;
        this.bTransactionStatus = 0;
        this.vBuyNum = null;
        this.vSellNum = null;
        this.iBSFlag = 0;
        this.dPeRatio = 0.0;
        this.dPriceRatio = 0.0;
        this.dZSZ = 0.0;
        this.dLTZS = 0.0;
        this.fJTPe = 0.0F;
        this.fTTMPe = 0.0F;
    }

    /**
     * Stores the given arrays by reference without copying, so later changes to a caller's array
     * show up here and in what writeTo encodes.
     */
    public HStockExHq(final long lNowVol, final long lInside, final long lOutside, final double[] vBuyp, final long[] vBuyv,
            final double[] vSellp, final long[] vSellv, final double fAveragePrice, final double fZTPrice, final double fDTPrice,
            final double fTurnoverRate, final int iTradeMin, final int iTradeDate, final int iTradeTime, final byte bZDMark,
            final byte bTransactionStatus, final int[] vBuyNum, final int[] vSellNum, final int iBSFlag, final double dPeRatio,
            final double dPriceRatio, final double dZSZ, final double dLTZS, final float fJTPe, final float fTTMPe) {

        this.lNowVol = lNowVol;
        this.lInside = lInside;
        this.lOutside = lOutside;
        this.vBuyp = vBuyp;
        this.vBuyv = vBuyv;
        this.vSellp = vSellp;
        this.vSellv = vSellv;
        this.fAveragePrice = fAveragePrice;
        this.fZTPrice = fZTPrice;
        this.fDTPrice = fDTPrice;
        this.fTurnoverRate = fTurnoverRate;
        this.iTradeMin = iTradeMin;
        this.iTradeDate = iTradeDate;
        this.iTradeTime = iTradeTime;
        this.bZDMark = bZDMark;
        this.bTransactionStatus = bTransactionStatus;
        this.vBuyNum = vBuyNum;
        this.vSellNum = vSellNum;
        this.iBSFlag = iBSFlag;
        this.dPeRatio = dPeRatio;
        this.dPriceRatio = dPriceRatio;
        this.dZSZ = dZSZ;
        this.dLTZS = dLTZS;
        this.fJTPe = fJTPe;
        this.fTTMPe = fTTMPe;
    }

    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        // beginRead comes before the first field read and endRead after the last, with tags
        // visited in the same ascending order that writeTo uses.
        jceDecoder.beginRead();
        this.lNowVol = jceDecoder.readLong(this.lNowVol, 3, false);
        this.lInside = jceDecoder.readLong(this.lInside, 4, false);
        this.lOutside = jceDecoder.readLong(this.lOutside, 5, false);
        // Arrays are decoded against the shared cache templates, not the current field, so an
        // array already held by this instance is not given to the decoder.
        this.vBuyp = jceDecoder.readDoubleArray(HStockExHq.cache_vBuyp, 7, false);
        this.vBuyv = jceDecoder.readLongArray(HStockExHq.cache_vBuyv, 8, false);
        this.vSellp = jceDecoder.readDoubleArray(HStockExHq.cache_vSellp, 9, false);
        this.vSellv = jceDecoder.readLongArray(HStockExHq.cache_vSellv, 10, false);
        this.fAveragePrice = jceDecoder.readDouble(this.fAveragePrice, 11, false);
        this.fZTPrice = jceDecoder.readDouble(this.fZTPrice, 12, false);
        this.fDTPrice = jceDecoder.readDouble(this.fDTPrice, 13, false);
        this.fTurnoverRate = jceDecoder.readDouble(this.fTurnoverRate, 14, false);
        this.iTradeMin = jceDecoder.readInt(this.iTradeMin, 15, false);
        this.iTradeDate = jceDecoder.readInt(this.iTradeDate, 16, false);
        this.iTradeTime = jceDecoder.readInt(this.iTradeTime, 17, false);
        // Tags 18 and 19 are unused and tags 22 to 49 are skipped, so the two byte fields sit at
        // 20 and 21 and the count arrays start at 50.
        this.bZDMark = jceDecoder.readByte(this.bZDMark, 20, false);
        this.bTransactionStatus = jceDecoder.readByte(this.bTransactionStatus, 21, false);
        this.vBuyNum = jceDecoder.readIntArray(HStockExHq.cache_vBuyNum, 50, false);
        this.vSellNum = jceDecoder.readIntArray(HStockExHq.cache_vSellNum, 51, false);
        this.iBSFlag = jceDecoder.readInt(this.iBSFlag, 52, false);
        this.dPeRatio = jceDecoder.readDouble(this.dPeRatio, 53, false);
        this.dPriceRatio = jceDecoder.readDouble(this.dPriceRatio, 54, false);
        this.dZSZ = jceDecoder.readDouble(this.dZSZ, 55, false);
        this.dLTZS = jceDecoder.readDouble(this.dLTZS, 56, false);
        this.fJTPe = jceDecoder.readFloat(this.fJTPe, 57, false);
        this.fTTMPe = jceDecoder.readFloat(this.fTTMPe, 58, false);

        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        // Precision is set before any field is written. It comes from the last readFrom, or from
        // the value inherited from JceStruct if the instance was never decoded.
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        jceEncoder.writeLong(this.lNowVol, 3);
        jceEncoder.writeLong(this.lInside, 4);
        jceEncoder.writeLong(this.lOutside, 5);
        // A null array is left out, so its tag is absent from the output, whereas scalars are
        // written even when zero.
        if (this.vBuyp != null) {
            jceEncoder.writeDoubleArray(this.vBuyp, 7);
        }
        if (this.vBuyv != null) {
            jceEncoder.writeLongArray(this.vBuyv, 8);
        }
        if (this.vSellp != null) {
            jceEncoder.writeDoubleArray(this.vSellp, 9);
        }
        if (this.vSellv != null) {
            jceEncoder.writeLongArray(this.vSellv, 10);
        }
        jceEncoder.writeDouble(this.fAveragePrice, 11);
        jceEncoder.writeDouble(this.fZTPrice, 12);
        jceEncoder.writeDouble(this.fDTPrice, 13);
        jceEncoder.writeDouble(this.fTurnoverRate, 14);
        jceEncoder.writeInt(this.iTradeMin, 15);
        jceEncoder.writeInt(this.iTradeDate, 16);
        jceEncoder.writeInt(this.iTradeTime, 17);
        jceEncoder.writeByte(this.bZDMark, 20);
        jceEncoder.writeByte(this.bTransactionStatus, 21);
        if (this.vBuyNum != null) {
            jceEncoder.writeIntArray(this.vBuyNum, 50);
        }
        if (this.vSellNum != null) {
            jceEncoder.writeIntArray(this.vSellNum, 51);
        }
        jceEncoder.writeInt(this.iBSFlag, 52);
        jceEncoder.writeDouble(this.dPeRatio, 53);
        jceEncoder.writeDouble(this.dPriceRatio, 54);
        jceEncoder.writeDouble(this.dZSZ, 55);
        jceEncoder.writeDouble(this.dLTZS, 56);
        jceEncoder.writeFloat(this.fJTPe, 57);
        jceEncoder.writeFloat(this.fTTMPe, 58);
        // endWrite closes the struct after tag 58, so any field added later has to be written
        // before this call.
        jceEncoder.endWrite();
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
    }

    static {
        // Each cache becomes a one-element array holding zero. It is built once when the class
        // loads and shared by all instances.
        HStockExHq.cache_vBuyp[0] = 0.0;
        HStockExHq.cache_vBuyv = new long[1];
        HStockExHq.cache_vBuyv[0] = 0L;
        HStockExHq.cache_vSellp = new double[1];
        HStockExHq.cache_vSellp[0] = 0.0;
        HStockExHq.cache_vSellv = new long[1];
        HStockExHq.cache_vSellv[0] = 0L;
        HStockExHq.cache_vBuyNum = new int[1];
        HStockExHq.cache_vBuyNum[0] = 0;
        HStockExHq.cache_vSellNum = new int[1];
        HStockExHq.cache_vSellNum[0] = 0;
    }
}
