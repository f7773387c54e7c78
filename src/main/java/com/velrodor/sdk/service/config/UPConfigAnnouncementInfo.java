/*
 * Holds one announcement: a type, a display type, a title, content, a long time value, and start
 * and end times kept as strings. Each field maps to its own tag in declaration order.
 * UPConfigAnnouncementList decodes a list of these under its tag 3.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Announcement entry; its tags start at 1 and are not wrapped in beginRead/endRead or setDoublePrecision/endWrite.
 */
public final class UPConfigAnnouncementInfo extends JceStruct {
    public int type;
    public int showType;
    public String title;
    public String content;
    public long time;
    public String startTime;
    public String endTime;

    public UPConfigAnnouncementInfo() {
    }

    /**
     * Stores the arguments as given, and writeTo later skips any string passed as null.
     */
    public UPConfigAnnouncementInfo(int type, int showType, String title, String content, long time, String startTime, String endTime) {
        this.type = type;
        this.showType = showType;
        this.title = title;
        this.content = content;
        this.time = time;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // Every read passes the field's current value, and the strings use the three-argument
        // readString, unlike the framed config structs.
        this.type = decoder.readInt(this.type, 1, false);
        this.showType = decoder.readInt(this.showType, 2, false);
        this.title = decoder.readString(this.title, 3, false);
        this.content = decoder.readString(this.content, 4, false);
        // time is a long under tag 5, while startTime and endTime are strings under tags 6 and 7.
        this.time = decoder.readLong(this.time, 5, false);
        this.startTime = decoder.readString(this.startTime, 6, false);
        this.endTime = decoder.readString(this.endTime, 7, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // type, showType and time are always written, and only the four strings are null-checked.
        encoder.writeInt(this.type, 1);
        encoder.writeInt(this.showType, 2);
        if (this.title != null)
            encoder.writeString(this.title, 3);
        if (this.content != null)
            encoder.writeString(this.content, 4);
        encoder.writeLong(this.time, 5);
        if (this.startTime != null)
            encoder.writeString(this.startTime, 6);
        if (this.endTime != null)
            encoder.writeString(this.endTime, 7);
    }
}
