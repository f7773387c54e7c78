/*
 * Holds one message record (module, sub-module, id, time and an attached StockInfo) and moves it
 * through the JCE decoder and encoder under tags 0 to 4. readFrom brackets its field reads with
 * beginRead and endRead and keeps the precision flag endRead returns. writeTo hands that flag back
 * to the encoder before writing the same tags in the same order, then closes with endWrite.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MsgDetailInfo extends JceStruct {
    public int eModule = 0;
    public int eSubModule = 0;
    public long nMsgId = 0L;
    public long lMsgTime = 0L;
    public StockInfo stStock = null;

    public MsgDetailInfo() {
    }

    public MsgDetailInfo(int eModule, int eSubModule, long nMsgId, long lMsgTime, StockInfo stStock) {
        this.eModule = eModule;
        this.eSubModule = eSubModule;
        this.nMsgId = nMsgId;
        this.lMsgTime = lMsgTime;
        this.stStock = stStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static int cache_eModule;
    static int cache_eSubModule;
    static StockInfo cache_stStock = new StockInfo();

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        eModule = decoder.readInt(this.eModule, 0, false);
        eSubModule = decoder.readInt(this.eSubModule, 1, false);
        nMsgId = decoder.readLong(this.nMsgId, 2, false);
        lMsgTime = decoder.readLong(this.lMsgTime, 3, false);
        // Tag 4 is decoded by passing the shared static StockInfo, not the current stStock.
        stStock = decoder.readStruct(cache_stStock, 4, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(this.eModule, 0);
        encoder.writeInt(this.eSubModule, 1);
        encoder.writeLong(this.nMsgId, 2);
        encoder.writeLong(this.lMsgTime, 3);
        // A null stStock leaves tag 4 out of the output entirely.
        if (this.stStock != null) {
            encoder.writeStruct(this.stStock, 4);
        }
        encoder.endWrite();
    }
}
