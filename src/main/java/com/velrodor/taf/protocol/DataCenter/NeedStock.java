/*
 * NeedStock is a record of five int fields under tags 0 to 4. readFrom reads them and writeTo
 * writes them in that same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NeedStock extends JceStruct {
    static int cache_iOrder;
    static int cache_iOrderField;
    public int iCount;
    public int iFilterStkTransStatus;
    public int iNeedStock;
    public int iOrder;
    public int iOrderField;

    public NeedStock() {
        this.iNeedStock = 0;
        this.iCount = 0;
        this.iOrderField = 0;
        this.iOrder = 0;
        this.iFilterStkTransStatus = 0;
    }

    /**
     * Parameter order matches tag order, from iNeedStock at tag 0 to iFilterStkTransStatus at tag
     * 4, not the alphabetical declaration order above.
     */
    public NeedStock(int iNeedStock, int iCount, int iOrderField, int iOrder, int iFilterStkTransStatus) {
        this.iNeedStock = iNeedStock;
        this.iCount = iCount;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iFilterStkTransStatus = iFilterStkTransStatus;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each read passes the field's current value with its tag and false as the last argument.
        this.iNeedStock = jceDecoder.readInt(this.iNeedStock, 0, false);
        this.iCount = jceDecoder.readInt(this.iCount, 1, false);
        this.iOrderField = jceDecoder.readInt(this.iOrderField, 2, false);
        this.iOrder = jceDecoder.readInt(this.iOrder, 3, false);
        this.iFilterStkTransStatus = jceDecoder.readInt(this.iFilterStkTransStatus, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // With only int fields there are no null checks, so all five tags are written every time,
        // zeros included.
        jceEncoder.writeInt(this.iNeedStock, 0);
        jceEncoder.writeInt(this.iCount, 1);
        jceEncoder.writeInt(this.iOrderField, 2);
        jceEncoder.writeInt(this.iOrder, 3);
        jceEncoder.writeInt(this.iFilterStkTransStatus, 4);
        jceEncoder.endWrite();
    }
}
