/*
 * Wraps one string-to-string map under tag 0 and moves it to and from the JCE stream. A null map
 * is left out on write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RasingReasonRes extends JceStruct {
    /**
     * Static template map passed to readMap, filled with one empty-string entry by the static
     * block below. It is shared by every instance, so it must not be changed.
     */
    static Map<String, String> cache_mStockCode2Reason = new HashMap<>();

    static {
        cache_mStockCode2Reason.put("", "");
    }

    public Map<String, String> mStockCode2Reason = null;

    public RasingReasonRes() {
    }

    public RasingReasonRes(Map<String, String> mStockCode2Reason) {
        this.mStockCode2Reason = mStockCode2Reason;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.mStockCode2Reason = _is.readMap(cache_mStockCode2Reason, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.mStockCode2Reason) {
            _os.writeMap(this.mStockCode2Reason, 0);
        }
        _os.endWrite();
    }
}
