/*
 * Carries the request header extension: the queried market, client info, compression choice and
 * the cancel-by-request-id flag, under JCE tags 0 to 3. writeTo and readFrom walk the same tags in
 * the same order, and the precision captured on read is restored before the next write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * WUP协议头部扩展信息
 *
 */
public final class HeaderInfo extends JceStruct {

    // 查询市场
    public short shtMarket = -1;
    // 客户端信息
    public ClientInfo stClientInfo = null;
    // 压缩协议
    public int eCompress = 0;
    // 是否用requestid 作为取消标记
    public boolean bCancelWithReqId = false;

    public HeaderInfo() {

    }

    public HeaderInfo(short shtMarket, ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId) {
        this.shtMarket = shtMarket;
        this.stClientInfo = stClientInfo;
        this.eCompress = eCompress;
        this.bCancelWithReqId = bCancelWithReqId;
    }

    /**
     * Unlike the GarlaZo payload structs, this header starts at tag 0; the field order is fixed by
     * the tags.
     */
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(shtMarket, 0);
        // A null client info is left off the wire, so a reader sees tag 1 missing rather than an
        // empty struct.
        if (null != stClientInfo) {
            _os.writeStruct(stClientInfo, 1);
        }
        _os.writeInt(eCompress, 2);
        _os.writeBoolean(bCancelWithReqId, 3);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The -1 field default is what is passed as the fallback when decoding into a fresh
        // header.
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        // cache_stClientInfo is the shared sample that tells the decoder tag 1 holds a ClientInfo.
        this.stClientInfo = _is.readStruct(cache_stClientInfo, 1, false);
        this.eCompress = _is.readInt(this.eCompress, 2, false);
        this.bCancelWithReqId = _is.readBoolean(this.bCancelWithReqId, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    static ClientInfo cache_stClientInfo = new ClientInfo();
    static int cache_eCompress = 0;
}
