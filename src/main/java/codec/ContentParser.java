package codec;

import android.text.TextUtils;

import com.velrodor.taf.protocol.Push.NotifyMsg;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.wup.jce.JceDecoder;

import org.json.JSONObject;

import message.PushMessage;

/**
 * Turns push payloads into the app's message objects.
 */
public final class ContentParser {

    private ContentParser() {
    }

    /**
     * Decodes a JCE-encoded PushData; a payload that does not decode gives an empty PushData.
     */
    public static PushData parsePushData(byte[] data) {
        PushData pushData = new PushData();
        if (data == null || data.length == 0) {
            return pushData;
        }
        try {
            pushData.readFrom(new JceDecoder(data));
        } catch (Exception e) {
            return new PushData();
        }
        return pushData;
    }

    /**
     * Builds the message-center message from a notify message. The message's column (type,
     * subType) and sequence number come from the JSON in sExt ("type", "subType", "seqId").
     */
    public static PushMessage createPushMessage(String uid, int uidType, PushData pushData, NotifyMsg notifyMsg) {
        PushMessage msg = new PushMessage();
        msg.uid = uid != null ? uid : "";
        msg.uidType = uidType;
        msg.pushId = pushData.iMsgId;
        msg.msgId = pushData.lMCMsgID != 0 ? pushData.lMCMsgID : pushData.iMsgId;
        msg.title = notifyMsg.sTitle;
        msg.digest = notifyMsg.sContent;
        msg.tag = notifyMsg.sIconText;
        msg.icon = notifyMsg.sIconUrl;
        msg.url = notifyMsg.stActionParam != null ? notifyMsg.stActionParam.sAppOrUrl : "";
        msg.extraData = notifyMsg.sExt;
        msg.show = notifyMsg.bShow;
        msg.sendTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(notifyMsg.sExt)) {
            try {
                JSONObject ext = new JSONObject(notifyMsg.sExt);
                msg.type = ext.optInt("type", 0);
                msg.subType = ext.optString("subType", "");
                msg.seqId = ext.optLong("seqId", 0);
            } catch (Exception e) {
                // plain text extra
            }
        }
        return msg;
    }
}
