/*
 * Request for one plate's theme information: a business id, a plate code and three ints under tags
 * 0 to 4. readFrom and writeTo walk the fields in the same order with the same tags; the strings
 * are left out when null, and the ints are always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeInfoReq extends JceStruct {
    public String sBusId;
    public String sPlateCode;
    public int iNeedStock;
    public int iOrderField;
    public int iOrder;

    static int cache_iOrderField;

    static int cache_iOrder;

    public GetThemeInfoReq() {
        this.sBusId = "";
        this.sPlateCode = "";
        // All three ints default to 0, and writeTo still encodes them, so a default 0 and an
        // explicitly set 0 produce the same output.
        this.iNeedStock = 0;
        this.iOrderField = 0;
        this.iOrder = 0;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // Each string read replaces the constructor's empty string with the decoder's result for
        // that tag.
        this.sBusId = jd.readString(0, false);
        this.sPlateCode = jd.readString(1, false);
        this.iNeedStock = jd.readInt(this.iNeedStock, 2, false);
        this.iOrderField = jd.readInt(this.iOrderField, 3, false);
        this.iOrder = jd.readInt(this.iOrder, 4, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        if(this.sBusId != null) {
            jd.writeString(this.sBusId, 0);
        }
        if(this.sPlateCode != null) {
            jd.writeString(this.sPlateCode, 1);
        }
        jd.writeInt(this.iNeedStock, 2);
        jd.writeInt(this.iOrderField, 3);
        jd.writeInt(this.iOrder, 4);
        // endWrite closes the struct after tag 4; any new field needs a tag above 4 in both
        // writeTo and readFrom.
        jd.endWrite();
    }

    public GetThemeInfoReq(String sBusId, String sPlateCode, int iNeedStock, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.sPlateCode = sPlateCode;
        this.iNeedStock = iNeedStock;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }
}
