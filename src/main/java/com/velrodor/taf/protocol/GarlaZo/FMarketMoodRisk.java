/*
 * Bundles a date int, a map from Integer to FMarketMood, and one FMarketRisk, encoded as tags 0, 1
 * and 2. The static map and the static FMarketRisk are passed to the decoder as samples of the
 * types it builds, and readFrom assigns what it returns. writeTo always writes tag 0 and skips the
 * map or the struct when it is null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FMarketMoodRisk extends JceStruct {
    static Map<Integer, FMarketMood> cache_mapMarketMood = new HashMap<>();
    static FMarketRisk cache_stMarketRisk;

    static {
        // One entry, key 0 mapped to a default FMarketMood, gives the sample map its key and value
        // types.
        Integer vl = 0;
        FMarketMood mood = new FMarketMood();
        cache_mapMarketMood.put(vl, mood);

        cache_stMarketRisk = new FMarketRisk();
    }

    public int nDate = 0;
    public Map<Integer, FMarketMood> mapMarketMood = null;

    public FMarketRisk stMarketRisk = null;

    public FMarketMoodRisk() {
    }

    public FMarketMoodRisk(int nDate, Map<Integer, FMarketMood> mapMarketMood, FMarketRisk stMarketRisk) {
        this.nDate = nDate;
        this.mapMarketMood = mapMarketMood;
        this.stMarketRisk = stMarketRisk;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.nDate = _os.readInt(this.nDate, 0, false);
        // These static samples are shared by every instance and passed on every read, so changing
        // them would affect all instances' reads. The fields take the decoder's results instead.
        this.mapMarketMood = _os.readMap(cache_mapMarketMood, 1, false);
        this.stMarketRisk = _os.readStruct(cache_stMarketRisk, 2, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.nDate, 0);
        if (this.mapMarketMood != null) {
            _os.writeMap(this.mapMarketMood, 1);
        }
        // A null risk struct omits tag 2 and a null map omits tag 1, while nDate at tag 0 is
        // always written.
        if (this.stMarketRisk != null) {
            _os.writeStruct(this.stMarketRisk, 2);
        }
        _os.endWrite();
    }
}
