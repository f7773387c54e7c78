/*
 * A single-stock label response holding an error code at 0, a message at 1 and a StockLabel array
 * at 2. Its tags and types match StockLabelBatchRsp.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股标签应答
 */
public final class StockLabelRsp extends JceStruct {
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
        // Tag 2 is optional. The array is decoded against this class's own static
        // cacheVStockLabel, which is separate from the batch response's field of the same name.
        vStockLabel = _is.readArray(cacheVStockLabel, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // iRet goes out unconditionally, while the message and the label array are skipped when
        // null.
        _os.writeInt(iRet, 0);
        if (null != sMsg) {
            _os.writeString(sMsg, 1);
        }
        if (null != vStockLabel) {
            _os.writeArray(vStockLabel, 2);
        }
        _os.endWrite();
    }

    public StockLabelRsp() {
    }

    static StockLabel[] cacheVStockLabel = new StockLabel[1];
    static {
        StockLabel label = new StockLabel();
        cacheVStockLabel[0] = label;
    }

    public StockLabelRsp(int iRet, String sMsg, StockLabel[] vStockLabel) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vStockLabel = vStockLabel;
    }
}
