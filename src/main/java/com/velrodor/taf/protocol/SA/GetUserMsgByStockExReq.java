/*
 * Holds a request made of three strings, a StockInfo, two longs, an int and two message-type
 * filters (a map and an int array), and moves it through the JCE wire format. readFrom fills each
 * field from a JceDecoder and writeTo emits it to a JceEncoder under the same numeric tags, 1
 * through 9. The two methods share the static cache_ prototypes and the _jce_double_precision_
 * flag, which readFrom stores at endRead and writeTo hands back to the encoder before writing any
 * field. A tag changed in one method must change in the other, and in whatever peer decodes it.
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
public final class GetUserMsgByStockExReq extends JceStruct {
    /**
     * Class-wide prototypes passed to readStruct, readMap and readIntArray on every readFrom call;
     * because they are static, any change to them is seen by every instance. The static block at
     * the end of the class gives the map and the array one entry each before any read.
     */
    static StockInfo cache_stLastStockInfo = new StockInfo();
    static Map<Integer, int[]> cache_excludeMsgType = new HashMap<Integer, int[]>();
    static int[] cache_vExlMsgType = new int[1];
    public String sUid = "";
    public String sGuid = "";
    public String sXua = "";
    public StockInfo stLastStockInfo = null;
    /**
     * A new instance carries iSize 3 and iStockSize 10, and writeTo sends these values unless they
     * are changed, since primitive fields are always written.
     */
    public long iSize = 3;
    public long iStockSize = 10;
    public int cDirect = 0;
    public Map<Integer, int[]> excludeMsgType = null;
    public int[] vExlMsgType = null;

    public GetUserMsgByStockExReq() {
    }

    /**
     * Stores the given references as they are, so the map and the array stay shared with the
     * caller and any later change by the caller shows up in writeTo. A null object argument makes
     * writeTo leave that tag out.
     */
    public GetUserMsgByStockExReq(String sUid, String sGuid, String sXua, StockInfo stLastStockInfo, long iSize, long iStockSize, int cDirect, Map<Integer, int[]> excludeMsgType, int[] vExlMsgType) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.stLastStockInfo = stLastStockInfo;
        this.iSize = iSize;
        this.iStockSize = iStockSize;
        this.cDirect = cDirect;
        this.excludeMsgType = excludeMsgType;
        this.vExlMsgType = vExlMsgType;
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
        // The primitive reads also receive the field's current value, which on a fresh instance is
        // the default declared above.
        this.stLastStockInfo = _jd_.readStruct(cache_stLastStockInfo, 4, false);
        this.iSize = _jd_.readLong(this.iSize, 5, false);
        this.iStockSize = _jd_.readLong(this.iStockSize, 6, false);
        this.cDirect = _jd_.readInt(this.cDirect, 7, false);
        this.excludeMsgType = _jd_.readMap(cache_excludeMsgType, 8, false);
        this.vExlMsgType = _jd_.readIntArray(cache_vExlMsgType, 9, false);
        // Stores the precision flag reported by the decoder, so writeTo can pass the same setting
        // back to setDoublePrecision.
        this._jce_double_precision_ = _jd_.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jd_) {
        _jd_.setDoublePrecision(this._jce_double_precision_);
        // Strings, the StockInfo, the map and the array are written only when they are non-null,
        // so a null field produces no tag at all. The three numbers at tags 5 to 7 are always
        // written.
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
        if (this.excludeMsgType != null) {
            _jd_.writeMap(this.excludeMsgType, 8);
        }

        if (this.vExlMsgType != null) {
            _jd_.writeIntArray(this.vExlMsgType, 9);
        }

        // endWrite follows the last tag, just as endRead follows the last read in readFrom.
        _jd_.endWrite();
    }

    static {
        // Maps key 0 to {0} and sets slot 0 of the array, so neither prototype is empty when
        // readFrom passes it to the decoder.
        cache_excludeMsgType.put(0, new int[]{0});
        cache_vExlMsgType[0] = 0;
    }
}
