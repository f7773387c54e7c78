/*
 * Holds a request made of three strings, a long id, a size, a byte direction, two booleans and an
 * exclusion map plus an int array, and moves it through JCE encoding under tags 0 to 9. The tags
 * start at 0, so the same kind of field sits one tag lower than in GetUserMsgExReq; for example
 * lLastMsgId is tag 3 here and tag 4 there, and the two encodings cannot be read as each other.
 * readFrom and writeTo share the static prototypes and the double-precision flag.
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
public final class GetUserMsgReq extends JceStruct {
    /**
     * These static prototypes are shared by all instances and passed to readMap and readIntArray.
     * They are seeded with one zero entry in the static block.
     */
    static Map<Integer, int[]> cache_excludeMsgType = new HashMap<Integer, int[]>();
    static int[] cache_vExlMsgType = new int[1];
    public String sUid = "";
    public String sGuid = "";
    public String sXua = "";
    /**
     * A fresh instance sends lLastMsgId -1 and iSize 100, with cDirect 0 and both booleans false.
     */
    public long lLastMsgId = -1;
    public long iSize = 100;
    public byte cDirect = 0;
    public boolean bPush = false;
    public Map<Integer, int[]> excludeMsgType = null;
    public boolean bUpdateStock = false;
    public int[] vExlMsgType = null;

    public GetUserMsgReq() {
    }

    /**
     * The map and the array are kept by reference, so changes the caller makes after construction
     * reach writeTo.
     */
    public GetUserMsgReq(String sUid, String sGuid, String sXua, long lLastMsgId, long iSize, byte cDirect, boolean bPush, Map<Integer, int[]> excludeMsgType, boolean bUpdateStock, int[] vExlMsgType) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.lLastMsgId = lLastMsgId;
        this.iSize = iSize;
        this.cDirect = cDirect;
        this.bPush = bPush;
        this.excludeMsgType = excludeMsgType;
        this.bUpdateStock = bUpdateStock;
        this.vExlMsgType = vExlMsgType;
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceDecoder _jd_) {
        _jd_.beginRead();
        // The strings take tags 0 to 2. Each numeric read receives the field's current value along
        // with its tag.
        this.sUid = _jd_.readString(0, false);
        this.sGuid = _jd_.readString(1, false);
        this.sXua = _jd_.readString(2, false);
        this.lLastMsgId = _jd_.readLong(this.lLastMsgId, 3, false);
        this.iSize = _jd_.readLong(this.iSize, 4, false);
        this.cDirect = _jd_.readByte(this.cDirect, 5, false);
        this.bPush = _jd_.readBoolean(this.bPush, 6, false);
        this.excludeMsgType = _jd_.readMap(cache_excludeMsgType, 7, false);
        this.bUpdateStock = _jd_.readBoolean(this.bUpdateStock, 8, false);
        this.vExlMsgType = _jd_.readIntArray(cache_vExlMsgType, 9, false);
        this._jce_double_precision_ = _jd_.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jd_) {
        _jd_.setDoublePrecision(this._jce_double_precision_);
        // Null strings, a null map and a null array are left out. Tags 3 to 6 and 8 are primitives
        // and are always written.
        if (this.sUid != null) {
            _jd_.writeString(this.sUid, 0);
        }

        if (this.sGuid != null) {
            _jd_.writeString(this.sGuid, 1);
        }

        if (this.sXua != null) {
            _jd_.writeString(this.sXua, 2);
        }

        _jd_.writeLong(this.lLastMsgId, 3);
        _jd_.writeLong(this.iSize, 4);
        _jd_.writeByte(this.cDirect, 5);
        _jd_.writeBoolean(this.bPush, 6);
        if (this.excludeMsgType != null) {
            _jd_.writeMap(this.excludeMsgType, 7);
        }

        _jd_.writeBoolean(this.bUpdateStock, 8);
        if (this.vExlMsgType != null) {
            _jd_.writeIntArray(this.vExlMsgType, 9);
        }

        _jd_.endWrite();
    }

    static {
        // One entry in each prototype (key 0 to {0}, slot 0 equal to 0) keeps them from being
        // empty when the decoder receives them.
        cache_excludeMsgType.put(0, new int[]{0});
        cache_vExlMsgType[0] = 0;
    }
}
