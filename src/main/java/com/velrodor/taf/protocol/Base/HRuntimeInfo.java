/*
 * Holds a runtime snapshot: a nested network-info struct at tag 0, three long counters at tags 1
 * to 3 and an int status at tag 4. readFrom decodes them in tag order and writeTo encodes them in
 * the same order. Only the nested struct is null-checked, because the primitives always have a
 * value. Tag numbers must stay identical between both methods and whatever peer reads the bytes.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRuntimeInfo extends JceStruct {
    public HNetWorkInfo hNetWorkInfo = null;

    public long lCpuCurFreq = 0L;

    public long lCurDiskSpace = 0L;

    public long lCurMemorySpace = (long)0;

    public int eFrontEndStatus = 0;

    /**
     * Template instance passed to readStruct so the decoder knows which struct type to build for
     * tag 0. It is static, created once and shared by all instances.
     */
    static HNetWorkInfo cache_hNetWorkInfo = new HNetWorkInfo();

    static int cache_eFrontEndStatus = 0;

    public HRuntimeInfo() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.hNetWorkInfo = jceDecoder.readStruct(cache_hNetWorkInfo, 0, false);
        // Each primitive read passes the field's current value along with its tag. On a freshly
        // constructed object that value is the initialiser of 0.
        this.lCpuCurFreq = jceDecoder.readLong(this.lCpuCurFreq, 1, false);
        this.lCurDiskSpace = jceDecoder.readLong(this.lCurDiskSpace, 2, false);
        this.lCurMemorySpace = jceDecoder.readLong(this.lCurMemorySpace, 3, false);
        this.eFrontEndStatus = jceDecoder.readInt(this.eFrontEndStatus, 4, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (this.hNetWorkInfo != null) {
            jceOutputStream.writeStruct(this.hNetWorkInfo, 0);
        }
        jceOutputStream.writeLong(this.lCpuCurFreq, 1);
        jceOutputStream.writeLong(this.lCurDiskSpace, 2);
        jceOutputStream.writeLong(this.lCurMemorySpace, 3);
        jceOutputStream.writeInt(this.eFrontEndStatus, 4);
        jceOutputStream.endWrite();
    }

    public HRuntimeInfo(HNetWorkInfo hNetWorkInfo, long lCpuCurFreq, long lCurDiskSpace, long lCurMemorySpace, int eFrontEndStatus) {
        this.hNetWorkInfo = hNetWorkInfo;
        this.lCpuCurFreq = lCpuCurFreq;
        this.lCurDiskSpace = lCurDiskSpace;
        this.lCurMemorySpace = lCurMemorySpace;
        this.eFrontEndStatus = eFrontEndStatus;
    }
}
