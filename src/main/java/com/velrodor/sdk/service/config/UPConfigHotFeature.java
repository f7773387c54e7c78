/*
 * Holds one hot-feature entry of five strings and two ints. readFrom reads them between beginRead
 * and endRead, and writeTo brackets its writes with setDoublePrecision and endWrite. Any change to
 * the tags must be made in both methods in the same order. UPConfigHotFeatureInfoAllList decodes a
 * list of these.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Hot feature entry using tags 0 to 6 inside a beginRead/endRead (setDoublePrecision/endWrite) frame.
 */
public class UPConfigHotFeature extends JceStruct {
    public String sFeatureName;
    public String sFeatureSub;
    public String sFeatureUrl;
    public String sTag;
    public int iInterceptor;
    public String sBuryPoint;
    public int iStatus;

    /**
     * Every string starts empty rather than null, so writing a freshly built entry emits all seven
     * tags, 0 to 6.
     */
    public UPConfigHotFeature() {
        this.sFeatureName = "";
        this.sFeatureSub = "";
        this.sFeatureUrl = "";
        this.sTag = "";
        this.iInterceptor = 0;
        this.sBuryPoint = "";
        this.iStatus = 0;
    }

    /**
     * Arguments are stored as given, and a null string makes writeTo leave out that string's tag.
     */
    public UPConfigHotFeature(String sFeatureName, String sFeatureSub, String sFeatureUrl, String sTag, int iInterceptor, String sBuryPoint, int iStatus) {
        this.sFeatureName = sFeatureName;
        this.sFeatureSub = sFeatureSub;
        this.sFeatureUrl = sFeatureUrl;
        this.sTag = sTag;
        this.iInterceptor = iInterceptor;
        this.sBuryPoint = sBuryPoint;
        this.iStatus = iStatus;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Strings come from readString, so an absent tag does not keep the constructor's
        // empty default.
        this.sFeatureName = decoder.readString(0, false);
        this.sFeatureSub = decoder.readString(1, false);
        this.sFeatureUrl = decoder.readString(2, false);
        this.sTag = decoder.readString(3, false);
        // Unlike the strings, the two ints are read with their current value passed in.
        this.iInterceptor = decoder.readInt(this.iInterceptor, 4, false);
        this.sBuryPoint = decoder.readString(5, false);
        this.iStatus = decoder.readInt(this.iStatus, 6, false);
        // The flag saved here is handed back to setDoublePrecision in writeTo, so read and write stay in
        // step.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // setDoublePrecision comes before the first field and endWrite after the last, matching
        // beginRead and endRead in readFrom.
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sFeatureName != null)
            encoder.writeString(this.sFeatureName, 0);
        if (this.sFeatureSub != null)
            encoder.writeString(this.sFeatureSub, 1);
        if (this.sFeatureUrl != null)
            encoder.writeString(this.sFeatureUrl, 2);
        if (this.sTag != null)
            encoder.writeString(this.sTag, 3);
        // iInterceptor and iStatus are written even when they are 0, and only null strings are
        // skipped.
        encoder.writeInt(this.iInterceptor, 4);
        if (this.sBuryPoint != null)
            encoder.writeString(this.sBuryPoint, 5);
        encoder.writeInt(this.iStatus, 6);
        encoder.endWrite();
    }
}
