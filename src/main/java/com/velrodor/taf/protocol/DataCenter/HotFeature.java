/*
 * Describes one feature entry with five strings and two ints, serialized as JCE tags 0 through 6.
 * writeTo emits the strings only when non-null and both ints unconditionally. readFrom reads every
 * tag as optional in the same ascending order, so the writer and reader must change together.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotFeature extends JceStruct {
    public String sFeatureName;
    public String sFeatureSub;
    public String sFeatureUrl;
    public String sTag;
    /**
     * Despite its prefix, this field is an int. It is written with writeInt at tag 4 and read with
     * readInt, so it cannot hold text.
     */
    public int sInterceptor;
    public String sBuryPoint;
    public int iStatus;

    /**
     * Empty strings and zero ints as defaults mean an unchanged instance still writes all seven
     * tags.
     */
    public HotFeature() {
        this.sFeatureName = "";
        this.sFeatureSub = "";
        this.sFeatureUrl = "";
        this.sTag = "";
        this.sInterceptor = 0;
        this.sBuryPoint = "";
        this.iStatus = 0;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sFeatureName = this.sFeatureName;
        if (sFeatureName != null) {
            jceEncoder.writeString(sFeatureName, 0);
        }
        String sFeatureSub = this.sFeatureSub;
        if (sFeatureSub != null) {
            jceEncoder.writeString(sFeatureSub, 1);
        }
        String sFeatureUrl = this.sFeatureUrl;
        if (sFeatureUrl != null) {
            jceEncoder.writeString(sFeatureUrl, 2);
        }
        String sTag = this.sTag;
        if (sTag != null) {
            jceEncoder.writeString(sTag, 3);
        }
        // Tag 4 sits between string tags and is written with no null check. For example, with
        // every string null the output carries only tags 4 and 6.
        jceEncoder.writeInt(this.sInterceptor, 4);
        String sBuryPoint = this.sBuryPoint;
        if (sBuryPoint != null) {
            jceEncoder.writeString(sBuryPoint, 5);
        }
        jceEncoder.writeInt(this.iStatus, 6);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sFeatureName = jceDecoder.readString(0, false);
        this.sFeatureSub = jceDecoder.readString(1, false);
        this.sFeatureUrl = jceDecoder.readString(2, false);
        this.sTag = jceDecoder.readString(3, false);
        this.sInterceptor = jceDecoder.readInt(this.sInterceptor, 4, false);
        this.sBuryPoint = jceDecoder.readString(5, false);
        this.iStatus = jceDecoder.readInt(this.iStatus, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Arguments are stored as given, so any null string argument removes its tag from writeTo's
     * output.
     */
    public HotFeature(String sFeatureName, String sFeatureSub, String sFeatureUrl, String sTag, int sInterceptor, String sBuryPoint, int iStatus) {
        this.sFeatureName = sFeatureName;
        this.sFeatureSub = sFeatureSub;
        this.sFeatureUrl = sFeatureUrl;
        this.sTag = sTag;
        this.sInterceptor = sInterceptor;
        this.sBuryPoint = sBuryPoint;
        this.iStatus = iStatus;
    }
}
