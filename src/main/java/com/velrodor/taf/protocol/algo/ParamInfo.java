/*
 * Describes a parameter by id, name, two string arrays, two int arrays, two booleans and a
 * description, and moves them through JCE tags 1 to 9. readFrom and writeTo keep the same
 * ascending order. The string arrays go out through writeArray and come back through
 * readStringArray. Four one-element templates from the static block feed the array reads.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ParamInfo extends JceStruct {

    static String[] cacheParamValues;
    static String[] cacheRealValues;
    static int[] cacheParamType;
    static int[] cacheControlType;

    public int id;
    public String name;
    public String[] ParamValues;
    public String[] RealValues;
    public int[] ParamType;
    public int[] ControlType;
    public boolean OutType;
    public boolean PlaceHolder;
    public String paramdesc;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.id = decoder.readInt(this.id, 1, false);
        this.name = decoder.readString(2, false);
        // Each array read gets its own template: cacheParamValues for tag 3, cacheRealValues for
        // tag 4, cacheParamType for tag 5 and cacheControlType for tag 6.
        this.ParamValues = decoder.readStringArray(ParamInfo.cacheParamValues, 3, false);
        this.RealValues = decoder.readStringArray(ParamInfo.cacheRealValues, 4, false);
        this.ParamType = decoder.readIntArray(ParamInfo.cacheParamType, 5, false);
        this.ControlType = decoder.readIntArray(ParamInfo.cacheControlType, 6, false);
        this.OutType = decoder.readBoolean(this.OutType, 7, false);
        this.PlaceHolder = decoder.readBoolean(this.PlaceHolder, 8, false);
        this.paramdesc = decoder.readString(9, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.id, 1);
        if (this.name != null) {
            encoder.writeString(this.name, 2);
        }
        if (this.ParamValues != null) {
            encoder.writeArray(this.ParamValues, 3);
        }
        if (this.RealValues != null) {
            encoder.writeArray(this.RealValues, 4);
        }
        if (this.ParamType != null) {
            encoder.writeIntArray(this.ParamType, 5);
        }
        if (this.ControlType != null) {
            encoder.writeIntArray(this.ControlType, 6);
        }
        // Both booleans are written at tags 7 and 8 even when they are false.
        encoder.writeBoolean(this.OutType, 7);
        encoder.writeBoolean(this.PlaceHolder, 8);
        if (this.paramdesc != null) {
            encoder.writeString(this.paramdesc, 9);
        }
        encoder.endWrite();
    }

    /**
     * OutType and PlaceHolder default to true rather than Java's false, so a default ParamInfo
     * writes true at tags 7 and 8; the four arrays start null and are left out.
     */
    public ParamInfo() {
        this.id = 0;
        this.name = "";
        this.ParamValues = null;
        this.RealValues = null;
        this.ParamType = null;
        this.ControlType = null;
        this.OutType = true;
        this.PlaceHolder = true;
        this.paramdesc = "";
    }

    /**
     * The parameter names are lower-case while the fields start with capitals; each array is
     * assigned by reference and so is shared with the caller.
     */
    public ParamInfo(final int id, final String name, final String[] paramValues, final String[] realValues, final int[] paramType, final int[] controlType, final boolean outType, final boolean placeHolder, final String paramdesc) {
        this.id = id;
        this.name = name;
        this.ParamValues = paramValues;
        this.RealValues = realValues;
        this.ParamType = paramType;
        this.ControlType = controlType;
        this.OutType = outType;
        this.PlaceHolder = placeHolder;
        this.paramdesc = paramdesc;
    }

    static {
        (ParamInfo.cacheParamValues = new String[1])[0] = "";
        (ParamInfo.cacheRealValues = new String[1])[0] = "";
        (ParamInfo.cacheParamType = new int[1])[0] = 0;
        (ParamInfo.cacheControlType = new int[1])[0] = 0;
    }
}
