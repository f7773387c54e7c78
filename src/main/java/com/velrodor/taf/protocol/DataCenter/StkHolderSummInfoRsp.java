/*
 * Holds a shareholder summary reply: a status code, eight summary figures and a name, an array of
 * nested entries and an error string, mapped onto JCE tags 0 to 9. readFrom reads the tags in
 * ascending order and records the precision from endRead. writeTo restores that precision and
 * writes the tags in the same order. Primitive fields are always written; the name, the array and
 * the error string are skipped when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkHolderSummInfoRsp extends JceStruct {
    /**
     * A one-element static array passed to readArray for tag 8, shared by all instances.
     */
    static HldStkPrice[] cache_vHldStkPrice = new HldStkPrice[]{new HldStkPrice()};
    public int iRet;
    public String sErrorMsg;
    public int iTotHldNum;
    public float fTotHldNumYoy;
    public float fAvgShareYoy;
    public float fMainHolderShrProp;
    public int iAvgShare;
    public float fMainHolderPropOrg;
    public String sShrHldrName;
    public HldStkPrice[] vHldStkPrice;

    /**
     * The array starts null and the strings start empty. A default reply writes every tag except
     * tag 8.
     */
    public StkHolderSummInfoRsp() {
        this.iRet = 0;
        this.iTotHldNum = 0;
        this.fTotHldNumYoy = 0.0F;
        this.iAvgShare = 0;
        this.fAvgShareYoy = 0.0F;
        this.sShrHldrName = "";
        this.fMainHolderShrProp = 0.0F;
        this.fMainHolderPropOrg = 0.0F;
        this.vHldStkPrice = null;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The primitive reads pass the fields' current values; the two strings and the array are
        // read without one.
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.iTotHldNum = decoder.readInt(this.iTotHldNum, 1, false);
        this.fTotHldNumYoy = decoder.readFloat(this.fTotHldNumYoy, 2, false);
        this.iAvgShare = decoder.readInt(this.iAvgShare, 3, false);
        this.fAvgShareYoy = decoder.readFloat(this.fAvgShareYoy, 4, false);
        this.sShrHldrName = decoder.readString(5, false);
        this.fMainHolderShrProp = decoder.readFloat(this.fMainHolderShrProp, 6, false);
        this.fMainHolderPropOrg = decoder.readFloat(this.fMainHolderPropOrg, 7, false);
        // Tag 8 is the only array; the matching writeArray call in writeTo uses the same tag.
        this.vHldStkPrice = decoder.readArray(cache_vHldStkPrice, 8, false);
        this.sErrorMsg = decoder.readString(9, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Placed ahead of the first write so that the float tags 2, 4, 6 and 7 are encoded with
        // the stored precision.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        encoder.writeInt(this.iTotHldNum, 1);
        encoder.writeFloat(this.fTotHldNumYoy, 2);
        encoder.writeInt(this.iAvgShare, 3);
        encoder.writeFloat(this.fAvgShareYoy, 4);
        if (this.sShrHldrName != null) {
            encoder.writeString(this.sShrHldrName, 5);
        }

        encoder.writeFloat(this.fMainHolderShrProp, 6);
        encoder.writeFloat(this.fMainHolderPropOrg, 7);
        // A null array is dropped from the output, so the reader sees no tag 8.
        if (this.vHldStkPrice != null) {
            encoder.writeArray(this.vHldStkPrice, 8);
        }

        if (this.sErrorMsg != null) {
            encoder.writeString(this.sErrorMsg, 9);
        }

        // Ends the output after the final optional tag, 9.
        encoder.endWrite();
    }

    /**
     * Parameters run in tag order 0 to 9, and the array is kept by reference.
     */
    public StkHolderSummInfoRsp(int iRet, int iTotHldNum, float fTotHldNumYoy, int iAvgShare, float fAvgShareYoy, String sShrHldrName, float fMainHolderShrProp, float fMainHolderPropOrg, HldStkPrice[] vHldStkPrice, String sErrorMsg) {
        this.iRet = iRet;
        this.iTotHldNum = iTotHldNum;
        this.fTotHldNumYoy = fTotHldNumYoy;
        this.iAvgShare = iAvgShare;
        this.fAvgShareYoy = fAvgShareYoy;
        this.sShrHldrName = sShrHldrName;
        this.fMainHolderShrProp = fMainHolderShrProp;
        this.fMainHolderPropOrg = fMainHolderPropOrg;
        this.vHldStkPrice = vHldStkPrice;
        this.sErrorMsg = sErrorMsg;
    }
}
