/*
 * Describes one operation on a user's address: token at tag 0, uid at 1, an int op at 2 and the
 * AddressNode it applies to at 3. readFrom and writeTo visit the tags in the same order and share
 * the precision flag through _jce_double_precision_.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserAddressInfoOpReq extends JceStruct {
    // prototype handed to the decoder when reading the addressInfo field
    static AddressNode cache_addressInfo = new AddressNode();
    public UserAddressInfoOpReq() {
        this.token = "";
        this.uid = "";
        this.op = 0;
        this.addressInfo = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.token = decoder.readString(0, false);
        this.uid = decoder.readString(1, false);
        // The current op, 0 after the no-arg constructor, is the int argument given to readInt.
        this.op = decoder.readInt(this.op, 2, false);
        this.addressInfo = decoder.readStruct(cache_addressInfo, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.token != null)
            encoder.writeString(this.token, 0);
        if (this.uid != null)
            encoder.writeString(this.uid, 1);
        // op is always written, even when 0. addressInfo, null by default, is skipped until it is
        // set.
        encoder.writeInt(this.op, 2);
        if (this.addressInfo != null)
            encoder.writeStruct(this.addressInfo, 3);
        encoder.endWrite();
    }

    public UserAddressInfoOpReq(String token, String uid, int op, AddressNode addressInfo) {
        this.token = token;
        this.uid = uid;
        this.op = op;
        this.addressInfo = addressInfo;
    }

    public String token;
    public String uid;
    public int op;
    public AddressNode addressInfo;
}
