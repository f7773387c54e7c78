/*
 * Carries seven text fields of one record as a JCE struct, with tags 0 through 6 in declaration
 * order. readFrom fills every field from its tag and stores the precision setting the decoder
 * reports. writeTo hands that setting back to the encoder before writing each non-null field under
 * the same tag. A decoded record therefore re-encodes with matching tags and precision.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 限售解禁信息
 */
public final class XsjjGenInfo extends JceStruct {

    /**
     * 上市日期
     */
    public String sListDate = "";
    /**
     * 解禁股数（本次）
     */
    public String sNewFloatNum = "";
    /**
     * 总股本
     */
    public String sTotShareNum = "";
    /**
     * 解禁比例
     */
    public String sFloatRate = "";
    /**
     * 已解禁股本
     */
    public String sFloatShareNum = "";
    /**
     * 未解禁股本
     */
    public String sNonFloatNum = "";
    /**
     * 类型
     */
    public String sStkOriDesc = "";

    public XsjjGenInfo() {
    }

    /**
     * Assigns all seven fields as given, including nulls; writeTo then leaves out any null field.
     */
    public XsjjGenInfo(String sListDate, String sNewFloatNum, String sTotShareNum, String sFloatRate, String sFloatShareNum, String sNonFloatNum, String sStkOriDesc) {
        this.sListDate = sListDate;
        this.sNewFloatNum = sNewFloatNum;
        this.sTotShareNum = sTotShareNum;
        this.sFloatRate = sFloatRate;
        this.sFloatShareNum = sFloatShareNum;
        this.sNonFloatNum = sNonFloatNum;
        this.sStkOriDesc = sStkOriDesc;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each field is read with the false flag, marking its tag optional; the tag numbers here
        // must stay equal to those in writeTo.
        this.sListDate = jceDecoder.readString(0, false);
        this.sNewFloatNum = jceDecoder.readString(1, false);
        this.sTotShareNum = jceDecoder.readString(2, false);
        this.sFloatRate = jceDecoder.readString(3, false);
        this.sFloatShareNum = jceDecoder.readString(4, false);
        this.sNonFloatNum = jceDecoder.readString(5, false);
        this.sStkOriDesc = jceDecoder.readString(6, false);
        // Keeps the decoder's precision result so writeTo can apply it again.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Null strings are skipped rather than written, so that field's tag is simply absent from
        // the output.
        if (null != this.sListDate) {
            jceEncoder.writeString(this.sListDate, 0);
        }
        if (null != this.sNewFloatNum) {
            jceEncoder.writeString(this.sNewFloatNum, 1);
        }
        if (null != this.sTotShareNum) {
            jceEncoder.writeString(this.sTotShareNum, 2);
        }
        if (null != this.sFloatRate) {
            jceEncoder.writeString(this.sFloatRate, 3);
        }
        if (null != this.sFloatShareNum) {
            jceEncoder.writeString(this.sFloatShareNum, 4);
        }
        if (null != this.sNonFloatNum) {
            jceEncoder.writeString(this.sNonFloatNum, 5);
        }
        if (null != this.sStkOriDesc) {
            jceEncoder.writeString(this.sStkOriDesc, 6);
        }
        jceEncoder.endWrite();
    }

}
