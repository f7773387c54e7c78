/*
 * JCE-serialized response with a result code under tag 1 and an error message under tag 2, and
 * readFrom and writeTo use the same tags. ret is an int and is always written, while errorMsg is
 * written only when non-null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteIndexTemplateRsp extends JceStruct {
    public int ret;
    public String errorMsg;

    /**
     * Defaults to ret 0 and an empty message, so a default response encodes both tags.
     */
    public DeleteIndexTemplateRsp() {
        this.ret = 0;
        this.errorMsg = "";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.ret = decoder.readInt(this.ret, 1, false);
        this.errorMsg = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.ret, 1);
        if (null != this.errorMsg) {
            encoder.writeString(this.errorMsg, 2);
        }
        encoder.endWrite();
    }

    /**
     * Nulls are accepted; a null errorMsg is simply not encoded.
     */
    public DeleteIndexTemplateRsp(int ret, String errorMsg) {
        this.ret = ret;
        this.errorMsg = errorMsg;
    }
}
