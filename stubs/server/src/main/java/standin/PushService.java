// Stand-in for the real push server (Push.tafpush, function push): answers each device's
// heartbeat with the heartbeat interval and the made-up messages of content.json's "pushMessages"
// that this device (by GUID) has not acknowledged yet; a message counts as delivered once a later
// heartbeat feeds its id back. Kind 1 is a message-centre message (NotifyMsg, its column in sExt),
// kind 3 a tray notification (CmdMsg).
package standin;

import com.velrodor.taf.protocol.Push.CmdMsg;
import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.NotifyActionParam;
import com.velrodor.taf.protocol.Push.NotifyMsg;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.protocol.Push.PushReq;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class PushService {
    private static final int INTERVAL_SECONDS = 60;

    private final List<Object> messages;
    /** Acknowledged message ids by device GUID (hex). */
    private final Map<String, Set<Integer>> delivered = new ConcurrentHashMap<>();

    PushService(List<Object> messages) {
        this.messages = messages;
    }

    void register(Servants s) {
        s.on("tafpush", "push", "stReq", new PushReq(), "stRsp", (r, c) -> push(r));
    }

    private PushRsp push(PushReq req) {
        String device = hex(req.vGuid);
        Set<Integer> acked = delivered.computeIfAbsent(device, k -> ConcurrentHashMap.newKeySet());
        if (req.vFeedBackInfo != null) {
            for (FeedBackInfo f : req.vFeedBackInfo) {
                acked.add(f.iMsgid);
            }
        }
        List<PushData> out = new ArrayList<>();
        for (Object o : messages) {
            Map<String, Object> m = Json.obj(o);
            int id = (int) Json.num(m, "id", 0);
            if (!acked.contains(id)) {
                int kind = (int) Json.num(m, "kind", 1);
                PushData d = new PushData();
                d.sAppId = "";
                d.iMsgId = id;
                d.lMCMsgID = id;
                d.cMsgType = kind;
                d.vData = bytes(kind == 3 ? cmd(m) : notify(m, id));
                d.bNeedFeedBack = 1;
                d.iUserType = 0;
                out.add(d);
            }
        }
        PushRsp rsp = new PushRsp();
        rsp.iLinkCtl = INTERVAL_SECONDS;
        rsp.vMsgData = out.isEmpty() ? null : out.toArray(new PushData[0]);
        rsp.vCookie = req.vGuid;
        rsp.cReqId = req.cReqId;
        rsp.sClientIp = "127.0.0.1";
        return rsp;
    }

    private static NotifyMsg notify(Map<String, Object> m, int id) {
        NotifyMsg n = new NotifyMsg();
        n.sTitle = Json.str(m, "title", "");
        n.sContent = Json.str(m, "content", "");
        n.sIconText = Json.str(m, "tag", "");
        n.bShow = Boolean.TRUE.equals(m.get("show"));
        n.stActionParam = new NotifyActionParam();
        n.stActionParam.sAppOrUrl = Json.str(m, "url", "");
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", Json.num(m, "type", 0));
        ext.put("subType", Json.str(m, "subType", ""));
        ext.put("seqId", (long) id);
        n.sExt = Json.write(ext);
        return n;
    }

    private static CmdMsg cmd(Map<String, Object> m) {
        return new CmdMsg(Json.str(m, "title", ""), Json.str(m, "content", ""), Json.str(m, "url", ""), "");
    }

    private static byte[] bytes(JceStruct s) {
        JceEncoder e = new JceEncoder();
        s.writeTo(e);
        return e.toByteArray();
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        if (b != null) {
            for (byte x : b) {
                sb.append(String.format("%02x", x));
            }
        }
        return sb.toString();
    }
}
