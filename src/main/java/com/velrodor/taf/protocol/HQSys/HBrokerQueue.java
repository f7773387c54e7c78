/*
 * Combines a short at tag 0 and a string at tag 1 with two maps at tags 2 and 3, each from Integer
 * keys to arrays of HBrokerData. readFrom decodes both maps against their own static samples.
 * writeTo always writes the short, but writes the string and each map only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HBrokerQueue extends JceStruct {
    static Map<Integer, HBrokerData[]> cache_buySide = new HashMap<>();
    /**
     * Kept separate from cache_buySide although the types match, so each map read receives its own
     * sample object.
     */
    static Map<Integer, HBrokerData[]> cache_sellSide = new HashMap<>();

    static {
        // Each sample value is a one-element HBrokerData array, matching the declared value type
        // HBrokerData[]; the key 0 boxes to Integer.
        HBrokerData[] buySideValue = new HBrokerData[1];
        buySideValue[0] = new HBrokerData();
        cache_buySide.put(0, buySideValue);
        HBrokerData[] sellSideValue = new HBrokerData[1];
        sellSideValue[0] = new HBrokerData();
        cache_sellSide.put(0, sellSideValue);
    }

    public short shtSetcode = 0;
    public String sCode = "";
    public Map<Integer, HBrokerData[]> buySide = null;
    public Map<Integer, HBrokerData[]> sellSide = null;

    public HBrokerQueue() {
    }

    /**
     * The maps are stored by reference, so the queue and the caller share them.
     */
    public HBrokerQueue(short shtSetcode, String sCode, Map<Integer, HBrokerData[]> buySide, Map<Integer, HBrokerData[]> sellSide) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.buySide = buySide;
        this.sellSide = sellSide;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtSetcode = jceDecoder.readShort(this.shtSetcode, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.buySide = jceDecoder.readMap(cache_buySide, 2, false);
        this.sellSide = jceDecoder.readMap(cache_sellSide, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtSetcode, 0);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.buySide != null) {
            jceEncoder.writeMap(this.buySide, 2);
        }
        if (this.sellSide != null) {
            jceEncoder.writeMap(this.sellSide, 3);
        }
        jceEncoder.endWrite();
    }
}
