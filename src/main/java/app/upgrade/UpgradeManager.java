/*
 * Runs upgrade checks off the caller's thread and reports back through the listener.
 * requestUpgrade packs the user fields into an UpgradeRequest and posts it as message 0 to
 * workerHandler. handleMessage then adds device fields, builds a CheckUpgradeReq and enqueues
 * either the client check for message 0 or the H5 check for message 1. The RPC callback passes the
 * response, or null on failure, to handleUpgradeResponse. That method maps the server's ret code
 * to one listener call posted through runOnMainThread. All callers share one lazily created
 * instance.
 */
package app.upgrade;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.service.base.BaseManager;
import com.velrodor.taf.protocol.Base.CheckUpgradeReq;
import com.velrodor.taf.protocol.Base.CheckUpgradeRsp;
import com.velrodor.taf.protocol.Base.UpgradeApi;
import com.velrodor.taf.protocol.Base.UserBaseInfo;

import rpc.Call;
import rpc.ResultCallback;
import rpc.Response;

import device.DeviceInfo;

final class UpgradeManager extends BaseManager {
    private static UpgradeManager instance;

    private UpgradeManager(Context context) {
        super(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Later calls ignore
     * their context and keep the first one.
     */
    public static synchronized UpgradeManager getInstance(Context mContext) {
        if (instance == null) {
            instance = new UpgradeManager(mContext);
        }
        return instance;
    }

    /**
     * With a null listener nothing happens. A null rsp gives onError(-1). Only ret values 0, 1, -1
     * and -2 lead to a callback; any other ret produces none.
     */
    private void handleUpgradeResponse(final int type, CheckUpgradeRsp rsp, UpgradeRequest req) {
        final UpgradeListener listener = req.listener;
        if (listener != null) {
            if (rsp != null) {
                switch (rsp.ret) {
                    case 0: {
                        // Even on ret 0, a missing download URL or upgrade text is reported as
                        // onError(-1) instead of an upgrade.
                        if (TextUtils.isEmpty(rsp.downURL) || TextUtils.isEmpty(rsp.upgradeInfo)) {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(-1);
                                }
                            });
                        } else {
                            // type selects the path: 1 takes h5Url from the h5 field of the
                            // request's UserBaseInfo, and 0 leaves it null.
                            final UpgradeInfo info = new UpgradeInfo(
                                    rsp.upgradeType == 1,
                                    type == 1 ? req.userInfo.h5 : null,
                                    rsp.downURL,
                                    rsp.packageSize,
                                    rsp.packageMd5,
                                    rsp.verCode,
                                    rsp.verName,
                                    rsp.title,
                                    rsp.upgradeInfo,
                                    rsp.upgradeType,
                                    rsp.exInfo);
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onUpgrade(info);
                                }
                            });
                        }
                    } break;
                    case -1: {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(-1);
                            }
                        });
                    } break;
                    case -2: {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(-2);
                            }
                        });
                    } break;
                    case 1: {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onNoUpdate();
                            }
                        });
                    } break;
                }
            } else {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(-1);
                    }
                });
            }
        }
    }

    public void requestUpgrade(String uid, String deviceId, String accountType, String accountId,
                               boolean isManualCheck, UpgradeListener upgradeListener) {
        UserBaseInfo userBaseInfo = new UserBaseInfo();
        userBaseInfo.uid = uid;
        userBaseInfo.sFundAccount = accountType;
        userBaseInfo.sPhone = accountId;
        // what 0 selects the client check in handleMessage, and obj carries the request across to
        // the handler's thread.
        Message msg = workerHandler.obtainMessage(0, new UpgradeRequest(userBaseInfo, deviceId, isManualCheck, upgradeListener));
        msg.sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // client upgrade
            case 1: { // h5 upgrade
                final UpgradeRequest request = (UpgradeRequest) msg.obj;
                UserBaseInfo baseInfo = request.userInfo;
                // These device fields are filled on the handler's thread, not in requestUpgrade; a
                // null or empty deviceId is sent as an empty string.
                baseInfo.guid = DeviceInfo.getGuid(context);
                baseInfo.xua = DeviceInfo.getXua(context);
                baseInfo.deviceID = TextUtils.isEmpty(request.deviceId)? "" : request.deviceId;
                baseInfo.mac = "";
                CheckUpgradeReq req = new CheckUpgradeReq();
                req.baseInfo = baseInfo;
                req.isManualCheck = request.manualCheck;
                UpgradeApi api = new UpgradeApi(context, "upgrade");
                // requestUpgrade only posts what 0, so the H5 branch runs only if message 1 is
                // posted some other way.
                if (msg.what == 0) {
                    api.checkUpgrade(req).client(getWupClient()).enqueue(new ResultCallback<UpgradeApi.CheckUpgradeResult>() {
                        @Override
                        public void onResponse(Call<UpgradeApi.CheckUpgradeResult> call, Response<UpgradeApi.CheckUpgradeResult> response) {
                            if (response.isSuccess()) {
                                handleUpgradeResponse(0, response.data.rsp, request);
                            } else {
                                // An unsuccessful call reaches the listener as onError(-1) through
                                // the null-response branch.
                                handleUpgradeResponse(0, null, request);
                            }
                        }
                    });
                } else {
                    api.checkH5Upgrade(req).client(getWupClient()).enqueue(new ResultCallback<UpgradeApi.CheckH5UpgradeResult>() {
                        @Override
                        public void onResponse(Call<UpgradeApi.CheckH5UpgradeResult> call, Response<UpgradeApi.CheckH5UpgradeResult> response) {
                            if (response.isSuccess()) {
                                handleUpgradeResponse(1, response.data.rsp, request);
                            } else {
                                handleUpgradeResponse(1, null, request);
                            }
                        }
                    });
                }
            } break;
        }
        // Returns true for every message, including what values that match no case.
        return true;
    }

    /**
     * Inner class holding one call's user info, device id, manual flag and listener while the
     * request moves from requestUpgrade to handleMessage and on into the RPC callback.
     */
    class UpgradeRequest {
        final UserBaseInfo userInfo;
        final UpgradeListener listener;
        String deviceId;
        boolean manualCheck;

        UpgradeRequest(UserBaseInfo userBaseInfo, String deviceId, boolean isManualCheck, UpgradeListener upgradeListener) {
            userInfo = userBaseInfo;
            this.deviceId = deviceId;
            manualCheck = isManualCheck;
            listener = upgradeListener;
        }
    }
}
