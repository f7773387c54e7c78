/*
 * Holds a list of AddressNode structs at tag 0. The list is read with readStructArray and written
 * with writeArray, with the precision flag carried from readFrom to writeTo.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserAddressInfo extends JceStruct {
    // prototype array handed to the decoder when reading the address list
    static AddressNode[] cache_vAddressNode = new AddressNode[1];
    static {
        // The one-element prototype array holds a fresh AddressNode and is the array handed to
        // readStructArray.
        AddressNode addressNode = new AddressNode();
        cache_vAddressNode[0] = addressNode;
    }

    public UserAddressInfo() {
        this.vAddressNode = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vAddressNode = decoder.readStructArray(cache_vAddressNode, 0, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Null is the only case filtered here; an empty array is non-null and still reaches
        // writeArray.
        if (this.vAddressNode != null)
            encoder.writeArray(this.vAddressNode, 0);
        encoder.endWrite();
    }

    public UserAddressInfo(AddressNode[] vAddressNode) {
        this.vAddressNode = vAddressNode;
    }

    public AddressNode[] vAddressNode;
}
