/*
 * Holds a request made of three strings and a boolean, and moves it through JCE encoding under
 * tags 0 to 3, with readFrom and writeTo using matching tags. It needs no static prototypes
 * because it has no struct, map or array fields.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/// <summary>
/// 获取用户自选股
/// </summary>
public final class GetUserStockReq extends JceStruct {
    /**
     * The strings default to empty and the flag to false, so a fresh instance writes all four
     * tags.
     */
    public String sUid = "";
    public String sGuid = "";
    public String sXua = "";
    public boolean bUpdateStock = false;

    public GetUserStockReq() {
    }

    public GetUserStockReq(String sUid, String sGuid, String sXua, boolean bUpdateStock) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.bUpdateStock = bUpdateStock;
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceDecoder _jd_) {
        _jd_.beginRead();
        // Tags 0 to 2 carry the strings and tag 3 the boolean, matching the order in writeTo.
        this.sUid = _jd_.readString(0, false);
        this.sGuid = _jd_.readString(1, false);
        this.sXua = _jd_.readString(2, false);
        this.bUpdateStock = _jd_.readBoolean(this.bUpdateStock, 3, false);
        this._jce_double_precision_ = _jd_.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jd_) {
        _jd_.setDoublePrecision(this._jce_double_precision_);
        // A string set to null is skipped, while the boolean at tag 3 is always written.
        if (this.sUid != null) {
            _jd_.writeString(this.sUid, 0);
        }

        if (this.sGuid != null) {
            _jd_.writeString(this.sGuid, 1);
        }

        if (this.sXua != null) {
            _jd_.writeString(this.sXua, 2);
        }

        _jd_.writeBoolean(this.bUpdateStock, 3);
        _jd_.endWrite();
    }
}
