/*
 * Sends an int op at tag 0 together with an optional DeleteUserConf at tag 1; readFrom and writeTo
 * visit the tags in that order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteUserConfReq extends JceStruct {
    static DeleteUserConf cache_conf = new DeleteUserConf();
    public DeleteUserConf conf = null;
    /**
     * Because op is a plain int, writeTo always writes it, and it defaults to 0.
     */
    public int op = 0;

    public DeleteUserConfReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.op = jceInputStream.readInt(this.op, 0, false);
        // cache_conf is the shared static template that readStruct uses for tag 1.
        this.conf = jceInputStream.readStruct(cache_conf, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.op, 0);
        if (this.conf != null) {
            jceOutputStream.writeStruct(this.conf, 1);
        }
        jceOutputStream.endWrite();
    }

    public DeleteUserConfReq(int op, DeleteUserConf conf) {
        this.op = op;
        this.conf = conf;
    }
}
