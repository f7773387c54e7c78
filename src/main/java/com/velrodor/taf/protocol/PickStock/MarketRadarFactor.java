/*
 * Carries a type code, a name, a content string and an int array, encoded as tags 1 to 4. readFrom
 * and writeTo use the same tags. Each string and the array are skipped on write when null, while
 * the type is always written.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketRadarFactor extends JceStruct {
    /**
     * A shared one-element int array, set to 0 in the static block and passed to readIntArray for
     * tag 4.
     */
    static int[] cache_vExtHqType = new int[1];
    public int type = 0;
    public String name = "";
    public String content = "";
    public int[] vExtHqType = null;

    public MarketRadarFactor() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.type = decoder.readInt(this.type, 1, false);
        // The string reads use readString without a default argument, unlike the int read above
        // it, which falls back to the current type value.
        this.name = decoder.readString(2, false);
        this.content = decoder.readString(3, false);
        this.vExtHqType = decoder.readIntArray(cache_vExtHqType, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.type, 1);
        if (this.name != null) {
            encoder.writeString(this.name, 2);
        }

        if (this.content != null) {
            encoder.writeString(this.content, 3);
        }

        if (this.vExtHqType != null) {
            encoder.writeIntArray(this.vExtHqType, 4);
        }

        encoder.endWrite();
    }

    public MarketRadarFactor(int type, String name, String content, int[] vExtHqType) {
        this.type = type;
        this.name = name;
        this.content = content;
        this.vExtHqType = vExtHqType;
    }

    static {
        cache_vExtHqType[0] = 0;
    }
}
