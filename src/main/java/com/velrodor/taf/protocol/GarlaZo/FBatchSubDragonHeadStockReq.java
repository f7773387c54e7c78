/*
 * Pairs a HeaderInfo at tag 0 with an array of FSubDragonHeadBlkInfo at tag 1, encoding and
 * decoding both with matching tags. Either field may be null, and writeTo then omits its tag.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBatchSubDragonHeadStockReq extends JceStruct {
    /**
     * Static prototypes passed to readStruct and readArray, shared by every instance rather than
     * created for each read.
     */
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();
    static FSubDragonHeadBlkInfo[] cache_vecSubject = new FSubDragonHeadBlkInfo[] { new FSubDragonHeadBlkInfo() };

    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader = null;
    public FSubDragonHeadBlkInfo[] vecSubject = null;

    public FBatchSubDragonHeadStockReq() {
    }

    public FBatchSubDragonHeadStockReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, FSubDragonHeadBlkInfo[] vecSubject) {
        this.stHeader = stHeader;
        this.vecSubject = vecSubject;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.vecSubject = _is.readArray(cache_vecSubject, 1, false);
        // The result of endRead is kept so the next writeTo can restore the same double-precision
        // setting on the encoder before any field is written.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        if (null != this.vecSubject) {
            _os.writeArray(this.vecSubject, 1);
        }
        _os.endWrite();
    }
}
