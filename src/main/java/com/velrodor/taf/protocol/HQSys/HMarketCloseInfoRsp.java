/*
 * Response holding a map from Short keys to String values at tag 0, plus an int at tag 1. The map
 * is omitted on write when null. iDate is always written, so a zero date still appears in the
 * output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HMarketCloseInfoRsp extends JceStruct {
    /**
     * The static block puts a single sample entry here so readMap can learn the key and value
     * types. This map is only passed to readMap and is never written.
     */
    static Map<Short, String> cache_mMarketCloseTips = new HashMap<>();

    static {
        cache_mMarketCloseTips.put((short) 0, "");
    }

    public Map<Short, String> mMarketCloseTips = null;
    public int iDate = 0;

    public HMarketCloseInfoRsp() {
    }

    public HMarketCloseInfoRsp(Map<Short, String> mMarketCloseTips, int iDate) {
        this.mMarketCloseTips = mMarketCloseTips;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The map is always reassigned from the decoder. iDate passes its current value as the
        // fallback.
        this.mMarketCloseTips = jceDecoder.readMap(cache_mMarketCloseTips, 0, false);
        this.iDate = jceDecoder.readInt(this.iDate, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mMarketCloseTips != null) {
            jceEncoder.writeMap(this.mMarketCloseTips, 0);
        }
        jceEncoder.writeInt(this.iDate, 1);
        jceEncoder.endWrite();
    }
}
