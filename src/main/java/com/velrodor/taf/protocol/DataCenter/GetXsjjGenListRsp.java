/*
 * Reply of an int, a string and an XsjjGenInfo array, mapped to JCE tags 0, 1 and 2 in the same
 * order for reading and writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetXsjjGenListRsp extends JceStruct {
    /**
     * One-element template for readArray at tag 2, filled with an XsjjGenInfo in the static block.
     */
    static XsjjGenInfo[] cache_vList = new XsjjGenInfo[1];
    public int iRet;
    public String sMsg;
    public XsjjGenInfo[] vList;

    static {
        cache_vList[0] = new XsjjGenInfo();
    }

    public GetXsjjGenListRsp() {
        this.iRet = 0;
        this.sMsg = "";
        // vList is null by default, so a freshly built reply writes tags 0 and 1 only.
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
     * iRet is written unconditionally; sMsg and vList are written only when non-null.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        XsjjGenInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 2);
        }
        jceEncoder.endWrite();
    }

    /**
     * Keeps the array reference as passed.
     */
    public GetXsjjGenListRsp(int iRet, String sMsg, XsjjGenInfo[] vList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
    }
}
