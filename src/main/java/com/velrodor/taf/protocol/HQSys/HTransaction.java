/*
 * Encodes one transaction record of seven primitives under tags 0 to 6: longs at tags 0, 2, 5 and
 * 6, a double at 1, a boolean at 3 and a short at 4. readFrom and writeTo use matching typed calls
 * in the same tag order. Nothing can be null, so every tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransaction extends JceStruct {
    public long lTime = 0L;
    public double dPrice = 0.0;
    public long lVolume = 0L;
    public boolean bType = false;
    public short shtTradeType = 0;
    public long lSellNo = 0L;
    public long lBuyNo = 0L;

    public HTransaction() {
    }

    /**
     * Arguments follow tag order, with lSellNo before lBuyNo; passing them the other way round
     * compiles but exchanges the values stored at tags 5 and 6.
     */
    public HTransaction(long lTime, double dPrice, long lVolume, boolean bType, short shtTradeType, long lSellNo, long lBuyNo) {
        this.lTime = lTime;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.bType = bType;
        this.shtTradeType = shtTradeType;
        this.lSellNo = lSellNo;
        this.lBuyNo = lBuyNo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.lTime = jceDecoder.readLong(this.lTime, 0, false);
        this.dPrice = jceDecoder.readDouble(this.dPrice, 1, false);
        this.lVolume = jceDecoder.readLong(this.lVolume, 2, false);
        // The boolean goes through readBoolean here and writeBoolean in writeTo at tag 3, and it
        // is false on a new instance.
        this.bType = jceDecoder.readBoolean(this.bType, 3, false);
        this.shtTradeType = jceDecoder.readShort(this.shtTradeType, 4, false);
        this.lSellNo = jceDecoder.readLong(this.lSellNo, 5, false);
        this.lBuyNo = jceDecoder.readLong(this.lBuyNo, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeLong(this.lTime, 0);
        jceEncoder.writeDouble(this.dPrice, 1);
        jceEncoder.writeLong(this.lVolume, 2);
        jceEncoder.writeBoolean(this.bType, 3);
        jceEncoder.writeShort(this.shtTradeType, 4);
        jceEncoder.writeLong(this.lSellNo, 5);
        jceEncoder.writeLong(this.lBuyNo, 6);
        jceEncoder.endWrite();
    }
}
