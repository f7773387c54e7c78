/*
 * Replies with an int date at tag 0, a byte status at tag 1 and an array of HSNFundsData at tag 2.
 * The primitives are always written, and the array only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNFundDataRsp extends JceStruct {
    /**
     * The static block fills this one-slot array with a default HSNFundsData so that readArray
     * knows which element type to decode.
     */
    static HSNFundsData[] cache_vSNFundData = new HSNFundsData[1];

    static {
        cache_vSNFundData[0] = new HSNFundsData();
    }

    public int iDate = 0;
    /**
     * A Java byte is signed, with a range of -128 to 127, so a caller storing (byte) 200 sends
     * -56.
     */
    public byte bTransactionStatus = 0;
    public HSNFundsData[] vSNFundData = null;

    public HSNFundDataRsp() {
    }

    /**
     * The array reference is kept as given, so later changes to the caller's array show up in the
     * next writeTo.
     */
    public HSNFundDataRsp(int iDate, byte bTransactionStatus, HSNFundsData[] vSNFundData) {
        this.iDate = iDate;
        this.bTransactionStatus = bTransactionStatus;
        this.vSNFundData = vSNFundData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 0, false);
        this.bTransactionStatus = jceDecoder.readByte(this.bTransactionStatus, 1, false);
        this.vSNFundData = jceDecoder.readArray(cache_vSNFundData, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 0);
        jceEncoder.writeByte(this.bTransactionStatus, 1);
        if (this.vSNFundData != null) {
            jceEncoder.writeArray(this.vSNFundData, 2);
        }
        jceEncoder.endWrite();
    }
}
