/*
 * Carries a mobileKey string, a bid string and a nested ClientInfo as a tagged struct, which
 * readFrom decodes and writeTo encodes under tags 0, 1 and 2. Both methods visit the tags in the
 * same ascending order, and writeTo leaves out any field that is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DecriptMobileReq extends JceStruct {
    /**
     * One static instance is shared by every object of this class and is handed to readStruct as
     * the template for tag 2.
     */
    static ClientInfo cache_client = new ClientInfo();
    public String bid = "";
    public ClientInfo client = null;
    public String mobileKey = "";

    public DecriptMobileReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.mobileKey = jceInputStream.readString(0, false);
        this.bid = jceInputStream.readString(1, false);
        this.client = jceInputStream.readStruct(cache_client, 2, false);
        // The precision value returned by endRead is kept so that a later writeTo applies the same
        // setting.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.mobileKey != null) {
            jceOutputStream.writeString(this.mobileKey, 0);
        }
        if (this.bid != null) {
            jceOutputStream.writeString(this.bid, 1);
        }
        if (this.client != null) {
            jceOutputStream.writeStruct(this.client, 2);
        }
        jceOutputStream.endWrite();
    }

    public DecriptMobileReq(String mobileKey, String bid, ClientInfo client) {
        this.mobileKey = mobileKey;
        this.bid = bid;
        this.client = client;
    }
}
