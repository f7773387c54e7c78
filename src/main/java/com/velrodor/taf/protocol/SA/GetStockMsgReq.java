/*
 * Builds and parses a single-stock request: three strings, two longs and an int at tags 0 to 5,
 * then one StockInfo, a map from int to int array and an int array at tags 7, 8 and 9. Neither
 * writeTo nor readFrom uses tag 6, so both sides must keep stGPInfo at tag 7. Null strings and
 * null objects are left out of the encoded form, and readFrom passes the static cache instances as
 * decoding templates.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockMsgReq extends JceStruct {
    /**
     * Shared templates for readStruct, readMap and readIntArray; the map is filled in the static
     * block below with key 0 mapping to {0}.
     */
    static StockInfo cacheStGPInfo = new StockInfo();
    static Map<Integer, int[]> cacheExcludeMsgType = new HashMap<Integer, int[]>();
    static int[] cacheVExlMsgType;
    public String sUid;
    public String sGuid;
    public String sXua;
    public long lLastMsgId;
    public long iSize;
    public int cDirect;
    public StockInfo stGPInfo;
    public Map<Integer, int[]> excludeMsgType;
    public int[] vExlMsgType;

    static {
        int[] defaultTypes = {0};
        cacheExcludeMsgType.put(0, defaultTypes);
        cacheVExlMsgType = new int[1];
        cacheVExlMsgType[0] = 0;
    }

    /**
     * With lLastMsgId -1, iSize 100 and the three object fields null, a default request encodes
     * tags 0 to 5 only.
     */
    public GetStockMsgReq() {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        this.lLastMsgId = -1L;
        this.iSize = 100L;
        this.cDirect = 0;
        this.stGPInfo = null;
        this.excludeMsgType = null;
        this.vExlMsgType = null;
    }

    public GetStockMsgReq(String sUid, String sGuid, String sXua, long lLastMsgId, long iSize, int cDirect, StockInfo stGPInfo, Map<Integer, int[]> excludeMsgType, int[] vExlMsgType) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.lLastMsgId = lLastMsgId;
        this.iSize = iSize;
        this.cDirect = cDirect;
        this.stGPInfo = stGPInfo;
        this.excludeMsgType = excludeMsgType;
        this.vExlMsgType = vExlMsgType;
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
        // Written at tag 7 to match readStruct in readFrom; changing one side alone would pair the
        // field with a different tag on each side.
        if (this.stGPInfo != null) {
            _os.writeStruct(this.stGPInfo, 7);
        }

        if (this.excludeMsgType != null) {
            _os.writeMap(this.excludeMsgType, 8);
        }

        if (this.vExlMsgType != null) {
            _os.writeIntArray(this.vExlMsgType, 9);
        }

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
        this.stGPInfo = _is.readStruct(cacheStGPInfo, 7, false);
        // The same unchecked Map cast as in the batch request; the key and value types come from
        // what readMap returns for the template.
        this.excludeMsgType = (Map)_is.readMap(cacheExcludeMsgType, 8, false);
        this.vExlMsgType = _is.readIntArray(cacheVExlMsgType, 9, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
