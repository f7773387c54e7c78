/*
 * A stock record that joins a nested LhmmStkInfo struct at tag 0 with nine scalar fields, ints and
 * strings, at tags 1 to 9, serialized in the JCE tagged format. readFrom fills every field by tag
 * and saves the decoder's precision flag, and writeTo emits the same tags in ascending order,
 * skipping the struct and any string that is null. The static cache_lhmmStkInfo instance is the
 * template that tells the decoder which struct class to build for tag 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkBaseFieldInfo extends JceStruct {
    /**
     * Shared static template passed to readStruct for tag 0; the value readStruct returns is what
     * gets stored in lhmmStkInfo.
     */
    static LhmmStkInfo cache_lhmmStkInfo = new LhmmStkInfo();

    static int cache_iShortStar = 0;
    static int cache_iMedStar = 0;
    static int cache_iWinRateType = 0;
    static int cache_iAveRiseType = 0;

    //股票信息
    public LhmmStkInfo lhmmStkInfo;
    //短线信息
    public int iShortStar;
    public int iMedStar;
    public String sSealingAbilityFac;
    public String sFundamentalFac;
    public String sOrgFac;
    public int iStkRank;
    public int iWinRateType;
    public int iAveRiseType;
    public String sUpdateTime;


    public StkBaseFieldInfo() {
        // lhmmStkInfo starts null, so writeTo on a default instance omits tag 0 entirely.
        this.lhmmStkInfo = null;
        this.iShortStar = 0;
        this.iMedStar = 0;
        this.sSealingAbilityFac = "";
        this.sFundamentalFac = "";
        this.sOrgFac = "";
        this.iStkRank = 0;
        this.iWinRateType = 0;
        this.iAveRiseType = 0;
        this.sUpdateTime = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();

        this.lhmmStkInfo = decoder.readStruct(cache_lhmmStkInfo, 0, false);
        // Each int read passes the field's current value as the fallback, so a missing tag keeps 0
        // from the constructor.
        this.iShortStar = decoder.readInt(this.iShortStar, 1, false);
        this.iMedStar = decoder.readInt(this.iMedStar, 2, false);
        this.sSealingAbilityFac = decoder.readString(3, false);
        this.sFundamentalFac = decoder.readString(4, false);
        this.sOrgFac = decoder.readString(5, false);
        this.iStkRank = decoder.readInt(this.iStkRank, 6, false);
        this.iWinRateType = decoder.readInt(this.iWinRateType, 7, false);
        this.iAveRiseType = decoder.readInt(this.iAveRiseType, 8, false);
        this.sUpdateTime = decoder.readString(9, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // writeStruct is called only for a present struct; the later tags are still written either
        // way.
        if (this.lhmmStkInfo != null) {
            encoder.writeStruct(this.lhmmStkInfo, 0);
        }

        encoder.writeInt(this.iShortStar, 1);
        encoder.writeInt(this.iMedStar, 2);

        if (this.sSealingAbilityFac != null) {
            encoder.writeString(this.sSealingAbilityFac, 3);
        }
        if (this.sFundamentalFac != null) {
            encoder.writeString(this.sFundamentalFac, 4);
        }
        if (this.sOrgFac != null) {
            encoder.writeString(this.sOrgFac, 5);
        }

        // iStkRank, iWinRateType and iAveRiseType are primitives and so are always written, even
        // when 0.
        encoder.writeInt(this.iStkRank, 6);
        encoder.writeInt(this.iWinRateType, 7);
        encoder.writeInt(this.iAveRiseType, 8);
        if (this.sUpdateTime != null) {
            encoder.writeString(this.sUpdateTime, 9);
        }
        encoder.endWrite();
    }

    public StkBaseFieldInfo(LhmmStkInfo lhmmStkInfo
            , int iShortStar
            , int iMedStar
            , String sSealingAbilityFac
            , String sFundamentalFac
            , String sOrgFac
            , int iStkRank
            , int iWinRateType
            , int iAveRiseType
            , String sUpdateTime) {
        this.lhmmStkInfo = lhmmStkInfo;
        this.iShortStar = iShortStar;
        this.iMedStar = iMedStar;
        this.sSealingAbilityFac = sSealingAbilityFac;
        this.sFundamentalFac = sFundamentalFac;
        this.sOrgFac = sOrgFac;
        this.iStkRank = iStkRank;
        this.iWinRateType = iWinRateType;
        this.iAveRiseType = iAveRiseType;
        this.sUpdateTime = sUpdateTime;
    }
}
