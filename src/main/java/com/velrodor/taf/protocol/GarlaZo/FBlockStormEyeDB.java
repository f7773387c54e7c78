/*
 * Holds a date together with an FBlockStormEye struct and an FBlockStormEyeExt struct, encoded as
 * tags 0, 1 and 2. writeTo leaves out either struct when it is null, and readFrom reads the tags
 * back in the same order, using the static cache_ instances as samples for readStruct.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBlockStormEyeDB extends JceStruct {
    public int iDate;
    public FBlockStormEye stStormEye;
    public FBlockStormEyeExt stStormEyeExt;
    static FBlockStormEye cache_stStormEye;
    static FBlockStormEyeExt cache_stStormEyeExt;

    static {
        // One shared sample for each nested struct type, built once when the class loads.
        cache_stStormEye = new FBlockStormEye();
        cache_stStormEyeExt = new FBlockStormEyeExt();
    }

    /**
     * Both nested structs start null, so a fresh instance writes only the date at tag 0.
     */
    public FBlockStormEyeDB() {
        this.iDate = 0;
        this.stStormEye = null;
        this.stStormEyeExt = null;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iDate, 0);
        // Each nested struct is written as a whole under a single tag, so its own fields travel
        // inside tag 1 or tag 2.
        if (null != this.stStormEye) {
            encoder.writeStruct(this.stStormEye, 1);
        }

        if (null != this.stStormEyeExt) {
            encoder.writeStruct(this.stStormEyeExt, 2);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iDate = decoder.readInt(this.iDate, 0, false);
        // The two nested reads happen in tag order after the date, each with its own sample.
        this.stStormEye = decoder.readStruct(cache_stStormEye, 1, false);
        this.stStormEyeExt = decoder.readStruct(cache_stStormEyeExt, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    /**
     * The given nested structs are stored as the references passed in; a null one is skipped by
     * writeTo.
     */
    public FBlockStormEyeDB(int iDate, FBlockStormEye stStormEye, FBlockStormEyeExt stStormEyeExt) {
        this.iDate = 0;
        this.stStormEye = null;
        this.stStormEyeExt = null;
        this.iDate = iDate;
        this.stStormEye = stStormEye;
        this.stStormEyeExt = stStormEyeExt;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
