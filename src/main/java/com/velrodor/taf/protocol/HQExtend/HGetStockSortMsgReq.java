/*
 * Carries a request of client info, user id, platform code, start position and count, and converts
 * it to and from the JCE tagged encoding. writeTo and readFrom use the same tags 0 to 4 in the
 * same order, so a tag must change in both at once. The precision returned by endRead is stored in
 * the inherited _jce_double_precision_ and handed to the encoder on the next write.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockSortMsgReq extends JceStruct {

    public HClientInfo stClient = null;

    public String sUid = "";

    public int ePlatform = 0;

    public long iStart = 0L;

    public int iNum = 5;

    public HGetStockSortMsgReq() {
    }

    public HGetStockSortMsgReq(HClientInfo stClient, String sUid, int ePlatform, long iStart, int iNum) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.ePlatform = ePlatform;
        this.iStart = iStart;
        this.iNum = iNum;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With the no-argument constructor stClient is null, so tag 0 is omitted and output begins
        // with the empty sUid at tag 1, then 0, 0 and 5 at tags 2 to 4.
        if (null != this.stClient) {
            _os.writeStruct(this.stClient, 0);
        }
        if (null != this.sUid) {
            _os.writeString(this.sUid, 1);
        }
        _os.writeInt(this.ePlatform, 2);
        _os.writeLong(this.iStart, 3);
        _os.writeInt(this.iNum, 4);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HClientInfo cache_stClient = new HClientInfo();

    static int cache_ePlatform = 0;

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stClient = _is.readStruct(cache_stClient, 0, false);
        this.sUid = _is.readString(1, false);
        this.ePlatform = _is.readInt(this.ePlatform, 2, false);
        this.iStart = _is.readLong(this.iStart, 3, false);
        this.iNum = _is.readInt(this.iNum, 4, false);
        _jce_double_precision_ = _is.endRead();
    }
}
