/*
 * Response struct pairing a status code iRet and message sMsg with an array of SSHKStockTOP10
 * entries and a count iTotal, on tags 0 to 3. writeTo emits the fields in tag order and readFrom
 * reads the same tags in the same order. readFrom uses a shared one-element prototype array so the
 * decoder knows the element type.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKStockTOP10Rsp extends JceStruct {
    /**
     * Shared by every instance. Its single blank element serves only as a type template for
     * readArray and is filled once by the static block below.
     */
    static SSHKStockTOP10[] cache_vSSHKStockTOP10 = new SSHKStockTOP10[1];
    public int iRet;
    public int iTotal;
    public String sMsg;
    public SSHKStockTOP10[] vSSHKStockTOP10;

    static {
        cache_vSSHKStockTOP10[0] = new SSHKStockTOP10();
    }

    public SSHKStockTOP10Rsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vSSHKStockTOP10 = null;
        this.iTotal = 0;
    }

    public SSHKStockTOP10Rsp(int iRet, String sMsg, SSHKStockTOP10[] vSSHKStockTOP10, int iTotal) {
        this.iRet = 0;
        this.sMsg = "";
        this.vSSHKStockTOP10 = null;
        this.iTotal = 0;
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKStockTOP10 = vSSHKStockTOP10;
        this.iTotal = iTotal;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        SSHKStockTOP10[] vSSHKStockTOP10 = this.vSSHKStockTOP10;
        // A null array writes no tag 2. An empty array is not null, so it is still written.
        if (vSSHKStockTOP10 != null) {
            jceEncoder.writeArray(vSSHKStockTOP10, 2);
        }
        // Nothing here ties iTotal to the array length; both are written as given.
        jceEncoder.writeInt(this.iTotal, 3);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.sMsg = jceDecoder.readString(1, false);
        this.vSSHKStockTOP10 = jceDecoder.readArray(cache_vSSHKStockTOP10, 2, false);
        this.iTotal = jceDecoder.readInt(this.iTotal, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
