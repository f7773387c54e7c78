/*
 * Builds a save request from two strings (indins and indicator), an autoCreate flag, a nested
 * DataRecord, an int mode and a raw byte payload, encoded under tags 1 to 6. readFrom and writeTo
 * walk the tags in the same order. The strings, the record and the bytes are dropped when null,
 * while the flag and mode are written in every case. Templates for the record and the byte field
 * come from the static block.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SAVERequest extends JceStruct {

    /**
     * A default DataRecord created once and passed to readStruct for tag 4; every instance shares
     * it.
     */
    static DataRecord cacheValue;
    static int cacheMode;
    static byte[] cacheData;

    public String indins;
    public String indicator;
    public boolean autoCreate;
    public DataRecord value;
    public int mode;
    public byte[] data;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.indins = decoder.readString(1, false);
        this.indicator = decoder.readString(2, false);
        this.autoCreate = decoder.readBoolean(this.autoCreate, 3, false);
        this.value = decoder.readStruct(SAVERequest.cacheValue, 4, false);
        this.mode = decoder.readInt(this.mode, 5, false);
        this.data = decoder.readBytes(SAVERequest.cacheData, 6, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.indins != null) {
            encoder.writeString(this.indins, 1);
        }
        if (this.indicator != null) {
            encoder.writeString(this.indicator, 2);
        }
        encoder.writeBoolean(this.autoCreate, 3);
        if (this.value != null) {
            encoder.writeStruct(this.value, 4);
        }
        encoder.writeInt(this.mode, 5);
        if (this.data != null) {
            encoder.writeBytes(this.data, 6);
        }
        encoder.endWrite();
    }

    /**
     * autoCreate defaults to true, so a default request sends true at tag 3; value and data start
     * null and are left out.
     */
    public SAVERequest() {
        this.indins = "";
        this.indicator = "";
        this.autoCreate = true;
        this.value = null;
        this.mode = 0;
        this.data = null;
    }

    /**
     * value and data are stored by reference, so the DataRecord and the byte array are shared with
     * the caller.
     */
    public SAVERequest(final String indins, final String indicator, final boolean autoCreate, final DataRecord value, final int mode, final byte[] data) {
        this.indins = indins;
        this.indicator = indicator;
        this.autoCreate = autoCreate;
        this.value = value;
        this.mode = mode;
        this.data = data;
    }

    static {
        SAVERequest.cacheValue = new DataRecord();
        SAVERequest.cacheMode = 0;
        (SAVERequest.cacheData = new byte[1])[0] = 0;
    }
}
