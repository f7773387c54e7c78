/*
 * Response that maps short keys to JMarketUpdate groups at tag 0, plus a long version at tag 1 and
 * the bRemain flag at tag 2. Decoding and encoding walk the three tags in the same order. On write
 * the map is omitted when it is null, while the version and the flag are always written, even at
 * their defaults of 0 and false.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class JMarketsUpdateRsp extends JceStruct {
    /**
     * The (short) cast in the static block is needed so the key boxes as Short, matching the
     * declared key type that readMap decodes into.
     */
    static Map<Short, JMarketUpdate> cache_vMarketsUpdate = new HashMap<>();

    static {
        cache_vMarketsUpdate.put((short) 0, new JMarketUpdate());
    }

    public Map<Short, JMarketUpdate> vMarketsUpdate = null;
    public long lVersion = 0L;
    public boolean bRemain = false;

    public JMarketsUpdateRsp() {
    }

    public JMarketsUpdateRsp(Map<Short, JMarketUpdate> vMarketsUpdate, long lVersion, boolean bRemain) {
        this.vMarketsUpdate = vMarketsUpdate;
        this.lVersion = lVersion;
        this.bRemain = bRemain;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vMarketsUpdate = jceDecoder.readMap(cache_vMarketsUpdate, 0, false);
        this.lVersion = jceDecoder.readLong(this.lVersion, 1, false);
        this.bRemain = jceDecoder.readBoolean(this.bRemain, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vMarketsUpdate != null) {
            jceEncoder.writeMap(this.vMarketsUpdate, 0);
        }
        jceEncoder.writeLong(this.lVersion, 1);
        jceEncoder.writeBoolean(this.bRemain, 2);
        jceEncoder.endWrite();
    }
}
