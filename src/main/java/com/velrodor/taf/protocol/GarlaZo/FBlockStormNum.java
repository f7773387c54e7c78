/*
 * Holds two int counts encoded at tags 0 and 1. Both are primitives, so writeTo always writes
 * both, and readFrom passes each field's current value as the first argument to readInt.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风暴眼一级主题的风暴眼个数
 */
public final class FBlockStormNum extends JceStruct {
    /**
     * 核心风暴眼个数
     */
    public int iCoreStormNum;
    /**
     * 级别二级风暴眼个数
     */
    public int iCommStormNum;

    public FBlockStormNum() {
        super();
        this.iCoreStormNum = 0;
        this.iCommStormNum = 0;
    }

    public FBlockStormNum(int iCoreStormNum, int iCommStormNum) {
        this.iCoreStormNum = iCoreStormNum;
        this.iCommStormNum = iCommStormNum;
    }

    public void display(StringBuilder _os_, int _level_) {}

    public void readFrom(JceDecoder _is_) {
        _is_.beginRead();
        this.iCoreStormNum = _is_.readInt(this.iCoreStormNum, 0, false);
        this.iCommStormNum = _is_.readInt(this.iCommStormNum, 1, false);
        // Storing endRead's result lets the next writeTo reuse the same precision, even though
        // this struct has no doubles of its own.
        this._jce_double_precision_ = _is_.endRead();
    }

    public void writeTo(JceEncoder _os_) {
        _os_.setDoublePrecision(this._jce_double_precision_);
        _os_.writeInt(this.iCoreStormNum, 0);
        _os_.writeInt(this.iCommStormNum, 1);
        _os_.endWrite();
    }
}
