/*
 * Holds one leading-block record (market, code, name, first-listing time, block number, date and
 * tag type) and moves it through the JCE codec under tags 0 to 6. Only the two Strings can be
 * absent on the wire, because writeTo skips them when null and always writes the int fields.
 * readFrom reads tags 0 to 6 back in order, each as optional.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SLeadBlkInfo extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    // 首次上榜时间时间（自然时间）
    public int iTime = 0;
    // 领涨板块号
    public int iBlockType = 0;
    // 日期 YYYYMMDD
    public int iDate = 0;
    /// 领涨板块标签类型
    public int eType = 0;

    public SLeadBlkInfo() {

    }

    /**
     * Parameters follow the tag order 0 to 6 used by writeTo and readFrom, which makes each
     * argument easy to match to its tag.
     */
    public SLeadBlkInfo(int iMarket, String sCode, String sName, int iTime, int iBlockType, int iDate, int eType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(iMarket, 0);
        // A null sCode or sName omits tag 1 or 2, while the empty-string defaults are still
        // written.
        if (!(null == sCode)) {
            _os.writeString(sCode, 1);
        }
        if (!(null == sName)) {
            _os.writeString(sName, 2);
        }
        _os.writeInt(iTime, 3);
        _os.writeInt(iBlockType, 4);
        _os.writeInt(iDate, 5);
        _os.writeInt(eType, 6);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iMarket = _is.readInt(this.iMarket, 0, false);
        // Unlike the int reads, these String reads pass no fallback, so an absent sCode or sName
        // cannot keep a value set earlier by the constructor.
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.iTime = _is.readInt(this.iTime, 3, false);
        this.iBlockType = _is.readInt(this.iBlockType, 4, false);
        this.iDate = _is.readInt(this.iDate, 5, false);
        this.eType = _is.readInt(this.eType, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    static int cache_eType = 0;

}
