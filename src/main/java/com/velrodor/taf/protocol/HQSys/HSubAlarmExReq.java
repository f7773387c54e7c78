/*
 * Carries six fields through the JCE codec under tags 0 to 5: a client struct, a uid string, a
 * short market number, a code string, a map from int keys to double values, and an int. readFrom
 * reads the tags in order, passing the static client instance and a one-entry map as samples for
 * the struct and map reads. writeTo writes them back in the same order. It skips each reference
 * field that is null, while the short and the int are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HSubAlarmExReq extends JceStruct {
    static HClientInfo cache_stClient = new HClientInfo();
    /**
     * Given one entry in the static block, so the sample passed to readMap for tag 4 is not empty.
     */
    static Map<Integer, Double> cache_mParam = new HashMap<>();

    static {
        cache_mParam.put(0, 0.0);
    }

    public HClientInfo stClient = null;
    public String sUid = "";
    public short shtMarket = 0;
    public String sCode = "";
    public Map<Integer, Double> mParam = null;
    public int eExpire = 0;

    public HSubAlarmExReq() {
    }

    public HSubAlarmExReq(HClientInfo stClient, String sUid, short shtMarket, String sCode, Map<Integer, Double> mParam, int eExpire) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mParam = mParam;
        this.eExpire = eExpire;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stClient = jceDecoder.readStruct(cache_stClient, 0, false);
        this.sUid = jceDecoder.readString(1, false);
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 2, false);
        this.sCode = jceDecoder.readString(3, false);
        this.mParam = jceDecoder.readMap(cache_mParam, 4, false);
        this.eExpire = jceDecoder.readInt(this.eExpire, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stClient != null) {
            jceEncoder.writeStruct(this.stClient, 0);
        }
        // If only sUid is set beside the defaults, tags 1, 2, 3 and 5 are written. sCode defaults
        // to an empty string, not null, while stClient and mParam default to null and are left
        // out.
        if (this.sUid != null) {
            jceEncoder.writeString(this.sUid, 1);
        }
        jceEncoder.writeShort(this.shtMarket, 2);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 3);
        }
        if (this.mParam != null) {
            jceEncoder.writeMap(this.mParam, 4);
        }
        jceEncoder.writeInt(this.eExpire, 5);
        jceEncoder.endWrite();
    }
}
