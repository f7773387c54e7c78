/*
 * Wraps a map from Integer keys to arrays of FEarnMoneyEffectInfo under tag 0 for JCE transfer.
 * The map is written only when non-null. On decode, a static one-entry prototype describes both
 * the key type and the nested array element type, and the decoded map replaces mapMakeMoney.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FEarnMoneyEffect extends JceStruct {
    public Map<Integer, FEarnMoneyEffectInfo[]> mapMakeMoney = null;

    public FEarnMoneyEffect() {
    }

    public FEarnMoneyEffect(Map<Integer, FEarnMoneyEffectInfo[]> mapMakeMoney) {
        this.mapMakeMoney = mapMakeMoney;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // The raw result of readMap is cast without a check to the generic field type, and the new
        // map replaces whatever mapMakeMoney held.
        this.mapMakeMoney = (Map) jceInputStream.readMap(cache_mapMakeMoney, 0, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (null != this.mapMakeMoney) {
            jceOutputStream.writeMap(this.mapMakeMoney, 0);
        }
        jceOutputStream.endWrite();
    }

    // Prototype map whose entry tells the decoder the key and value types.
    static Map<Integer, FEarnMoneyEffectInfo[]> cache_mapMakeMoney;

    static {
        cache_mapMakeMoney = new HashMap<>();
        Integer key = 0;
        // The value is itself an array, so it needs one element of its own for the element type to
        // be known, which is why it is a one-element array rather than an empty one.
        FEarnMoneyEffectInfo[] infos = new FEarnMoneyEffectInfo[]{new FEarnMoneyEffectInfo()};
        cache_mapMakeMoney.put(key, infos);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
