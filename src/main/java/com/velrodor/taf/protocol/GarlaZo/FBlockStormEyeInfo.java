/*
 * Carries one storm-eye entry: a block's basic info, an array of per-stock entries, a flag, five
 * int counters and three per-day arrays, encoded under tags 0 to 10. readFrom walks the tags in
 * ascending order using static one-element sample arrays and a sample struct, and writeTo follows
 * the same order. Null reference fields are left out on write, while the boolean and int fields
 * are always written. The double precision from endRead is carried back to the encoder on the next
 * write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风暴眼详细内容
 */
public final class FBlockStormEyeInfo extends JceStruct {
    /**
     * 所属板块基本信息
     */
    public FBlockBasicInfo stBlkBasic;
    /**
     * 风暴眼龙头个股信息
     */
    public FBlockStormEyeStockInfo[] vecStk;
    /**
     * 是否为新晋风暴眼二级主题
     */
    public boolean bIsNew;
    /**
     * 连涨天数
     */
    public int iContinueRiseDay;
    /**
     * 当日涨停数
     */
    public int iZTStkNum;
    /**
     * 当日本题涨停数
     */
    public int iNatureDayZTNum;
    /**
     * 累计涨停数
     */
    public int iAccZTStkNum;
    /**
     * 当日不活跃的个股数
     */
    public int iNatureDayUnuActNum;
    /**
     * 本板块每日涨停数量
     */
    public int[] vecZTStkNum;
    /**
     * 本板块每日的涨幅
     */
    public double[] vecChgRatio;
    /**
     * 本板块每日的主资金净流入占比
     */
    public double[] vecMainRatio;


    static FBlockBasicInfo cache_stBlkBasic = new FBlockBasicInfo();
    /**
     * One-element sample array for tag 1, whose single default FBlockStormEyeStockInfo gives
     * readArray the element type. It is shared by all instances and is never assigned to vecStk.
     */
    static FBlockStormEyeStockInfo[] cache_vecStk = new FBlockStormEyeStockInfo[1];

    static {
        FBlockStormEyeStockInfo stockInfo = new FBlockStormEyeStockInfo();
        cache_vecStk[0] = stockInfo;
    }

    /**
     * The int and double sample arrays each hold a single zero and serve tags 8, 9 and 10 in the
     * same way.
     */
    static int[] cache_vecZTStkNum = new int[1];
    static {
        cache_vecZTStkNum[0] = 0;
    }

    static double[] cache_vecChgRatio = new double[1];
    static {
        cache_vecChgRatio[0] = 0;
    }

    static double[] cache_vecMainRatio = new double[1];
    static {
        cache_vecMainRatio[0] = 0;
    }

    /**
     * All array and struct fields start out null, the counters start at zero and the flag starts
     * false.
     */
    public FBlockStormEyeInfo() {
        super();
        stBlkBasic = null;
        vecStk = null;
        bIsNew = false;
        iContinueRiseDay = 0;
        iZTStkNum = 0;
        iNatureDayZTNum = 0;
        iAccZTStkNum = 0;
        iNatureDayUnuActNum = 0;
        vecZTStkNum = null;
        vecChgRatio = null;
        vecMainRatio = null;
    }

    /**
     * Arrays and the struct are stored by reference, and nothing here ties the lengths of
     * vecZTStkNum, vecChgRatio and vecMainRatio together.
     */
    public FBlockStormEyeInfo(FBlockBasicInfo stBlkBasic, FBlockStormEyeStockInfo[] vecStk, boolean bIsNew, int iContinueRiseDay, int iZTStkNum, int iNatureDayZTNum, int iAccZTStkNum, int iNatureDayUnuActNum, int[] vecZTStkNum, double[] vecChgRatio, double[] vecMainRatio) {
        this.stBlkBasic = stBlkBasic;
        this.vecStk = vecStk;
        this.bIsNew = bIsNew;
        this.iContinueRiseDay = iContinueRiseDay;
        this.iZTStkNum = iZTStkNum;
        this.iNatureDayZTNum = iNatureDayZTNum;
        this.iAccZTStkNum = iAccZTStkNum;
        this.iNatureDayUnuActNum = iNatureDayUnuActNum;
        this.vecZTStkNum = vecZTStkNum;
        this.vecChgRatio = vecChgRatio;
        this.vecMainRatio = vecMainRatio;
    }

    public void display(StringBuilder _os_, int _level_) {}

    public void readFrom(JceDecoder _is_) {
        _is_.beginRead();
        this.stBlkBasic = _is_.readStruct(cache_stBlkBasic, 0, false);
        this.vecStk = _is_.readArray(cache_vecStk, 1, false);
        // Scalar reads pass the field's current value as the first argument. On a new instance
        // that value is the zero or false set by the constructor.
        this.bIsNew = _is_.readBoolean(this.bIsNew, 2, false);
        this.iContinueRiseDay = _is_.readInt(this.iContinueRiseDay, 3, false);
        this.iZTStkNum = _is_.readInt(this.iZTStkNum, 4, false);
        this.iNatureDayZTNum = _is_.readInt(this.iNatureDayZTNum, 5, false);
        this.iAccZTStkNum = _is_.readInt(this.iAccZTStkNum, 6, false);
        this.iNatureDayUnuActNum = _is_.readInt(this.iNatureDayUnuActNum, 7, false);
        this.vecZTStkNum = _is_.readIntArray(cache_vecZTStkNum, 8, false);
        this.vecChgRatio = _is_.readDoubleArray(cache_vecChgRatio, 9, false);
        this.vecMainRatio = _is_.readDoubleArray(cache_vecMainRatio, 10, false);
        this._jce_double_precision_ = _is_.endRead();
    }

    public void writeTo(JceEncoder _os_) {
        _os_.setDoublePrecision(this._jce_double_precision_);
        // Example: for an instance whose reference fields are all null, only tags 2 to 7 are
        // written (bIsNew and the five counters), followed by endWrite.
        if (this.stBlkBasic != null) {
            _os_.writeStruct(this.stBlkBasic, 0);
        }
        if (this.vecStk != null) {
            _os_.writeArray(this.vecStk, 1);
        }
        _os_.writeBoolean(this.bIsNew, 2);
        _os_.writeInt(this.iContinueRiseDay, 3);
        _os_.writeInt(this.iZTStkNum, 4);
        _os_.writeInt(this.iNatureDayZTNum, 5);
        _os_.writeInt(this.iAccZTStkNum, 6);
        _os_.writeInt(this.iNatureDayUnuActNum, 7);
        if (this.vecZTStkNum != null) {
            _os_.writeIntArray(this.vecZTStkNum, 8);
        }
        if (this.vecChgRatio != null) {
            _os_.writeDoubleArray(this.vecChgRatio, 9);
        }
        if (this.vecMainRatio != null) {
            _os_.writeDoubleArray(this.vecMainRatio, 10);
        }
        _os_.endWrite();
    }
}
