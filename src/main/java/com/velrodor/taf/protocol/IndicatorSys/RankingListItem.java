/*
 * One entry of a ranking list: a nested LastestStockStat under tag 0 and an int date under tag 1,
 * read from and written to the JCE stream. RankingListRsp holds an array of these.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RankingListItem extends JceStruct {
    /**
     * Static template for reading tag 0. It is shared across all instances, so it must not be
     * modified.
     */
    static LastestStockStat cache_stockStat = new LastestStockStat();

    public LastestStockStat stockStat = null;
    public int choosenDate = 0;

    public RankingListItem() {
    }

    public RankingListItem(LastestStockStat stockStat, int choosenDate) {
        this.stockStat = stockStat;
        this.choosenDate = choosenDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stockStat = _is.readStruct(cache_stockStat, 0, false);
        this.choosenDate = _is.readInt(this.choosenDate, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null stockStat omits tag 0 entirely instead of writing an empty struct.
        if (null != this.stockStat) {
            _os.writeStruct(this.stockStat, 0);
        }
        _os.writeInt(this.choosenDate, 1);
        _os.endWrite();
    }
}
