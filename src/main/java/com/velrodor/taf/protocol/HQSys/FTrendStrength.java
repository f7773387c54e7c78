/*
 * Groups a date with three FTrendStrengthIndexInfo records at tags 1, 2 and 3, each decoded
 * through readStruct with its own static template and written with writeStruct. Any of the three
 * records may be null, in which case writeTo omits its tag, while the date at tag 0 is always
 * written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrength extends JceStruct {
    /**
     * Three separate static templates, one per tag, each shared by all instances of this class.
     */
    static FTrendStrengthIndexInfo cache_SHInfo= new FTrendStrengthIndexInfo();
    static FTrendStrengthIndexInfo cache_SZInfo= new FTrendStrengthIndexInfo();
    static FTrendStrengthIndexInfo cache_SHSZInfo= new FTrendStrengthIndexInfo();
    public int nDate = 0;
    public FTrendStrengthIndexInfo SHInfo = null;
    public FTrendStrengthIndexInfo SZInfo = null;
    public FTrendStrengthIndexInfo SHSZInfo = null;

    public FTrendStrength() {
    }

    /**
     * The three records are stored by reference, so one object passed twice is written under both
     * tags.
     */
    public FTrendStrength(int nDate, FTrendStrengthIndexInfo SHInfo, FTrendStrengthIndexInfo SZInfo, FTrendStrengthIndexInfo SHSZInfo) {
        this.nDate = nDate;
        this.SHInfo = SHInfo;
        this.SZInfo = SZInfo;
        this.SHSZInfo = SHSZInfo;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        nDate = jceInputStream.readInt(nDate, 0, false);
        // Reads follow tag order, 1 then 2 then 3, and writeTo keeps the same order.
        SHInfo = jceInputStream.readStruct(cache_SHInfo, 1, false);
        SZInfo = jceInputStream.readStruct(cache_SZInfo, 2, false);
        SHSZInfo = jceInputStream.readStruct(cache_SHSZInfo, 3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(nDate, 0);
        if (null != SHInfo) {
            jceOutputStream.writeStruct(SHInfo, 1);
        }
        if (null != SZInfo) {
            jceOutputStream.writeStruct(SZInfo, 2);
        }
        if (null != SHSZInfo) {
            jceOutputStream.writeStruct(SHSZInfo, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
