package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 主题信息
 */
public final class ThemeInfo extends JceStruct {
    /**
     * Shared read template for tag 22, passed to the decoder so it knows which struct type to
     * build; it is never assigned to an instance by this class.
     */
    static SimHqData cache_stSimHq = new SimHqData();
    public double fChgRatio;
    public double fHotIndex;
    public int iConceptType;
    public int iDriveEventTime;
    public int iLevel;
    public int iMarket;
    public SimHqData stSimHq;
    public String sAddDate;
    public String sCreateTime;
    public String sDescription;
    public String sDriveEventContent;
    public String sDriveEventNewsId;
    public String sDriveEventTime;
    public String sDriveEventTitle;
    public String sDriveLogic;
    public String sEditor;
    public String sGrandId;
    public String sGrandName;
    public String sId;
    public String sKeywords;
    public String sListTime;
    public String sName;
    public String sParentId;
    public String sParentName;
    public String sPlateCode;
    public String sPlateUniCode;
    public String sRecomReason;
    public String sUpdateTime;

    /**
     * Defaults match what an absent optional tag leaves behind: empty strings, zero numbers, a
     * null quote and market 1, so a fresh instance and a sparse decode agree.
     */
    public ThemeInfo() {
        this.sId = "";
        this.sName = "";
        this.sDescription = "";
        this.sDriveLogic = "";
        this.sRecomReason = "";
        this.sPlateUniCode = "";
        this.sPlateCode = "";
        this.sKeywords = "";
        this.iConceptType = 0;
        this.sEditor = "";
        this.sCreateTime = "";
        this.sUpdateTime = "";
        this.sGrandId = "";
        this.sGrandName = "";
        this.sParentId = "";
        this.sParentName = "";
        this.sDriveEventTitle = "";
        this.sDriveEventContent = "";
        this.sDriveEventTime = "";
        this.sDriveEventNewsId = "";
        this.fHotIndex = 0.0d;
        this.fChgRatio = 0.0d;
        this.stSimHq = null;
        this.sListTime = "";
        this.sAddDate = "";
        this.iLevel = 0;
        this.iDriveEventTime = 0;
        // Market defaults to 1, not 0, and a message that omits tag 27 keeps this value because
        // readFrom passes the current field as the fallback.
        this.iMarket = 1;
    }

    public ThemeInfo(String sId, String sName, String sDescription, String sDriveLogic, String sRecomReason, String sPlateUniCode, String sPlateCode, String sKeywords, int iConceptType, String sEditor, String sCreateTime, String sUpdateTime, String sGrandId, String sGrandName, String sParentId, String sParentName, String sDriveEventTitle, String sDriveEventContent, String sDriveEventTime, String sDriveEventNewsId, double fHotIndex, double fChgRatio, SimHqData stSimHq, String sListTime, String sAddDate, int iLevel, int iDriveEventTime, int iMarket) {
        this.sId = sId;
        this.sName = sName;
        this.sDescription = sDescription;
        this.sDriveLogic = sDriveLogic;
        this.sRecomReason = sRecomReason;
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateCode = sPlateCode;
        this.sKeywords = sKeywords;
        this.iConceptType = iConceptType;
        this.sEditor = sEditor;
        this.sCreateTime = sCreateTime;
        this.sUpdateTime = sUpdateTime;
        this.sGrandId = sGrandId;
        this.sGrandName = sGrandName;
        this.sParentId = sParentId;
        this.sParentName = sParentName;
        this.sDriveEventTitle = sDriveEventTitle;
        this.sDriveEventContent = sDriveEventContent;
        this.sDriveEventTime = sDriveEventTime;
        this.sDriveEventNewsId = sDriveEventNewsId;
        this.fHotIndex = fHotIndex;
        this.fChgRatio = fChgRatio;
        this.stSimHq = stSimHq;
        this.sListTime = sListTime;
        this.sAddDate = sAddDate;
        this.iLevel = iLevel;
        this.iDriveEventTime = iDriveEventTime;
        this.iMarket = iMarket;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Every tag is read as optional, so a sender that omits any field still decodes; tag numbers
     * here must stay in step with writeTo.
     */
    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        // Called before any field is read and paired with E() at the end, which supplies the
        // precision flag for this struct.
        jceDecoder.G();
        this.sId = jceDecoder.F(0, false);
        this.sName = jceDecoder.F(1, false);
        this.sDescription = jceDecoder.F(2, false);
        this.sDriveLogic = jceDecoder.F(3, false);
        this.sRecomReason = jceDecoder.F(4, false);
        this.sPlateUniCode = jceDecoder.F(5, false);
        this.sPlateCode = jceDecoder.F(6, false);
        this.sKeywords = jceDecoder.F(7, false);
        // Numeric reads take the current field value as the fallback, so a missing tag keeps the
        // constructor default rather than resetting to zero.
        this.iConceptType = jceDecoder.e(this.iConceptType, 8, false);
        this.sEditor = jceDecoder.F(9, false);
        this.sCreateTime = jceDecoder.F(10, false);
        this.sUpdateTime = jceDecoder.F(11, false);
        this.sGrandId = jceDecoder.F(12, false);
        this.sGrandName = jceDecoder.F(13, false);
        this.sParentId = jceDecoder.F(14, false);
        this.sParentName = jceDecoder.F(15, false);
        this.sDriveEventTitle = jceDecoder.F(16, false);
        this.sDriveEventContent = jceDecoder.F(17, false);
        this.sDriveEventTime = jceDecoder.F(18, false);
        this.sDriveEventNewsId = jceDecoder.F(19, false);
        this.fHotIndex = jceDecoder.c(this.fHotIndex, 20, false);
        this.fChgRatio = jceDecoder.c(this.fChgRatio, 21, false);
        // stSimHq stays whatever the decoder returns for tag 22; with the tag absent, the value
        // set in the constructor does not come into play because the result is assigned directly.
        this.stSimHq = (SimHqData) jceDecoder.g(cache_stSimHq, 22, false);
        this.sListTime = jceDecoder.F(23, false);
        this.sAddDate = jceDecoder.F(24, false);
        this.iLevel = jceDecoder.e(this.iLevel, 25, false);
        this.iDriveEventTime = jceDecoder.e(this.iDriveEventTime, 26, false);
        this.iMarket = jceDecoder.e(this.iMarket, 27, false);
        this._jce_double_precision_ = jceDecoder.E();
    }

