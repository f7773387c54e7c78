/*
 * Wire form of a batch reply: a map from String keys to ProtocolData, written and read under tag
 * 0.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MultiProtocolRsp extends JceStruct {
    /**
     * The single sample entry gives readMap a String key and a ProtocolData value to take the
     * types from; every instance shares it.
     */
    static Map<String, ProtocolData> cache_datas = new HashMap<>();

    static {
        cache_datas.put("", new ProtocolData());
    }

    public Map<String, ProtocolData> datas = null;

    public MultiProtocolRsp() {
    }

    public MultiProtocolRsp(Map<String, ProtocolData> datas) {
        this.datas = datas;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.datas = _is.readMap(cache_datas, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null map is skipped, leaving tag 0 out of the encoding.
        if (null != this.datas) {
            _os.writeMap(this.datas, 0);
        }
        _os.endWrite();
    }
}
