/*
 * Records one data item: two integer codes, a StockHq quote, and date and time integers, encoded
 * under tags 1 to 5. writeTo emits the integers on every call and the quote only when not null;
 * readFrom reads the five tags back in order, using the shared cache_hq as the template for tag 3.
 * LatestDataRsp carries an array of these.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LatestData extends JceStruct {

    static int cache_eAnomalyType;

    public int iType = 0;

    public int eAnomalyType = 0;

    public StockHq hq = null;

    /**
     * iDate and iTime are copied to and from the encoding as plain ints; nothing here checks their
     * range.
     */
    public int iDate = 0;

    public int iTime = 0;

    public LatestData() {
    }

    public LatestData(int iType, int eAnomalyType, StockHq hq, int iDate, int iTime) {
        this.iType = iType;
        this.eAnomalyType = eAnomalyType;
        this.hq = hq;
        this.iDate = iDate;
        this.iTime = iTime;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.iType, 1);
        _os.writeInt(this.eAnomalyType, 2);
        if (null != this.hq) {
            _os.writeStruct(this.hq, 3);
        }
        _os.writeInt(this.iDate, 4);
        _os.writeInt(this.iTime, 5);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static StockHq cache_hq = new StockHq();

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iType = _is.readInt(this.iType, 1, false);
        this.eAnomalyType = _is.readInt(this.eAnomalyType, 2, false);
        this.hq = _is.readStruct(cache_hq, 3, false);
        this.iDate = _is.readInt(this.iDate, 4, false);
        this.iTime = _is.readInt(this.iTime, 5, false);
        _jce_double_precision_ = _is.endRead();
    }
}
