/*
 * Response holding a return code, a message and an array of StkRelaComp records at JCE tags 0, 1
 * and 2. writeTo always writes iRet and skips a null message or array. readFrom reads the same
 * tags in order and saves the precision from endRead for the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkRelaCompRsp extends JceStruct {
    public int iRet;
    public String sMsg;
    public StkRelaComp[] stkRelaCompList;
    /**
     * Sample array of one default StkRelaComp passed to readArray for tag 2, created once in the
     * static block.
     */
    static StkRelaComp[] cache_stkRelaCompList;
    public StkRelaCompRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.stkRelaCompList = null;
    }
    public StkRelaCompRsp(int iRet, String sMsg, StkRelaComp[] stkRelaCompList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stkRelaCompList = stkRelaCompList;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sMsg = decoder.readString(1, false);
        this.stkRelaCompList = decoder.readArray(StkRelaCompRsp.cache_stkRelaCompList, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (null != this.sMsg) {
            encoder.writeString(this.sMsg, 1);
        }
        if (null != this.stkRelaCompList) {
            encoder.writeArray(this.stkRelaCompList, 2);
        }
        encoder.endWrite();
    }
    
    static {
        StkRelaCompRsp.cache_stkRelaCompList = new StkRelaComp[] { new StkRelaComp() };
    }
}
