/*
 * Holds the same uid, level, currExp and nextExp as UserMemberInfo, plus createTime and
 * updateTime, as a JCE struct over tags 0 to 5. The tags differ from UserMemberInfo's: nextExp
 * moves to tag 5 and tag 3 now carries createTime. Because of that, the encodings of the two
 * structs do not line up field by field.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserMemberInfoInCache
*/
public final class UserMemberInfoInCache extends JceStruct {

    public String uid = "";
    /**
     * The long fields default to -1 rather than 0, and the no-argument constructor keeps those
     * defaults.
     */
    public long level = -1L;
    public long currExp = -1L;
    public long createTime = -1L;
    public long updateTime = -1L;
    public long nextExp = -1L;

    public UserMemberInfoInCache() {
    }

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.uid = decoder.readString(0, false);
        this.level = decoder.readLong(this.level, 1, false);
        this.currExp = decoder.readLong(this.currExp, 2, false);
        this.createTime = decoder.readLong(this.createTime, 3, false);
        this.updateTime = decoder.readLong(this.updateTime, 4, false);
        this.nextExp = decoder.readLong(this.nextExp, 5, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        if(this.uid != null) {
            encoder.writeString(this.uid, 0);
        }

        // Every long is written unconditionally, so a fresh instance encodes "" at tag 0 followed
        // by -1 at each of tags 1 to 5.
        encoder.writeLong(this.level, 1);
        encoder.writeLong(this.currExp, 2);
        encoder.writeLong(this.createTime, 3);
        encoder.writeLong(this.updateTime, 4);
        encoder.writeLong(this.nextExp, 5);
        encoder.endWrite();
    }

    public UserMemberInfoInCache(String uid, long level, long currExp, long createTime, long updateTime, long nextExp) {
        this.uid = uid;
        this.level = level;
        this.currExp = currExp;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.nextExp = nextExp;
    }
}
