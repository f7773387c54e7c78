/*
 * Encodes an app id, a guid and an int array of channel values under tags 0, 1 and 2. Each field
 * is written only when non-null, and every read passes false. An instance with all three fields
 * null therefore encodes no tags.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryBatchTokenReq extends JceStruct {
    /**
     * Shared one-element int array, passed to readIntArray as the sample type for tag 2.
     */
    static int[] cache_vtChans = new int[1];
    static {
        cache_vtChans[0] = 0;
    }
    public String sAppId;
    public String sGuid;
    public int[] vtChans;

    public QueryBatchTokenReq() {
        this.sAppId = "";
        this.sGuid = "";
        this.vtChans = null;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sAppId != null) {
            encoder.writeString(this.sAppId, 0);
        }

        if (this.sGuid != null) {
            encoder.writeString(this.sGuid, 1);
        }

        if (this.vtChans != null) {
            encoder.writeIntArray(this.vtChans, 2);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sAppId = decoder.readString(0, false);
        this.sGuid = decoder.readString(1, false);
        this.vtChans = decoder.readIntArray(cache_vtChans, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * The channel array is kept by reference. Passing null makes writeTo omit tag 2.
     */
    public QueryBatchTokenReq(String sAppId, String sGuid, int[] vtChans) {
        this.sAppId = sAppId;
        this.sGuid = sGuid;
        this.vtChans = vtChans;
    }
}
