/*
 * Carries a reply made of a status code, an OrgInfo, an AppPlateInfo array, five strings, a
 * StkMainIdx and an error string, mapped to JCE tags 0 through 9. readFrom decodes the tags in
 * ascending order, using static prototypes for the three nested types, and ends by saving the
 * precision flag from endRead. writeTo sets that flag on the encoder first, then writes the same
 * tags in the same order and skips each reference field that is null. readFrom and writeTo must
 * therefore keep matching tag numbers.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComSummInfoRsp extends JceStruct {
    /**
     * These three static prototypes are built in the static block at the end of the class. They
     * are handed to readStruct and readArray as samples and are shared by all instances.
     */
    static OrgInfo cache_stOrgInfo;

    static AppPlateInfo[] cache_vPlateInfo;

    static StkMainIdx cache_stStkMainIdx;

    public int iRet;

    public OrgInfo stOrgInfo;

    public AppPlateInfo[] vPlateInfo;

    public String sComIncInfoPro;

    public String sListDate;

    public String sProvName;

    public String sCityName;

    public String sAreaUniCode;

    public StkMainIdx stStkMainIdx;

    public String sErrorMsg;

    public StkComSummInfoRsp() {
        this.iRet = 0;
        this.stOrgInfo = null;
        this.vPlateInfo = null;
        this.sComIncInfoPro = "";
        this.sListDate = "";
        this.sProvName = "";
        this.sCityName = "";
        this.sAreaUniCode = "";
        this.stStkMainIdx = null;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder input) {
        // beginRead opens the decode and endRead closes it, so every tagged read sits between
        // them. The value endRead returns is kept in _jce_double_precision_ for the next writeTo.
        input.beginRead();
        this.iRet = input.readInt(this.iRet, 0, false);
        this.stOrgInfo = input.readStruct(cache_stOrgInfo, 1, false);
        this.vPlateInfo = input.readArray(cache_vPlateInfo, 2, false);
        this.sComIncInfoPro = input.readString(3, false);
        this.sListDate = input.readString(4, false);
        this.sProvName = input.readString(5, false);
        this.sCityName = input.readString(6, false);
        this.sAreaUniCode = input.readString(7, false);
        this.stStkMainIdx = input.readStruct(cache_stStkMainIdx, 8, false);
        this.sErrorMsg = input.readString(9, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceEncoder output) {
        output.setDoublePrecision(this._jce_double_precision_);
        output.writeInt(this.iRet, 0);
        OrgInfo orgInfo = this.stOrgInfo;
        if (orgInfo != null) {
            output.writeStruct(orgInfo, 1);
        }
        AppPlateInfo[] plateInfos = this.vPlateInfo;
        if (plateInfos != null) {
            output.writeArray(plateInfos, 2);
        }
        // The same local str is reused for each string field, tags 3 to 7 and 9. A null string
        // leaves its tag out of the output. The no-argument constructor starts every string at the
        // empty string, which is not null, so those strings are written.
        String str = this.sComIncInfoPro;
        if (str != null) {
            output.writeString(str, 3);
        }
        str = this.sListDate;
        if (str != null) {
            output.writeString(str, 4);
        }
        str = this.sProvName;
        if (str != null) {
            output.writeString(str, 5);
        }
        str = this.sCityName;
        if (str != null) {
            output.writeString(str, 6);
        }
        str = this.sAreaUniCode;
        if (str != null) {
            output.writeString(str, 7);
        }
        StkMainIdx stkMainIdx = this.stStkMainIdx;
        if (stkMainIdx != null) {
            output.writeStruct(stkMainIdx, 8);
        }
        str = this.sErrorMsg;
        if (str != null) {
            output.writeString(str, 9);
        }
        output.endWrite();
    }

    public StkComSummInfoRsp(int iRet, OrgInfo stOrgInfo, AppPlateInfo[] vPlateInfo, String sComIncInfoPro, String sListDate, String sProvName, String sCityName, String sAreaUniCode, StkMainIdx stStkMainIdx, String sErrorMsg) {
        this.iRet = iRet;
        this.stOrgInfo = stOrgInfo;
        this.vPlateInfo = vPlateInfo;
        this.sComIncInfoPro = sComIncInfoPro;
        this.sListDate = sListDate;
        this.sProvName = sProvName;
        this.sCityName = sCityName;
        this.sAreaUniCode = sAreaUniCode;
        this.stStkMainIdx = stStkMainIdx;
        this.sErrorMsg = sErrorMsg;
    }

    static {
        cache_stOrgInfo = new OrgInfo();
        cache_vPlateInfo = new AppPlateInfo[1];
        AppPlateInfo appPlateInfo = new AppPlateInfo();
        cache_vPlateInfo[0] = appPlateInfo;
        cache_stStkMainIdx = new StkMainIdx();
    }
}
