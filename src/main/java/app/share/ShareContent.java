/*
 * Describes a share as a Parcelable so it can be put into an Intent. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 * imageData is skipped on both sides and is null after unparceling.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to share. type: 0 text, 1 web page, 2 image, 3 mini program. imageData does not go into
 * the parcel; it travels to the QQ screen through a ShareInterface binder.
 */
public class ShareContent implements Parcelable {
    public int type;
    public String title;
    public String subject;
    public String description;
    public String url;
    /** Image to share: a local path or an http(s) address. */
    public String imageUrl;
    public byte[] imageData;
    /** Thumbnail: a local path or an http(s) address; taken before thumbData. */
    public String thumbPath;
    public byte[] thumbData;
    /** Mini program: original id, page path and 0 release / 1 test / 2 preview. */
    public String userName;
    public String path;
    public int miniType;

    /**
     * Only type is set; every other field stays null or 0 until assigned.
     */
    public ShareContent(int type) {
        this.type = type;
    }

    protected ShareContent(Parcel in) {
        type = in.readInt();
        title = in.readString();
        subject = in.readString();
        description = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        thumbPath = in.readString();
        // createByteArray pairs with writeByteArray, so a null thumbData stays null.
        thumbData = in.createByteArray();
        userName = in.readString();
        path = in.readString();
        miniType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(subject);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(thumbPath);
        dest.writeByteArray(thumbData);
        dest.writeString(userName);
        dest.writeString(path);
        dest.writeInt(miniType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Required by the Parcelable contract so Android can rebuild instances from a parcel; newArray
     * only allocates an empty array.
     */
    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
