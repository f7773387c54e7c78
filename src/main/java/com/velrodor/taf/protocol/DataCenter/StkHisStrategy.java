/*
 * Holds a trade-date string plus an array of Integer-to-String maps, encoded as JCE tags 0 and 1.
 * Decoding reads the map array through readMapArray, using a static one-element array. Encoding
 * writes it with writeArray only when the array is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StkHisStrategy extends JceStruct {
    /**
     * A raw generic array, so the assignment is unchecked. The static block below fills its only
     * slot.
     */
    static Map<Integer, String>[] cache_vStrategyTags = new Map[1];
    public String sTradeDate;
    public Map<Integer, String>[] vStrategyTags;

    public StkHisStrategy() {
        this.sTradeDate = "";
        this.vStrategyTags = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sTradeDate = decoder.readString(0, false);
        // Reads tag 1 as an array of maps, given the shared static array built in the static
        // block.
        this.vStrategyTags = decoder.readMapArray(cache_vStrategyTags, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sTradeDate != null) {
            encoder.writeString(this.sTradeDate, 0);
        }

        if (this.vStrategyTags != null) {
            encoder.writeArray(this.vStrategyTags, 1);
        }

        encoder.endWrite();
    }

    /**
     * Keeps the caller's array and maps themselves rather than copies.
     */
    public StkHisStrategy(String sTradeDate, Map<Integer, String>[] vStrategyTags) {
        this.sTradeDate = sTradeDate;
        this.vStrategyTags = vStrategyTags;
    }

    static {
        // Runs after the field initializer has created the array. It puts a single Integer-keyed
        // entry into the map so that the map in slot 0 holds one key and one value.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "");
        cache_vStrategyTags[0] = map;
    }
}
