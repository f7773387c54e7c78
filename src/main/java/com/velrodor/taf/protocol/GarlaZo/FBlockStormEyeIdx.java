/*
 * Pairs an int date with a storm-count struct and a String-keyed map of storm levels, and encodes
 * them under tags 0, 1 and 2. readFrom decodes each tag using static samples, and writeTo always
 * writes the date but skips a null struct or map.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 风暴眼的子主题内容
 */
public final class FBlockStormEyeIdx extends JceStruct {
    /**
     * 日期
     */
    public int iDate;
    /**
     * 各品种风暴眼个数
     */
    public FBlockStormNum stStormNum;
    /**
     * 二级主题的风暴等级
     */
    public Map<String, FBlockStormLevel> mapStormLv;

    static FBlockStormNum cache_stStormNum = new FBlockStormNum();
    /**
     * Sample passed to readMap for tag 2. It holds one placeholder key whose value is a default
     * FBlockStormLevel, which supplies the value type.
     */
    static Map<String, FBlockStormLevel> cache_mapStormLv = new HashMap<>();
    static {
        FBlockStormLevel stormLevel = new FBlockStormLevel();
        cache_mapStormLv.put("", stormLevel);

    }

    public FBlockStormEyeIdx() {
        super();
        iDate = 0;
        stStormNum = null;
        this.mapStormLv = null;
    }

    public FBlockStormEyeIdx(int iDate, FBlockStormNum stStormNum, Map<String, FBlockStormLevel> mapStormLv) {
        this.iDate = iDate;
        this.stStormNum = stStormNum;
        this.mapStormLv = mapStormLv;
    }

    public void display(StringBuilder _os_, int _level_) {}

    public void readFrom(JceDecoder _is_) {
        _is_.beginRead();
        this.iDate = _is_.readInt(this.iDate, 0, false);
        this.stStormNum = _is_.readStruct(cache_stStormNum, 1, false);
        // The raw Map cast lets the decoder's result be assigned to the typed field without a
        // generic check at this point.
        this.mapStormLv = (Map)_is_.readMap(cache_mapStormLv, 2, false);
        this._jce_double_precision_ = _is_.endRead();
    }

    public void writeTo(JceEncoder _os_) {
        _os_.setDoublePrecision(this._jce_double_precision_);
        // iDate is a primitive, so tag 0 is written even when its value is 0, unlike tags 1 and 2.
        _os_.writeInt(this.iDate, 0);
        if (this.stStormNum != null)             _os_.writeStruct(this.stStormNum, 1);
        if (this.mapStormLv != null)            _os_.writeMap(this.mapStormLv, 2);
        _os_.endWrite();
    }
}
