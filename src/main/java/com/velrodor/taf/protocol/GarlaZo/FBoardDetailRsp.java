/*
 * Holds a response that is a single array of FOpenBoardDetail entries under tag 0, written by
 * writeTo and rebuilt by readFrom.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.protocol.QtAst.FOpenBoardDetail;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBoardDetailRsp extends JceStruct {
    /**
     * One-element array whose only slot is filled in the static block below; readFrom passes it to
     * readArray as the template for tag 0.
     */
    static FOpenBoardDetail[] cache_vecDetail = new FOpenBoardDetail[1];
    public FOpenBoardDetail[] vecDetail;

    static {
        cache_vecDetail[0] = new FOpenBoardDetail();
    }

    public FBoardDetailRsp() {
        this.vecDetail = null;
    }

    public FBoardDetailRsp(FOpenBoardDetail[] vecDetail) {
        this.vecDetail = vecDetail;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        FOpenBoardDetail[] vecDetail = this.vecDetail;
        // A null vecDetail is skipped, leaving tag 0 absent from the output.
        if (vecDetail != null) {
            jceEncoder.writeArray(vecDetail, 0);
        }
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vecDetail = jceDecoder.readArray(cache_vecDetail, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }
}
