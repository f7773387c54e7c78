/*
 * Stock entry that adds a continuing-board count, an eType int, an FBoardPeriod and an array of
 * FHotBlockInfo to the market and code pair, on tags 0 to 5. The ints are always written, while
 * the string, struct and array are each behind a null check. readFrom reads tags 0 to 5 in order,
 * using static templates for the struct and the array.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSimpleZTStockInfo extends JceStruct {
    /**
     * Shared templates for readStruct on tag 4 and readArray on tag 5.
     */
    static FBoardPeriod cache_stBoard = new FBoardPeriod();
    static FHotBlockInfo[] cache_vecHotBlk = new FHotBlockInfo[] { new FHotBlockInfo() };

    public int iMarket = 0;
    public String sCode = "";
    public int iContinueBoard = 0;
    /**
     * Held as a plain int and written as it is; this class checks no range.
     */
    public int eType = 0;
    public FBoardPeriod stBoard = null;
    public FHotBlockInfo[] vecHotBlk = null;

    public FSimpleZTStockInfo() {
    }

    public FSimpleZTStockInfo(int iMarket, String sCode, int iContinueBoard, int eType, FBoardPeriod stBoard, FHotBlockInfo[] vecHotBlk) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iContinueBoard = iContinueBoard;
        this.eType = eType;
        this.stBoard = stBoard;
        this.vecHotBlk = vecHotBlk;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iMarket = _is.readInt(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.iContinueBoard = _is.readInt(this.iContinueBoard, 2, false);
        this.eType = _is.readInt(this.eType, 3, false);
        this.stBoard = _is.readStruct(cache_stBoard, 4, false);
        this.vecHotBlk = _is.readArray(cache_vecHotBlk, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iMarket, 0);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 1);
        }
        _os.writeInt(this.iContinueBoard, 2);
        _os.writeInt(this.eType, 3);
        // Skipping a null stBoard or vecHotBlk leaves tag 4 or 5 absent, while tags 2 and 3 are
        // always present.
        if (null != this.stBoard) {
            _os.writeStruct(this.stBoard, 4);
        }
        if (null != this.vecHotBlk) {
            _os.writeArray(this.vecHotBlk, 5);
        }
        _os.endWrite();
    }
}
