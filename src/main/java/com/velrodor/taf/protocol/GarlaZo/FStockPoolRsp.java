/*
 * Decodes and encodes a message holding two int values and an array of FZDStockInfo entries at
 * tags 0, 1 and 2. readFrom and writeTo use the same tag numbers and the same order. The precision
 * setting captured when reading is handed back to the encoder before writing.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.protocol.QtAst.FZDStockInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolRsp extends JceStruct {
    /**
     * Shared static template given to readArray at tag 2 so the decoder knows the element type;
     * the decoded result goes into vecStock instead.
     */
    static FZDStockInfo[] cache_vecStock = new FZDStockInfo[] { new FZDStockInfo() };

    public int iDate = 0;
    public int iSize = 0;
    public FZDStockInfo[] vecStock = null;

    public FStockPoolRsp() {
    }

    public FStockPoolRsp(int iDate, int iSize, FZDStockInfo[] vecStock) {
        this.iDate = iDate;
        this.iSize = iSize;
        this.vecStock = vecStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iDate = _is.readInt(this.iDate, 0, false);
        this.iSize = _is.readInt(this.iSize, 1, false);
        this.vecStock = _is.readArray(cache_vecStock, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iDate, 0);
        _os.writeInt(this.iSize, 1);
        // A null array is skipped, so tag 2 is absent from the output, while both ints are written
        // every time, even when zero.
        if (null != this.vecStock) {
            _os.writeArray(this.vecStock, 2);
        }
        _os.endWrite();
    }
}
