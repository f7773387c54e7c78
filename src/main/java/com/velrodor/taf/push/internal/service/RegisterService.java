/*
 * Registers the app's push tokens with the server through UserInfoApi, taking UIDs from persisted
 * RegisterInfo. The in-memory registered flag stops repeated work: it becomes true only when every
 * request in a round succeeds. A GUID change or a new UID clears the flag so that the next round
 * sends again. An unsuccessful round is retried on the next connectivity change.
 */
package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.velrodor.taf.protocol.Push.RegisterTokenReq;
import com.velrodor.taf.protocol.Push.UserInfoApi;
import com.velrodor.taf.push.internal.model.RegisterInfo;

import rpc.Response;

import g7.PersistentStore;

import j7.ContextUtils;
import util.Logger;

import java.util.List;

/**
 * 推送注册服务
 */
final class RegisterService extends BaseService {
    /**
     * Not persisted, so registration runs again after each process start.
     */
    private boolean registered = false;
    private final UserInfoApi registerClient;
    private final PersistentStore<RegisterInfo> infoStore;
    private RegisterInfo registerInfo;

    public RegisterService(Context context) {
        super(context);

        this.registerClient = new UserInfoApi(this.context, "pushregister");
        this.infoStore = new PersistentStore<>(context, "register_info_v3.dat");
    }

    @Override
    public void registerReceivers() {
        super.registerReceivers();

        this.registerInfo = infoStore.load(new RegisterInfo());
        if (this.registerInfo == null) {
            this.registerInfo = new RegisterInfo();
            // A fresh record starts with an empty UID for type 0.
            this.registerInfo.setUid("", 0);
        }

        // The GUID may have been announced before these receivers existed, so register at start.
        registerTokens();
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                registerTokens();
            } else if ("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED".equals(action)) {
                // Cleared so that registration is sent again for the new GUID.
                registered = false;
                registerTokens();
            } else if ("com.velrodor.taf.push.android.ACTION_SET_UID".equals(action)) {
                registered = false;
                updateUid(intent.getStringExtra("EXTRA_UID"), intent.getIntExtra("EXTRA_TYPE", 0));
                registerTokens();
            }
        }
    }

    /**
     * 更新UID
     *
     * @param uid  UID
     * @param type 用户类型
     */
    private void updateUid(String uid, int type) {
        // A changed UID is stored and saved; an unchanged UID for a type other than 0 is set
        // again, without saving.
        if (!TextUtils.equals(registerInfo.getUid(type), uid)) {
            registerInfo.setUid(uid, type);

            // 保存持久化对象
            infoStore.save(registerInfo);
        } else if (type != 0) {
            registerInfo.setUid(uid, type);
        }
    }

    /**
     * 注册PUSH TOKEN
     */
    private void registerTokens() {
        // Each early return below leaves registered false, so a later connectivity, GUID or UID
        // event tries again.
        if (registered) {
            return;
        }

        if (!ContextUtils.isNetworkAvailable(context)) {
            return;
        }

        byte[] guid = getGuidBytes();
        if (guid == null) {
            return;
        }

        // A null or empty request list ends the round without marking success.
        List<RegisterTokenReq> reqList = registerInfo.toTokenRegister(getPackageName(), guid, getGuid());
        if (reqList == null || reqList.isEmpty()) {
            return;
        }

        boolean allSucc = true;
        for (int i = 0; i < reqList.size(); i++) {
            RegisterTokenReq req = reqList.get(i);
            Response<UserInfoApi.RegisterTokenResult> response = registerClient.registerToken(req).execute();
            // A request fails if the call failed, ret is non-zero or rsp is null; the log prints
            // -1 for ret when the call itself failed.
            if (!response.isSuccess() || response.data.ret != 0 || response.data.rsp == null) {
                Logger.info("TAF_PUSH", "[RegisterService] Register failed: %s %d", response.error, response.isSuccess() ? response.data.ret : -1);
                allSucc = false;
            } else {
                Logger.info("TAF_PUSH", "[RegisterService] Register success: uid=" + req.sUid + ", uidType=" + req.eUidType);
            }
        }

        // A single failure leaves registered false, so the next round resends the whole list,
        // including requests that already succeeded.
        registered = allSucc;
    }
}
