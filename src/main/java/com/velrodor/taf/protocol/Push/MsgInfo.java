/*
 * Carries one message record through the tagged binary encoding. writeTo emits seven fields under
 * tags 0 to 6, and readFrom reads the same tags back in the same order, so each field decodes into
 * the slot it was written from. Each pass has a fixed order. writeTo sets the precision flag
 * before its first write and calls endWrite last. readFrom calls beginRead first and stores
 * endRead's result back into that flag.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MsgInfo extends JceStruct {
    /**
     * Every instance shares this one object. It is only handed to readStruct as the sample of the
     * nested type for tag 5 and is never written.
     */
    static ColumnType cache_stColumn = new ColumnType();
    public long lMsgID = 0;
    public String sTitle = "";
    public String sDigest = "";
    public String sContent = "";
    public long lSeqID = 0;
    public ColumnType stColumn = null;
    public int iPushMsgID = 0;

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeLong(this.lMsgID, 0);
        // A reference field is emitted only when it is non-null, so a null title produces no tag 1
        // at all. The two longs and the int are always written, zero included.
        if (this.sTitle != null) {
            encoder.writeString(this.sTitle, 1);
        }

        if (this.sDigest != null) {
            encoder.writeString(this.sDigest, 2);
        }

        if (this.sContent != null) {
            encoder.writeString(this.sContent, 3);
        }

        encoder.writeLong(this.lSeqID, 4);
        if (this.stColumn != null) {
            encoder.writeStruct(this.stColumn, 5);
        }

        encoder.writeInt(this.iPushMsgID, 6);
        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Tag 0 is the only read that passes true, in step with lMsgID being a primitive that
        // writeTo always emits. The other reads pass false, and the numeric ones hand in the
        // current field value as their default.
        this.lMsgID = decoder.readLong(this.lMsgID, 0, true);
        this.sTitle = decoder.readString(1, false);
        this.sDigest = decoder.readString(2, false);
        this.sContent = decoder.readString(3, false);
        this.lSeqID = decoder.readLong(this.lSeqID, 4, false);
        this.stColumn = decoder.readStruct(cache_stColumn, 5, false);
        this.iPushMsgID = decoder.readInt(this.iPushMsgID, 6, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public MsgInfo() {
    }

    /**
     * Stores the arguments as given. Nulls passed here replace the non-null initial values, and
     * writeTo then leaves those tags out.
     */
    public MsgInfo(long lMsgID, String sTitle, String sDigest, String sContent, long lSeqID, ColumnType stColumn, int iPushMsgID) {
        this.lMsgID = lMsgID;
        this.sTitle = sTitle;
        this.sDigest = sDigest;
        this.sContent = sContent;
        this.lSeqID = lSeqID;
        this.stColumn = stColumn;
        this.iPushMsgID = iPushMsgID;
    }
}
