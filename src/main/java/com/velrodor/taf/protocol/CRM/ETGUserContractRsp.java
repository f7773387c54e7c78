/*
 * Returns iRet and retMsg at tags 0 and 1, which are read with true and written unconditionally,
 * plus an optional ETGListInfo at tag 2 that writeTo omits when it is null. readFrom and writeTo
 * follow the same tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ETGUserContractRsp extends JceStruct {
    /**
     * Shared static template that readStruct uses for tag 2.
     */
    static ETGListInfo cache_stETGListInfo = new ETGListInfo();
    public int iRet = 0;
    public String retMsg = "";
    public ETGListInfo stETGListInfo = null;

    public ETGUserContractRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.iRet = jceInputStream.readInt(this.iRet, 0, true);
        this.retMsg = jceInputStream.readString(1, true);
        this.stETGListInfo = jceInputStream.readStruct(cache_stETGListInfo, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.iRet, 0);
        // retMsg has no null guard here, unlike stETGListInfo below.
        jceOutputStream.writeString(this.retMsg, 1);
        if (this.stETGListInfo != null) {
            jceOutputStream.writeStruct(this.stETGListInfo, 2);
        }
        jceOutputStream.endWrite();
    }

    public ETGUserContractRsp(int iRet, String retMsg, ETGListInfo stETGListInfo) {
        this.iRet = iRet;
        this.retMsg = retMsg;
        this.stETGListInfo = stETGListInfo;
    }
}
