/*
 * Carries two bytes at tags 0 and 1 and three ints at tags 2 to 4. All five are read as optional,
 * with the current field value as the fallback, and all five are written on every call because
 * none can be null. A fresh instance decoded from a message that holds only tag 2 therefore ends
 * with 0 in the two bytes and in the other two ints.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SZTData extends JceStruct {
    public byte bZT = 0;
    public byte bPreZT = 0;
    public int iBoardDays = 0;
    public int iStrongDays = 0;
    public int iZDTDays = 0;

    public SZTData() {
    }

    public SZTData(byte bZT, byte bPreZT, int iBoardDays, int iStrongDays, int iZDTDays) {
        this.bZT = bZT;
        this.bPreZT = bPreZT;
        this.iBoardDays = iBoardDays;
        this.iStrongDays = iStrongDays;
        this.iZDTDays = iZDTDays;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        // Tags start at 0 in this class, so the byte fields sit at 0 and 1 and the day counts at 2
        // to 4.
        this.bZT = paramJceInputStream.readByte(this.bZT, 0, false);
        this.bPreZT = paramJceInputStream.readByte(this.bPreZT, 1, false);
        this.iBoardDays = paramJceInputStream.readInt(this.iBoardDays, 2, false);
        this.iStrongDays = paramJceInputStream.readInt(this.iStrongDays, 3, false);
        this.iZDTDays = paramJceInputStream.readInt(this.iZDTDays, 4, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        // No double fields exist here, but the precision is still restored before writing, just as
        // in the other structs.
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeByte(this.bZT, 0);
        paramJceOutputStream.writeByte(this.bPreZT, 1);
        paramJceOutputStream.writeInt(this.iBoardDays, 2);
        paramJceOutputStream.writeInt(this.iStrongDays, 3);
        paramJceOutputStream.writeInt(this.iZDTDays, 4);
        paramJceOutputStream.endWrite();
    }
}
