/*
 * Carries a request for range statistics between iStartDate and iEndDate as a Jce struct with
 * eleven optional fields tagged 0 to 10. readFrom and writeTo must use the same tag for each
 * field, because a peer matches fields by tag and not by position. The precision value that
 * readFrom gets from endRead is handed back to the encoder by writeTo, so a request that is
 * decoded and then re-encoded keeps it.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRangeStatsByDateReq extends JceStruct {
    /**
     * Static, so every request shares one HeaderInfo instance. In this class it is only passed to
     * readStruct as the template for tag 0 and is never written out.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int eRangeType = 0;
    /**
     * A short holds -32768 to 32767, so a larger int cast in by a caller wraps: (short) 40000 goes
     * out as -25536.
     */
    public short shtStartxh = 0;
    public short shtWantNum = 0;
    public int eLineType = 0;
    public int iStartDate = 0;
    public int iEndDate = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public String sCodeId = "";
    public int eQxMode = 0;

    public HRangeStatsByDateReq() {
    }

    public HRangeStatsByDateReq(HeaderInfo stHeader, int eRangeType, short shtStartxh, short shtWantNum, int eLineType, int iStartDate, int iEndDate, int eColumn, int eSort, String sCodeId, int eQxMode) {
        this.stHeader = stHeader;
        this.eRangeType = eRangeType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eLineType = eLineType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.sCodeId = sCodeId;
        this.eQxMode = eQxMode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each numeric read passes the field's current value as its fallback and false for
        // required. The struct read gets the shared cache_stHeader in that position instead.
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.eRangeType = jceDecoder.readInt(this.eRangeType, 1, false);
        this.shtStartxh = jceDecoder.readShort(this.shtStartxh, 2, false);
        this.shtWantNum = jceDecoder.readShort(this.shtWantNum, 3, false);
        this.eLineType = jceDecoder.readInt(this.eLineType, 4, false);
        this.iStartDate = jceDecoder.readInt(this.iStartDate, 5, false);
        this.iEndDate = jceDecoder.readInt(this.iEndDate, 6, false);
        this.eColumn = jceDecoder.readInt(this.eColumn, 7, false);
        this.eSort = jceDecoder.readInt(this.eSort, 8, false);
        // readString is given no fallback, unlike the numeric reads, so the empty-string
        // initializer of sCodeId is not passed to the decoder.
        this.sCodeId = jceDecoder.readString(9, false);
        this.eQxMode = jceDecoder.readInt(this.eQxMode, 10, false);
        // The endRead result is kept so that writeTo can give the encoder the same precision
        // setting.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null header is skipped, so tag 0 is simply absent from the output instead of causing a
        // failure. The numeric fields after it are always written.
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.eRangeType, 1);
        jceEncoder.writeShort(this.shtStartxh, 2);
        jceEncoder.writeShort(this.shtWantNum, 3);
        jceEncoder.writeInt(this.eLineType, 4);
        jceEncoder.writeInt(this.iStartDate, 5);
        jceEncoder.writeInt(this.iEndDate, 6);
        jceEncoder.writeInt(this.eColumn, 7);
        jceEncoder.writeInt(this.eSort, 8);
        // The same null rule applies here: a null sCodeId omits tag 9, while tag 10 is still
        // written.
        if (this.sCodeId != null) {
            jceEncoder.writeString(this.sCodeId, 9);
        }
        jceEncoder.writeInt(this.eQxMode, 10);
        jceEncoder.endWrite();
    }
}
