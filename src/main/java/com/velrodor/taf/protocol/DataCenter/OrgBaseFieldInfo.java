/*
 * Carries a record of figures as a tagged message: a nested YzlhOrgInfo at tag 0, then ints and
 * doubles for star ratings, type codes, rank, and counts with average amounts for rise, drop,
 * range and turn, ending with an update time string at tag 20. readFrom and writeTo walk the
 * fields in the same tag order. Tag 3 is used by neither method, so the tags run 0 to 2 and then 4
 * to 20. Only the nested struct and the string are skipped on write when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrgBaseFieldInfo extends JceStruct {
    /**
     * Static template passed to readStruct for tag 0 and shared by every instance of this class.
     */
    static YzlhOrgInfo cacheYzlhOrgInfo = new YzlhOrgInfo();
    static int cacheIShortStar = 0;
    static int cacheIMedStar = 0;
    static int cacheIDDTypePar = 0;
    static int cacheIOperateInfo = 0;
    static int cacheIWinRateType = 0;
    static int cacheIAveRiseType = 0;
    static int cacheIOperStyle = 0;
    static int cacheICashType = 0;
    public YzlhOrgInfo yzlhOrgInfo = null;
    public int iShortStar = 0;
    public int iMedStar = 0;
    /**
     * dCashScale comes straight after tag 2 at tag 4; a field added at tag 3 would need a matching
     * read in readFrom and a matching write in writeTo.
     */
    public double dCashScale = 0.0D;
    public int iDDTypePar = 0;
    public int iOperateInfo = 0;
    public int iOrgRank = 0;
    public int iWinRateType = 0;
    public int iAveRiseType = 0;
    public int iRiseNum = 0;
    public double dAvgRiseAmount = 0.0D;
    public int iDropNum = 0;
    public double dAvgDropAmount = 0.0D;
    public int iRangeNum = 0;
    public double dAvgRangeAmount = 0.0D;
    public int iTurnNum = 0;
    public double dAvgTurnAmount = 0.0D;
    public int iOperStyle = 0;
    public int iCashType = 0;
    public String sUpdateTime = "";

    public OrgBaseFieldInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        yzlhOrgInfo = jd.readStruct(cacheYzlhOrgInfo, 0, false);
        // Each int and double read passes the field's current value along with its tag: 0 or 0.0
        // on a fresh object, or any value set earlier on this object.
        iShortStar = jd.readInt(iShortStar, 1, false);
        iMedStar = jd.readInt(iMedStar, 2, false);
        dCashScale = jd.readDouble(dCashScale, 4, false);
        iDDTypePar = jd.readInt(iDDTypePar, 5, false);
        iOperateInfo = jd.readInt(iOperateInfo, 6, false);
        iOrgRank = jd.readInt(iOrgRank, 7, false);
        iWinRateType = jd.readInt(iWinRateType, 8, false);
        iAveRiseType = jd.readInt(iAveRiseType, 9, false);
        iRiseNum = jd.readInt(iRiseNum, 10, false);
        dAvgRiseAmount = jd.readDouble(dAvgRiseAmount, 11, false);
        iDropNum = jd.readInt(iDropNum, 12, false);
        dAvgDropAmount = jd.readDouble(dAvgDropAmount, 13, false);
        iRangeNum = jd.readInt(iRangeNum, 14, false);
        dAvgRangeAmount = jd.readDouble(dAvgRangeAmount, 15, false);
        iTurnNum = jd.readInt(iTurnNum, 16, false);
        dAvgTurnAmount = jd.readDouble(dAvgTurnAmount, 17, false);
        iOperStyle = jd.readInt(iOperStyle, 18, false);
        iCashType = jd.readInt(iCashType, 19, false);
        sUpdateTime = jd.readString(20, false);
        // This precision value is what writeTo later hands to setDoublePrecision before writing
        // this class's five double fields.
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        // A null yzlhOrgInfo is left out of the output, while every int and double is written
        // regardless of its value, zero included.
        if (yzlhOrgInfo != null ) {
            jce.writeStruct(yzlhOrgInfo, 0);
        }
        jce.writeInt(iShortStar, 1);
        jce.writeInt(iMedStar, 2);
        jce.writeDouble(dCashScale, 4);
        jce.writeInt(iDDTypePar, 5);
        jce.writeInt(iOperateInfo, 6);
        jce.writeInt(iOrgRank, 7);
        jce.writeInt(iWinRateType, 8);
        jce.writeInt(iAveRiseType, 9);
        jce.writeInt(iRiseNum, 10);
        jce.writeDouble(dAvgRiseAmount, 11);
        jce.writeInt(iDropNum, 12);
        jce.writeDouble(dAvgDropAmount, 13);
        jce.writeInt(iRangeNum, 14);
        jce.writeDouble(dAvgRangeAmount, 15);
        jce.writeInt(iTurnNum, 16);
        jce.writeDouble(dAvgTurnAmount, 17);
        jce.writeInt(iOperStyle, 18);
        jce.writeInt(iCashType, 19);
        if (sUpdateTime != null ) {
            jce.writeString(sUpdateTime, 20);
        }
        jce.endWrite();
    }

    /**
     * Stores all twenty arguments as given, with no checks, so a null yzlhOrgInfo or sUpdateTime
     * is kept and later skipped by writeTo.
     */
    public OrgBaseFieldInfo(YzlhOrgInfo yzlhOrgInfo, int iShortStar, int iMedStar, double dCashScale, int iDDTypePar,
            int iOperateInfo, int iOrgRank, int iWinRateType, int iAveRiseType, int iRiseNum, double dAvgRiseAmount,
            int iDropNum, double dAvgDropAmount, int iRangeNum, double dAvgRangeAmount, int iTurnNum,
            double dAvgTurnAmount, int iOperStyle, int iCashType, String sUpdateTime) {
        this.yzlhOrgInfo = yzlhOrgInfo;
        this.iShortStar = iShortStar;
        this.iMedStar = iMedStar;
        this.dCashScale = dCashScale;
        this.iDDTypePar = iDDTypePar;
        this.iOperateInfo = iOperateInfo;
        this.iOrgRank = iOrgRank;
        this.iWinRateType = iWinRateType;
        this.iAveRiseType = iAveRiseType;
        this.iRiseNum = iRiseNum;
        this.dAvgRiseAmount = dAvgRiseAmount;
        this.iDropNum = iDropNum;
        this.dAvgDropAmount = dAvgDropAmount;
        this.iRangeNum = iRangeNum;
        this.dAvgRangeAmount = dAvgRangeAmount;
        this.iTurnNum = iTurnNum;
        this.dAvgTurnAmount = dAvgTurnAmount;
        this.iOperStyle = iOperStyle;
        this.iCashType = iCashType;
        this.sUpdateTime = sUpdateTime;
    }
}
