/*
 * Carries the reply to a code request: a CommonResult at tag 0 and the code id string at tag 1,
 * decoded in that order and encoded only where non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 发送验证码应答
 *
 */
public final class SendCodeRsp extends JceStruct {
    /**
     * Shared template passed to readStruct for tag 0.
     */
    static CommonResult defaultResult = new CommonResult();
    /** 返回码 */
    public CommonResult result = null;
    /** 验证码id */
    public String codeID = "";


    public SendCodeRsp() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(defaultResult, 0, false);
        // The string read takes no default argument, so codeID holds whatever readString returns.
        this.codeID = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.result) {
            jceEncoder.writeStruct(this.result, 0);
        }

        // An empty codeID is still written, because only null is tested.
        if (null != this.codeID) {
            jceEncoder.writeString(this.codeID, 1);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores both references as given.
     */
    public SendCodeRsp(CommonResult result, String codeID) {
        this.result = result;
        this.codeID = codeID;
    }
}
