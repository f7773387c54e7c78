/*
 * Describes one label attached to a stock: market, code, short name, label text, description, link
 * and an int parameter, encoded under tags 0 to 6. It is the element type of the vStockLabel
 * arrays in StockLabelRsp and StockLabelBatchRsp. Changing its tags therefore changes the encoding
 * of both responses.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股标签
 */
public final class StockLabel extends JceStruct {
    public int iMktTypePar = 0;        //市场
    public String sSecCode = "";       //代码
    public String sSecShortName = "";  //名称
    public String sStockLabel = "";    //个股标签
    public String sRelateDesc = "";    //标签描述
    public String sUrl = "";           //链接
    public int iLabelPara = 0;         //标签参数

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Here the market id takes tag 0 and the code tag 1, unlike StockBasicApp. Each struct
        // numbers its tags on its own.
        iMktTypePar = _is.readInt(iMktTypePar, 0, false);
        sSecCode = _is.readString(1, false);
        sSecShortName = _is.readString(2, false);
        sStockLabel = _is.readString(3, false);
        sRelateDesc = _is.readString(4, false);
        sUrl = _is.readString(5, false);
        iLabelPara = _is.readInt(iLabelPara, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The ints at tags 0 and 6 are always written. The five strings are written only when
        // non-null.
        _os.writeInt(iMktTypePar, 0);
        if (null != sSecCode) {
            _os.writeString(sSecCode, 1);
        }
        if (null != sSecShortName) {
            _os.writeString(sSecShortName, 2);
        }
        if (null != sStockLabel) {
            _os.writeString(sStockLabel, 3);
        }
        if (null != sRelateDesc) {
            _os.writeString(sRelateDesc, 4);
        }
        if (null != sUrl) {
            _os.writeString(sUrl, 5);
        }
        _os.writeInt(iLabelPara, 6);
        _os.endWrite();
    }

    public StockLabel() {
    }

    /**
     * All seven values are stored directly. A null string passed here is later skipped by writeTo
     * instead of being written as empty.
     */
    public StockLabel(int iMktTypePar, String sSecCode, String sSecShortName, String sStockLabel, String sRelateDesc, String sUrl, int iLabelPara) {
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.sStockLabel = sStockLabel;
        this.sRelateDesc = sRelateDesc;
        this.sUrl = sUrl;
        this.iLabelPara = iLabelPara;
    }
}
