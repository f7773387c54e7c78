/*
 * Request for the cost distribution of a single stock: market, code, chart type, number of days,
 * header, trade date and simple-chip flag, at tags 0 to 6. writeTo skips the code and the header
 * when they are null and always writes the other five fields. readFrom reads all seven tags as
 * optional in the same order.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 成本分布请求结构体
 */
public final class CYQReq extends JceStruct {
    static int cache_eType;
    /**
     * 市场
     */
    public short shtMarket;
    /**
     * 股票代码
     */
    public String sCode;
    /**
     * 图标类型(默认日k)
     */
    public int eType;
    /**
     * 拉取的天数(默认30)
     */
    public int iNum;
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader;
    /**
     * 由请求者填充
     */
    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader;
    /**
     * 查询的交易日
     */
    public int iDate;
    /**
     * 是否精简返回
     */
    public boolean bSimpleChip;

    public CYQReq() {
        this.shtMarket = (short) 0;
        this.sCode = "";
        this.eType = 0;
        // The day count defaults to 30 and the simple-chip flag to true. readFrom passes these
        // current values as the defaults for tags 3 and 6.
        this.iNum = 30;
        this.stHeader = null;
        this.iDate = 0;
        this.bSimpleChip = true;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.writeString(this.sCode, 1);
        }
        _os.writeInt(this.eType, 2);
        _os.writeInt(this.iNum, 3);
        if (this.stHeader != null) {
            _os.writeStruct(this.stHeader, 4);
        }
        _os.writeInt(this.iDate, 5);
        _os.writeBoolean(this.bSimpleChip, 6);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        // The code is read without a default, unlike the numeric and boolean fields around it.
        this.sCode = _is.readString(1, false);
        this.eType = _is.readInt(this.eType, 2, false);
        this.iNum = _is.readInt(this.iNum, 3, false);
        // The header is read from tag 4, with the HeaderInfo prototype that the static block
        // builds passed in.
        this.stHeader = _is.readStruct(cache_stHeader, 4, false);
        this.iDate = _is.readInt(this.iDate, 5, false);
        this.bSimpleChip = _is.readBoolean(this.bSimpleChip, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public CYQReq(short shtMarket, String sCode, int eType, int iNum, com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, int iDate, boolean bSimpleChip) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.eType = eType;
        this.iNum = iNum;
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.bSimpleChip = bSimpleChip;
    }

    static {
        cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();
    }
}
