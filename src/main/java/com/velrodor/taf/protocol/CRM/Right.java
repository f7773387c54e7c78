/*
 * Models one entitlement entry as four strings at tags 0 to 3: an id and start, end and creation
 * times. The times stay strings in both directions, so no format is parsed or checked here.
 * RightInfo holds arrays of these records.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 权益
 *
 */
public final class Right extends JceStruct {
    /** 权益id */
    public String mid = "";
    /** 开始时间 */
    public String startTime = "";
    /** 结束时间 */
    public String endTime = "";
    /** 设置时间 */
    public String createTime = "";


    public Right() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The string reads take no default argument, so each field ends up with what readString
        // returns rather than keeping its "" initializer.
        this.mid = jceDecoder.readString(0, false);
        this.startTime = jceDecoder.readString(1, false);
        this.endTime = jceDecoder.readString(2, false);
        this.createTime = jceDecoder.readString(3, false);
        // The precision value saved here is what writeTo restores before encoding.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // Each of the four strings is written only when non-null, so a record built with nulls
        // encodes fewer tags.
        if (null != this.mid) {
            jceEncoder.writeString(this.mid, 0);
        }

        if (null != this.startTime) {
            jceEncoder.writeString(this.startTime, 1);
        }

        if (null != this.endTime) {
            jceEncoder.writeString(this.endTime, 2);
        }

        if (null != this.createTime) {
            jceEncoder.writeString(this.createTime, 3);
        }
        jceEncoder.endWrite();
    }

    /**
     * Keeps the passed strings as they are, with no check on format or order of the times.
     */
    public Right(String mid, String startTime, String endTime, String createTime) {
        this.mid = mid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createTime = createTime;
    }
}
