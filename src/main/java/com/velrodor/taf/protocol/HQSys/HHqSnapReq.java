/*
 * Carries a request made of a HeaderInfo on tag 0, a code string on tag 1, and iStartTime,
 * iEndTime and iWantNum as ints on tags 2 to 4. readFrom reads these tags in order between
 * beginRead and endRead. writeTo writes them in the same order after applying the stored double
 * precision, and closes with endWrite.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHqSnapReq extends JceStruct {
    /**
     * Static HeaderInfo sample handed to readStruct. Every instance shares this single object.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iStartTime = 0;
    public int iEndTime = 0;
    public int iWantNum = 0;

    public HHqSnapReq() {
    }

    /**
     * Values are stored without checks; nothing here requires iStartTime to be at most iEndTime.
     */
    public HHqSnapReq(HeaderInfo stHeader, String sCode, int iStartTime, int iEndTime, int iWantNum) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.iWantNum = iWantNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        // The fallback for each absent int tag is the field's current value, which is 0 on a fresh
        // instance.
        this.iStartTime = jceDecoder.readInt(this.iStartTime, 2, false);
        this.iEndTime = jceDecoder.readInt(this.iEndTime, 3, false);
        this.iWantNum = jceDecoder.readInt(this.iWantNum, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        // The three ints are written whatever their value, so zeros still appear on tags 2 to 4.
        jceEncoder.writeInt(this.iStartTime, 2);
        jceEncoder.writeInt(this.iEndTime, 3);
        jceEncoder.writeInt(this.iWantNum, 4);
        jceEncoder.endWrite();
    }
}
