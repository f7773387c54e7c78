/*
 * Carries a message type, time, serial id, stock id, message text, market and code under optional
 * tags 1 to 7, and is the array element in SPushShortLineData's map. The four ints come first at
 * tags 1 to 4, followed by the message string, the market as a short, and the code string. Strings
 * are skipped on write when null, but their defaults are non-null, so a fresh instance writes all
 * seven tags.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SShortLineStrategyNew extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public int m_uMsgType = 0;
    public int m_nTime = 0;
    public int m_nSerialId = 0;
    public int m_dwStockID = 0;
    public String m_strMsg = "";

    public SShortLineStrategyNew() {
    }

    /**
     * Parameters follow tag order 1 to 7, while the fields declare shtMarket and sCode first; a
     * positional call must use the parameter order.
     */
    public SShortLineStrategyNew(int m_uMsgType, int m_nTime, int m_nSerialId, int m_dwStockID, String m_strMsg, short shtMarket, String sCode) {
        this.m_uMsgType = m_uMsgType;
        this.m_nTime = m_nTime;
        this.m_nSerialId = m_nSerialId;
        this.m_dwStockID = m_dwStockID;
        this.m_strMsg = m_strMsg;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.m_uMsgType = jceDecoder.readInt(this.m_uMsgType, 1, false);
        this.m_nTime = jceDecoder.readInt(this.m_nTime, 2, false);
        this.m_nSerialId = jceDecoder.readInt(this.m_nSerialId, 3, false);
        this.m_dwStockID = jceDecoder.readInt(this.m_dwStockID, 4, false);
        this.m_strMsg = jceDecoder.readString(5, false);
        // The market is read and written as a short at tag 6, matching SBlockChange, whereas
        // SLeadBlkInfo and SQtRec use an int.
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 6, false);
        this.sCode = jceDecoder.readString(7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.m_uMsgType, 1);
        jceEncoder.writeInt(this.m_nTime, 2);
        jceEncoder.writeInt(this.m_nSerialId, 3);
        jceEncoder.writeInt(this.m_dwStockID, 4);
        // Copying to a local before the null test keeps the checked value and the written value
        // the same reference.
        String m_strMsg = this.m_strMsg;
        if (m_strMsg != null) {
            jceEncoder.writeString(m_strMsg, 5);
        }
        jceEncoder.writeShort(this.shtMarket, 6);
        String sCode = this.sCode;
        if (sCode != null) {
            jceEncoder.writeString(sCode, 7);
        }
        jceEncoder.endWrite();
    }
}
