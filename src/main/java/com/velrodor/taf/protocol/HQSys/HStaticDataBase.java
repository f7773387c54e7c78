/*
 * Fundamentals record: name string at tag 0, type and subtype shorts at tags 1 and 2, limit-up and
 * limit-down prices at 3 and 4, a byte currency unit at 5, five-day volume at 6 and previous close
 * at 7. The name is the only field that can be null, so it is the only one writeTo guards; the
 * seven primitives are always written. readFrom reads all eight tags as optional and passes each
 * primitive's current value as its default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 基本面数据
 */
public final class HStaticDataBase extends JceStruct {

    /**
     * 简称
     */
    public String sName = "";
    /**
     * 类型
     */
    public short shtType = 0;
    /**
     * 子类型
     */
    public short shtSubType = 0;
    /**
     * 涨停价
     */
    public double dZTPrice = 0;
    /**
     * 跌停价
     */
    public double dDTPrice = 0;
    /**
     * 计价单位
     */
    public byte cCoinType = 0;
    /**
     * 5日成交量
     */
    public double d5SumVol = 0;
    /**
     * 昨收
     */
    public double dPreClose = 0;


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        this.sName = _is.readString(0, false);
        this.shtType = _is.readShort(this.shtType, 1, false);
        this.shtSubType = _is.readShort(this.shtSubType, 2, false);
        this.dZTPrice = _is.readDouble(this.dZTPrice, 3, false);
        this.dDTPrice = _is.readDouble(this.dDTPrice, 4, false);
        // The currency unit is a byte, read and written with the byte methods; widening it needs
        // readFrom and writeTo changed together to keep tag 5 consistent.
        this.cCoinType = _is.readByte(this.cCoinType, 5, false);
        this.d5SumVol = _is.readDouble(this.d5SumVol, 6, false);
        this.dPreClose = _is.readDouble(this.dPreClose, 7, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        // A null name leaves tag 0 out of the output, and reading it back is allowed because the
        // tag is optional.
        if (null != this.sName) {
            _os.writeString(this.sName, 0);
        }
        _os.writeShort(this.shtType, 1);
        _os.writeShort(this.shtSubType, 2);
        _os.writeDouble(this.dZTPrice, 3);
        _os.writeDouble(this.dDTPrice, 4);
        _os.writeByte(this.cCoinType, 5);
        _os.writeDouble(this.d5SumVol, 6);
        _os.writeDouble(this.dPreClose, 7);
        _os.endWrite();
    }

    public HStaticDataBase() {
    }

    /**
     * Arguments follow tag order 0 to 7.
     */
    public HStaticDataBase(String sName, short shtType, short shtSubType, double dZTPrice, double dDTPrice, byte cCoinType, double d5SumVol, double dPreClose) {
        this.sName = sName;
        this.shtType = shtType;
        this.shtSubType = shtSubType;
        this.dZTPrice = dZTPrice;
        this.dDTPrice = dDTPrice;
        this.cCoinType = cCoinType;
        this.d5SumVol = d5SumVol;
        this.dPreClose = dPreClose;
    }
}
