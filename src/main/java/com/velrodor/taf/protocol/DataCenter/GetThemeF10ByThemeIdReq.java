/*
 * Request naming a business id and a list of theme codes under tags 0 and 1; readFrom and writeTo
 * must keep the same tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeF10ByThemeIdReq extends JceStruct {
    public String sBusId;
    public String[] vThemeCodeList;

    /**
     * One-element sample holding an empty string, passed to readStringArray for tag 1.
     */
    static String[] cache_vThemeCodeList = new String[1];

    static {
        cache_vThemeCodeList[0] = "";
    }

    public GetThemeF10ByThemeIdReq() {
        this.sBusId = "";
        // The code list starts null, so a request built with this constructor writes only tag 0.
        this.vThemeCodeList = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.sBusId = jd.readString(0, false);
        // Decoding uses the dedicated readStringArray for this String array, while writeTo uses
        // the generic writeArray for the same tag.
        this.vThemeCodeList = jd.readStringArray(cache_vThemeCodeList, 1, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        if(this.sBusId != null) {
            jd.writeString(this.sBusId, 0);
        }
        if(this.vThemeCodeList != null) {
            jd.writeArray(this.vThemeCodeList, 1);
        }
        jd.endWrite();
    }

    public GetThemeF10ByThemeIdReq(String sBusId, String[] vThemeCodeList) {
        this.sBusId = sBusId;
        this.vThemeCodeList = vThemeCodeList;
    }
}
