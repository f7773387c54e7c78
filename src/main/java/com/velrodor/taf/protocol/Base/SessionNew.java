/*
 * Newer session record with a string session id, long start and end times, a nested HBaseInfoNew
 * struct and an array of HEventNew structs at tags 0 to 4. Every tag is read with the optional
 * flag, in tag order, between beginRead and endRead. writeTo follows the same order. It always
 * emits the two longs and skips the id, the nested struct and the event array when they are null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SessionNew extends JceStruct {
    public String sSessionID = "";

    public long lStartTime = 0L;

    public long lEndTime = 0L;

    /**
     * Unlike the event template, this struct template is created in its field initialiser. Both
     * templates are static, created once and shared by all instances.
     */
    static HBaseInfoNew cache_hBaseInfo = new HBaseInfoNew();

    public HBaseInfoNew hBaseInfo = null;

    static HEventNew[] cache_vHEvents;

    public HEventNew[] vHEvents = null;

    static {
        cache_vHEvents = new HEventNew[1];
        HEventNew hEventNew;
        hEventNew = new HEventNew();
        cache_vHEvents[0] = hEventNew;
    }

    public SessionNew() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sSessionID = jceDecoder.readString(0, false);
        this.lStartTime = jceDecoder.readLong(this.lStartTime, 1, false);
        this.lEndTime = jceDecoder.readLong(this.lEndTime, 2, false);
        this.hBaseInfo = jceDecoder.readStruct(cache_hBaseInfo, 3, false);
        this.vHEvents = jceDecoder.readArray(cache_vHEvents, 4, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (this.sSessionID != null) {
            jceOutputStream.writeString(this.sSessionID, 0);
        }
        jceOutputStream.writeLong(this.lStartTime, 1);
        jceOutputStream.writeLong(this.lEndTime, 2);
        // hBaseInfo starts as null, so a default-constructed object writes no tag 3 until one is
        // assigned or decoded.
        if (this.hBaseInfo != null) {
            jceOutputStream.writeStruct(this.hBaseInfo, 3);
        }
        if (this.vHEvents != null) {
            jceOutputStream.writeArray(this.vHEvents, 4);
        }
        jceOutputStream.endWrite();
    }

    public SessionNew(String sSessionID, long lStartTime, long lEndTime, HBaseInfoNew hBaseInfo, HEventNew[] vHEvents) {
        this.sSessionID = sSessionID;
        this.lStartTime = lStartTime;
        this.lEndTime = lEndTime;
        this.hBaseInfo = hBaseInfo;
        this.vHEvents = vHEvents;
    }
}
