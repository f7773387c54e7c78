/*
 * Describes one media item by a type code, a file URL, an optional name and video URL, size and
 * duration, and counters such as heat, like, share and comment, mapping each field to a fixed tag
 * from 0 to 12. readFrom and writeTo walk the tags in the same ascending order. Only tags 0 and 1
 * are read with true as the third argument. The int fields are written on every call, the strings
 * at tags 2 and 5 only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MultimediaInfo extends JceStruct {
    public int type;
    public String fileUrl;
    public String name;
    public int size;
    public int duration;
    public String videoUrl;
    public int heat;
    public int status;
    public int showStyle;
    public int heatStatus;
    public int like;
    public int share;
    public int comment;

    public MultimediaInfo() {
        this.type = 0;
        this.fileUrl = "";
        this.name = "";
        this.size = 0;
        this.duration = 0;
        this.videoUrl = "";
        this.heat = 0;
        this.status = 0;
        this.showStyle = 0;
        this.heatStatus = 0;
        this.like = 0;
        this.share = 0;
        this.comment = 0;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.type = decoder.readInt(this.type, 0, true);
        // fileUrl is read with true like type, and writeTo below writes it without a null check,
        // unlike name and videoUrl.
        this.fileUrl = decoder.readString(1, true);
        this.name = decoder.readString(2, false);
        // Each int read receives the field's current value, which is 0 on an instance made by the
        // no-argument constructor.
        this.size = decoder.readInt(this.size, 3, false);
        this.duration = decoder.readInt(this.duration, 4, false);
        this.videoUrl = decoder.readString(5, false);
        this.heat = decoder.readInt(this.heat, 6, false);
        this.status = decoder.readInt(this.status, 7, false);
        this.showStyle = decoder.readInt(this.showStyle, 8, false);
        this.heatStatus = decoder.readInt(this.heatStatus, 9, false);
        this.like = decoder.readInt(this.like, 10, false);
        this.share = decoder.readInt(this.share, 11, false);
        this.comment = decoder.readInt(this.comment, 12, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // The precision value comes from the last endRead in readFrom, or from the inherited
        // field's initial value if this object was never decoded.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.type, 0);
        encoder.writeString(this.fileUrl, 1);
        if (this.name != null) {
            encoder.writeString(this.name, 2);
        }

        encoder.writeInt(this.size, 3);
        encoder.writeInt(this.duration, 4);
        if (this.videoUrl != null) {
            encoder.writeString(this.videoUrl, 5);
        }

        encoder.writeInt(this.heat, 6);
        encoder.writeInt(this.status, 7);
        encoder.writeInt(this.showStyle, 8);
        encoder.writeInt(this.heatStatus, 9);
        encoder.writeInt(this.like, 10);
        encoder.writeInt(this.share, 11);
        encoder.writeInt(this.comment, 12);
        encoder.endWrite();
    }

    /**
     * Assigns all thirteen fields as passed, in tag order, with no checks on ranges or nulls.
     */
    public MultimediaInfo(int type, String fileUrl, String name, int size, int duration, String videoUrl, int heat, int status, int showStyle, int heatStatus, int like, int share, int comment) {
        this.type = type;
        this.fileUrl = fileUrl;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.videoUrl = videoUrl;
        this.heat = heat;
        this.status = status;
        this.showStyle = showStyle;
        this.heatStatus = heatStatus;
        this.like = like;
        this.share = share;
        this.comment = comment;
    }
}