    /**
     * Null strings and a null quote are skipped rather than written, so the reader sees those tags
     * as absent; numeric tags 8, 20, 21 and 25 to 27 are always written.
     */
    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // Passes the precision flag to the encoder before any field is written, and d() closes the
        // struct after the last one.
        jceEncoder.e(this._jce_double_precision_);
        String sId = this.sId;
        if (sId != null) {
            jceEncoder.o(sId, 0);
        }
        String sName = this.sName;
        if (sName != null) {
            jceEncoder.o(sName, 1);
        }
        String sDescription = this.sDescription;
        if (sDescription != null) {
            jceEncoder.o(sDescription, 2);
        }
        String sDriveLogic = this.sDriveLogic;
        if (sDriveLogic != null) {
            jceEncoder.o(sDriveLogic, 3);
        }
        String sRecomReason = this.sRecomReason;
        if (sRecomReason != null) {
            jceEncoder.o(sRecomReason, 4);
        }
        String sPlateUniCode = this.sPlateUniCode;
        if (sPlateUniCode != null) {
            jceEncoder.o(sPlateUniCode, 5);
        }
        String sPlateCode = this.sPlateCode;
        if (sPlateCode != null) {
            jceEncoder.o(sPlateCode, 6);
        }
        String sKeywords = this.sKeywords;
        if (sKeywords != null) {
            jceEncoder.o(sKeywords, 7);
        }
        jceEncoder.k(this.iConceptType, 8);
        String sEditor = this.sEditor;
        if (sEditor != null) {
            jceEncoder.o(sEditor, 9);
        }
        String sCreateTime = this.sCreateTime;
        if (sCreateTime != null) {
            jceEncoder.o(sCreateTime, 10);
        }
        String sUpdateTime = this.sUpdateTime;
        if (sUpdateTime != null) {
            jceEncoder.o(sUpdateTime, 11);
        }
        String sGrandId = this.sGrandId;
        if (sGrandId != null) {
            jceEncoder.o(sGrandId, 12);
        }
        String sGrandName = this.sGrandName;
        if (sGrandName != null) {
            jceEncoder.o(sGrandName, 13);
        }
        String sParentId = this.sParentId;
        if (sParentId != null) {
            jceEncoder.o(sParentId, 14);
        }
        String sParentName = this.sParentName;
        if (sParentName != null) {
            jceEncoder.o(sParentName, 15);
        }
        String sDriveEventTitle = this.sDriveEventTitle;
        if (sDriveEventTitle != null) {
            jceEncoder.o(sDriveEventTitle, 16);
        }
        String sDriveEventContent = this.sDriveEventContent;
        if (sDriveEventContent != null) {
            jceEncoder.o(sDriveEventContent, 17);
        }
        String sDriveEventTime = this.sDriveEventTime;
        if (sDriveEventTime != null) {
            jceEncoder.o(sDriveEventTime, 18);
        }
        String sDriveEventNewsId = this.sDriveEventNewsId;
        if (sDriveEventNewsId != null) {
            jceEncoder.o(sDriveEventNewsId, 19);
        }
        jceEncoder.i(this.fHotIndex, 20);
        jceEncoder.i(this.fChgRatio, 21);
        SimHqData stSimHq = this.stSimHq;
        if (stSimHq != null) {
            jceEncoder.m(stSimHq, 22);
        }
        String sListTime = this.sListTime;
        if (sListTime != null) {
            jceEncoder.o(sListTime, 23);
        }
        String sAddDate = this.sAddDate;
        if (sAddDate != null) {
            jceEncoder.o(sAddDate, 24);
        }
        jceEncoder.k(this.iLevel, 25);
        jceEncoder.k(this.iDriveEventTime, 26);
        jceEncoder.k(this.iMarket, 27);
        jceEncoder.d();
    }
}
