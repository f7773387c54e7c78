/*
 * Reports tokens from third-party push channels to the server through TokenApi, taking them from
 * persisted ThirdTokenInfo. Nothing is reported at start: a round runs on a connectivity change, a
 * GUID change or a new token. The in-memory reported flag becomes true only when every request in
 * a round succeeds.
 */
package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.core.app.NotificationManagerCompat;

import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.protocol.Push.TokenApi;
import com.velrodor.taf.push.internal.model.ThirdTokenInfo;

import rpc.Response;

import g7.PersistentStore;

import j7.ContextUtils;
import util.Logger;

import java.util.List;

/**
 * 第三方推送服务
 */
final class ThirdPushService extends BaseService {
    private boolean reported = false;
    private final TokenApi tokenClient;
    private final PersistentStore<ThirdTokenInfo> infoStore;
    private ThirdTokenInfo tokenInfo;

    public ThirdPushService(Context context) {
        super(context);

        this.tokenClient = new TokenApi(context, "pushchantoken");
        this.infoStore = new PersistentStore<>(context, "third_token_v4.dat");
    }

    @Override
    public void registerReceivers() {
        super.registerReceivers();

        // Loaded on the handler thread, so tokenInfo is set before any queued intent is handled.
        tokenInfo = infoStore.load(new ThirdTokenInfo());
        if (tokenInfo == null) {
            tokenInfo = new ThirdTokenInfo();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                reportThirdTokens();
            } else if ("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED".equals(action)) {
                reported = false;
                reportThirdTokens();
            } else if ("com.velrodor.taf.push.android.ACTION_REPORT_THIRD_PUSH_TOKEN".equals(action)) {
                // Cleared even when the token turns out to be unchanged, so every token report
                // starts a new round.
                reported = false;
                // A missing EXTRA_TYPE becomes -1 and is passed to addToken unchanged.
                saveToken(intent.getIntExtra("EXTRA_TYPE", -1), intent.getStringExtra("EXTRA_EXTEND"), intent.getStringExtra("EXTRA_DATA"));
                reportThirdTokens();
            }
        }
    }

    /**
     * 保存第三推的TOKEN
     *
     * @param cType  第三方厂商类型
     * @param extend TOKEN扩展数据
     * @param token  TOKEN
     */
    private void saveToken(int cType, String extend, String token) {
        // addToken reports whether the stored tokens changed, and the file is rewritten only in
        // that case.
        boolean updated = tokenInfo.addToken(cType, extend, token);
        if (updated) {
            // 保存持久化对象
            infoStore.save(tokenInfo);
        }
    }

    /**
     * 上报第三推的TOKEN
     */
    private void reportThirdTokens() {
        if (reported) {
            return;
        }

        if (!ContextUtils.isNetworkAvailable(context)) {
            return;
        }

        byte[] guid = getGuidBytes();
        if (guid == null) {
            return;
        }

        // The current notification setting is read on each round and sent with every request.
        boolean isNotificationOn = NotificationManagerCompat.from(context).areNotificationsEnabled();
        List<ReportTokenReq> reqList = tokenInfo.toTokenReportList(getPackageName(), guid, getGuid(), isNotificationOn);
        if (reqList == null || reqList.isEmpty()) {
            return;
        }

        boolean allSucc = true;
        for (int i = 0; i < reqList.size(); i++) {
            ReportTokenReq req = reqList.get(i);
            Response<TokenApi.ReportTokenResult> response = tokenClient.reportToken(req).execute();
            // A request fails if the call failed, ret is non-zero or rsp is null; each failure is
            // logged with its channel type.
            if (!response.isSuccess() || response.data.ret != 0 || response.data.rsp == null) {
                Logger.info("TAF_PUSH", "[ThirdPushService] Report third token failed: %d, %s, %d", req.eCType, response.error, response.isSuccess() ? response.data.ret : -1);
                allSucc = false;
            } else {
                Logger.info("TAF_PUSH", "[ThirdPushService] Report third token success: type=%d, token=%s, isNotifyOn=%b , sdkVer=%s", req.eCType, req.sToken, req.bOnOff, req.sSDKVer);
            }
        }

        // Any failure leaves reported false, so the next trigger resends the whole list.
        reported = allSucc;
    }
}
