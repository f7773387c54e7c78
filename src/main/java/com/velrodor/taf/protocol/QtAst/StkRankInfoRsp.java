/*
 * Returns a trade date, a trade time and one nested StkRankInfo at tags 1, 2 and 3. No field uses
 * tag 0.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回排名信息
 */
final public class StkRankInfoRsp extends JceStruct {

    public int tradeDate = 0;
    public int tradeTime = 0;
    public StkRankInfo rankInfo = null;

    public StkRankInfoRsp() {
    }

    public StkRankInfoRsp(int tradeDate, int tradeTime, StkRankInfo rankInfo) {
        this.tradeDate = tradeDate;
        this.tradeTime = tradeTime;
        this.rankInfo = rankInfo;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        // Reading starts at tag 1 to match writeTo. If either side shifted its tags, every field
        // would land in the wrong place.
        this.tradeDate = jg.read(this.tradeDate, 1, false);
        this.tradeTime = jg.read(this.tradeTime, 2, false);
        // cache_rankInfo is the shared template that makes the decoder build a StkRankInfo for tag
        // 3.
        this.rankInfo = jg.read(StkRankInfoRsp.cache_rankInfo, 3, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        jg.setDoublePrecision(this._jce_double_precision_);
        jg.write(this.tradeDate, 1);
        jg.write(this.tradeTime, 2);
        // A null rankInfo is left out, so the encoded reply then holds only the date and time.
        if (null != this.rankInfo) {
            jg.write(this.rankInfo, 3);
        }
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Created once per class load and shared by every readFrom call on this type.
     */
    static StkRankInfo cache_rankInfo = new StkRankInfo();

}
