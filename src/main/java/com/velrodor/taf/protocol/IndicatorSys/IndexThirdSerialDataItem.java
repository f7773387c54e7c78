/*
 * Pairs a date with a raw byte payload as one entry of a custom index series, encoded as tag 1
 * (int) and tag 2 (bytes).
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指数各自定义序列明细
 */
public final class IndexThirdSerialDataItem extends JceStruct {
    public int iDate = 0;// 日期
    public byte[] data = null;// 数据

    public IndexThirdSerialDataItem() {
    }

    public IndexThirdSerialDataItem(int iDate, byte[] data) {
        this.iDate = iDate;
        this.data = data;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        iDate = jd.readInt(iDate, 1, false);
        // cache_data is passed as the sample for the byte field, and the decoded result replaces
        // data.
        data = jd.readBytes(cache_data, 2, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        je.writeInt(iDate, 1);
        // Null payloads are skipped, but the date is always written.
        if (null != data) {
            je.writeBytes(data, 2);
        }
        je.endWrite();
    }

    static byte[] cache_data;

    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }
}
