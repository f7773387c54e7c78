/*
 * Holds a theme-list reply of two ints, a string and a TopThemeInfo array. It is converted to and
 * from JCE tags 0 to 3 in the same order on both paths.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeListRsp extends JceStruct {
    /**
     * Template array passed to readArray for tag 3. The static block puts one TopThemeInfo in it,
     * so it holds an instance rather than null.
     */
    static TopThemeInfo[] cache_vThemeList = new TopThemeInfo[1];
    public int iRet;
    public int iTotal;
    public String sMsg;
    public TopThemeInfo[] vThemeList;

    static {
        cache_vThemeList[0] = new TopThemeInfo();
    }

    public GetThemeListRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.iTotal = 0;
        // vThemeList starts null, so a default reply writes no tag 3.
        this.vThemeList = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.sMsg = jceDecoder.readString(1, false);
        this.iTotal = jceDecoder.readInt(this.iTotal, 2, false);
        this.vThemeList = jceDecoder.readArray(cache_vThemeList, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * iRet and iTotal are always written; sMsg and vThemeList are written only when non-null.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        jceEncoder.writeInt(this.iTotal, 2);
        TopThemeInfo[] vThemeList = this.vThemeList;
        if (vThemeList != null) {
            jceEncoder.writeArray(vThemeList, 3);
        }
        jceEncoder.endWrite();
    }

    /**
     * Keeps a reference to the passed array rather than a copy, so later changes to that array
     * show up in the encoded output.
     */
    public GetThemeListRsp(int iRet, String sMsg, int iTotal, TopThemeInfo[] vThemeList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iTotal = iTotal;
        this.vThemeList = vThemeList;
    }
}
