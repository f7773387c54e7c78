/*
 * Request for a ranking list, encoded under tags 0 to 4: which pool (a nested PoolIDInfo), a
 * window given by two day offsets, how many entries are wanted, and a de-duplication flag.
 * IndicatorSysApi.RankingListTask sends it under "stReq".
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RankingListReq extends JceStruct {
    /**
     * Static template for decoding tag 0. It is shared by all instances, so it must never be
     * changed.
     */
    static PoolIDInfo cache_poolId = new PoolIDInfo();

    /**
     * The no-argument constructor leaves this null, in which case writeTo sends no pool at all.
     */
    public PoolIDInfo poolId = null;
    /**
     * No check here that minDaysBefore is at most maxDaysBefore or that wantNum is positive.
     * Whatever is set is sent as it is.
     */
    public int minDaysBefore = 0;
    public int maxDaysBefore = 0;
    public int wantNum = 0;
    public boolean removeDuplicate = false;

    public RankingListReq() {
    }

    public RankingListReq(PoolIDInfo poolId, int minDaysBefore, int maxDaysBefore, int wantNum, boolean removeDuplicate) {
        this.poolId = poolId;
        this.minDaysBefore = minDaysBefore;
        this.maxDaysBefore = maxDaysBefore;
        this.wantNum = wantNum;
        this.removeDuplicate = removeDuplicate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.poolId = _is.readStruct(cache_poolId, 0, false);
        this.minDaysBefore = _is.readInt(this.minDaysBefore, 1, false);
        this.maxDaysBefore = _is.readInt(this.maxDaysBefore, 2, false);
        this.wantNum = _is.readInt(this.wantNum, 3, false);
        this.removeDuplicate = _is.readBoolean(this.removeDuplicate, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.poolId) {
            _os.writeStruct(this.poolId, 0);
        }
        _os.writeInt(this.minDaysBefore, 1);
        _os.writeInt(this.maxDaysBefore, 2);
        _os.writeInt(this.wantNum, 3);
        _os.writeBoolean(this.removeDuplicate, 4);
        _os.endWrite();
    }
}
