/*
 * Carries an unbind-fund-id request as a tagged struct with six fields at tags 0 to 5. readFrom
 * fills them in tag order from a JceDecoder, and writeTo emits them in the same order to a
 * JceEncoder. The double-precision flag returned by endRead is stored and handed back to the
 * encoder at the start of writeTo, so a decoded object re-encodes with the same setting.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnBindFundIdReq_yx extends JceStruct {
    // prototype handed to the decoder when reading the client field
    static ClientInfo cache_client = new ClientInfo();
    /**
     * Strings start empty rather than null, so a fresh object writes every string tag. client
     * starts null, so tag 4 is omitted until it is set.
     */
    public UnBindFundIdReq_yx() {
        this.uid = "";
        this.token = "";
        this.code = "";
        this.codeID = "";
        this.client = null;
        this.fundId = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.uid = decoder.readString(0, false);
        this.token = decoder.readString(1, false);
        this.code = decoder.readString(2, false);
        this.codeID = decoder.readString(3, false);
        // The static cache_client passed in here is one object shared by all instances of this
        // class.
        this.client = decoder.readStruct(cache_client, 4, false);
        this.fundId = decoder.readString(5, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.uid != null)
            encoder.writeString(this.uid, 0);
        if (this.token != null)
            encoder.writeString(this.token, 1);
        if (this.code != null)
            encoder.writeString(this.code, 2);
        if (this.codeID != null)
            encoder.writeString(this.codeID, 3);
        if (this.client != null)
            encoder.writeStruct(this.client, 4);
        if (this.fundId != null)
            encoder.writeString(this.fundId, 5);
        encoder.endWrite();
    }

    public UnBindFundIdReq_yx(String uid, String token, String code, String codeID, ClientInfo client, String fundId) {
        this.uid = uid;
        this.token = token;
        this.code = code;
        this.codeID = codeID;
        this.client = client;
        this.fundId = fundId;
    }

    public String uid;
    public String token;
    public String code;
    public String codeID;
    public ClientInfo client;
    public String fundId;
}
