/*
 * Carries a flat record of six strings, three ints and a boolean, mapped to tags 0 to 9 in
 * declaration order. Every tag is read as optional. There are no struct or collection fields, so
 * no static prototypes are needed. writeTo emits the ints and the boolean on every call and each
 * string only when it is non-null, in the same tag order readFrom uses.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
  * 直播推送 相关参数
 */
public final class NewsRecomTgLive extends JceStruct {
    public String sImgUrl = "";
    public String sLiveRoomName = "";
    public String sLiveTitle = "";
    public int iJoinNum = 0;
    public String sLiveUrl = "";
    public int iStatus = 0;
    public int iCommentNum = 0;
    public String sNewMessage = "";
    public boolean bHasImage = true;
    public String sLiveId = "";

    public NewsRecomTgLive() {
    }

    /**
     * All ten values are stored as passed, and a null string passed here is later left out of the
     * encoding.
     */
    public NewsRecomTgLive(String sImgUrl, String sLiveRoomName, String sLiveTitle, int iJoinNum, String sLiveUrl, int iStatus, int iCommentNum, String sNewMessage, boolean bHasImage, String sLiveId) {
        this.sImgUrl = sImgUrl;
        this.sLiveRoomName = sLiveRoomName;
        this.sLiveTitle = sLiveTitle;
        this.iJoinNum = iJoinNum;
        this.sLiveUrl = sLiveUrl;
        this.iStatus = iStatus;
        this.iCommentNum = iCommentNum;
        this.sNewMessage = sNewMessage;
        this.bHasImage = bHasImage;
        this.sLiveId = sLiveId;
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.sImgUrl = _os.readString(0, false);
        this.sLiveRoomName = _os.readString(1, false);
        this.sLiveTitle = _os.readString(2, false);
        // Each int reader receives the field's current value, so a new instance supplies 0 for
        // tags 3, 5 and 6.
        this.iJoinNum = _os.readInt(this.iJoinNum, 3, false);
        this.sLiveUrl = _os.readString(4, false);
        this.iStatus = _os.readInt(this.iStatus, 5, false);
        this.iCommentNum = _os.readInt(this.iCommentNum, 6, false);
        this.sNewMessage = _os.readString(7, false);
        // bHasImage defaults to true, and that is the value handed to the reader for tag 8.
        this.bHasImage = _os.readBoolean(this.bHasImage, 8, false);
        this.sLiveId = _os.readString(9, false);

        _jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        if (null != this.sImgUrl) {
            jceEncoder.writeString(sImgUrl, 0);
        }
        if (null != this.sLiveRoomName) {
            jceEncoder.writeString(sLiveRoomName, 1);
        }
        if (null != this.sLiveTitle) {
            jceEncoder.writeString(sLiveTitle, 2);
        }
        // The ints at tags 3, 5 and 6 are primitives, so they are written on every call even when
        // 0.
        jceEncoder.writeInt(iJoinNum, 3);
        if (null != this.sLiveUrl) {
            jceEncoder.writeString(sLiveUrl, 4);
        }
        jceEncoder.writeInt(iStatus, 5);
        jceEncoder.writeInt(iCommentNum, 6);
        if (null != this.sNewMessage) {
            jceEncoder.writeString(sNewMessage, 7);
        }
        jceEncoder.writeBoolean(bHasImage, 8);
        if (null != this.sLiveId) {
            jceEncoder.writeString(sLiveId, 9);
        }

        // endWrite closes the struct after tag 9, matching the endRead that ends readFrom.
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

};
