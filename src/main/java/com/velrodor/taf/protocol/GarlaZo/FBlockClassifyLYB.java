/*
 * Wraps a single map of FBlockLYBInfo values keyed by string. It reads the map from tag 0 and
 * writes it back under the same tag, carrying the decoder's precision value over to the next
 * write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 阳包阴表
 * </p>
 */
public final class FBlockClassifyLYB extends JceStruct {
    static Map<String, FBlockLYBInfo> cache_mapBlkLYB = new HashMap<>();

    // 解码时用作类型样本
    static {
        // This block runs once, when the class is loaded. It puts one sample entry into the shared
        // map that readFrom hands to readMap.
        FBlockLYBInfo info = new FBlockLYBInfo();
        cache_mapBlkLYB.put("", info);
    }

    // 数据
    public Map<String, FBlockLYBInfo> mapBlkLYB = null;

    public FBlockClassifyLYB() {
    }

    public FBlockClassifyLYB(final Map<String, FBlockLYBInfo> mapBlkLYB) {
        this.mapBlkLYB = mapBlkLYB;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.mapBlkLYB = _os.readMap(cache_mapBlkLYB, 0, false);
        super._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        // When the map is null, nothing is written except the struct terminator from endWrite.
        if (null != this.mapBlkLYB) {
            _os.writeMap(this.mapBlkLYB, 0);
        }
        _os.endWrite();
    }

}
