/*
 * Response with a return code, a message and a map from string keys to HotAndChgInfo at tags 0 to
 * 2. readFrom decodes the map through the static cache_mData template and casts the result to the
 * field's type. writeTo always writes the code, and writes the message and the map only when they
 * are non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetHotAndChgInfoRsp extends JceStruct {
    /**
     * Template map that holds a single entry with a default HotAndChgInfo, added in the static
     * block and shared by all instances.
     */
    static Map<String, HotAndChgInfo> cache_mData = new HashMap<>();
    public int iRet;
    public String sMsg;
    public Map<String, HotAndChgInfo> mData;

    public GetHotAndChgInfoRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.mData = null;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.iRet = _jceInputStream.readInt(this.iRet, 0, false);
        this.sMsg = _jceInputStream.readString(1, false);
        // The result is cast through the raw Map type so that it fits the typed field.
        this.mData = (Map) _jceInputStream.readMap(cache_mData, 2, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeInt(this.iRet, 0);
        if (this.sMsg != null) {
            _jceOutputStream.writeString(this.sMsg, 1);
        }
        if (this.mData != null) {
            _jceOutputStream.writeMap(this.mData, 2);
        }
        _jceOutputStream.endWrite();
    }

    /**
     * The map is stored by reference, as given.
     */
    public GetHotAndChgInfoRsp(int iRet, String sMsg, Map<String, HotAndChgInfo> mData) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
    }

    static {
        cache_mData.put("", new HotAndChgInfo());
    }
}
