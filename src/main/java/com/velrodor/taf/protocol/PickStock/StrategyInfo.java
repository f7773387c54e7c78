/*
 * Describes a stock-picking strategy: its id, name, type and condition detail, several descriptive
 * strings, a timestamp, an icon URL, a K-line count, a tag, charge data, jump settings, a
 * frequency, an AI relation string, a status code and a favorite count. readFrom and writeTo cover
 * tags 0 to 19 in ascending order, and neither side uses tags 7 or 12. sName is the only required
 * tag and is written without a null check. The nested StrategyDetail and the other strings are
 * skipped when null, and every number is always written.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StrategyInfo extends JceStruct {
    static int cache_eType;
    /**
     * Created in the static block. Creating it also runs the static setup of StrategyDetail, which
     * fills that class's condition prototype.
     */
    static StrategyDetail cache_stDetail;
    static int cache_eCharge = 0;
    static int cache_eBtStatus = 0;
    /**
     * The numeric fields start at 0. Each read passes the current value as its default, so these
     * fields keep their prior values when a tag is absent.
     */
    public long lStrategyId = 0L;
    public String sName = "";
    public int eType = 0;
    public StrategyDetail stDetail = null;
    public String sIntro = "";
    public String sTitle = "";
    public int iTimestamp = 0;
    public String sIconUrl = "";
    public int iKLineNum = 0;
    public String sTag = "";
    public int eCharge = 0;
    public String sChargeJson = "";
    public int iDataJump = 0;
    public String sJumpUrl = "";
    public int iStrategyFrequency = 0;
    public String sAiRelation = "";
    public int eBtStatus = 0;
    public int iFavoriteNum = 0;

    public StrategyInfo() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.lStrategyId = decoder.readLong(this.lStrategyId, 0, false);
        // This is the only required read. lStrategyId at tag 0 is optional and keeps its current
        // value when missing, which is 0 for a new object.
        this.sName = decoder.readString(1, true);
        this.eType = decoder.readInt(this.eType, 2, false);
        this.stDetail = decoder.readStruct(cache_stDetail, 3, false);
        this.sIntro = decoder.readString(4, false);
        this.sTitle = decoder.readString(5, false);
        this.iTimestamp = decoder.readInt(this.iTimestamp, 6, false);
        // The jump from tag 6 to tag 8 matches writeTo, which never writes tag 7 either.
        this.sIconUrl = decoder.readString(8, false);
        this.iKLineNum = decoder.readInt(this.iKLineNum, 9, false);
        this.sTag = decoder.readString(10, false);
        this.eCharge = decoder.readInt(this.eCharge, 11, false);
        // In the same way, tag 12 is absent between eCharge and sChargeJson on both the read and
        // the write side.
        this.sChargeJson = decoder.readString(13, false);
        this.iDataJump = decoder.readInt(this.iDataJump, 14, false);
        this.sJumpUrl = decoder.readString(15, false);
        this.iStrategyFrequency = decoder.readInt(this.iStrategyFrequency, 16, false);
        this.sAiRelation = decoder.readString(17, false);
        this.eBtStatus = decoder.readInt(this.eBtStatus, 18, false);
        this.iFavoriteNum = decoder.readInt(this.iFavoriteNum, 19, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeLong(this.lStrategyId, 0);
        // Written unconditionally, matching the required read of tag 1.
        encoder.writeString(this.sName, 1);
        encoder.writeInt(this.eType, 2);
        if (this.stDetail != null) {
            encoder.writeStruct(this.stDetail, 3);
        }

        if (this.sIntro != null) {
            encoder.writeString(this.sIntro, 4);
        }

        if (this.sTitle != null) {
            encoder.writeString(this.sTitle, 5);
        }

        encoder.writeInt(this.iTimestamp, 6);
        if (this.sIconUrl != null) {
            encoder.writeString(this.sIconUrl, 8);
        }

        encoder.writeInt(this.iKLineNum, 9);
        if (this.sTag != null) {
            encoder.writeString(this.sTag, 10);
        }

        encoder.writeInt(this.eCharge, 11);
        if (this.sChargeJson != null) {
            encoder.writeString(this.sChargeJson, 13);
        }

        encoder.writeInt(this.iDataJump, 14);
        if (this.sJumpUrl != null) {
            encoder.writeString(this.sJumpUrl, 15);
        }

        encoder.writeInt(this.iStrategyFrequency, 16);
        if (this.sAiRelation != null) {
            encoder.writeString(this.sAiRelation, 17);
        }

        encoder.writeInt(this.eBtStatus, 18);
        encoder.writeInt(this.iFavoriteNum, 19);
        // Closes the struct after the last tag, 19. A new tag belongs before this call, and its
        // read belongs before endRead in readFrom.
        encoder.endWrite();
    }

    /**
     * Assigns every argument directly, so the detail struct and the strings are shared with the
     * caller rather than copied.
     */
    public StrategyInfo(long lStrategyId, String sName, int eType, StrategyDetail stDetail, String sIntro, String sTitle, int iTimestamp, String sIconUrl, int iKLineNum, String sTag, int eCharge, String sChargeJson, int iDataJump, String sJumpUrl, int iStrategyFrequency, String sAiRelation, int eBtStatus, int iFavoriteNum) {
        this.lStrategyId = lStrategyId;
        this.sName = sName;
        this.eType = eType;
        this.stDetail = stDetail;
        this.sIntro = sIntro;
        this.sTitle = sTitle;
        this.iTimestamp = iTimestamp;
        this.sIconUrl = sIconUrl;
        this.iKLineNum = iKLineNum;
        this.sTag = sTag;
        this.eCharge = eCharge;
        this.sChargeJson = sChargeJson;
        this.iDataJump = iDataJump;
        this.sJumpUrl = sJumpUrl;
        this.iStrategyFrequency = iStrategyFrequency;
        this.sAiRelation = sAiRelation;
        this.eBtStatus = eBtStatus;
        this.iFavoriteNum = iFavoriteNum;
    }

    static {
        cache_stDetail = new StrategyDetail();
    }
}
