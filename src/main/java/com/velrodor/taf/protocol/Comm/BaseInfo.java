/*
 * Carries three strings (sGuid, sXua, sImei) as a JCE struct under tags 0, 1 and 2. OCRReq embeds
 * it as its stInfo at its own tag 0.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 普通实体
 */
@SuppressWarnings("CanBeFinal")
public final class BaseInfo extends JceStruct {

    /**
     * 用户标识
     */
    public String sGuid;

    /**
     * 版本标识
     */
    public String sXua;

    public String sImei;

    /**
     * Defaults every field to an empty string, so a new instance writes all three tags.
     */
    public BaseInfo() {
        this.sGuid = "";
        this.sXua = "";
        this.sImei = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Reads tags 0 to 2 in the same order writeTo emits them, between beginRead and endRead. The
     * value endRead returns is kept in _jce_double_precision_, and writeTo hands it back to the
     * encoder.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sGuid = jceDecoder.readString(0, false);
        this.sXua = jceDecoder.readString(1, false);
        this.sImei = jceDecoder.readString(2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // A null field is left out of the output; the empty-string defaults are still written.
        if (null != this.sGuid) {
            jceEncoder.writeString(this.sGuid, 0);
        }

        if (null != this.sXua) {
            jceEncoder.writeString(this.sXua, 1);
        }

        if (null != this.sImei) {
            jceEncoder.writeString(this.sImei, 2);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores the given references as they are, so a null here makes writeTo skip that tag.
     */
    public BaseInfo(String sGuid, String sXua, String sImei) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sImei = sImei;
    }
}
