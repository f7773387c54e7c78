/*
 * Holds one A/H comparison row: the A-side and H-side name, code, price and change text, a market
 * type int and a combined AH price text. It converts that row to and from the tagged JCE form
 * under tags 0 to 9. readFrom takes the fields in the same tag order that writeTo emits them, so
 * each field must keep one tag number in both methods. The precision value returned by endRead on
 * decode is handed back to the encoder before any field is written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * AH股比价信息统计
 */
public final class SSHKStockRise extends JceStruct {
    
    public String sAStockName = "";
    
    public String sAStockCode = "";
    //市场类型
    public int iMktTypePar = 0;
    //A股价格
    public String fAPrice = "";
    
    public String fAChgRatio = "";
    
    public String sHStockName = "";
    
    public String sHStockCode = "";
    //H股价格
    public String fHPrice = "";
    //H股涨跌幅
    public String fHChgRatio = "";
    
    /**
     * Tag 9; like the other price and ratio fields it is carried as text, so no numeric parsing or
     * rounding happens in this class.
     */
    public String fAHPrice = ""; 
    
    public SSHKStockRise() {
    }
    
    /**
     * Stores each argument as given; a null string passed here makes writeTo leave that tag out
     * rather than write an empty string.
     */
    public SSHKStockRise(String sAStockName, String sAStockCode, int iMktTypePar, String fAPrice, String fAChgRatio, String sHStockName, String sHStockCode, String fHPrice, String fHChgRatio, String fAHPrice) {
        this.sAStockName = sAStockName;
        this.sAStockCode = sAStockCode;
        this.iMktTypePar = iMktTypePar;
        this.fAPrice = fAPrice;
        this.fAChgRatio = fAChgRatio;
        this.sHStockName = sHStockName;
        this.sHStockCode = sHStockCode;
        this.fHPrice = fHPrice;
        this.fHChgRatio = fHChgRatio;
        this.fAHPrice = fAHPrice;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        sAStockName = _is.readString(0, false);
        sAStockCode = _is.readString(1, false);
        // The only int, read by tag 2 with the current field value passed in alongside it; after
        // the default constructor that value is 0.
        iMktTypePar = _is.readInt(this.iMktTypePar, 2, false);
        fAPrice = _is.readString(3, false);
        fAChgRatio = _is.readString(4, false);
        sHStockName = _is.readString(5, false);
        sHStockCode = _is.readString(6, false);
        fHPrice = _is.readString(7, false);
        fHChgRatio = _is.readString(8, false);
        fAHPrice = _is.readString(9, false);
        // endRead closes the struct and yields the precision setting that writeTo restores first.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each string is written only when non-null, so a null field leaves its tag absent from
        // the output, while the int at tag 2 is written unconditionally, 0 included.
        if (null != sAStockName) {
            _os.writeString(this.sAStockName, 0);
        }
        if (null != sAStockCode) {
            _os.writeString(this.sAStockCode, 1);
        }
        _os.writeInt(this.iMktTypePar, 2);
        if (null != fAPrice) {
            _os.writeString(this.fAPrice, 3);
        }
        if (null != fAChgRatio) {
            _os.writeString(this.fAChgRatio, 4);
        }
        if (null != sHStockName) {
            _os.writeString(this.sHStockName, 5);
        }
        if (null != sHStockCode) {
            _os.writeString(this.sHStockCode, 6);
        }
        if (null != fHPrice) {
            _os.writeString(this.fHPrice, 7);
        }
        if (null != fHChgRatio) {
            _os.writeString(this.fHChgRatio, 8);
        }
        if (null != fAHPrice) {
            _os.writeString(this.fAHPrice, 9);
        }
        _os.endWrite();
    }

}
