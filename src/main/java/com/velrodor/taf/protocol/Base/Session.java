/*
 * Records a session as an id, a start time and an end time (longs at tags 0 to 2), followed by an
 * array of Event structs at tag 3. All four tags are read with the optional flag. On write, the
 * longs always go out and the event array is left out when null. Reading and writing follow the
 * same tag order.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Session extends JceStruct {
    public long iSessionId = 0L;

    public long iStartTime = 0L;

    public long iEndTime = 0L;

    static Event[] cache_vtEvents;

    public Event[] vtEvents = null;

    static {
        // The single default Event is a template telling readArray which struct type to build for
        // tag 3.
        cache_vtEvents = new Event[1];
        Event event;
        event = new Event();
        cache_vtEvents[0] = event;
    }

    public Session() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iSessionId = jceDecoder.readLong(this.iSessionId, 0, false);
        this.iStartTime = jceDecoder.readLong(this.iStartTime, 1, false);
        this.iEndTime = jceDecoder.readLong(this.iEndTime, 2, false);
        this.vtEvents = jceDecoder.readArray(cache_vtEvents, 3, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeLong(this.iSessionId, 0);
        jceOutputStream.writeLong(this.iStartTime, 1);
        jceOutputStream.writeLong(this.iEndTime, 2);
        // An empty array is still written; only null omits tag 3.
        if (this.vtEvents != null) {
            jceOutputStream.writeArray(this.vtEvents, 3);
        }
        jceOutputStream.endWrite();
    }

    public Session(long iSessionId, long iStartTime, long iEndTime, Event[] vtEvents) {
        this.iSessionId = iSessionId;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.vtEvents = vtEvents;
    }
}
