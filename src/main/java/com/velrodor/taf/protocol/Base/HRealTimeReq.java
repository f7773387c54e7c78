/*
 * Holds a request made of six identity and key strings plus a string array, carried as JCE tags 0
 * to 6. readFrom fills each field from the decoder inside a beginRead/endRead pair, and writeTo
 * emits the same tags in the same order. writeTo skips any field that is null. The
 * double-precision setting returned by endRead is stored in the inherited field and applied again
 * at the start of writeTo, so an object that is decoded and then re-encoded keeps it. Every read
 * here passes the false flag, unlike the required tags in some sibling messages.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRealTimeReq extends JceStruct {
    public String sGuid = "";

    public String sXua = "";

    public String sUid = "";

    public String sAccountId = "";

    public String sConsumerId = "";

    public String sKey = "";

    /**
     * One-element prototype array passed to readStringArray to give the element type. It is
     * static, shared by every instance, filled once in the static block, and never assigned by
     * readFrom.
     */
    static String[] cache_vValues;

    public String[] vValues = null;

    static {
        cache_vValues = new String[1];
        cache_vValues[0] = "";
    }

    public HRealTimeReq() {
    }

    /**
     * Appends nothing, so this struct's fields never show up in display output.
     */
    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sGuid = jceDecoder.readString(0, false);
        this.sXua = jceDecoder.readString(1, false);
        this.sUid = jceDecoder.readString(2, false);
        this.sAccountId = jceDecoder.readString(3, false);
        this.sConsumerId = jceDecoder.readString(4, false);
        this.sKey = jceDecoder.readString(5, false);
        this.vValues = jceDecoder.readStringArray(cache_vValues, 6, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // A null field is left out of the stream instead of being written, so a reader sees that
        // tag as absent. The empty-string defaults mean this only happens after a caller sets a
        // field to null.
        if (this.sGuid != null) {
            jceOutputStream.writeString(this.sGuid, 0);
        }
        if (this.sXua != null) {
            jceOutputStream.writeString(this.sXua, 1);
        }
        if (this.sUid != null) {
            jceOutputStream.writeString(this.sUid, 2);
        }
        if (this.sAccountId != null) {
            jceOutputStream.writeString(this.sAccountId, 3);
        }
        if (this.sConsumerId != null) {
            jceOutputStream.writeString(this.sConsumerId, 4);
        }
        if (this.sKey != null) {
            jceOutputStream.writeString(this.sKey, 5);
        }
        if (this.vValues != null) {
            jceOutputStream.writeArray(this.vValues, 6);
        }
        jceOutputStream.endWrite();
    }

    public HRealTimeReq(String sGuid, String sXua, String sUid, String sAccountId, String sConsumerId, String sKey, String[] vValues) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sAccountId = sAccountId;
        this.sConsumerId = sConsumerId;
        this.sKey = sKey;
        this.vValues = vValues;
    }
}
