/*
 * Holds a request made of three strings, a StockInfo, two longs, an int and a map plus an int
 * array of message types, and moves it through JCE encoding. Its layout of tags 1 to 9 with these
 * types is the same as in GetUserMsgByStockExReq; only the names of the two filter fields differ.
 * readFrom and writeTo must keep their tags in step, and both rely on the static cache_ prototypes
 * and the stored double-precision flag.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/// <summary>
/// 获取用户的信息流消息
/// </summary>
public final class GetUserMsgByStockReq extends JceStruct {
    /**
     * These static prototypes are shared by all instances and passed to the decoder on every
     * readFrom call. The static block fills each one with a single zero entry.
     */
    static StockInfo cache_stLastStockInfo = new StockInfo();
    static Map<Integer, int[]> cache_mIncMsgType = new HashMap<Integer, int[]>();
    static int[] cache_vIncMsgType = new int[1];
    public String sUid = "";
    public String sGuid = "";
    public String sXua = "";
    public StockInfo stLastStockInfo = null;
    /**
     * These defaults (iSize 3, iStockSize 10, cDirect 0) are sent as is by writeTo unless they are
     * overwritten.
     */
    public long iSize = 3;
    public long iStockSize = 10;
    public int cDirect = 0;
    public Map<Integer, int[]> mIncMsgType = null;
    public int[] vIncMsgType = null;

    public GetUserMsgByStockReq() {
    }

    /**
     * Keeps the caller's map and array by reference, so later changes to them by the caller affect
     * what writeTo emits.
     */
    public GetUserMsgByStockReq(String sUid, String sGuid, String sXua, StockInfo stLastStockInfo, long iSize, long iStockSize, int cDirect, Map<Integer, int[]> mIncMsgType, int[] vIncMsgType) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.stLastStockInfo = stLastStockInfo;
        this.iSize = iSize;
        this.iStockSize = iStockSize;
        this.cDirect = cDirect;
        this.mIncMsgType = mIncMsgType;
        this.vIncMsgType = vIncMsgType;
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
        // The StockInfo, map and array are read against the static prototypes, while the numeric
        // reads receive the field's current value.
        this.stLastStockInfo = _jd_.readStruct(cache_stLastStockInfo, 4, false);
        this.iSize = _jd_.readLong(this.iSize, 5, false);
        this.iStockSize = _jd_.readLong(this.iStockSize, 6, false);
        this.cDirect = _jd_.readInt(this.cDirect, 7, false);
        this.mIncMsgType = _jd_.readMap(cache_mIncMsgType, 8, false);
        this.vIncMsgType = _jd_.readIntArray(cache_vIncMsgType, 9, false);
        this._jce_double_precision_ = _jd_.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jd_) {
        _jd_.setDoublePrecision(this._jce_double_precision_);
        // Null objects are skipped, so their tags are absent from the output. Tags 5 to 7 hold
        // primitives and are always present.
        if (this.sUid != null) {
            _jd_.writeString(this.sUid, 1);
        }

        if (this.sGuid != null) {
            _jd_.writeString(this.sGuid, 2);
        }

        if (this.sXua != null) {
            _jd_.writeString(this.sXua, 3);
        }

        if (this.stLastStockInfo != null) {
            _jd_.writeStruct(this.stLastStockInfo, 4);
        }

        _jd_.writeLong(this.iSize, 5);
        _jd_.writeLong(this.iStockSize, 6);
        _jd_.writeInt(this.cDirect, 7);
        if (this.mIncMsgType != null) {
            _jd_.writeMap(this.mIncMsgType, 8);
        }

        if (this.vIncMsgType != null) {
            _jd_.writeIntArray(this.vIncMsgType, 9);
        }

        _jd_.endWrite();
    }

    static {
        // Key 0 maps to {0} and array slot 0 is 0, so neither prototype is empty when it reaches
        // the decoder.
        cache_mIncMsgType.put(0, new int[]{0});
        cache_vIncMsgType[0] = 0;
    }
}
