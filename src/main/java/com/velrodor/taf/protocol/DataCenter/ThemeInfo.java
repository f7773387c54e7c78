/*
 * Holds one theme record as a JCE struct with 28 tagged fields, tags 0 through 27, and converts it
 * to and from the wire format. readFrom pulls each field by tag into the instance, and writeTo
 * emits the same tags in the same ascending order. A field's tag must therefore match in both
 * methods and in every peer that decodes it. The double-precision setting captured at the end of a
 * read is kept in the inherited field and reapplied before the next write. The nested SimHqData at
 * tag 22 is read through a shared static prototype.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 主题信息
 */
public final class ThemeInfo extends JceStruct {
    /**
     * Static prototype passed to readStruct as the type of the struct at tag 22; being static, one
     * object serves every ThemeInfo instance.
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
     * Gives every string field the empty string instead of null, so writeTo emits all of them;
     * stSimHq alone starts null and is left out of the output until set.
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
        // iMarket starts at 1 while the other ints start at 0; because readFrom passes the current
        // value as the fallback, a message without tag 27 leaves 1 in place.
        this.iMarket = 1;
    }

    /**
     * Stores every argument by reference, with no null checks or copies; a null string or stSimHq
     * passed here is simply skipped when writeTo runs.
     */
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
     * Fills this instance from the decoder field by field in tag order 0 to 27; the false flag on
     * each read marks the tag as not required, so an absent tag does not stop the decode.
     */
    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        // beginRead opens the struct before the first tagged read; endRead at the bottom closes it
        // and returns the precision setting stored there.
        jceDecoder.beginRead();
        this.sId = jceDecoder.readString(0, false);
        this.sName = jceDecoder.readString(1, false);
        this.sDescription = jceDecoder.readString(2, false);
        this.sDriveLogic = jceDecoder.readString(3, false);
        this.sRecomReason = jceDecoder.readString(4, false);
        this.sPlateUniCode = jceDecoder.readString(5, false);
        this.sPlateCode = jceDecoder.readString(6, false);
        this.sKeywords = jceDecoder.readString(7, false);
        // Numeric reads take the field's current value as the fallback, so a missing tag 8 yields
        // 0 on a fresh object but keeps the old number on an object reused from an earlier decode.
        this.iConceptType = jceDecoder.readInt(this.iConceptType, 8, false);
        this.sEditor = jceDecoder.readString(9, false);
        this.sCreateTime = jceDecoder.readString(10, false);
        this.sUpdateTime = jceDecoder.readString(11, false);
        this.sGrandId = jceDecoder.readString(12, false);
        this.sGrandName = jceDecoder.readString(13, false);
        this.sParentId = jceDecoder.readString(14, false);
        this.sParentName = jceDecoder.readString(15, false);
        this.sDriveEventTitle = jceDecoder.readString(16, false);
        this.sDriveEventContent = jceDecoder.readString(17, false);
        this.sDriveEventTime = jceDecoder.readString(18, false);
        this.sDriveEventNewsId = jceDecoder.readString(19, false);
        this.fHotIndex = jceDecoder.readDouble(this.fHotIndex, 20, false);
        this.fChgRatio = jceDecoder.readDouble(this.fChgRatio, 21, false);
        // The nested SimHqData is decoded with the static cache_stSimHq prototype as its type, and
        // the result is assigned to stSimHq.
        this.stSimHq = jceDecoder.readStruct(cache_stSimHq, 22, false);
        this.sListTime = jceDecoder.readString(23, false);
        this.sAddDate = jceDecoder.readString(24, false);
        this.iLevel = jceDecoder.readInt(this.iLevel, 25, false);
        this.iDriveEventTime = jceDecoder.readInt(this.iDriveEventTime, 26, false);
        this.iMarket = jceDecoder.readInt(this.iMarket, 27, false);
        // The precision returned by endRead is saved in the inherited field so the next writeTo on
        // this object encodes doubles the same way.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * Writes the fields back in the same tag order that readFrom uses; a tag number changed in one
     * method but not the other would put values in the wrong fields on a round trip.
     */
    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // Applies the precision recorded by the last readFrom before the doubles at tags 20 and 21
        // are written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sId = this.sId;
        // Each reference field is written only when non-null, so a null sId leaves tag 0 out of
        // the message entirely rather than sending an empty string.
        if (sId != null) {
            jceEncoder.writeString(sId, 0);
        }
        String sName = this.sName;
        if (sName != null) {
            jceEncoder.writeString(sName, 1);
        }
        String sDescription = this.sDescription;
        if (sDescription != null) {
            jceEncoder.writeString(sDescription, 2);
        }
        String sDriveLogic = this.sDriveLogic;
        if (sDriveLogic != null) {
            jceEncoder.writeString(sDriveLogic, 3);
        }
        String sRecomReason = this.sRecomReason;
        if (sRecomReason != null) {
            jceEncoder.writeString(sRecomReason, 4);
        }
        String sPlateUniCode = this.sPlateUniCode;
        if (sPlateUniCode != null) {
            jceEncoder.writeString(sPlateUniCode, 5);
        }
        String sPlateCode = this.sPlateCode;
        if (sPlateCode != null) {
            jceEncoder.writeString(sPlateCode, 6);
        }
        String sKeywords = this.sKeywords;
        if (sKeywords != null) {
            jceEncoder.writeString(sKeywords, 7);
        }
        // Primitive fields have no null state and are always written, even when zero.
        jceEncoder.writeInt(this.iConceptType, 8);
        String sEditor = this.sEditor;
        if (sEditor != null) {
            jceEncoder.writeString(sEditor, 9);
        }
        String sCreateTime = this.sCreateTime;
        if (sCreateTime != null) {
            jceEncoder.writeString(sCreateTime, 10);
        }
        String sUpdateTime = this.sUpdateTime;
        if (sUpdateTime != null) {
            jceEncoder.writeString(sUpdateTime, 11);
        }
        String sGrandId = this.sGrandId;
        if (sGrandId != null) {
            jceEncoder.writeString(sGrandId, 12);
        }
        String sGrandName = this.sGrandName;
        if (sGrandName != null) {
            jceEncoder.writeString(sGrandName, 13);
        }
        String sParentId = this.sParentId;
        if (sParentId != null) {
            jceEncoder.writeString(sParentId, 14);
        }
        String sParentName = this.sParentName;
        if (sParentName != null) {
            jceEncoder.writeString(sParentName, 15);
        }
        String sDriveEventTitle = this.sDriveEventTitle;
        if (sDriveEventTitle != null) {
            jceEncoder.writeString(sDriveEventTitle, 16);
        }
        String sDriveEventContent = this.sDriveEventContent;
        if (sDriveEventContent != null) {
            jceEncoder.writeString(sDriveEventContent, 17);
        }
        String sDriveEventTime = this.sDriveEventTime;
        if (sDriveEventTime != null) {
            jceEncoder.writeString(sDriveEventTime, 18);
        }
        String sDriveEventNewsId = this.sDriveEventNewsId;
        if (sDriveEventNewsId != null) {
            jceEncoder.writeString(sDriveEventNewsId, 19);
        }
        // fHotIndex and fChgRatio go out as doubles at tags 20 and 21, under the precision set at
        // the top of the method.
        jceEncoder.writeDouble(this.fHotIndex, 20);
        jceEncoder.writeDouble(this.fChgRatio, 21);
        SimHqData stSimHq = this.stSimHq;
        // A null stSimHq, the default from the no-arg constructor, means tag 22 is omitted; a set
        // one is nested as a whole struct.
        if (stSimHq != null) {
            jceEncoder.writeStruct(stSimHq, 22);
        }
        String sListTime = this.sListTime;
        if (sListTime != null) {
            jceEncoder.writeString(sListTime, 23);
        }
        String sAddDate = this.sAddDate;
        if (sAddDate != null) {
            jceEncoder.writeString(sAddDate, 24);
        }
        // The trailing ints at tags 25 to 27 are always written, so a default-built object sends
        // iMarket as 1.
        jceEncoder.writeInt(this.iLevel, 25);
        jceEncoder.writeInt(this.iDriveEventTime, 26);
        jceEncoder.writeInt(this.iMarket, 27);
        // endWrite closes the struct after tag 27, the highest tag this type uses.
        jceEncoder.endWrite();
    }
}
