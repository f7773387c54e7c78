/*
 * Holds a return code, a message, and a map from String keys to StockInfo arrays at tags 0, 1 and
 * 2. readFrom decodes the map through the generic read using a static prototype. writeTo writes
 * the map with writeMap under the same tag when it is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetLeadingStockRsp extends JceStruct {
    /**
     * 返回码
     */
    public int iRet = 0;
    /**
     *  返回消息
     */
    public String sMsg = "";
    public Map<String, StockInfo[]> mData = null;

    /**
     * Prototype map with one entry whose key and value show read to decode String keys
     * mapped to StockInfo arrays.
     */
    static Map<String, StockInfo[]> mDataCache = new HashMap<String, StockInfo[]>();

    static {
        // Builds the sample value: a one-element StockInfo array whose element shows the struct
        // type of each array entry.
        StockInfo[] infos = new StockInfo[1];
        infos[0] = new StockInfo();
        // The empty key is only a sample that marks the key type as String; the prototype map
        // holds just this one entry.
        mDataCache.put("", infos);
    }

    /**
     * 构造函数.
     */
    public GetLeadingStockRsp() {
    }

    /**
     * 构造函数.
     *
     * @param iRet 返回码
     * @param sMsg 消息
     * @param mData 数据
     */
    public GetLeadingStockRsp(int iRet, String sMsg, Map<String, StockInfo[]> mData) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.iRet = _jce_d.readInt(iRet, 0, false);
        this.sMsg = _jce_d.readString(1, false);
        this.mData = _jce_d.read(mDataCache, 2, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        _jce_os.writeInt(iRet, 0);
        if (null != this.sMsg) {
            _jce_os.writeString(sMsg, 1);
        }
        if (null != this.mData) {
            _jce_os.writeMap(mData, 2);
        }
        _jce_os.endWrite();
    }
}
