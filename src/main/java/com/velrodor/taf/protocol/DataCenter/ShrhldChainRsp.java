/*
 * Response struct with a status iRet, a message sMsg, an array of ShrhldChain entries and a count
 * iCount, on tags 0 to 3. writeTo writes the ints unconditionally and writes the string and array
 * only when non-null. readFrom decodes the array through a static one-element ShrhldChain
 * template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ShrhldChainRsp extends JceStruct {
    /**
     * A static block fills slot 0 with a blank ShrhldChain at class load, so readArray always has
     * a template element.
     */
    static ShrhldChain[] cache_vShrhldChain = new ShrhldChain[1];
    public int iCount;
    public int iRet;
    public String sMsg;
    public ShrhldChain[] vShrhldChain;

    static {
        cache_vShrhldChain[0] = new ShrhldChain();
    }

    public ShrhldChainRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vShrhldChain = null;
        this.iCount = 0;
    }

    public ShrhldChainRsp(int iRet, String sMsg, ShrhldChain[] vShrhldChain, int iCount) {
        this.iRet = 0;
        this.sMsg = "";
        this.vShrhldChain = null;
        this.iCount = 0;
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vShrhldChain = vShrhldChain;
        this.iCount = iCount;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        ShrhldChain[] vShrhldChain = this.vShrhldChain;
        if (vShrhldChain != null) {
            jceEncoder.writeArray(vShrhldChain, 2);
        }
        // iCount is written independently of the array; the code does not check it against
        // vShrhldChain.length.
        jceEncoder.writeInt(this.iCount, 3);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.sMsg = jceDecoder.readString(1, false);
        // Tag 2 is read with the shared template, and the resulting array replaces the field.
        this.vShrhldChain = jceDecoder.readArray(cache_vShrhldChain, 2, false);
        this.iCount = jceDecoder.readInt(this.iCount, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
