/*
 * Holds ten string, int and boolean values under tags 0 to 9 and converts them to and from the Jce
 * tagged form. There is no static block, because no field is a struct, array or map. Every tag is
 * optional on read. On write, each string is skipped when null, while the three ints and the
 * boolean are always written.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRecomTgLive extends JceStruct {
    /**
     * None of these fields has an initializer, so their defaults come only from the constructors:
     * strings empty, ints 0, bHasImage true.
     */
    public String sImgUrl;
    public String sLiveRoomName;
    public String sLiveTitle;
    public int iJoinNum;
    public String sLiveUrl;
    public int iStatus;
    public int iCommentNum;
    public String sNewMessage;
    public boolean bHasImage;
    public String sLiveId;

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // readString takes no current value, so each string field is replaced by whatever the
        // decoder returns for its tag.
        this.sImgUrl = jceDecoder.readString(0, false);
        this.sLiveRoomName = jceDecoder.readString(1, false);
        this.sLiveTitle = jceDecoder.readString(2, false);
        this.iJoinNum = jceDecoder.readInt(this.iJoinNum, 3, false);
        this.sLiveUrl = jceDecoder.readString(4, false);
        this.iStatus = jceDecoder.readInt(this.iStatus, 5, false);
        this.iCommentNum = jceDecoder.readInt(this.iCommentNum, 6, false);
        this.sNewMessage = jceDecoder.readString(7, false);
        // The current value of bHasImage, true after either constructor, is passed into the read
        // for tag 8.
        this.bHasImage = jceDecoder.readBoolean(this.bHasImage, 8, false);
        this.sLiveId = jceDecoder.readString(9, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // Each string is null-checked on its own. The int and boolean writes have no such check,
        // since primitives cannot be null.
        if (this.sImgUrl != null) {
            jceEncoder.writeString(this.sImgUrl, 0);
        }
        if (this.sLiveRoomName != null) {
            jceEncoder.writeString(this.sLiveRoomName, 1);
        }
        if (this.sLiveTitle != null) {
            jceEncoder.writeString(this.sLiveTitle, 2);
        }
        jceEncoder.writeInt(this.iJoinNum, 3);
        if (this.sLiveUrl != null) {
            jceEncoder.writeString(this.sLiveUrl, 4);
        }
        jceEncoder.writeInt(this.iStatus, 5);
        jceEncoder.writeInt(this.iCommentNum, 6);
        if (this.sNewMessage != null) {
            jceEncoder.writeString(this.sNewMessage, 7);
        }
        jceEncoder.writeBoolean(this.bHasImage, 8);
        if (this.sLiveId != null) {
            jceEncoder.writeString(this.sLiveId, 9);
        }
        jceEncoder.endWrite();
    }

    /**
     * The defaults are set first and then overwritten by each argument. A null string argument,
     * such as sLiveUrl, stays null and leaves its tag, 4 in that case, out of writeTo.
     */
    public NewsRecomTgLive(final String sImgUrl, final String sLiveRoomName, final String sLiveTitle, final int iJoinNum, final String sLiveUrl, final int iStatus, final int iCommentNum, final String sNewMessage, final boolean bHasImage, final String sLiveId) {
        this.sImgUrl = "";
        this.sLiveRoomName = "";
        this.sLiveTitle = "";
        this.iJoinNum = 0;
        this.sLiveUrl = "";
        this.iStatus = 0;
        this.iCommentNum = 0;
        this.sNewMessage = "";
        this.bHasImage = true;
        this.sLiveId = "";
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

    /**
     * Gives the same defaults as the reset step above, so a fresh instance writes true at tag 8.
     */
    public NewsRecomTgLive() {
        this.sImgUrl = "";
        this.sLiveRoomName = "";
        this.sLiveTitle = "";
        this.iJoinNum = 0;
        this.sLiveUrl = "";
        this.iStatus = 0;
        this.iCommentNum = 0;
        this.sNewMessage = "";
        this.bHasImage = true;
        this.sLiveId = "";
    }
}
