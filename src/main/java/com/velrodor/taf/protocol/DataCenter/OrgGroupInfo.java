/*
 * Holds a group as an int code at tag 0 with name and description strings at tags 1 and 2, decoded
 * and encoded in that order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrgGroupInfo extends JceStruct {
    public int iGroupCode = 0;
    public String sGroupName = "";
    public String sGroupDesc = "";

    public OrgGroupInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        iGroupCode = jd.readInt(iGroupCode, 0, false);
        sGroupName = jd.readString(1, false);
        sGroupDesc = jd.readString(2, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        jce.writeInt(iGroupCode, 0);
        // Null strings are not written, so output built from such an object carries only the tags
        // whose values were set.
        if (sGroupName != null ) {
            jce.writeString(sGroupName, 1);
        }
        if (sGroupDesc != null ) {
            jce.writeString(sGroupDesc, 2);
        }
        jce.endWrite();
    }

    public OrgGroupInfo(int iGroupCode, String sGroupName, String sGroupDesc) {
        this.iGroupCode = iGroupCode;
        this.sGroupName = sGroupName;
        this.sGroupDesc = sGroupDesc;
    }
}
