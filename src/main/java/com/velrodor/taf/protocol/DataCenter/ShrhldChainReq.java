/*
 * Request struct with three strings, sBusId, sShrHldName and sOrgUniCode, on tags 0 to 2, and an
 * int iCount on tag 3. writeTo writes them in tag order, skipping null strings but always writing
 * iCount. readFrom reads the same tags back.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ShrhldChainReq extends JceStruct {
    public String sBusId;
    public String sOrgUniCode;
    public String sShrHldName;
    public int iCount;

    public ShrhldChainReq() {
        this.sBusId = "";
        this.sShrHldName = "";
        this.sOrgUniCode = "";
        this.iCount = 0;
    }

    /**
     * Parameter order is the tag order, so sShrHldName comes before sOrgUniCode even though the
     * fields are declared the other way round.
     */
    public ShrhldChainReq(String sBusId, String sShrHldName, String sOrgUniCode, int iCount) {
        this.sBusId = "";
        this.sShrHldName = "";
        this.sOrgUniCode = "";
        this.iCount = 0;
        this.sBusId = sBusId;
        this.sShrHldName = sShrHldName;
        this.sOrgUniCode = sOrgUniCode;
        this.iCount = iCount;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        String sShrHldName = this.sShrHldName;
        if (sShrHldName != null) {
            jceEncoder.writeString(sShrHldName, 1);
        }
        String sOrgUniCode = this.sOrgUniCode;
        if (sOrgUniCode != null) {
            jceEncoder.writeString(sOrgUniCode, 2);
        }
        // iCount is written even when 0, so a default request still carries tag 3.
        jceEncoder.writeInt(this.iCount, 3);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.sShrHldName = jceDecoder.readString(1, false);
        this.sOrgUniCode = jceDecoder.readString(2, false);
        // The current iCount is passed to readInt as its fallback argument; the strings are read
        // without one.
        this.iCount = jceDecoder.readInt(this.iCount, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
