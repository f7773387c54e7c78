/*
 * A batch response holding an error code at tag 0, a message at tag 1 and an array of StockLabel
 * entries at tag 2. Its tags and field types match StockLabelRsp field for field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股标签批量应答
 */
public final class StockLabelBatchRsp extends JceStruct {
    public int iRet = 0;                  //错误码
    public String sMsg = "";              //错误详情
    public StockLabel[] vStockLabel = null;  //个股标签信息

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        iRet = _is.readInt(iRet, 0, false);
        sMsg = _is.readString(1, false);
        vStockLabel = _is.readArray(cacheVStockLabel, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // iRet is written even when it is 0, while sMsg and vStockLabel are omitted when null.
        _os.writeInt(iRet, 0);
        if (null != sMsg) {
            _os.writeString(sMsg, 1);
        }
        if (null != vStockLabel) {
            _os.writeArray(vStockLabel, 2);
        }
        _os.endWrite();
    }

    public StockLabelBatchRsp() {
    }

    /**
     * A shared one-element sample holding a default StockLabel, passed to readArray for tag 2.
     * Every decode of this class uses this same instance.
     */
    static StockLabel[] cacheVStockLabel = new StockLabel[1];
    static {
        StockLabel label = new StockLabel();
        cacheVStockLabel[0] = label;
    }

    public StockLabelBatchRsp(int iRet, String sMsg, StockLabel[] vStockLabel) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vStockLabel = vStockLabel;
    }
}
