/*
 * Holds a security's identity fields and moves them through the tagged codec. readFrom fills tags
 * 0 to 4 in ascending order, and writeTo emits the same tags in the same order. Each tag number
 * must stay the same in both methods and on the peer that exchanges this struct.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票基本信息
 */
public final class StockBasicApp extends JceStruct {

    public String sSecUniCode = "";    //证券唯一标识
    public String sOrgUniCode = "";    //机构唯一标识
    public String sSecCode = "";    //证券代码
    public String sSecShortName = "";    //证券简称
    public int iMktTypePar = 0;    //市场代码

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        sSecUniCode = _is.readString(0, false);
        sOrgUniCode = _is.readString(1, false);
        sSecCode = _is.readString(2, false);
        sSecShortName = _is.readString(3, false);
        // The market code is the only numeric field. Its current value is passed to readInt as the
        // fallback argument, while the string reads take only a tag and the optional flag.
        iMktTypePar = _is.readInt(iMktTypePar, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null string is left out of the output entirely rather than written as empty, so that
        // tag is absent from the encoded value.
        if (null != sSecUniCode) {
            _os.writeString(sSecUniCode, 0);
        }
        if (null != sOrgUniCode) {
            _os.writeString(sOrgUniCode, 1);
        }
        if (null != sSecCode) {
            _os.writeString(sSecCode, 2);
        }
        if (null != sSecShortName) {
            _os.writeString(sSecShortName, 3);
        }
        _os.writeInt(iMktTypePar, 4);
        _os.endWrite();
    }

    public StockBasicApp() {
    }

    public StockBasicApp(String sSecUniCode, String sOrgUniCode, String sSecCode, String sSecShortName, int iMktTypePar) {
        this.sSecUniCode = sSecUniCode;
        this.sOrgUniCode = sOrgUniCode;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.iMktTypePar = iMktTypePar;
    }
}
