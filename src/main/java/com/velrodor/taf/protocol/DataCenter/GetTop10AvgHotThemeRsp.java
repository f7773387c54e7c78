/*
 * Holds a reply of an int, a string and a ThemeHotInfo array on JCE tags 0, 1 and 2, read and
 * written in that order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10AvgHotThemeRsp extends JceStruct {
    /**
     * Template for readArray at tag 2, seeded with one ThemeHotInfo in the static block.
     */
    static ThemeHotInfo[] cache_vList = new ThemeHotInfo[1];
    public int iRet;
    public String sMsg;
    public ThemeHotInfo[] vList;

    static {
        cache_vList[0] = new ThemeHotInfo();
    }

    public GetTop10AvgHotThemeRsp() {
        this.iRet = 0;
        this.sMsg = "";
        // vList stays null until it is decoded or set, so a default reply omits tag 2 when
        // written.
        this.vList = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.sMsg = jceDecoder.readString(1, false);
        this.vList = jceDecoder.readArray(cache_vList, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * iRet is always encoded; sMsg and vList are skipped when null, which leaves those tags
     * absent.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        ThemeHotInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 2);
        }
        jceEncoder.endWrite();
    }

    /**
     * Keeps the given array by reference.
     */
    public GetTop10AvgHotThemeRsp(int iRet, String sMsg, ThemeHotInfo[] vList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
    }
}
