/*
 * Holds eight request fields (strings, an int and two nested structs) and serializes them under
 * tags 0 to 7 in writeTo, restoring them in the same tag order in readFrom. The nested ClientInfo
 * and FundInfo are written as structs and read back through the shared static prototypes. Null
 * strings and null structs are omitted on write, while fundIdType is written every time.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindFundIdReq extends JceStruct {
    /**
     * Created once at class load and shared by every instance; readFrom passes these to readStruct
     * for tags 2 and 7.
     */
    static ClientInfo cache_client = new ClientInfo();
    static FundInfo cache_fundInfo = new FundInfo();
    public String uid = "";
    public String fundId = "";
    /**
     * Null by default, so a request built with the no-argument constructor sends no client or fund
     * struct until they are set.
     */
    public ClientInfo client = null;
    public String token = "";
    public String clientId = "";
    public String password = "";
    public int fundIdType = 0;
    public FundInfo fundInfo = null;

    public BindFundIdReq() {
    }

    /**
     * Stores each argument as given, including null, which writeTo then skips for the reference
     * fields.
     */
    public BindFundIdReq(String uid, String fundId, ClientInfo client, String token, String clientId, String password, int fundIdType, FundInfo fundInfo) {
        this.uid = uid;
        this.fundId = fundId;
        this.client = client;
        this.token = token;
        this.clientId = clientId;
        this.password = password;
        this.fundIdType = fundIdType;
        this.fundInfo = fundInfo;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String uid = this.uid;
        if (uid != null) {
            jceEncoder.writeString(uid, 0);
        }
        String fundId = this.fundId;
        if (fundId != null) {
            jceEncoder.writeString(fundId, 1);
        }
        ClientInfo client = this.client;
        if (client != null) {
            jceEncoder.writeStruct(client, 2);
        }
        String token = this.token;
        if (token != null) {
            jceEncoder.writeString(token, 3);
        }
        String clientId = this.clientId;
        if (clientId != null) {
            jceEncoder.writeString(clientId, 4);
        }
        String password = this.password;
        if (password != null) {
            jceEncoder.writeString(password, 5);
        }
        // Written unconditionally, so tag 6 appears in every encoded request, carrying 0 when
        // never set.
        jceEncoder.writeInt(this.fundIdType, 6);
        FundInfo fundInfo = this.fundInfo;
        if (fundInfo != null) {
            jceEncoder.writeStruct(fundInfo, 7);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.uid = jceDecoder.readString(0, false);
        this.fundId = jceDecoder.readString(1, false);
        this.client = jceDecoder.readStruct(cache_client, 2, false);
        this.token = jceDecoder.readString(3, false);
        this.clientId = jceDecoder.readString(4, false);
        this.password = jceDecoder.readString(5, false);
        this.fundIdType = jceDecoder.readInt(this.fundIdType, 6, false);
        this.fundInfo = jceDecoder.readStruct(cache_fundInfo, 7, false);
        // Saved so a later writeTo of this object re-encodes with the precision the decoder
        // reported.
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
