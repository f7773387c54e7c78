/*
 * Reply of an int, a string and a TopThemeInfo array, carried on JCE tags 0, 1 and 2 in matching
 * read and write order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10ThemeListRsp extends JceStruct {
    /**
     * Template handed to readArray for tag 2, holding one TopThemeInfo created in the static
     * block.
     */
    static TopThemeInfo[] cache_vList = new TopThemeInfo[1];
    public int iRet;
    public String sMsg;
    public TopThemeInfo[] vList;

    static {
        cache_vList[0] = new TopThemeInfo();
    }

    public GetTop10ThemeListRsp() {
        this.iRet = 0;
        this.sMsg = "";
        // vList is null by default, so a fresh reply is written without tag 2.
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
     * Restores the stored precision first. It then writes iRet unconditionally, and sMsg and vList
     * only when they are non-null.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        TopThemeInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 2);
        }
        jceEncoder.endWrite();
    }

    /**
     * References the passed array directly.
     */
    public GetTop10ThemeListRsp(int iRet, String sMsg, TopThemeInfo[] vList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
    }
}
