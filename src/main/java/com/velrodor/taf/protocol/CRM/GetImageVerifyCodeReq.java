/*
 * Request holding a ClientInfo at tag 0 and an int dataType at tag 1. client starts as null and is
 * written only when set. dataType starts at 0 and is written on every call, so a default instance
 * encodes only tag 1.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetImageVerifyCodeReq extends JceStruct {
    static ClientInfo cache_client = new ClientInfo();
    public ClientInfo client;
    public int dataType;

    public GetImageVerifyCodeReq() {
        this.client = null;
        this.dataType = 0;
    }

    public GetImageVerifyCodeReq(ClientInfo client, int dataType) {
        this.client = client;
        this.dataType = dataType;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.client = jceDecoder.readStruct(cache_client, 0, false);
        // The current dataType, 0 on a fresh instance, is passed to readInt along with tag 1.
        this.dataType = jceDecoder.readInt(this.dataType, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        ClientInfo clientInfo = this.client;
        if (clientInfo != null) {
            jceEncoder.writeStruct(clientInfo, 0);
        }
        // Written without a null check because it is a primitive, so tag 1 is present even when
        // the value is 0.
        jceEncoder.writeInt(this.dataType, 1);
        jceEncoder.endWrite();
    }
}
