/*
 * Holds a push command's title, content, url and extra text, together with a message id, and
 * passes between components as a Parcelable. fromCmdMsg builds one from the push protocol's
 * CmdMsg. writeToParcel and the Parcel constructor mirror each other field for field.
 */
package message;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.protocol.Push.CmdMsg;

/**
 * A tray notification: the push server's command message, shown by the app in the status bar.
 */
public final class NotificationMsg implements Parcelable {
    /**
     * The fields start as 0 or empty strings. fromCmdMsg and parcel reading copy values as given,
     * so the strings can end up null.
     */
    public int msgId = 0;
    public String title = "";
    public String content = "";
    public String url = "";
    public String extraData = "";

    public NotificationMsg() {
    }

    /**
     * cmdMsg must not be null, and its strings are copied without null checks.
     */
    public static NotificationMsg fromCmdMsg(int msgId, CmdMsg cmdMsg) {
        NotificationMsg msg = new NotificationMsg();
        msg.msgId = msgId;
        msg.title = cmdMsg.sTitle;
        msg.content = cmdMsg.sContent;
        msg.url = cmdMsg.sUrl;
        msg.extraData = cmdMsg.sExt;
        return msg;
    }

    @Override
    public String toString() {
        return "msgId=" + msgId + ", title=" + title + ", content=" + content + ", url=" + url + ", extraData=" + extraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(extraData);
    }

    protected NotificationMsg(Parcel in) {
        msgId = in.readInt();
        title = in.readString();
        content = in.readString();
        url = in.readString();
        extraData = in.readString();
    }

    public static final Creator<NotificationMsg> CREATOR = new Creator<NotificationMsg>() {
        @Override
        public NotificationMsg createFromParcel(Parcel source) {
            return new NotificationMsg(source);
        }

        @Override
        public NotificationMsg[] newArray(int size) {
            return new NotificationMsg[size];
        }
    };
}
