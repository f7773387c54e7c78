/*
 * Holds one message tied to a stock: type, title, body, a time value, an app title and a URL,
 * encoded under tags 1 to 7. writeTo emits the two numeric fields on every call and each object
 * field only when not null, and readFrom reads all seven tags back in the same order. It is the
 * element type of the arrays in HGetUserMsgRsp and HStockSortMsg.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserMsg extends JceStruct {

    public HStock stStock = null;

    public int iType = 0;

    public String sTitle = "";

    public String sMsg = "";

    public long lTime = 0L;

    public String sAppTitle = "";

    public String sUrl = "";

    public HUserMsg() {
    }

    public HUserMsg(HStock stStock, int iType, String sTitle, String sMsg, long lTime, String sAppTitle, String sUrl) {
        this.stStock = stStock;
        this.iType = iType;
        this.sTitle = sTitle;
        this.sMsg = sMsg;
        this.lTime = lTime;
        this.sAppTitle = sAppTitle;
        this.sUrl = sUrl;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Strings default to empty rather than null, so a default-constructed message writes tags
        // 2 to 7 and leaves out only the null stStock at tag 1.
        if (null != this.stStock) {
            _os.writeStruct(this.stStock, 1);
        }
        _os.writeInt(this.iType, 2);
        if (null != this.sTitle) {
            _os.writeString(this.sTitle, 3);
        }
        if (null != this.sMsg) {
            _os.writeString(this.sMsg, 4);
        }
        _os.writeLong(this.lTime, 5);
        if (null != this.sAppTitle) {
            _os.writeString(this.sAppTitle, 6);
        }
        if (null != this.sUrl) {
            _os.writeString(this.sUrl, 7);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared template for reading the stock at tag 1.
     */
    static HStock cache_stStock = new HStock();

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stStock = _is.readStruct(cache_stStock, 1, false);
        this.iType = _is.readInt(this.iType, 2, false);
        this.sTitle = _is.readString(3, false);
        this.sMsg = _is.readString(4, false);
        this.lTime = _is.readLong(this.lTime, 5, false);
        this.sAppTitle = _is.readString(6, false);
        this.sUrl = _is.readString(7, false);
        _jce_double_precision_ = _is.endRead();
    }
}
