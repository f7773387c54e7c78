/*
 * Gives a block's storm level as a nested FBlockSimpleInfo plus a daily and an accumulated int
 * count, encoded at tags 0, 1 and 2. writeTo omits tag 0 when blk is null but always writes both
 * counts, so a default instance writes only tags 1 and 2, each with the value 0.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风暴眼的风暴等级
 */
public final class FBlockStormLevel extends JceStruct {
    /**
     * 二级主题
     */
    public FBlockSimpleInfo blk;

    /**
     * 二级主题的龙头总数(天)
     */
    public int iZTStkNum;
    /**
     * 二级主题的龙头总数（累计）
     */
    public int iAccZTStkNum;

    /**
     * Sample struct passed to readStruct for tag 0. It is static and shared, and only the value
     * that readStruct returns is stored in blk.
     */
    static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();

    public FBlockStormLevel() {
        super();
        this.blk = null;
        this.iZTStkNum = 0;
        this.iAccZTStkNum = 0;
    }

    public FBlockStormLevel(FBlockSimpleInfo blk, int iZTStkNum, int iAccZTStkNum) {
        this.blk = blk;
        this.iZTStkNum = iZTStkNum;
        this.iAccZTStkNum = iAccZTStkNum;
    }

    public void display(StringBuilder _os_, int _level_) {}

    public void readFrom(JceDecoder _is_) {
        _is_.beginRead();
        this.blk = _is_.readStruct(cache_blk, 0, false);
        this.iZTStkNum = _is_.readInt(this.iZTStkNum, 1, false);
        this.iAccZTStkNum = _is_.readInt(this.iAccZTStkNum, 2, false);
        this._jce_double_precision_ = _is_.endRead();
    }

    public void writeTo(JceEncoder _os_) {
        _os_.setDoublePrecision(this._jce_double_precision_);
        if (this.blk != null) {
            _os_.writeStruct(this.blk, 0);
        }
        _os_.writeInt(this.iZTStkNum, 1);
        _os_.writeInt(this.iAccZTStkNum, 2);
        _os_.endWrite();
    }
}
