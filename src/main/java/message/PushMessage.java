/*
 * A mutable message-centre entry that can be parcelled between components and sorted. compareTo
 * puts higher seqId first and, among equal seqId, the later sendTime first. getGroupType asks
 * ColumnKeys to classify the message by type and subType. A freshly built message starts unread
 * and shown.
 */
package message;

import android.os.Parcel;
import android.os.Parcelable;

import app.columns.ColumnKeys;

/**
 * A message of the message center, as pushed by the server and kept in the messages table of
 * up_taf_push_msg.db. Sorted newest first (highest seqId, then latest sendTime).
 */
public final class PushMessage implements Parcelable, Comparable<PushMessage> {
    public String uid = "";
    public int uidType = 0;
    public long msgId = 0;
    public int pushId = 0;
    public int type = 0;
    public String subType = "";
    public String title = "";
    public String digest = "";
    public String url = "";
    public long sendTime = 0;
    public String tag = "";
    public String icon = "";
    public String extraData = "";
    public long seqId = 0;
    public boolean unread = true;
    public boolean show = true;

    public PushMessage() {
    }

    public int getGroupType() {
        return ColumnKeys.getGroupType(type, subType);
    }

    @Override
    public int compareTo(PushMessage other) {
        // Example: seqId 7 sorts before seqId 5. Comparing with '>' avoids the overflow that
        // subtracting two longs could cause.
        if (seqId != other.seqId) {
            return seqId > other.seqId ? -1 : 1;
        }
        // Example: with equal seqId, sendTime 200 sorts before 100. Messages equal in both compare
        // as 0 and keep their relative order under a stable sort.
        return Long.compare(other.sendTime, sendTime);
    }

    @Override
    public String toString() {
        // icon, unread and show are left out of this text.
        return "uid=" + uid + ", uidType=" + uidType + ", msgId=" + msgId + ", pushId=" + pushId + ", type=" + type
                + ", subType=" + subType + ", title=" + title + ", digest=" + digest + ", url=" + url
                + ", sendTime=" + sendTime + ", tag=" + tag + ", seqId=" + seqId + ", extraData=" + extraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen fields in the order the Parcel constructor reads them. Each boolean goes
     * out as a single byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeInt(uidType);
        dest.writeLong(msgId);
        dest.writeInt(pushId);
        dest.writeInt(type);
        dest.writeString(subType);
        dest.writeString(title);
        dest.writeString(digest);
        dest.writeString(url);
        dest.writeLong(sendTime);
        dest.writeString(tag);
        dest.writeString(icon);
        dest.writeString(extraData);
        dest.writeLong(seqId);
        dest.writeByte(unread ? (byte) 1 : (byte) 0);
        dest.writeByte(show ? (byte) 1 : (byte) 0);
    }

    protected PushMessage(Parcel in) {
        uid = in.readString();
        uidType = in.readInt();
        msgId = in.readLong();
        pushId = in.readInt();
        type = in.readInt();
        subType = in.readString();
        title = in.readString();
        digest = in.readString();
        url = in.readString();
        sendTime = in.readLong();
        tag = in.readString();
        icon = in.readString();
        extraData = in.readString();
        seqId = in.readLong();
        // Any nonzero byte reads back as true.
        unread = in.readByte() != 0;
        show = in.readByte() != 0;
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
