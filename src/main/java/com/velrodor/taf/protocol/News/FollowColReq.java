/*
 * Carries a follow request as four tagged fields: userId at tag 0, colId at tag 1, colType at tag
 * 2 and opType at tag 3. readFrom and writeTo handle them in the same ascending tag order. The
 * precision value returned by endRead is kept in the inherited field and handed back to the
 * encoder on the next write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FollowColReq extends JceStruct {

    public String userId;
    public String colId;
    public int colType;
    public int opType;

    /**
     * Strings start empty rather than null, so a default-built request writes all four tags.
     */
    public FollowColReq() {
        this.userId = "";
        this.colId = "";
        this.colType = 0;
        this.opType = 0;
    }

    public FollowColReq(String userId, String colId, int colType, int opType) {
        this.userId = userId;
        this.colId = colId;
        this.colType = colType;
        this.opType = opType;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.userId = jceDecoder.readString(0, false);
        this.colId = jceDecoder.readString(1, false);
        this.colType = jceDecoder.readInt(this.colType, 2, false);
        this.opType = jceDecoder.readInt(this.opType, 3, false);
        _jce_double_precision_ = jceDecoder.endRead();

    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // A null string is skipped, so its tag is left out of the output; the two ints are always
        // written.
        if (this.userId != null) {
            jceEncoder.writeString(this.userId, 0);
        }
        if (this.colId != null) {
            jceEncoder.writeString(this.colId, 1);
        }
        jceEncoder.writeInt(this.colType, 2);
        jceEncoder.writeInt(this.opType, 3);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }
}
