/*
 * Pairs an int at tag 0 with an array of QPoolItem at tag 1. writeTo always emits tag 0 and emits
 * tag 1 only for a non-null array, and readFrom reads both as optional in the same order. The
 * array is decoded against a static one-element QPoolItem template.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QDailyPoolData extends JceStruct {
    static QPoolItem[] cache_vStock;
    public int tradeDate = 0;

    public QPoolItem[] vStock = null;

    public QDailyPoolData() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        this.tradeDate = _jceInputStream.readInt(this.tradeDate, 0, false);
        // The lone element of cache_vStock gives readArray its element type. The template is
        // shared by all instances.
        this.vStock = _jceInputStream.readArray(cache_vStock, 1, false);
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeInt(this.tradeDate, 0);
        QPoolItem[] vector = this.vStock;
        if (vector != null) {
            _jceOutputStream.writeArray(vector, 1);
        }
        _jceOutputStream.endWrite();
    }

    public QDailyPoolData(int tradeDate, QPoolItem[] vStock) {
        this.tradeDate = tradeDate;
        this.vStock = vStock;
    }

    static {
        cache_vStock = new QPoolItem[1];
        QPoolItem qPoolItem = new QPoolItem();
        cache_vStock[0] = qPoolItem;
    }
}
