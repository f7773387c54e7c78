/*
 * Carries a status code, a ComInfo, an AppPlateInfo array, a StkHolderShareInfo and an error
 * string across a tagged JCE stream under tags 0 to 4. readFrom reads each tag, using a static
 * prototype for each nested type, then keeps the precision flag from endRead. writeTo restores
 * that flag on the encoder and writes the tags in the same order, leaving out any object field
 * that is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComPlaHldShaInfoRsp extends JceStruct {
    /**
     * These three prototype instances are built in the static block and passed to readStruct and
     * readArray. Because they are static, every decode of this class shares them.
     */
    static ComInfo cache_stComInfo;

    static AppPlateInfo[] cache_vPlateInfo;

    static StkHolderShareInfo cache_stHoldShareInfo;

    public int iRet;

    public ComInfo stComInfo;

    public AppPlateInfo[] vPlateInfo;

    public StkHolderShareInfo stHoldShareInfo;

    public String sErrorMsg;

    public StkComPlaHldShaInfoRsp() {
        iRet = 0;
        stComInfo = null;
        vPlateInfo = null;
        stHoldShareInfo = null;
        sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder input) {
        input.beginRead();
        iRet = input.readInt(iRet, 0, false);
        stComInfo = input.readStruct(cache_stComInfo, 1, false);
        vPlateInfo = input.readArray(cache_vPlateInfo, 2, false);
        stHoldShareInfo = input.readStruct(cache_stHoldShareInfo, 3, false);
        sErrorMsg = input.readString(4, false);
        _jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceEncoder output) {
        output.setDoublePrecision(_jce_double_precision_);
        output.writeInt(iRet, 0);
        // A null object field is not written at all, while iRet, a primitive, is always written
        // under tag 0.
        ComInfo comInfo = stComInfo;
        if (comInfo != null)
            output.writeStruct(comInfo, 1);
        AppPlateInfo[] plateInfos = vPlateInfo;
        if (plateInfos != null)
            output.writeArray(plateInfos, 2);
        StkHolderShareInfo stkHolderShareInfo = stHoldShareInfo;
        if (stkHolderShareInfo != null)
            output.writeStruct(stkHolderShareInfo, 3);
        String str = sErrorMsg;
        if (str != null)
            output.writeString(str, 4);
        output.endWrite();
    }

    public StkComPlaHldShaInfoRsp(int iRet, ComInfo stComInfo, AppPlateInfo[] vPlateInfo, StkHolderShareInfo stHoldShareInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.stComInfo = stComInfo;
        this.vPlateInfo = vPlateInfo;
        this.stHoldShareInfo = stHoldShareInfo;
        this.sErrorMsg = sErrorMsg;
    }

    static {
        cache_stComInfo = new ComInfo();
        cache_vPlateInfo = new AppPlateInfo[1];
        AppPlateInfo appPlateInfo = new AppPlateInfo();
        cache_vPlateInfo[0] = appPlateInfo;
        cache_stHoldShareInfo = new StkHolderShareInfo();
    }
}
