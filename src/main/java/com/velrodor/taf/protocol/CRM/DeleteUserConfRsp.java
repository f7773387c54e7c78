/*
 * Returns a CommonResult at tag 0 and a DeleteUserConf at tag 1. readFrom decodes them in that
 * order, and writeTo encodes them the same way but skips any member that is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteUserConfRsp extends JceStruct {
    /**
     * These two static instances are shared templates for readStruct, one for each nested struct
     * type.
     */
    static DeleteUserConf cache_conf = new DeleteUserConf();
    static CommonResult cache_result = new CommonResult();
    public DeleteUserConf conf = null;
    public CommonResult result = null;

    public DeleteUserConfRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.result = jceInputStream.readStruct(cache_result, 0, false);
        this.conf = jceInputStream.readStruct(cache_conf, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.result != null) {
            jceOutputStream.writeStruct(this.result, 0);
        }
        if (this.conf != null) {
            jceOutputStream.writeStruct(this.conf, 1);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Passing null for conf, for example, makes writeTo write only tag 0.
     */
    public DeleteUserConfRsp(CommonResult result, DeleteUserConf conf) {
        this.result = result;
        this.conf = conf;
    }
}
