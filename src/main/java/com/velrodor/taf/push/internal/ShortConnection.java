/*
 * Holds the request-building and response-reading helpers that both connections share. Each call
 * runs one heartbeat as a PushCall and blocks until the answer arrives. The cookie from each
 * successful answer is kept and sent with the next request.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;

import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.PushReq;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.wup.WupPacket;

import device.DeviceInfo;
import j7.ContextUtils;
import rpc.Call;
import rpc.Response;

import java.util.List;

/**
 * Heartbeat over one HTTP request to the push servant, for when the long connection is down.
 */
public final class ShortConnection {
    static final String SERVANT = "tafpush";
    static final String FUNC_PUSH = "push";

    private final Context context;
    /**
     * Last cookie the server returned; null until the first successful answer.
     */
    private byte[] cookie;
    private byte reqId;

    public ShortConnection(Context context) {
        this.context = context;
    }

    /**
     * Sends the heartbeat and waits for the answer; null when it failed.
     */
    public PushRsp sendPushRequest(byte[] guid, String strGuid, String uid, String fundUid, List<FeedBackInfo> feedBackList) {
        PushReq req = buildRequest(context, guid, uid, fundUid, feedBackList, cookie, ++reqId);
        Response<PushRsp> response = new PushCall(context, req).execute();
        // A failed call leaves the stored cookie unchanged.
        if (!response.isSuccess() || response.data == null) {
            return null;
        }
        cookie = response.data.vCookie;
        return response.data;
    }

    /**
     * Null xua, uid and fund account become empty strings; the guid and cookie are passed on as
     * given.
     */
    static PushReq buildRequest(Context context, byte[] guid, String uid, String fundUid, List<FeedBackInfo> feedBackList, byte[] cookie, byte reqId) {
        PushReq req = new PushReq();
        req.vGuid = guid;
        String xua = DeviceInfo.getXua(context);
        req.sXua = xua != null ? xua : "";
        req.sUid = uid != null ? uid : "";
        req.sFundAccount = fundUid != null ? fundUid : "";
        req.cNetType = (byte) ContextUtils.getNetworkType(context);
        req.vCookie = cookie;
        req.cReqId = reqId;
        // A null or empty feedback list leaves vFeedBackInfo untouched.
        if (feedBackList != null && !feedBackList.isEmpty()) {
            req.vFeedBackInfo = feedBackList.toArray(new FeedBackInfo[0]);
        }
        return req;
    }

    static PushRsp pushRspOf(WupPacket packet) {
        // Both connections read the answer under the name stRsp, matching the stReq name used for
        // requests.
        return packet.get("stRsp", new PushRsp());
    }

    /**
     * Adapts a prepared PushReq to the rpc Call: the request goes out as stReq and the reply is
     * read with pushRspOf.
     */
    static final class PushCall extends Call<PushRsp> {
        private final PushReq req;

        PushCall(Context context, PushReq req) {
            super(context, SERVANT, FUNC_PUSH);
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", req);
        }

        @Override
        public PushRsp parseResponse(WupPacket packet) {
            return pushRspOf(packet);
        }
    }
}
