/*
 * A single-stock label request holding a business id, market id and stock code at tags 0, 1 and 2.
 * Both readFrom and writeTo handle the tags in that order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股标签请求
 */
public final class StockLabelReq extends JceStruct {
    public String sBusId = "";             //业务ID
    public int iMktTypePar = 0;            //市场ID
    public String sSecCode = "";           //个股代码

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        sBusId = _is.readString(0, false);
        // The market id passes its current value to readInt as the fallback argument. The strings
        // take only a tag and the optional flag.
        iMktTypePar = _is.readInt(iMktTypePar, 1, false);
        sSecCode = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != sBusId) {
            _os.writeString(sBusId, 0);
        }
        // The market id is written unconditionally, so a zero market id still appears in the
        // encoded value.
        _os.writeInt(iMktTypePar, 1);
        if (null != sSecCode) {
            _os.writeString(sSecCode, 2);
        }
        _os.endWrite();
    }

    public StockLabelReq() {
    }

    public StockLabelReq(String sBusId, int iMktTypePar, String sSecCode) {
        this.sBusId = sBusId;
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
    }
}
