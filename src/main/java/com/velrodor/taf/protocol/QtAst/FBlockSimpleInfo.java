/*
 * Carries one sector's market, code, type and name through the JCE encoder and decoder under tags
 * 0 to 3. readFrom and writeTo must use the same tag for each field. The eType default of 2 is the
 * same value as E_BLOCK_CLASS_TYPE._E_BLOCK_CONCEPT.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockSimpleInfo extends JceStruct {
    static int cache_eType;
    /**
     * 市场
     */
    public int iMarket = 0;
    /**
     * 板块代码
     */
    public String sCode = "";
    /**
     * 板块类型
     */
    public int eType = 2;
    /**
     * 板块名称
     */
    public String sName = "";

    public FBlockSimpleInfo() {}

    public FBlockSimpleInfo(int iMarket, String sCode, int eType, String sName) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.eType = eType;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // do nothing
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each read is handed the field's current value as its default, and false marks the tag as
        // optional.
        iMarket = _is.readInt(iMarket, 0, false);
        sCode = _is.readString(1, false);
        eType = _is.readInt(eType, 2, false);
        sName = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(iMarket, 0);
        // Strings are written only when non-null, so a null sCode or sName leaves tag 1 or 3 out
        // of the stream.
        if (null != sCode) {
            _os.writeString(sCode, 1);
        }
        _os.writeInt(eType, 2);
        if (null != sName) {
            _os.writeString(sName, 3);
        }
        _os.endWrite();
    }
}
