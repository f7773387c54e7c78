package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Carries a reply of a CommonResult at tag 0, an array of LoginedDeviceItem at tag 1 and an int
 * currentDeviceIndex at tag 2. readFrom decodes the array by passing a one-element sample array to
 * readArray. writeTo writes the two reference fields only when they are non-null but always writes
 * the int.
 */
public final class GetLoginedDeviceListRsp extends JceStruct {
    /**
     * One-slot sample array, its slot filled by the static block with a new LoginedDeviceItem,
     * shared by every readFrom call of this class.
     */
    static LoginedDeviceItem[] cache_loginedDeviceItem = new LoginedDeviceItem[1];
    static CommonResult cache_result = new CommonResult();
    public int currentDeviceIndex;
    public LoginedDeviceItem[] loginedDeviceItem;
    public CommonResult result;

    public GetLoginedDeviceListRsp() {
        this.result = null;
        this.loginedDeviceItem = null;
        // Starts at -1, not 0. Because writeTo always writes this int, a default object sends -1
        // at tag 2.
        this.currentDeviceIndex = -1;
    }

    public GetLoginedDeviceListRsp(CommonResult result, LoginedDeviceItem[] loginedDeviceItem, int currentDeviceIndex) {
        this.result = result;
        this.loginedDeviceItem = loginedDeviceItem;
        this.currentDeviceIndex = currentDeviceIndex;
    }

    static {
        cache_loginedDeviceItem[0] = new LoginedDeviceItem();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this.loginedDeviceItem = jceDecoder.readArray(cache_loginedDeviceItem, 1, false);
        // readInt receives the current value, -1 on a fresh instance, together with tag 2.
        this.currentDeviceIndex = jceDecoder.readInt(this.currentDeviceIndex, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult commonResult = this.result;
        if (commonResult != null) {
            jceEncoder.writeStruct(commonResult, 0);
        }
        LoginedDeviceItem[] loginedDeviceItems = this.loginedDeviceItem;
        if (loginedDeviceItems != null) {
            jceEncoder.writeArray(loginedDeviceItems, 1);
        }
        // Written unconditionally, after the optional struct and array fields.
        jceEncoder.writeInt(this.currentDeviceIndex, 2);
        jceEncoder.endWrite();
    }
}
