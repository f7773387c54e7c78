/*
 * Holds one theme block's summary figures and converts them to and from the tagged JCE encoding.
 * readFrom pulls each field from a JceDecoder by tag number, and writeTo pushes the fields to a
 * JceEncoder under the same tags. The two methods must stay in step: a field written under one tag
 * and read under another is lost or misread. Nested FBlockSimpleInfo and StkSimpInfo values travel
 * as sub-structs, and the two distribution vectors travel as int arrays. The inherited
 * double-precision value is the only state carried from a read to a later write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * <p>
 * 题材板块简要数据
 * </p>
 */
public final class FBlockBasicInfo extends JceStruct {
    /**
     * These static samples are shared by every instance and are handed to the decoder in readFrom
     * in place of the fields themselves. The two int arrays hold one element each.
     */
    static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();
    static int[] cache_vecZDFenBu = new int[1];
    static int[] cache_vecZDFenBuFiltSTNew = new int[1];
    static StkSimpInfo cache_LeadStk = new StkSimpInfo();

    // 题材板块
    public FBlockSimpleInfo blk = null;

    // 涨跌幅
    public double dChgRatio = 0.D;

    // 当日净流入
    public double dDayMainMoneyInflow = 0.D;

    // 当日净流入占比
    public double dDayMainMoneyRatio = 0.D;

    // 成交额
    public double dAmount = 0.D;

    // 量比
    public double dLiangBi = 0.D;

    // 热点值
    public double dHot = 0.D;

    // 个股涨跌分布
    public int[] vecZDFenBu = null;

    // 个股涨跌分布(过滤ST, 上市小于一定天数)
    public int[] vecZDFenBuFiltSTNew = null;

    // 板块领涨个股
    public StkSimpInfo LeadStk = null;

    // 题材级别
    public int iBlkLevel = 0;

    // 驱动事件
    public String sDriveEvent = "";

    // 涨幅
    public double dRiseRatio = 0.D;

    // 涨停股票数量
    public int iZTNum = 0;

    // 所有成份股数量
    public int iTotalNum = 0;

    // 下跌股票数量
    public int iFallNum = 0;

    /**
     * This field is the last one on the wire, under tag 17, and is read and written after
     * iFallNum.
     */
    public int iWxNum = 0;

    public FBlockBasicInfo() {
    }

    /**
     * Assigns all seventeen fields in declaration order. The arrays, structs and string are stored
     * as the given references, not copies, so later changes made by the caller through them show
     * up in this object.
     */
    public FBlockBasicInfo(final FBlockSimpleInfo blk, final double dChgRatio, final double dDayMainMoneyInflow, final double dDayMainMoneyRatio,
            final double dAmount, final double dLiangBi, final double dHot, final int[] vecZDFenBu, final int[] vecZDFenBuFiltSTNew,
            final StkSimpInfo LeadStk, final int iBlkLevel, final String sDriveEvent, final double dRiseRatio, final int iZTNum,
            final int iTotalNum, final int iFallNum, final int iWxNum) {
        this.blk = blk;
        this.dChgRatio = dChgRatio;
        this.dDayMainMoneyInflow = dDayMainMoneyInflow;
        this.dDayMainMoneyRatio = dDayMainMoneyRatio;
        this.dAmount = dAmount;
        this.dLiangBi = dLiangBi;
        this.dHot = dHot;
        this.vecZDFenBu = vecZDFenBu;
        this.vecZDFenBuFiltSTNew = vecZDFenBuFiltSTNew;
        this.LeadStk = LeadStk;
        this.iBlkLevel = iBlkLevel;
        this.sDriveEvent = sDriveEvent;
        this.dRiseRatio = dRiseRatio;
        this.iZTNum = iZTNum;
        this.iTotalNum = iTotalNum;
        this.iFallNum = iFallNum;
        this.iWxNum = iWxNum;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceDecoder _os) {
        // Fields are read in ascending tag order from 0 to 17. Each numeric read passes the
        // field's current value alongside its tag, and these tags must match the ones used in
        // writeTo.
        _os.beginRead();
        this.blk = _os.readStruct(cache_blk, 0, false);
        this.dChgRatio = _os.readDouble(this.dChgRatio, 1, false);
        this.dDayMainMoneyInflow = _os.readDouble(this.dDayMainMoneyInflow, 2, false);
        this.dDayMainMoneyRatio = _os.readDouble(this.dDayMainMoneyRatio, 3, false);
        this.dAmount = _os.readDouble(this.dAmount, 4, false);
        this.dLiangBi = _os.readDouble(this.dLiangBi, 5, false);
        this.dHot = _os.readDouble(this.dHot, 6, false);
        this.vecZDFenBu = _os.readIntArray(cache_vecZDFenBu, 7, false);
        this.vecZDFenBuFiltSTNew = _os.readIntArray(cache_vecZDFenBuFiltSTNew, 8, false);
        // Tag 10 follows tag 8 directly. Tag 9 is used by neither readFrom nor writeTo in this
        // struct.
        this.LeadStk = _os.readStruct(cache_LeadStk, 10, false);
        this.iBlkLevel = _os.readInt(this.iBlkLevel, 11, false);
        // Unlike the numeric reads, readString takes no current-value argument, only the tag and
        // the flag.
        this.sDriveEvent = _os.readString(12, false);
        this.dRiseRatio = _os.readDouble(this.dRiseRatio, 13, false);
        this.iZTNum = _os.readInt(this.iZTNum, 14, false);
        this.iTotalNum = _os.readInt(this.iTotalNum, 15, false);
        this.iFallNum = _os.readInt(this.iFallNum, 16, false);
        this.iWxNum = _os.readInt(this.iWxNum, 17, false);
        // The precision value returned by endRead is kept on the object so that writeTo can hand
        // it back to the encoder.
        super._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision must be set before any field is written, so that every writeDouble below
        // sees it.
        _os.setDoublePrecision(super._jce_double_precision_);
        // A null reference field is skipped and its tag is left out. Primitive fields are always
        // written, so a zero such as dChgRatio = 0.0 still appears under tag 1.
        if (null != this.blk) {
            _os.writeStruct(this.blk, 0);
        }
        _os.writeDouble(this.dChgRatio, 1);
        _os.writeDouble(this.dDayMainMoneyInflow, 2);
        _os.writeDouble(this.dDayMainMoneyRatio, 3);
        _os.writeDouble(this.dAmount, 4);
        _os.writeDouble(this.dLiangBi, 5);
        _os.writeDouble(this.dHot, 6);
        if (null != this.vecZDFenBu) {
            _os.writeIntArray(this.vecZDFenBu, 7);
        }
        if (null != this.vecZDFenBuFiltSTNew) {
            _os.writeIntArray(this.vecZDFenBuFiltSTNew, 8);
        }
        if (null != this.LeadStk) {
            _os.writeStruct(this.LeadStk, 10);
        }
        _os.writeInt(this.iBlkLevel, 11);
        // sDriveEvent starts as an empty string, but a null passed to the constructor reaches this
        // check and leaves tag 12 out.
        if (null != this.sDriveEvent) {
            _os.writeString(this.sDriveEvent, 12);
        }
        _os.writeDouble(this.dRiseRatio, 13);
        _os.writeInt(this.iZTNum, 14);
        _os.writeInt(this.iTotalNum, 15);
        _os.writeInt(this.iFallNum, 16);
        _os.writeInt(this.iWxNum, 17);
        _os.endWrite();
    }

}
