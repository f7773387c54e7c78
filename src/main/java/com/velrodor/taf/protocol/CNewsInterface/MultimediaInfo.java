/*
 * Describes one media attachment as twelve JCE tags, 0 to 11: type and fileUrl first, then name,
 * size, duration and videoUrl, then six further ints such as heat, status and showStyle. The
 * fields are declared in alphabetical order but tagged in constructor order, so the tag numbers,
 * not the declaration order, set the wire layout. readFrom and writeTo walk tags 0 to 11 in the
 * same sequence, and only tags 0 and 1 are read with the flag true.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MultimediaInfo extends JceStruct {
    public int duration;
    public String fileUrl;
    public int heat;
    public int heatStatus;
    public int like;
    public String name;
    public int share;
    public int showStyle;
    public int size;
    public int status;
    public int type;
    public String videoUrl;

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
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each int read passes the field's current value first; after the no-arg constructor that
        // value is 0 for every int.
        this.type = _is.readInt(this.type, 0, true);
        this.fileUrl = _is.readString(1, true);
        this.name = _is.readString(2, false);
        this.size = _is.readInt(this.size, 3, false);
        this.duration = _is.readInt(this.duration, 4, false);
        this.videoUrl = _is.readString(5, false);
        this.heat = _is.readInt(this.heat, 6, false);
        this.status = _is.readInt(this.status, 7, false);
        this.showStyle = _is.readInt(this.showStyle, 8, false);
        this.heatStatus = _is.readInt(this.heatStatus, 9, false);
        this.like = _is.readInt(this.like, 10, false);
        this.share = _is.readInt(this.share, 11, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.type, 0);
        // fileUrl is written without a null check, while name and videoUrl below are skipped when
        // null, so a null fileUrl from the full constructor reaches writeString.
        _os.writeString(this.fileUrl, 1);
        if (null != this.name) {
            _os.writeString(this.name, 2);
        }
        _os.writeInt(this.size, 3);
        _os.writeInt(this.duration, 4);
        if (null != this.videoUrl) {
            _os.writeString(this.videoUrl, 5);
        }
        _os.writeInt(this.heat, 6);
        _os.writeInt(this.status, 7);
        _os.writeInt(this.showStyle, 8);
        _os.writeInt(this.heatStatus, 9);
        _os.writeInt(this.like, 10);
        _os.writeInt(this.share, 11);
        _os.endWrite();
    }

    /**
     * The argument order matches the tag order, from type at tag 0 to share at tag 11.
     */
    public MultimediaInfo(int type, String fileUrl, String name, int size, int duration, String videoUrl, int heat, int status, int showStyle, int heatStatus, int like, int share) {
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
    }
}
