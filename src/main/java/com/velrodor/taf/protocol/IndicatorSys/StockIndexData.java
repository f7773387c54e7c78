/*
 * Reply of regStockIndex. It holds two int selectors under tags 0 and 1, an array of
 * StockIndexItem under tag 2 and an array of SIndexDataNew under tag 3. readFrom and writeTo walk
 * the tags in the same order, and either array may be absent.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockIndexData extends JceStruct {
    /**
     * Single-element static templates passed to readArray for tags 2 and 3. Every instance shares
     * them, so they must never be modified.
     */
    static StockIndexItem[] cache_vData = new StockIndexItem[] { new StockIndexItem() };
    static SIndexDataNew[] cache_vRtminData = new SIndexDataNew[] { new SIndexDataNew() };

    public int eBusType = 0;
    public int mode = 0;
    public StockIndexItem[] vData = null;
    public SIndexDataNew[] vRtminData = null;

    public StockIndexData() {
    }

    public StockIndexData(int eBusType, int mode, StockIndexItem[] vData, SIndexDataNew[] vRtminData) {
        this.eBusType = eBusType;
        this.mode = mode;
        this.vData = vData;
        this.vRtminData = vRtminData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.eBusType = _is.readInt(this.eBusType, 0, false);
        this.mode = _is.readInt(this.mode, 1, false);
        this.vData = _is.readArray(cache_vData, 2, false);
        this.vRtminData = _is.readArray(cache_vRtminData, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.eBusType, 0);
        _os.writeInt(this.mode, 1);
        // Each array is written only when it is non-null, so an unset array leaves its tag out of
        // the stream.
        if (null != this.vData) {
            _os.writeArray(this.vData, 2);
        }
        if (null != this.vRtminData) {
            _os.writeArray(this.vRtminData, 3);
        }
        _os.endWrite();
    }
}
