/*
 * A JCE struct of a uid and three long counters, level, currExp and nextExp, at tags 0 to 3, read
 * and written in the same order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserMemberInfo
*/
public final class UserMemberInfo extends JceStruct {

    public String uid = "";
    public long level = 0L;
    public long currExp = 0L;
    public long nextExp = 0L;

    public UserMemberInfo() {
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
        this.nextExp = decoder.readLong(this.nextExp, 3, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        if(this.uid != null) {
            encoder.writeString(this.uid, 0);
        }

        // The three longs are always written, so a fresh instance sends "" at tag 0 and 0 at tags
        // 1, 2 and 3; only uid can be left out, and only when it is set to null.
        encoder.writeLong(this.level, 1);
        encoder.writeLong(this.currExp, 2);
        encoder.writeLong(this.nextExp, 3);
        encoder.endWrite();
    }

    /**
     * No value is checked, so any long, negatives included, is stored and later written as given.
     */
    public UserMemberInfo(String uid, long level, long currExp, long nextExp) {
        this.uid = uid;
        this.level = level;
        this.currExp = currExp;
        this.nextExp = nextExp;
    }
}
