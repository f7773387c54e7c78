/*
 * Carries menu settings: platform and first-menu count as ints, version and items as strings, at
 * tags 0 to 3. Like UPConfigMarketIndexInfo, it wraps decoding in beginRead and endRead and keeps
 * the returned precision value. It passes that value to setDoublePrecision before writing, then
 * finishes with endWrite.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public class UPConfigMenuInfo extends JceStruct {

    public int iPlat;
    public String sVersion;
    public int iFirstMenuNum;
    public String items;

    public UPConfigMenuInfo() {
        this.iPlat = 0;
        this.sVersion = "";
        this.iFirstMenuNum = 0;
        this.items = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iPlat = decoder.readInt(this.iPlat, 0, false);
        // sVersion, like items below, is read from the tag and flag alone, while the two ints also
        // get their current value passed in.
        this.sVersion = decoder.readString(1, false);
        this.iFirstMenuNum = decoder.readInt(this.iFirstMenuNum, 2, false);
        // A missing tag does not restore the "" default, because readString is given no prior
        // value.
        this.items = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Both ints are written unconditionally; only the strings are skipped when null.
        encoder.writeInt(this.iPlat, 0);
        if (this.sVersion != null) {
            encoder.writeString(this.sVersion, 1);
        }

        encoder.writeInt(this.iFirstMenuNum, 2);
        if (this.items != null) {
            encoder.writeString(this.items, 3);
        }

        encoder.endWrite();
    }

    public UPConfigMenuInfo(int iPlat, String sVersion, int iFirstMenuNum, String items) {
        this.iPlat = iPlat;
        this.sVersion = sVersion;
        this.iFirstMenuNum = iFirstMenuNum;
        this.items = items;
    }

}
