/*
 * Wraps the list of stocks found in an image as a StockInfo array at tag 0. OCRRsp builds it from
 * its byte payload when eType is _OT_STOCK and turns it back into bytes when writing.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票图像识别
 */
@SuppressWarnings("CanBeFinal")
public final class StockOCRRsp extends JceStruct {

    /**
     * One-element array holding a default StockInfo, passed as the first argument of readArray and
     * shared by all instances.
     */
    static StockInfo[] cache_vtStks;

    static {
        cache_vtStks = new StockInfo[1];
        StockInfo info = new StockInfo();
        cache_vtStks[0] = info;
    }

    /**
     * 图片中数据信息
     */
    public StockInfo[] vtStks;

    public StockOCRRsp() {
        // A null array makes writeTo emit no tag 0 at all.
        this.vtStks = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vtStks = jceDecoder.readArray(cache_vtStks, 0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        if (null != this.vtStks) {
            jceEncoder.writeArray(this.vtStks, 0);
        }
        jceEncoder.endWrite();
    }

    public StockOCRRsp(StockInfo[] vtStks) {
        this.vtStks = vtStks;
    }
}
