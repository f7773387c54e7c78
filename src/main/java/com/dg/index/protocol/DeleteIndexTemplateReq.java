/*
 * JCE-serialized request carrying a user id and the template ids to delete. writeTo emits uid
 * under tag 1 and templateIds under tag 2, skipping either one when it is null, and readFrom reads
 * the same tags back. The tag numbers in the two methods must therefore stay in step.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteIndexTemplateReq extends JceStruct {
    /**
     * One-element sample array handed to the decoder for tag 2 to describe the element type; it
     * holds no request data.
     */
    static int[] cache_templateIds;

    static {
        cache_templateIds = new int[1];
        cache_templateIds[0] = 0;
    }

    public String uid;
    public int[] templateIds;

    public DeleteIndexTemplateReq() {
        this.uid = "";
        this.templateIds = null;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.uid = decoder.readString(1, false);
        this.templateIds = decoder.readIntArray(cache_templateIds, 2, false);
        // The precision setting returned by endRead is kept so that a later writeTo can hand it
        // back to the encoder.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.uid) {
            encoder.writeString(this.uid, 1);
        }
        if (null != this.templateIds) {
            encoder.writeIntArray(this.templateIds, 2);
        }
        encoder.endWrite();
    }

    /**
     * Stores the arguments as given; a null here leaves that field out on write.
     */
    public DeleteIndexTemplateReq(String uid, int[] templateIds) {
        this.uid = uid;
        this.templateIds = templateIds;
    }
}
