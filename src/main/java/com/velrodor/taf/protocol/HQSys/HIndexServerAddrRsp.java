/*
 * Holds a reply that maps Integer keys to arrays of HIndexServerConfig on tag 0. readFrom fills
 * the map between beginRead and endRead, and writeTo sends it when it is not null and then calls
 * endWrite. The double-precision setting moves between the two methods through the inherited
 * field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HIndexServerAddrRsp extends JceStruct {
    /**
     * Static type sample for readMap, shared by every instance.
     */
    static Map<Integer, HIndexServerConfig[]> cache_mapSvr = new HashMap<>();

    static {
        // The value sample must be an array holding a real HIndexServerConfig so the nested
        // element type is visible to readMap.
        HIndexServerConfig[] mapSvrValue = new HIndexServerConfig[1];
        mapSvrValue[0] = new HIndexServerConfig();
        cache_mapSvr.put(0, mapSvrValue);
    }

    public Map<Integer, HIndexServerConfig[]> mapSvr = null;

    public HIndexServerAddrRsp() {
    }

    public HIndexServerAddrRsp(Map<Integer, HIndexServerConfig[]> mapSvr) {
        this.mapSvr = mapSvr;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mapSvr = jceDecoder.readMap(cache_mapSvr, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mapSvr != null) {
            jceEncoder.writeMap(this.mapSvr, 0);
        }
        jceEncoder.endWrite();
    }
}
