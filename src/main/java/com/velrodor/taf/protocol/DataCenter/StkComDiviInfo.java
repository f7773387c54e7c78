/*
 * Describes one dividend and distribution record: a report year, a plan text, an ex-dividend date,
 * a currency name, a credit date, bonus shares, converted shares, a cash payout and an
 * announcement date. These map to JCE tags 0 to 8 in declaration order. readFrom decodes the nine
 * tags in ascending order and keeps the precision flag from endRead. writeTo passes that flag to
 * setDoublePrecision before writing the same tags, which matters here because three fields are
 * doubles. Each of the six strings is written only when non-null, and the three doubles are
 * written unconditionally.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分红配送信息
 */
public final class StkComDiviInfo extends JceStruct {
    /**
     * 报告年份
     */
    public String sYear = "";
    /**
     * 分红方案
     */
    public String sProgramme = "";
    /**
     * 除权除息日
     */
    public String sExDiviDate = "";
    /**
     * 币种中文名称
     */
    public String sCurChiName = "";
    /**
     * 到账日期
     */
    public String sToAccyDate = "";
    /**
     * 送股(股)
     */
    public double dBonusShr = 0.0d;
    /**
     * 转股(股)
     */
    public double dCapShr = 0.0d;
    /**
     * 派息
     */
    public double dScashBt = 0.0d;
    /**
     * 公告日期
     */
    public String sDeclDate = "";

    /**
     * Starts with every string empty and every double at 0.0.
     */
    public StkComDiviInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        // The five string reads for tags 0 to 4 pass only a tag, with no current value.
        this.sYear = jceDecoder.readString(0, false);
        this.sProgramme = jceDecoder.readString(1, false);
        this.sExDiviDate = jceDecoder.readString(2, false);
        this.sCurChiName = jceDecoder.readString(3, false);
        this.sToAccyDate = jceDecoder.readString(4, false);
        // The double reads at tags 5 to 7 are each given the field's current value along with the
        // tag.
        this.dBonusShr = jceDecoder.readDouble(this.dBonusShr, 5, false);
        this.dCapShr = jceDecoder.readDouble(this.dCapShr, 6, false);
        this.dScashBt = jceDecoder.readDouble(this.dScashBt, 7, false);
        this.sDeclDate = jceDecoder.readString(8, false);

        // This flag comes from the decoder and is what writeTo later hands to setDoublePrecision,
        // so the doubles are written under the precision setting recorded at decode time.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Must run before any write call so that the doubles at tags 5 to 7 are encoded under the
        // restored precision setting.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // Each string is guarded separately. For example, a record with a null year and a null
        // credit date still writes tags 1 to 3 and 5 to 8.
        if (this.sYear != null) {
            jceEncoder.writeString(this.sYear, 0);
        }

        if (this.sProgramme != null) {
            jceEncoder.writeString(this.sProgramme, 1);
        }

        if (this.sExDiviDate != null) {
            jceEncoder.writeString(this.sExDiviDate, 2);
        }

        if (this.sCurChiName != null) {
            jceEncoder.writeString(this.sCurChiName, 3);
        }

        if (this.sToAccyDate != null) {
            jceEncoder.writeString(this.sToAccyDate, 4);
        }

        // The doubles have no null state and are written even when they are 0.0.
        jceEncoder.writeDouble(this.dBonusShr, 5);

        jceEncoder.writeDouble(this.dCapShr, 6);

        jceEncoder.writeDouble(this.dScashBt, 7);

        // The announcement date comes after the doubles in tag order, so it is written last.
        if (this.sDeclDate != null) {
            jceEncoder.writeString(this.sDeclDate, 8);
        }

        jceEncoder.endWrite();
    }

    /**
     * Assigns the nine arguments in tag order 0 to 8, with strings and doubles interleaved exactly
     * as declared.
     */
    public StkComDiviInfo(String str, String str2, String str3, String str4, String str5, double d, double d2, double d3, String str6) {
        this.sYear = str;
        this.sProgramme = str2;
        this.sExDiviDate = str3;
        this.sCurChiName = str4;
        this.sToAccyDate = str5;
        this.dBonusShr = d;
        this.dCapShr = d2;
        this.dScashBt = d3;
        this.sDeclDate = str6;
    }
}
