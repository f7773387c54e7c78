/*
 * Carries a reply of a CommonResult at tag 0, a raw byte array bufferImg at tag 1 and a string
 * base64Img at tag 2. The two image fields are encoded independently, and writeTo writes whichever
 * of them is non-null. With the no-arg constructor only base64Img is non-null, as an empty string,
 * so a default instance writes tag 2 alone.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetImageVerifyCodeRsp extends JceStruct {
    /**
     * One-element byte array passed to readBytes for tag 1 on every decode. The static block sets
     * its only element.
     */
    static byte[] cache_bufferImg = new byte[1];
    static CommonResult cache_result = new CommonResult();
    public String base64Img;
    public byte[] bufferImg;
    public CommonResult result;

    public GetImageVerifyCodeRsp() {
        this.result = null;
        this.bufferImg = null;
        this.base64Img = "";
    }

    public GetImageVerifyCodeRsp(CommonResult result, byte[] bufferImg, String base64Img) {
        this.result = result;
        this.bufferImg = bufferImg;
        this.base64Img = base64Img;
    }

    static {
        cache_bufferImg[0] = 0;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        // bufferImg is read through readBytes, not readArray, matching writeTo's use of writeBytes
        // at the same tag.
        this.bufferImg = jceDecoder.readBytes(cache_bufferImg, 1, false);
        this.base64Img = jceDecoder.readString(2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult commonResult = this.result;
        if (commonResult != null) {
            jceEncoder.writeStruct(commonResult, 0);
        }
        byte[] bufferImg = this.bufferImg;
        if (bufferImg != null) {
            jceEncoder.writeBytes(bufferImg, 1);
        }
        String base64Img = this.base64Img;
        if (base64Img != null) {
            jceEncoder.writeString(base64Img, 2);
        }
        jceEncoder.endWrite();
    }
}
