/*
 * Reply of rankingList: an array of RankingListItem under tag 0. IndicatorSysApi.RankingListTask
 * decodes it from "stRsp".
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RankingListRsp extends JceStruct {
    /**
     * Template passed to readArray for tag 0. It is static and shared by every instance, so
     * neither the array nor its single item may be changed.
     */
    static RankingListItem[] cache_vRankingItem = new RankingListItem[] { new RankingListItem() };

    public RankingListItem[] vRankingItem = null;

    public RankingListRsp() {
    }

    public RankingListRsp(RankingListItem[] vRankingItem) {
        this.vRankingItem = vRankingItem;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vRankingItem = _is.readArray(cache_vRankingItem, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null array omits tag 0, while an empty array is still passed to writeArray.
        if (null != this.vRankingItem) {
            _os.writeArray(this.vRankingItem, 0);
        }
        _os.endWrite();
    }
}
