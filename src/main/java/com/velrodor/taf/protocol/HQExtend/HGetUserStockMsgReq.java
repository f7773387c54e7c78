/*
 * Carries a request for messages about one stock for a user and converts it to and from the JCE
 * tagged encoding. The stock sits at tag 3, so start and count move to tags 4 and 5, unlike
 * HGetUserMsgReq where they use 3 and 4; writeTo and readFrom must keep this same layout. A null
 * stClient or stStock leaves its tag out of the output.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserStockMsgReq extends JceStruct {

    public HClientInfo stClient = null;

    public String sUid = "";

    public int ePlatform = 3;

    public HStock stStock = null;

    public long iStart = 0L;

    public int iNum = 20;

    public HGetUserStockMsgReq() {
    }

    public HGetUserStockMsgReq(HClientInfo stClient, String sUid, int ePlatform, HStock stStock, long iStart, int iNum) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.ePlatform = ePlatform;
        this.stStock = stStock;
        this.iStart = iStart;
        this.iNum = iNum;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.stClient) {
            _os.writeStruct(this.stClient, 0);
        }
        _os.writeString(this.sUid, 1);
        _os.writeInt(this.ePlatform, 2);
        if (null != this.stStock) {
            _os.writeStruct(this.stStock, 3);
        }
        _os.writeLong(this.iStart, 4);
        _os.writeInt(this.iNum, 5);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HClientInfo cache_stClient = new HClientInfo();

    static int cache_ePlatform = 0;

    /**
     * Template for reading tag 3, shared by all instances.
     */
    static HStock cache_stStock = new HStock();

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stClient = _is.readStruct(cache_stClient, 0, false);
        // sUid is the only field read with the flag true, and it is also written on every call.
        this.sUid = _is.readString(1, true);
        this.ePlatform = _is.readInt(this.ePlatform, 2, false);
        this.stStock = _is.readStruct(cache_stStock, 3, false);
        this.iStart = _is.readLong(this.iStart, 4, false);
        this.iNum = _is.readInt(this.iNum, 5, false);
        _jce_double_precision_ = _is.endRead();
    }
}
