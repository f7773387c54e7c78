/*
 * Request for cost distribution across all stocks, sent as JCE tagged fields. writeTo emits the
 * chart type at tag 0, the header at tag 1 only when it is non-null, and the simple-chip flag at
 * tag 2; readFrom reads the same tags back in the same order, all as optional. The double
 * precision that readFrom stores from endRead is handed to the encoder by the next writeTo.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 全部股票成本分布请求结构体
 */
public final class CYQAllReq extends JceStruct {
    static int cache_eType;
    /**
     * Shared HeaderInfo instance passed to readStruct for tag 1; the static block builds it once,
     * when the class is first used and before any readFrom runs.
     */
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader;
    /**
     * 图标类型(默认日k)
     */
    public int eType;
    /**
     * 由请求者填充
     */
    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader;
    /**
     * 是否精简返回
     */
    public boolean bSimpleChip;

    public CYQAllReq() {
        this.eType = 0;
        this.stHeader = null;
        // Defaults to true, so a request made with the no-arg constructor asks for the simplified
        // chip form unless the caller changes it.
        this.bSimpleChip = true;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.eType, 0);
        if (this.stHeader != null) {
            _os.writeStruct(this.stHeader, 1);
        }
        _os.writeBoolean(this.bSimpleChip, 2);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.eType = _is.readInt(this.eType, 0, false);
        this.stHeader = _is.readStruct(cache_stHeader, 1, false);
        this.bSimpleChip = _is.readBoolean(this.bSimpleChip, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public CYQAllReq(int eType, com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, boolean bSimpleChip) {
        this.eType = eType;
        this.stHeader = stHeader;
        this.bSimpleChip = bSimpleChip;
    }

    static {
        cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();
    }
}
