/*
 * One dated entry of StockIndexData: an int date under tag 0 and an opaque byte payload under tag
 * 1, encoded and decoded in that tag order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockIndexItem extends JceStruct {
    /**
     * Static template for readBytes on tag 1. Every instance shares it, so it must never be
     * written into.
     */
    static byte[] cache_data = new byte[] { 0 };

    public int iDate = 0;
    public byte[] data = null;

    public StockIndexItem() {
    }

    public StockIndexItem(int iDate, byte[] data) {
        this.iDate = iDate;
        this.data = data;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iDate = _is.readInt(this.iDate, 0, false);
        this.data = _is.readBytes(cache_data, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iDate, 0);
        // A null payload is skipped, leaving tag 1 out of the stream.
        if (null != this.data) {
            _os.writeBytes(this.data, 1);
        }
        _os.endWrite();
    }
}
