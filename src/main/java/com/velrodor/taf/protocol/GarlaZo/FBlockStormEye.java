/*
 * Holds a date and two arrays of FBlockStormEyeInfo, encoded as tags 0, 1 and 2. writeTo skips
 * either array when it is null, and readFrom reads the three tags back in the same order. The two
 * static one-element arrays give readArray a sample element for tags 1 and 2.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBlockStormEye extends JceStruct {
    public int iDate;
    public FBlockStormEyeInfo[] vecBlkCoreStorm;
    public FBlockStormEyeInfo[] vecBlkCommStorm;
    static FBlockStormEyeInfo[] cache_vecBlkCoreStorm;
    static FBlockStormEyeInfo[] cache_vecBlkCommStorm;

    // Sample elements that tell the decoder the arrays' element types.
    static {
        // Each array gets its own sample instance, so the two tags are decoded from separate,
        // though identical in type, samples.
        cache_vecBlkCoreStorm = new FBlockStormEyeInfo[1];
        FBlockStormEyeInfo coreInfo = new FBlockStormEyeInfo();
        cache_vecBlkCoreStorm[0] = coreInfo;
        cache_vecBlkCommStorm = new FBlockStormEyeInfo[1];
        FBlockStormEyeInfo commInfo = new FBlockStormEyeInfo();
        cache_vecBlkCommStorm[0] = commInfo;
    }

    /**
     * Both arrays start null, so a fresh instance writes only tag 0.
     */
    public FBlockStormEye() {
        this.iDate = 0;
        this.vecBlkCoreStorm = null;
        this.vecBlkCommStorm = null;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iDate, 0);
        // An empty but non-null array still passes this check and is written, unlike a null one.
        if (null != this.vecBlkCoreStorm) {
            encoder.writeArray(this.vecBlkCoreStorm, 1);
        }

        if (null != this.vecBlkCommStorm) {
            encoder.writeArray(this.vecBlkCommStorm, 2);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iDate = decoder.readInt(this.iDate, 0, false);
        // vecBlkCoreStorm and vecBlkCommStorm receive the arrays that readArray returns for tags 1
        // and 2.
        this.vecBlkCoreStorm = decoder.readArray(cache_vecBlkCoreStorm, 1, false);
        this.vecBlkCommStorm = decoder.readArray(cache_vecBlkCommStorm, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    /**
     * Stores the given array references as they are; either one may be null, in which case writeTo
     * leaves its tag out.
     */
    public FBlockStormEye(int iDate, FBlockStormEyeInfo[] vecBlkCoreStorm, FBlockStormEyeInfo[] vecBlkCommStorm) {
        this.iDate = 0;
        this.vecBlkCoreStorm = null;
        this.vecBlkCommStorm = null;
        this.iDate = iDate;
        this.vecBlkCoreStorm = vecBlkCoreStorm;
        this.vecBlkCommStorm = vecBlkCommStorm;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
