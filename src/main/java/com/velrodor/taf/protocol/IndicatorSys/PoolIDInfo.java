/*
 * Identifies a stock pool by a type and an id, both plain ints written under tags 0 and 1.
 * RankingListReq embeds it to choose which pool to rank.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PoolIDInfo extends JceStruct {
    public int type = 0;
    public int id = 0;

    public PoolIDInfo() {
    }

    public PoolIDInfo(int type, int id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each read passes the field's current value as the default, in the same tag order writeTo
        // uses.
        this.type = _is.readInt(this.type, 0, false);
        this.id = _is.readInt(this.id, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.type, 0);
        _os.writeInt(this.id, 1);
        _os.endWrite();
    }
}
