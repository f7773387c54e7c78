/*
 * Runs the L2 login for one l2Type: the cached server config becomes a login request, and the
 * server's reply becomes local broadcasts. After connecting, the owner calls onConnected and sends
 * the request it gets from onLoginRequest. It then passes the reply to onLoginResult. login and
 * logout write or clear the AddressCache entry that both of those read, and report this through
 * the callback.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import app.hq.protocol.MarketLogger;
import app.hq.request.AddressCache;
import app.hq.request.MarketRequest;
import app.hq.request.RequestBuilder;

import com.velrodor.taf.protocol.HQSys.HQSysProtocol;

import crypto.Encryptor;

final class L2LoginHandler {
    private final Context context;
    private final L2LoginCallback callback;
    private final int l2Type;

    public L2LoginHandler(Context context, L2LoginCallback callback, int l2Type) {
        this.context = context;
        this.callback = callback;
        this.l2Type = l2Type;
    }

    /**
     * The broadcast goes only to this app's package. The token extra is added only when the entry
     * has a non-empty alias, but l2_type is always sent.
     */
    private void broadcastAction(String action, AddressCache.HostEntry entry) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        if (entry !=null && !TextUtils.isEmpty(entry.alias)) {
            intent.putExtra("token", entry.alias);
        }
        intent.putExtra("l2_type", l2Type);
        context.sendBroadcast(intent);
    }

    void onConnected() {
        MarketLogger.logInfo(context, "UPMarketSDKUser", "---doL2Login---");

        String user = "";
        byte[] key = null;
        byte[] token = null;
        // With no cached entry, user stays empty and key and token stay null, but the request is
        // still built and sent.
        AddressCache.HostEntry entry = AddressCache.getServerConfig(l2Type);
        if(entry != null){
            user = entry.token;
        }
        // Both decodes share one try, so a failed key decode also leaves token null. The error is
        // logged and the request goes out with whatever was decoded before the failure.
        try {
            if (entry != null && entry.host != null) {

                if (entry.scheme != null) {
                    // The scheme is decrypted by an Encryptor built from the host, line breaks are
                    // stripped, and the rest is Base64-decoded. No key is produced unless both
                    // host and scheme are set.
                    key = Base64.decode(new Encryptor(entry.host).decrypt(entry.scheme.trim()).replaceAll("\r|\n", ""), Base64.DEFAULT);
                }
            }
            if (entry != null && entry.alias != null ) {
                token = Base64.decode(entry.alias,Base64.DEFAULT);
                MarketLogger.logInfo(context, "UPMarketSDKUser", "L2 login token loaded");
            }
        } catch (Exception e) {
            MarketLogger.logError(context, "UPMarketSDKUser", e.getMessage());
        }
        callback.onLoginRequest(RequestBuilder.buildUserLoginRequest(context, l2Type, key, token, user, null));

    }

    /**
     * Counts as logged in whenever a non-empty alias is cached, whatever the server last replied.
     */
    boolean isLoggedIn() {
        AddressCache.HostEntry entry = AddressCache.getServerConfig(l2Type);
        return entry != null && !TextUtils.isEmpty(entry.alias);
    }

    void login(String host, String alias, String token, String scheme) {
        AddressCache.putServerConfig(l2Type, host, alias, token, scheme);
        callback.onAccountChanged(token);
    }

    void logout() {
        AddressCache.clearServerConfigs(l2Type);
        callback.onLoginCleared();
    }

    void onLoginResult(HQSysProtocol.UserLoginResult result) {
        // The entry is read before logout runs, so the kick-off and failure broadcasts still
        // carry the old token.
        AddressCache.HostEntry entry = AddressCache.getServerConfig(l2Type);
        // A null result or rsp is only logged, and the config is kept. Status 0 is success and 3
        // is a kick-off; any other status is a failure. Kick-offs and failures clear the config
        // before broadcasting.
        if (result != null && result.rsp != null) {
            if (result.rsp.eStatus == 0) {
                MarketLogger.logInfo(context, "UPMarketSDKUser", "---L2 login success---");
                broadcastAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS",entry);
            } else if (result.rsp.eStatus == 3) {
                MarketLogger.logInfo(context, "UPMarketSDKUser", "receive L2 kick off msg, switch to L1 !");
                logout();
                broadcastAction("velrodor.sdk.market.ACTION_L2_KICK_OFF", entry);
            } else {
                MarketLogger.logError(context, "UPMarketSDKUser", "---L2 login failed--- status=" + result.rsp.eStatus);
                logout();
                broadcastAction("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED", entry);
            }
        } else {
            MarketLogger.logError(context, "UPMarketSDKUser", "---L2 login failed---");
        }
    }

    public interface L2LoginCallback {
        void onLoginRequest(MarketRequest request);
        void onLoginCleared();
        void onAccountChanged(String account);
    }
}
