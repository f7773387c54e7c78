/*
 * Holds one stock entry: a market number at tag 0, a code at tag 1 and a name at tag 2.
 * StockOCRRsp holds an array of these as its recognition result. One instance with default values
 * serves as the element template when that array is decoded.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票信息
 */
@SuppressWarnings("CanBeFinal")
public final class StockInfo extends JceStruct {

    /**
     * 市场编号
     */
    public int iMartType;

    /**
     * 股票代码
     */
    public String sStkCode;

    /**
     * 股票名称
     */
    public String sStkName;

    /**
     * Defaults are 0 and empty strings, so a new instance writes all three tags.
     */
    public StockInfo() {
        this.iMartType = 0;
        this.sStkCode = "";
        this.sStkName = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags are read in the order 0, 1, 2, matching writeTo. The value from endRead is stored
        // so a later writeTo passes it back through setDoublePrecision.
        this.iMartType = jceDecoder.readInt(this.iMartType, 0, false);
        this.sStkCode = jceDecoder.readString(1, false);
        this.sStkName = jceDecoder.readString(2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // iMartType is a primitive and always written; the strings are skipped when null.
        jceEncoder.writeInt(this.iMartType, 0);
        if (null != this.sStkCode) {
            jceEncoder.writeString(this.sStkCode, 1);
        }
        if (null != this.sStkName) {
            jceEncoder.writeString(this.sStkName, 2);
        }
        jceEncoder.endWrite();
    }

    public StockInfo(int iMartType, String sStkCode, String sStkName) {
        this.iMartType = iMartType;
        this.sStkCode = sStkCode;
        this.sStkName = sStkName;
    }
}
