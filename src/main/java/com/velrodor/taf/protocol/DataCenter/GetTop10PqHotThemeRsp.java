/*
 * Reply of an int, a string and a ThemeInfo array on JCE tags 0 to 2; readFrom and writeTo use the
 * same tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10PqHotThemeRsp extends JceStruct {
    /**
     * One-element template array for tag 2; the static block fills it with a ThemeInfo instance.
     */
    static ThemeInfo[] cache_vList = new ThemeInfo[1];
    public int iRet;
    public String sMsg;
    public ThemeInfo[] vList;

    static {
        cache_vList[0] = new ThemeInfo();
    }

    public GetTop10PqHotThemeRsp() {
        this.iRet = 0;
        this.sMsg = "";
        // vList starts null, so writing a default reply emits tags 0 and 1 only.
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
     * A null sMsg or vList drops its tag; iRet is written regardless.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        ThemeInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 2);
        }
        jceEncoder.endWrite();
    }

    /**
     * The array and the string are kept by reference.
     */
    public GetTop10PqHotThemeRsp(int iRet, String sMsg, ThemeInfo[] vList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
    }
}
