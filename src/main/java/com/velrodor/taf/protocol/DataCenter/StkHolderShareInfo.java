/*
 * Holds shareholder figures: two longs, two ints, three floats and one name string, carried as JCE
 * tags 0 to 7. readFrom decodes every tag as optional, in ascending order. writeTo emits the same
 * tags in the same order and always writes the seven primitive fields; only the name is skipped
 * when null. Fields are declared in a different order from their tags, so the read and write
 * methods, not the declarations, set the wire layout.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkHolderShareInfo extends JceStruct {
    public long lAFloatShare;
    public long lTotShare;
    public String sShrHldrName;
    public float fMainHolderShrProp;
    public int iHoldNum;
    public float fHldNumAddPer;
    public float fTotRatio;
    public int iTotHldNum;

    /**
     * Every number starts at zero and the name starts empty. A default object therefore still
     * encodes all eight tags.
     */
    public StkHolderShareInfo() {
        this.lTotShare = 0L;
        this.lAFloatShare = 0L;
        this.iTotHldNum = 0;
        this.fHldNumAddPer = 0.0F;
        this.sShrHldrName = "";
        this.fMainHolderShrProp = 0.0F;
        this.fTotRatio = 0.0F;
        this.iHoldNum = 0;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Each primitive read passes the field's current value. A stream missing, for example, tag
        // 6 leaves fTotRatio at whatever it held before the call.
        this.lTotShare = decoder.readLong(this.lTotShare, 0, false);
        this.lAFloatShare = decoder.readLong(this.lAFloatShare, 1, false);
        this.iTotHldNum = decoder.readInt(this.iTotHldNum, 2, false);
        this.fHldNumAddPer = decoder.readFloat(this.fHldNumAddPer, 3, false);
        this.sShrHldrName = decoder.readString(4, false);
        this.fMainHolderShrProp = decoder.readFloat(this.fMainHolderShrProp, 5, false);
        this.fTotRatio = decoder.readFloat(this.fTotRatio, 6, false);
        this.iHoldNum = decoder.readInt(this.iHoldNum, 7, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Set before the first write, so the float fields are written under the precision captured
        // by endRead.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeLong(this.lTotShare, 0);
        encoder.writeLong(this.lAFloatShare, 1);
        encoder.writeInt(this.iTotHldNum, 2);
        encoder.writeFloat(this.fHldNumAddPer, 3);
        // The name is the only reference field, and so the only tag that can be absent from the
        // output.
        if (this.sShrHldrName != null) {
            encoder.writeString(this.sShrHldrName, 4);
        }

        encoder.writeFloat(this.fMainHolderShrProp, 5);
        encoder.writeFloat(this.fTotRatio, 6);
        encoder.writeInt(this.iHoldNum, 7);
        encoder.endWrite();
    }

    /**
     * The parameters follow tag order 0 to 7, which differs from the order of the field
     * declarations.
     */
    public StkHolderShareInfo(long lTotShare, long lAFloatShare, int iTotHldNum, float fHldNumAddPer, String sShrHldrName, float fMainHolderShrProp, float fTotRatio, int iHoldNum) {
        this.lTotShare = lTotShare;
        this.lAFloatShare = lAFloatShare;
        this.iTotHldNum = iTotHldNum;
        this.fHldNumAddPer = fHldNumAddPer;
        this.sShrHldrName = sShrHldrName;
        this.fMainHolderShrProp = fMainHolderShrProp;
        this.fTotRatio = fTotRatio;
        this.iHoldNum = iHoldNum;
    }
}
