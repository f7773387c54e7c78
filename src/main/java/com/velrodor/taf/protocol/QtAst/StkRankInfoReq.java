/*
 * Names the stock whose ranking is wanted, by a short market number at tag 0 and a code string at
 * tag 1. This is the same pair StkRankInfo holds at those tags.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求排名信息
 */
final public class StkRankInfoReq extends JceStruct {

    /**
     * 股票
     */
    public short market = 0;
    public String code = "";

    public StkRankInfoReq() {
    }

    public StkRankInfoReq(short market, String code) {
        this.market = market;
        this.code = code;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        this.market = jg.read(this.market, 0, false);
        this.code = jg.readString(1, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        jg.setDoublePrecision(this._jce_double_precision_);
        jg.write(this.market, 0);
        // A null code leaves tag 1 out, while market is always written.
        if (null != this.code) {
            jg.write(this.code, 1);
        }
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
