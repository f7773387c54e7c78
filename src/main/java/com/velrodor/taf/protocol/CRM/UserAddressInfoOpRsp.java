/*
 * Returns the outcome of an address operation: a CommonResult at tag 0 and a UserAddressInfo at
 * tag 1. Decoding therefore goes two levels deep, from this struct into UserAddressInfo and from
 * there into its AddressNode array.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserAddressInfoOpRsp extends JceStruct {
    // prototypes handed to the decoder when reading the nested structs
    static CommonResult cache_result = new CommonResult();
    /**
     * Both prototypes are static, so all instances of this class pass the same two objects to
     * readStruct.
     */
    static UserAddressInfo cache_userAddressInfo = new UserAddressInfo();
    public UserAddressInfoOpRsp() {
        this.result = null;
        this.userAddressInfo = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.result = decoder.readStruct(cache_result, 0, false);
        this.userAddressInfo = decoder.readStruct(cache_userAddressInfo, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.result != null)
            encoder.writeStruct(this.result, 0);
        // Either struct can be absent, and a null field is skipped; the no-arg constructor leaves
        // both null.
        if (this.userAddressInfo != null)
            encoder.writeStruct(this.userAddressInfo, 1);
        encoder.endWrite();
    }

    public UserAddressInfoOpRsp(CommonResult result, UserAddressInfo userAddressInfo) {
        this.result = result;
        this.userAddressInfo = userAddressInfo;
    }

    public CommonResult result;
    public UserAddressInfo userAddressInfo;
}
