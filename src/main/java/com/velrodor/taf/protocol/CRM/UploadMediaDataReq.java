/*
 * Wraps an upload payload: raw bytes at tag 0 and a file suffix string at tag 1. readFrom decodes
 * and writeTo re-encodes them in that tag order, using the stored precision flag.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UploadMediaDataReq extends JceStruct {
    // prototype handed to the decoder when reading the data field
    static byte[] cache_data = new byte[1];
    static {
        cache_data[0] = 0;
    }
    /**
     * data starts null, so a default instance writes only the suffix tag until bytes are assigned.
     */
    public UploadMediaDataReq() {
        this.data = null;
        this.fileSuffix = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // cache_data, the one-element array built in the static block, is the array passed to
        // readBytes. The field gets whatever array that call returns.
        this.data = decoder.readBytes(cache_data, 0, false);
        this.fileSuffix = decoder.readString(1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.data != null)
            encoder.writeBytes(this.data, 0);
        if (this.fileSuffix != null)
            encoder.writeString(this.fileSuffix, 1);
        encoder.endWrite();
    }

    public UploadMediaDataReq(byte[] data, String fileSuffix) {
        this.data = data;
        this.fileSuffix = fileSuffix;
    }

    public byte[] data;
    public String fileSuffix;
}
