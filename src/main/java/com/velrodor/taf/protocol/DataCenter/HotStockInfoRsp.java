/*
 * Response wrapping a result code, a message and an array of HotStock entries at tags 0, 1 and 2.
 * writeTo writes the code unconditionally and the other two when non-null, and readFrom reads them
 * in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStockInfoRsp extends JceStruct {
    public int iRet;
    public String sMsg;
    /**
     * Holds a single HotStock, created in the static block, as the template readStructArray uses
     * for the elements of tag 2.
     */
    static HotStock[] cache_vHotStockList = new HotStock[1];
    public HotStock[] vHotStockList;

    static {
        cache_vHotStockList[0] = new HotStock();
    }

    public HotStockInfoRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vHotStockList = null;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        HotStock[] vHotStockList = this.vHotStockList;
        if (vHotStockList != null) {
            jceEncoder.writeArray(vHotStockList, 2);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // True marks tag 0 as required on read, whereas tags 1 and 2 are optional.
        this.iRet = jceDecoder.readInt(this.iRet, 0, true);
        this.sMsg = jceDecoder.readString(1, false);
        this.vHotStockList = jceDecoder.readStructArray(cache_vHotStockList, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HotStockInfoRsp(int iRet, String sMsg, HotStock[] vHotStockList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vHotStockList = vHotStockList;
    }
}
