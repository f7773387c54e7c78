/*
 * Builds and parses a batch request of eleven fields at tags 0 to 10: three strings, the longs
 * lLastMsgId and iSize, the int cDirect, an array of StockInfo, a map from int to int array, an
 * int array, and the longs startTime and endTime. writeTo skips any null string, array or map,
 * while the longs and cDirect are always written. readFrom passes the static cache objects as
 * templates for the array, map and int array reads.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockMsgBatchReq extends JceStruct {
    /**
     * Static one-element templates shared by every instance; readFrom passes them to the decoder
     * so no new samples are built on each decode, and writeTo does not touch them.
     */
    static StockInfo[] cacheStGPInfo = new StockInfo[1];
    static Map<Integer, int[]> cacheMIncMsgType;
    static int[] cacheVIncMsgType;
    public String sUid;
    public String sGuid;
    public String sXua;
    public long lLastMsgId;
    public long iSize;
    public int cDirect;
    public StockInfo[] stGPInfo;
    public Map<Integer, int[]> mIncMsgType;
    public int[] vIncMsgType;
    public long startTime;
    public long endTime;

    static {
        cacheStGPInfo[0] = new StockInfo();
        cacheMIncMsgType = new HashMap<Integer, int[]>();
        int[] defaultTypes = {0};
        cacheMIncMsgType.put(0, defaultTypes);
        cacheVIncMsgType = new int[1];
        cacheVIncMsgType[0] = 0;
    }

    /**
     * Defaults are lLastMsgId -1 and iSize 100, with the array, map and int array left null so
     * writeTo omits tags 6, 7 and 8 until they are set.
     */
    public GetStockMsgBatchReq() {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        this.lLastMsgId = -1L;
        this.iSize = 100L;
        this.cDirect = 0;
        this.stGPInfo = null;
        this.mIncMsgType = null;
        this.vIncMsgType = null;
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public GetStockMsgBatchReq(String sUid, String sGuid, String sXua, long lLastMsgId, long iSize, int cDirect, StockInfo[] stGPInfo, Map<Integer, int[]> mIncMsgType, int[] vIncMsgType, long startTime, long endTime) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.lLastMsgId = lLastMsgId;
        this.iSize = iSize;
        this.cDirect = cDirect;
        this.stGPInfo = stGPInfo;
        this.mIncMsgType = mIncMsgType;
        this.vIncMsgType = vIncMsgType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.sUid != null) {
            _os.writeString(this.sUid, 0);
        }

        if (this.sGuid != null) {
            _os.writeString(this.sGuid, 1);
        }

        if (this.sXua != null) {
            _os.writeString(this.sXua, 2);
        }

        _os.writeLong(this.lLastMsgId, 3);
        _os.writeLong(this.iSize, 4);
        _os.writeInt(this.cDirect, 5);
        if (this.stGPInfo != null) {
            _os.writeArray(this.stGPInfo, 6);
        }

        if (this.mIncMsgType != null) {
            _os.writeMap(this.mIncMsgType, 7);
        }

        if (this.vIncMsgType != null) {
            _os.writeIntArray(this.vIncMsgType, 8);
        }

        _os.writeLong(this.startTime, 9);
        _os.writeLong(this.endTime, 10);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sUid = _is.readString(0, false);
        this.sGuid = _is.readString(1, false);
        this.sXua = _is.readString(2, false);
        this.lLastMsgId = _is.readLong(this.lLastMsgId, 3, false);
        this.iSize = _is.readLong(this.iSize, 4, false);
        this.cDirect = _is.readInt(this.cDirect, 5, false);
        this.stGPInfo = _is.readArray(cacheStGPInfo, 6, false);
        // The raw Map cast drops the generic check, so the key and value types rest on what the
        // decoder builds from the template.
        this.mIncMsgType = (Map)_is.readMap(cacheMIncMsgType, 7, false);
        this.vIncMsgType = _is.readIntArray(cacheVIncMsgType, 8, false);
        this.startTime = _is.readLong(this.startTime, 9, false);
        this.endTime = _is.readLong(this.endTime, 10, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
