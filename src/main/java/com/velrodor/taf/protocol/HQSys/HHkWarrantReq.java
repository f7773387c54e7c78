/*
 * Carries a request made of a HeaderInfo on tag 0, a code string on tag 1, and five ints on tags 2
 * to 6: eType, eColumn, eSort, iStartPos and iWantNum. readFrom reads the fields in that order
 * between beginRead and endRead. writeTo writes them in the same order after setDoublePrecision
 * and then calls endWrite. Adding a field means giving it the next free tag in both methods.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHkWarrantReq extends JceStruct {
    /**
     * Static sample object passed to readStruct and shared across instances.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int eType = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int iStartPos = 0;
    public int iWantNum = 0;

    public HHkWarrantReq() {
    }

    /**
     * The int parameters are taken as given, with no range check. For example, iStartPos 20 with
     * iWantNum 10 is simply sent as 20 on tag 5 and 10 on tag 6.
     */
    public HHkWarrantReq(HeaderInfo stHeader, String sCode, int eType, int eColumn, int eSort, int iStartPos, int iWantNum) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eType = eType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.iStartPos = iStartPos;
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
        // Each readInt receives the field's current value as its fallback, so on a reused instance
        // an absent tag leaves the previous value in place.
        this.eType = jceDecoder.readInt(this.eType, 2, false);
        this.eColumn = jceDecoder.readInt(this.eColumn, 3, false);
        this.eSort = jceDecoder.readInt(this.eSort, 4, false);
        this.iStartPos = jceDecoder.readInt(this.iStartPos, 5, false);
        this.iWantNum = jceDecoder.readInt(this.iWantNum, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        // Only the reference fields are guarded against null. Setting sCode to null drops tag 1,
        // while the five ints are always written.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        jceEncoder.writeInt(this.eType, 2);
        jceEncoder.writeInt(this.eColumn, 3);
        jceEncoder.writeInt(this.eSort, 4);
        jceEncoder.writeInt(this.iStartPos, 5);
        jceEncoder.writeInt(this.iWantNum, 6);
        jceEncoder.endWrite();
    }
}
