/*
 * Identifies a block by market, code, type and name, and encodes those four fields at JCE tags 0
 * to 3.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块简略信息
public final class FBlockSimpleInfo extends JceStruct {

    static int cache_eType;

    public int iMarket;
    // 代码
    public String sCode;
    // 类型
    public int eType;
    // 名称
    public String sName;

    /**
     * Code and name start as non-null strings and eType starts at 3, so a fresh object writes all
     * four tags, with 3 at tag 2.
     */
    public FBlockSimpleInfo() {
        iMarket = 0;
        sCode = "";
        eType = 3;
        sName = "";
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);

        jce.writeInt(this.iMarket, 0);

        if (null != this.sCode) {
            jce.writeString(this.sCode, 1);
        }

        jce.writeInt(this.eType, 2);

        if (null != this.sName) {
            jce.writeString(this.sName, 3);
        }
        jce.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder jce) {
        jce.beginRead();

        this.iMarket = jce.readInt(iMarket, 0, false);

        // Unlike the int reads, readString gets no current value, so sCode and sName take whatever
        // the decoder returns for tags 1 and 3.
        this.sCode = jce.readString(1, false);

        this.eType = jce.readInt(eType, 2, false);

        this.sName = jce.readString(3, false);

        _jce_double_precision_ = jce.endRead();
    }

    public FBlockSimpleInfo(int iMarket, String sCode, int eType, String sName) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.eType = eType;
        this.sName = sName;
    }
}
