/*
 * Holds a request made of three strings, a long id, a size, a byte direction, three booleans, a
 * message-type map and array, and two long time values, and moves it through JCE encoding under
 * tags 1 to 13. readFrom and writeTo pair each field with the same tag and share the static cache_
 * prototypes and the double-precision flag. Because every primitive is always written, the
 * receiver sees false and 0 values explicitly rather than as missing tags.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/// <summary>
/// 获取信息流的消息
/// </summary>
public final class GetUserMsgExReq extends JceStruct {
    /**
     * These static prototypes for the map and array reads are shared by every instance, and the
     * static block gives each one a single zero entry.
     */
    static Map<Integer, int[]> cache_mIncMsgType = new HashMap<Integer, int[]>();
    static int[] cache_vIncMsgType = new int[1];
    public String sUid = "";
    public String sGuid = "";
    public String sXua = "";
    /**
     * Defaults for a fresh instance: lLastMsgId -1, iSize 100 and bNeedMsg true, with the other
     * primitives at zero or false.
     */
    public long lLastMsgId = -1;
    public long iSize = 100;
    public byte cDirect = 0;
    public boolean bPush = false;
    public Map<Integer, int[]> mIncMsgType = null;
    public boolean bUpdateStock = false;
    public int[] vIncMsgType = null;
    public boolean bNeedMsg = true;
    public long startTime = 0;
    public long endTime = 0;

    public GetUserMsgExReq() {
    }

    /**
     * Stores every argument directly, so the caller's map and array are shared rather than copied,
     * and null objects are later skipped by writeTo.
     */
    public GetUserMsgExReq(String sUid, String sGuid, String sXua, long lLastMsgId, long iSize, byte cDirect, boolean bPush, Map<Integer, int[]> mIncMsgType, boolean bUpdateStock, int[] vIncMsgType, boolean bNeedMsg, long startTime, long endTime) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.lLastMsgId = lLastMsgId;
        this.iSize = iSize;
        this.cDirect = cDirect;
        this.bPush = bPush;
        this.mIncMsgType = mIncMsgType;
        this.bUpdateStock = bUpdateStock;
        this.vIncMsgType = vIncMsgType;
        this.bNeedMsg = bNeedMsg;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceDecoder _jd_) {
        _jd_.beginRead();
        this.sUid = _jd_.readString(1, false);
        this.sGuid = _jd_.readString(2, false);
        this.sXua = _jd_.readString(3, false);
        this.lLastMsgId = _jd_.readLong(this.lLastMsgId, 4, false);
        this.iSize = _jd_.readLong(this.iSize, 5, false);
        // cDirect is read and written as a byte here, while the stock-based requests carry it as
        // an int under tag 7.
        this.cDirect = _jd_.readByte(this.cDirect, 6, false);
        this.bPush = _jd_.readBoolean(this.bPush, 7, false);
        this.mIncMsgType = _jd_.readMap(cache_mIncMsgType, 8, false);
        this.bUpdateStock = _jd_.readBoolean(this.bUpdateStock, 9, false);
        this.vIncMsgType = _jd_.readIntArray(cache_vIncMsgType, 10, false);
        this.bNeedMsg = _jd_.readBoolean(this.bNeedMsg, 11, false);
        this.startTime = _jd_.readLong(this.startTime, 12, false);
        this.endTime = _jd_.readLong(this.endTime, 13, false);
        this._jce_double_precision_ = _jd_.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jd_) {
        _jd_.setDoublePrecision(this._jce_double_precision_);
        // Only the three strings, the map and the array can be omitted, and only when they are
        // null.
        if (this.sUid != null) {
            _jd_.writeString(this.sUid, 1);
        }

        if (this.sGuid != null) {
            _jd_.writeString(this.sGuid, 2);
        }

        if (this.sXua != null) {
            _jd_.writeString(this.sXua, 3);
        }

        _jd_.writeLong(this.lLastMsgId, 4);
        _jd_.writeLong(this.iSize, 5);
        _jd_.writeByte(this.cDirect, 6);
        _jd_.writeBoolean(this.bPush, 7);
        if (this.mIncMsgType != null) {
            _jd_.writeMap(this.mIncMsgType, 8);
        }

        // Booleans at tags 7, 9 and 11 are always written, so a false value is encoded rather than
        // dropped.
        _jd_.writeBoolean(this.bUpdateStock, 9);
        if (this.vIncMsgType != null) {
            _jd_.writeIntArray(this.vIncMsgType, 10);
        }

        _jd_.writeBoolean(this.bNeedMsg, 11);
        // startTime and endTime at tags 12 and 13 are always sent, and they are 0 unless they have
        // been set.
        _jd_.writeLong(this.startTime, 12);
        _jd_.writeLong(this.endTime, 13);
        _jd_.endWrite();
    }

    static {
        // Key 0 maps to {0} and slot 0 holds 0, so the prototypes carry one element each before
        // readFrom uses them.
        cache_mIncMsgType.put(0, new int[]{0});
        cache_vIncMsgType[0] = 0;
    }
}
