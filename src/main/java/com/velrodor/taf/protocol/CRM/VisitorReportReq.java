/*
 * Serializable visitor report made of a ClientInfo at tag 0 and a string-to-string map at tag 1.
 * Both default to null, and writeTo omits whichever is still null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VisitorReportReq extends JceStruct {
    public ClientInfo client;
    public Map<String, String> extInfo;

    public VisitorReportReq() {
        this.client = null;
        this.extInfo = null;
    }

    public VisitorReportReq(ClientInfo clientInfo, Map<String, String> extInfo) {
        this.client = clientInfo;
        this.extInfo = extInfo;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.client = jceDecoder.readStruct(cache_client, 0, false);
        // The static cache_extInfo is passed to readMap, and the result is cast to the raw Map
        // type, an unchecked cast, before assignment.
        this.extInfo = (Map) jceDecoder.readMap(cache_extInfo, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.client != null) {
            jceEncoder.writeStruct(this.client, 0);
        }
        if (this.extInfo != null) {
            jceEncoder.writeMap(this.extInfo, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static ClientInfo cache_client = new ClientInfo();
    static Map<String, String> cache_extInfo = new HashMap();

    static {
        // This static block runs when the class initializes, so the map already holds its one
        // entry before readFrom first hands it to readMap.
        cache_extInfo.put("", "");
    }
}
