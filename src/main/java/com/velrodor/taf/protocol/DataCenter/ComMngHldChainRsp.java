/*
 * Carries a response made of a return code, a message, an array of ComMngHldChain entries and a
 * count, and converts it to and from JCE form through JceDecoder and JceEncoder. readFrom and
 * writeTo use the same tags, 0 through 3, for the same fields. A value written by writeTo
 * therefore reads back into the same fields. Tag 2 is decoded against a shared one-element
 * prototype array built in the static block.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ComMngHldChainRsp extends JceStruct
{
    public int iRet;
    public String sMsg;
    public ComMngHldChain[] vComMngHldChain;
    public int iCount;

    public ComMngHldChainRsp()
    {
        this.iRet = 0;
        this.sMsg = "";
        this.vComMngHldChain = null;
        this.iCount = 0;
    }

    @Override
    public void display(StringBuilder builder, int level)
    {
    }

    @Override
    public void readFrom(JceDecoder decoder)
    {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sMsg = decoder.readString(1, false);
        this.vComMngHldChain = decoder.readArray(cache_vComMngHldChain, 2, false);
        this.iCount = decoder.readInt(this.iCount, 3, false);
        // endRead returns the precision setting that writeTo later hands back to the encoder, so a
        // decoded object is re-encoded with that setting.
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        // Null reference fields are not written at all, while iRet and iCount are primitives and
        // are written every time.
        if (this.sMsg != null)
            encoder.writeString(this.sMsg, 1);

        if (this.vComMngHldChain != null)
            encoder.writeArray(this.vComMngHldChain, 2);

        encoder.writeInt(this.iCount, 3);
        encoder.endWrite();
    }

    public ComMngHldChainRsp(int iRet, String sMsg, ComMngHldChain[] vComMngHldChain, int iCount)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vComMngHldChain = vComMngHldChain;
        this.iCount = iCount;
    }

    /**
     * One-element array whose single element is created once in the static block below and passed
     * to readArray on every decode of tag 2.
     */
    static ComMngHldChain[] cache_vComMngHldChain = new ComMngHldChain[1];

    static {
        ComMngHldChain localComMngHldChain = new ComMngHldChain();
        cache_vComMngHldChain[0] = localComMngHldChain;
    }
}
