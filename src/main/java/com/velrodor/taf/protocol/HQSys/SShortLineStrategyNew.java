/*
 * Carries seven fields at tags 1 to 7: four ints, a message string, a short market and a code
 * string. All seven are read as optional and written in the same order. Both strings are skipped
 * on write when null. It is a distinct class from the IC package's SShortLineStrategyNew, which is
 * the type the SPushShortLineData map values use.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SShortLineStrategyNew extends JceStruct {
    public int m_uMsgType = 0;
    public int m_nTime = 0;
    public int m_nSerialId = 0;
    public int m_dwStockID = 0;
    public String m_strMsg = "";
    public short shtMarket = 0;
    public String sCode = "";

    public SShortLineStrategyNew() {
    }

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
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        // The int reads pass each field's current value as the fallback, so a missing tag leaves
        // that field untouched. A fresh instance keeps 0 in that case.
        this.m_uMsgType = paramJceInputStream.readInt(this.m_uMsgType, 1, false);
        this.m_nTime = paramJceInputStream.readInt(this.m_nTime, 2, false);
        this.m_nSerialId = paramJceInputStream.readInt(this.m_nSerialId, 3, false);
        this.m_dwStockID = paramJceInputStream.readInt(this.m_dwStockID, 4, false);
        // The message string at tag 5 is replaced by the decoder's result with no fallback to the
        // old value.
        this.m_strMsg = paramJceInputStream.readString(5, false);
        // shtMarket is read as a short at tag 6, between the two strings. writeTo mirrors this
        // with writeShort at the same tag.
        this.shtMarket = paramJceInputStream.readShort(this.shtMarket, 6, false);
        this.sCode = paramJceInputStream.readString(7, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeInt(this.m_uMsgType, 1);
        paramJceOutputStream.writeInt(this.m_nTime, 2);
        paramJceOutputStream.writeInt(this.m_nSerialId, 3);
        paramJceOutputStream.writeInt(this.m_dwStockID, 4);
        // A null message writes no tag 5, while tags 1 to 4 and 6 are still written.
        String message = this.m_strMsg;
        if (message != null) {
            paramJceOutputStream.writeString(message, 5);
        }
        paramJceOutputStream.writeShort(this.shtMarket, 6);
        String code = this.sCode;
        if (code != null) {
            paramJceOutputStream.writeString(code, 7);
        }
        paramJceOutputStream.endWrite();
    }
}
