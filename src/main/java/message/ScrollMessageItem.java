/*
 * A mutable record of one scrolling message-centre item, passed between Android components as a
 * Parcelable. Unlike ArticleItem, its seqId is a string, and it also carries receiveType, uids,
 * guids and columnType as plain values. The Parcel constructor reads the twelve fields in exactly
 * the order writeToParcel writes them. That order is the format, so both must change together.
 */
package message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scrolling (marquee) message of the message centre.
 */
public class ScrollMessageItem implements Parcelable {
    public String seqId;
    public String title;
    public String summary;
    public String content;
    public String contentUrl;
    public long beginTime;
    public long endTime;
    public int businessType;
    public int receiveType;
    public String uids;
    public String guids;
    public String columnType;

    public ScrollMessageItem() {
    }

    protected ScrollMessageItem(Parcel in) {
        seqId = in.readString();
        title = in.readString();
        summary = in.readString();
        content = in.readString();
        contentUrl = in.readString();
        // Here the two longs come before the two ints, the reverse of ArticleItem, so the two
        // classes' parcels cannot be read as each other.
        beginTime = in.readLong();
        endTime = in.readLong();
        businessType = in.readInt();
        receiveType = in.readInt();
        uids = in.readString();
        guids = in.readString();
        columnType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seqId);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(content);
        dest.writeString(contentUrl);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeInt(businessType);
        dest.writeInt(receiveType);
        dest.writeString(uids);
        dest.writeString(guids);
        dest.writeString(columnType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScrollMessageItem> CREATOR = new Creator<ScrollMessageItem>() {
        @Override
        public ScrollMessageItem createFromParcel(Parcel in) {
            return new ScrollMessageItem(in);
        }

        @Override
        public ScrollMessageItem[] newArray(int size) {
            return new ScrollMessageItem[size];
        }
    };
}
