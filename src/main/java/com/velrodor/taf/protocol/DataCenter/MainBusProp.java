/*
 * Holds three strings under tags 0, 1 and 3 for the JCE decoder and encoder. Tag 2 is used in
 * neither direction, so readFrom and writeTo must keep the same numbering. readFrom keeps the
 * precision flag returned by endRead, and writeTo restores it before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MainBusProp extends JceStruct {
    /** 主营业务名称 */
    public String sBusName = "";
    /** 主营业务占比 */
    public String sBusProp = "";
    /** 板块代码 */
    public String sPlateUniCode = "";

    public MainBusProp() {
    }

    public MainBusProp(String sBusName, String sBusProp, String sPlateUniCode) {
        this.sBusName = sBusName;
        this.sBusProp = sBusProp;
        this.sPlateUniCode = sPlateUniCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        this.sBusName = jd.readString(0, false);

        this.sBusProp = jd.readString(1, false);

        // Tag 3, not 2: it has to match the tag writeTo uses for sPlateUniCode, or the value
        // written would not be picked up here.
        this.sPlateUniCode = jd.readString(3, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(_jce_double_precision_);

        // Null strings are skipped, so an instance with all three fields null encodes no fields at
        // all.
        if (null != this.sBusName) {
            jos.writeString(this.sBusName, 0);
        }

        if (null != this.sBusProp) {
            jos.writeString(this.sBusProp, 1);
        }

        if (null != this.sPlateUniCode) {
            jos.writeString(this.sPlateUniCode, 3);
        }

        jos.endWrite();
    }
}
