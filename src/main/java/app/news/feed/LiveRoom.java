/*
 * Copies one NewsRecomTgLive record's room, title, status, count and URL fields into a plain
 * model.
 */
package app.news.feed;

import com.velrodor.taf.protocol.CNewsInterface.NewsRecomTgLive;

public class LiveRoom {
    public String imageUrl;
    public String roomName;
    public String liveTitle;
    public int joinNum;
    public String liveUrl;
    public int liveStatus;
    public int commentNum;
    public String newMessage;
    public boolean hasImage;
    public String liveId;

    /**
     * live must be non-null, since each field is read from it without a check; values are copied
     * as they are, with no conversion.
     */
    public LiveRoom(NewsRecomTgLive live) {
        this.imageUrl = live.sImgUrl;
        this.roomName = live.sLiveRoomName;
        this.liveTitle = live.sLiveTitle;
        this.joinNum = live.iJoinNum;
        this.liveUrl = live.sLiveUrl;
        this.liveStatus = live.iStatus;
        this.commentNum = live.iCommentNum;
        this.newMessage = live.sNewMessage;
        this.hasImage = live.bHasImage;
        this.liveId = live.sLiveId;
    }

}
