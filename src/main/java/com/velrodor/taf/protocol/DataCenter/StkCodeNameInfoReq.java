/*
 * Requests the names that belong to a batch of codes, using a business id at tag 0 and an int
 * array of security subtype parameters at tag 1. readFrom decodes the string and then the array
 * through readIntArray, with a one-element static array as the sample. writeTo emits each field
 * only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 批量查询代码所对应的名称-req
 */
public final class StkCodeNameInfoReq extends JceStruct {
    /**
     * 业务ID
     */
    public String sBusId = "";
    /**
     * 证券小类参数列表
     */
    static int[] cache_vSecSmallTypePar = new int[1];
    /**
     * Null by default, so tag 1 is absent from the encoding until an array is assigned.
     */
    public int[] vSecSmallTypePar = null;

    public StkCodeNameInfoReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.sBusId = jceDecoder.readString(0, false);
        // The static one-element array is the sample handed to readIntArray, and the decoder's
        // result is stored in this field.
        this.vSecSmallTypePar = jceDecoder.readIntArray(cache_vSecSmallTypePar, 1, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (this.sBusId != null) {
            jceEncoder.writeString(this.sBusId, 0);
        }

        if (this.vSecSmallTypePar != null) {
            jceEncoder.writeIntArray(this.vSecSmallTypePar, 1);
        }

        jceEncoder.endWrite();
    }

    /**
     * Keeps the caller's array reference, so later changes to that array appear in the next
     * writeTo.
     */
    public StkCodeNameInfoReq(String str, int[] iArr) {
        this.sBusId = str;
        this.vSecSmallTypePar = iArr;
    }

    static {
        // Sets the sample's only element to zero, which is already the default value of a new int
        // array in Java.
        cache_vSecSmallTypePar[0] = 0;
    }
}
