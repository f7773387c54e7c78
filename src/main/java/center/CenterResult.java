/*
 * Carries the outcome of a message center request: a retCode where 0 means success, an optional
 * message, and whichever payload the request filled in. Parcelable support writes articles,
 * scrollMessages, retCode and message in that order, and the Parcel constructor reads them back in
 * the same order. smartSelection is not parcelled, so after a round trip it is null.
 */
package center;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.protocol.QtAst.GetSmartSelectionListRsp;

import java.util.List;

import message.ArticleItem;
import message.ScrollMessageItem;

public class CenterResult implements Parcelable {
    public GetSmartSelectionListRsp smartSelection;

    public List<ArticleItem> articles;
    public List<ScrollMessageItem> scrollMessages;

    /**
     * Defaults to 0, so a new result counts as successful until the requester sets -1.
     */
    public int retCode;
    public String message;

    public CenterResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GetSmartSelectionListRsp getSmartSelection() {
        return smartSelection;
    }

    public boolean isSuccess() {
        return retCode == 0;
    }

    public void setSmartSelection(GetSmartSelectionListRsp smartSelection) {
        this.smartSelection = smartSelection;
    }

    /**
     * The write order here must match the read order in CenterResult(Parcel); changing one without
     * the other shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(articles);
        dest.writeTypedList(scrollMessages);
        dest.writeInt(retCode);
        dest.writeString(message);

    }

    public static final Creator<CenterResult> CREATOR = new Creator<CenterResult>() {
        @Override
        public CenterResult createFromParcel(Parcel source) {
            return new CenterResult(source);
        }

        @Override
        public CenterResult[] newArray(int size) {
            return new CenterResult[size];
        }
    };

    protected CenterResult(Parcel in) {
        articles = in.createTypedArrayList(ArticleItem.CREATOR);
        scrollMessages = in.createTypedArrayList(ScrollMessageItem.CREATOR);
        retCode = in.readInt();
        message = in.readString();
    }
}
