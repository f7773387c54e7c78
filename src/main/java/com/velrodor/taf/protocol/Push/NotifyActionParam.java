/*
 * Holds the parameters of a notification action under tags 0 to 4. writeTo emits them in ascending
 * tag order, and readFrom reads the same tags back in the same order. The strings and the
 * version-range array are written only when non-null, while the int at tag 2 is always written.
 * The no-arg constructor sets empty strings and a null array, so a default instance writes tags 0
 * to 3 and omits tag 4.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyActionParam extends JceStruct {
    static int cache_eContentType;
    /**
     * All instances share this one-element array. It is passed to readStructArray as a sample so
     * the decoder has the element type for tag 4, and the static block below fills its single
     * element.
     */
    static VersionRange[] cache_vVerRange = new VersionRange[1];
    static {
        cache_vVerRange[0] = new VersionRange();
    }
    public String sAppOrUrl;
    public String sPageAction;
    public int eContentType;
    public String sContent;
    public VersionRange[] vVerRange;

    public NotifyActionParam() {
        this.sAppOrUrl = "";
        this.sPageAction = "";
        this.eContentType = 0;
        this.sContent = "";
        this.vVerRange = null;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sAppOrUrl != null) {
            encoder.writeString(this.sAppOrUrl, 0);
        }
        if (this.sPageAction != null) {
            encoder.writeString(this.sPageAction, 1);
        }
        encoder.writeInt(this.eContentType, 2);
        if (this.sContent != null) {
            encoder.writeString(this.sContent, 3);
        }
        if (this.vVerRange != null) {
            encoder.writeStructArray(this.vVerRange, 4);
        }
        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sAppOrUrl = decoder.readString(0, false);
        this.sPageAction = decoder.readString(1, false);
        this.eContentType = decoder.readInt(this.eContentType, 2, false);
        this.sContent = decoder.readString(3, false);
        // Every read here passes false, so no tag is marked required. eContentType's current value
        // is handed in as its default.
        this.vVerRange = decoder.readStructArray(cache_vVerRange, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {}

    /**
     * The array reference is kept rather than copied, so later changes by the caller show up in
     * what writeTo emits.
     */
    public NotifyActionParam(String sAppOrUrl, String sPageAction, int eContentType, String sContent, VersionRange[] vVerRange) {
        this.sAppOrUrl = sAppOrUrl;
        this.sPageAction = sPageAction;
        this.eContentType = eContentType;
        this.sContent = sContent;
        this.vVerRange = vVerRange;
    }
}
