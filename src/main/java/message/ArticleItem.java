/*
 * A mutable record of one message-centre article that can pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the nine fields in the same order
 * and with the same types. That order is the parcel format, so adding or moving a field needs the
 * same change in both places.
 */
package message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One announcement of the message centre, as fetched from the config server and kept in the
 * centre database.
 */
public class ArticleItem implements Parcelable {
    public int id;
    public String title;
    public String summary;
    public String content;
    public String contentUrl;
    public int businessType;
    public long beginTime;
    public long endTime;
    public int status;

    public ArticleItem() {
    }

    protected ArticleItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        summary = in.readString();
        content = in.readString();
        contentUrl = in.readString();
        businessType = in.readInt();
        beginTime = in.readLong();
        endTime = in.readLong();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(content);
        dest.writeString(contentUrl);
        dest.writeInt(businessType);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeInt(status);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleItem> CREATOR = new Creator<ArticleItem>() {
        @Override
        public ArticleItem createFromParcel(Parcel in) {
            return new ArticleItem(in);
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };
}
