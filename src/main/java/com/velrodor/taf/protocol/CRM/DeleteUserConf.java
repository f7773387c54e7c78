/*
 * Holds three int settings named day, hour and minute at tags 0 to 2, and readFrom and writeTo
 * handle them in tag order. Because they are primitives, writeTo always writes all three.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteUserConf extends JceStruct {
    /**
     * The no-arg constructor leaves this at 3 and the other two at 0; the three-argument
     * constructor replaces all of them.
     */
    public int deleteProtectDay = 3;
    public int deleteProtectHour = 0;
    public int deleteProtectMinute = 0;

    public DeleteUserConf() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // Each read passes the field's current value as its first argument, so on a freshly
        // constructed object the values passed are 3, 0 and 0.
        this.deleteProtectDay = jceInputStream.readInt(this.deleteProtectDay, 0, false);
        this.deleteProtectHour = jceInputStream.readInt(this.deleteProtectHour, 1, false);
        this.deleteProtectMinute = jceInputStream.readInt(this.deleteProtectMinute, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.deleteProtectDay, 0);
        jceOutputStream.writeInt(this.deleteProtectHour, 1);
        jceOutputStream.writeInt(this.deleteProtectMinute, 2);
        jceOutputStream.endWrite();
    }

    public DeleteUserConf(int deleteProtectDay, int deleteProtectHour, int deleteProtectMinute) {
        this.deleteProtectDay = deleteProtectDay;
        this.deleteProtectHour = deleteProtectHour;
        this.deleteProtectMinute = deleteProtectMinute;
    }
}
