/*
 * Fetches the market server list, the index server list and app settings over blocking RPC calls.
 * It caches what comes back in AddressCache, CacheDatabase and SdkConfig. start() posts a
 * load-address message and an index-address message, and handleMessage runs each request on the
 * background looper. A successful address load chains into an app-config request, and every config
 * outcome posts a refresh that starts AddressManager's updater. configState and indexState each
 * become 2 on success or 3 on failure, and updateState folds them into the inherited state field.
 * A failed address load is retried at most three times in all, with a longer delay each time.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.hq.protocol.MarketLogger;
import app.hq.protocol.ProtocolMapper;
import app.hq.protocol.StringUtils;
import app.hq.request.AddressCache;
import app.hq.request.SdkConfig;
import app.quote.api.ServerInfo;

import com.velrodor.taf.protocol.HQSys.HCommInfoReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.ServerInfoClient;

import rpc.Call;
import rpc.Response;

import app.hq.address.AddressManager;
import hqsetting.ChannelInfo;

import ixtanex.CacheDatabase;

import device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地址服务
 *
 */
public final class AddressService extends BaseService implements AddressManager.MarketAddressLoadListener {
    /*
     * 获取行情服务器地址
     */
    private static final int WHAT_LOAD_ADDRESS = 0x01;
    /*
     * 刷新行情服务器地址
     */
    private static final int WHAT_REFRESH_ADDRESS = 0x02;

    /*
     * 获取指数服务器地址
     */
    private static final int WHAT_INDEX_ADDRESS = 0x03;
    /*
     * 获取行情配置
     */
    private static final int WHAT_APP_CONFIG = 0x04;
    /**
     * 协议代理
     */
    private final ServerInfoClient hqSysProxy;
    /**
     * Built with this service as its listener; auto update is switched off in the constructor, so
     * updates run only when a WHAT_REFRESH_ADDRESS message reaches startUpdater.
     */
    private final AddressManager addressManager;
    /**
     * Stays 0 until the first address response, then becomes 2 on success or 3 on failure; start()
     * skips the address request once it is 2, and indexState follows the same codes.
     */
    private int configState = 0;
    private int indexState = 0;
    /**
     * Counts delayed retries after failed address loads; at most three are scheduled, with delays
     * of 60000, 120000 and 180000 ms.
     */
    private int retryCount = 0;
    /**
     * Seeded at construction, so checkAddresses posts no refresh until 30 minutes after the
     * service is created.
     */
    private long lastCheckTime;
    /**
     * Lets only the first failed address load also request app config, so the config-then-refresh
     * chain still runs once when the server list cannot be fetched.
     */
    private boolean firstFailure = true;

    /**
     * The base constructor rejects the main looper, so every blocking execute() call in this class
     * runs on the given background thread.
     */
    public AddressService(Context context, Looper looper) {
        super(context, looper);
        hqSysProxy = new ServerInfoClient(context, "hq_config");
        addressManager = new AddressManager(context, this);
        addressManager.setAutoUpdate(false);
        lastCheckTime = System.currentTimeMillis();
    }

    /**
     * Both listener callbacks are empty, so results delivered by AddressManager are not handled in
     * this class.
     */
    @Override
    public void onAddressLoaded(ServerInfo address) {
    }

    @Override
    public void onAddressListLoaded(List<ServerInfo> addresses) {
    }

    /**
     * onResume and onPause both go through checkAddresses, which throttles refreshes to one per 30
     * minutes.
     */
    @Override
    public void onResume() {
        checkAddresses();
    }

    @Override
    public void onPause() {
        checkAddresses();
    }

    /**
     * Returns true for every message, so the Handler's own handleMessage is never invoked.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 请求主行情服务器地址
            case WHAT_LOAD_ADDRESS: {
                // msg.obj is the md5 read by loadMd5 when the message was posted.
                requestAddressUpdate((String) msg.obj);
                break;
            }
            // 检测更新行情服务器地址
            case WHAT_REFRESH_ADDRESS: {
                startUpdater();
                break;
            }
            // 请求扩展行情(指数)服务器地址
            case WHAT_INDEX_ADDRESS: {
                requestIndexAddressList();
                break;
            }
            case WHAT_APP_CONFIG: {
                requestAppConfig();
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * state stays 1 until updateState sees both requests succeed or either one fail; a request
     * that already succeeded is not repeated by a later start().
     */
    @Override
    public void start() {
        if (ChannelInfo.isDisabled()) return;
        if (isRunning()) return;

        //行情服务器地址管理器开始运行
        state = 1;

        // 异步请求主行情服务器地址
        if (configState != 2) {
            // Because failure moves state off 1, a later start() can post this load with no delay,
            // and sendDelayedMessage then drops any pending delayed retry.
            sendMessage(WHAT_LOAD_ADDRESS, loadMd5());
        }

        // 异步请求指数服务器地址
        if (indexState != 2) {
            sendMessage(WHAT_INDEX_ADDRESS, null);
        }
    }

    //保存Md5，下次同步拉取地址的时候使用
    private void saveMd5(String md5) {
        // Test mode uses its own key, so test and production md5 values are kept apart.
        CacheDatabase db = CacheDatabase.getInstance(context);
        db.putConfig(DeviceInfo.isTestMode(context) ? "address_md5_test" : "address_md5", md5);
    }

    //主服务器的地址信息
    private ServerInfo toServerAddress(HServerConfig config, boolean isTesting) {
        // Example for l2Type: with bL2 true and both market arrays null, sMarket "HK,US" gives 6,
        // "SHSZ,HK" gives 7, "ALL" gives 7 and "SZ" gives 1.
        ServerInfo address = new ServerInfo();
        address.ip = config.sIP;
        address.port = config.iPort;
        address.serialNumber = config.sServantName;
        address.deviceName = config.sServerName;
        if (isTesting) {
            address.deviceName += "@内测地址";
        }
        // Starts at 1 only for an L2 server with no market lists; otherwise 0, and the market ids
        // below may raise it.
        address.l2Type = (config.bL2 && null == config.vL1Market && null == config.vL2Market) ? 1 : 0;
        // Checks run on the upper-cased string, so "all" and "hk" match as well.
        if (address.l2Type == 1 && !TextUtils.isEmpty(config.sMarket)) {
            if (config.sMarket.toUpperCase().contains("ALL")) {
                address.l2Type = 7;//L2全市场服务器
            } else if (config.sMarket.toUpperCase().contains("HK") ||
                    config.sMarket.toUpperCase().contains("US")) {
                if (config.sMarket.toUpperCase().contains("SHSZ") ||
                        config.sMarket.toUpperCase().contains("SZSH")) {
                    address.l2Type = 7;//L2全市场服务器
                } else {
                    address.l2Type = 6;//L2港美服务器
                }
            } else {
                address.l2Type = 1;//L2服务器
            }
        }
        if (config.vL1Market != null) {
            // Short market ids are widened to int before they go into the lists.
            for (short short_1 : config.vL1Market) {
                address.localIds.add((int) short_1);
            }
        }
        if (null != config.vL2Market) {
            for (short short_2 : config.vL2Market) {
                address.serverIds.add((int) short_2);

                // Only the first id that matches 0, 1, 2 or 15 sets the type; once l2Type is
                // nonzero, later ids change nothing.
                if (address.l2Type == 0) {
                    if (short_2 == 1 || short_2 == 0) {
                        address.l2Type = 1;//L2服务器
                    } else if (short_2 == 2) {
                        address.l2Type = 2;
                    } else if (short_2 == 15) {
                        address.l2Type = 4;
                    }
                }
            }
        }
        // With no market ids, state copies l2Type, for example 7 for an "ALL" server; otherwise it
        // is StringUtils.hashKey of the two id lists.
        if (address.localIds.isEmpty() && address.serverIds.isEmpty()) {
            address.state = address.l2Type;
        } else {
            address.state = StringUtils.hashKey(address.localIds, address.serverIds);
        }
        // Primary addresses get attemptTime 0, while toIndexAddress sets 1.
        address.attemptTime = 0;
        return address;
    }

    //副服务器的地址信息
    private ServerInfo toIndexAddress(HIndexServerConfig config) {
        // Index addresses carry no market lists, so l2Type and state are fixed at 0.
        ServerInfo address = new ServerInfo();
        address.ip = config.sIP;
        address.port = config.iPort;
        address.serialNumber = config.sServantName;
        address.deviceName = config.sServerName;
        address.l2Type = 0;
        address.state = 0;
        address.attemptTime = 1;
        return address;
    }

    private HCommInfoReq buildCommInfoRequest() {
        HCommInfoReq request = new HCommInfoReq();
        request.sKey = "app";
        request.stHeader = ProtocolMapper.buildHeader(context);
        return request;
    }

    private HIndexServerAddrReq buildIndexRequest() {
        HIndexServerAddrReq request = new HIndexServerAddrReq();
        request.stHeader = ProtocolMapper.buildHeader(context);
        // Asks for type 3 only; handleIndexAddressRsp reads the same key 3 back from mapSvr.
        request.vecType = new int[]{3};
        return request;
    }

    /**
     * Sends the md5 saved after the last successful update together with eType 3 and the channel
     * user id.
     */
    private HServerListReq buildServerListRequest(String md5) {
        HServerListReq request = new HServerListReq();
        request.stHeader = ProtocolMapper.buildHeader(context);
        request.sMD5 = md5;
        request.eType = 3;
        request.sUserId = ChannelInfo.getUserId();
        return request;
    }

    /**
     * Does nothing while the service is running; 1800000 ms is 30 minutes.
     */
    private void checkAddresses() {
        if (isRunning()) {
            return;
        }
        long now = System.currentTimeMillis();
        if ((now - lastCheckTime) >= 1800000L) {
            //间隔30分钟以上，请求地址更新
            MarketLogger.logError(context, "UPAddress", "checkAddresses...");
            // lastCheckTime moves only when a refresh is posted, so calls within the window leave
            // the 30-minute countdown unchanged.
            sendMessage(WHAT_REFRESH_ADDRESS, null);
            lastCheckTime = System.currentTimeMillis();
        } else {
            //间隔30分钟以内，不更新
            MarketLogger.logError(context, "UPAddress", "checkAddresses too fast!");
        }
    }

    private String loadMd5() {
        CacheDatabase db = CacheDatabase.getInstance(context);
        return db.getConfig(DeviceInfo.isTestMode(context) ? "address_md5_test" : "address_md5");
    }

    /**
     * 更新服务状态
     */
    private void updateState() {
        // Success needs both states at 2, while either state at 3 means failure; if one is 2 and
        // the other still 0, state stays 1. Example: config 2 and index 3 gives 3.
        if (configState == 2 && indexState == 2) {
            // 所有请求成功, 服务状态设置成功
            state = 2;
        } else if (configState == 3 || indexState == 3) {
            // 其中一个请求失败, 服务状态设置成失败
            state = 3;
        }
    }

    /**
     * Returns without touching the cache when the map is empty or key 3 is missing; null entries
     * are skipped.
     */
    private void handleIndexAddressRsp(HIndexServerAddrRsp rsp) {
        if (null == rsp.mapSvr || rsp.mapSvr.size() == 0) {
            return;
        }
        HIndexServerConfig[] addresses = rsp.mapSvr.get(3);
        if (null == addresses || 0 == addresses.length) {
            return;
        }
        ArrayList<ServerInfo> hqAddresses = new ArrayList<>();
        for (HIndexServerConfig serverInfo : addresses) {
            if (null == serverInfo) continue;
            ServerInfo info = toIndexAddress(serverInfo);
            MarketLogger.logError(context, "UPAddress", "---rsp---" + info.toString());
            hqAddresses.add(info);
        }
        if (!hqAddresses.isEmpty()) {
            AddressCache.updateSecondaryAddresses(context, hqAddresses);
        }
    }

    private void handleServerListRsp(HServerListRsp rsp) {
        // Returns only when both lists are empty; one non-empty list is enough to go on.
        if ((null == rsp.vSvr || rsp.vSvr.length == 0) && (null == rsp.vMultiSvr || rsp.vMultiSvr.length == 0)) {
            return;
        }
        ArrayList<ServerInfo> hqAddresses = new ArrayList<>();
        HServerConfig[] addresses;
        String okMd5;
        // vMultiSvr wins whenever it has entries. Example: two vSvr entries and one vMultiSvr
        // entry give that single entry, and sMultiMD5 is what gets saved.
        if (null == rsp.vMultiSvr || rsp.vMultiSvr.length <= 0) {
            // 全业务服务器列表为空, 用主行情服务器替代
            addresses = rsp.vSvr;
            okMd5 = rsp.sMD5;
        } else {
            addresses = rsp.vMultiSvr;
            okMd5 = rsp.sMultiMD5;
        }
        for (HServerConfig serverInfo : addresses) {
            if (null == serverInfo) continue;
            // bCloseBeta marks every address in this response as a test address by appending a
            // suffix to deviceName.
            ServerInfo info = toServerAddress(serverInfo, rsp.bCloseBeta);
            MarketLogger.logError(context, "UPAddress", "---rsp--- " + info.toString());
            hqAddresses.add(info);
        }
        if (!hqAddresses.isEmpty()) {
            // The md5 is saved only when the cache accepts the list, so a rejected list is
            // requested again with the old md5.
            boolean success = AddressCache.updatePrimaryAddresses(context, hqAddresses);
            if (success) {
                saveMd5(okMd5);
            }
        }
    }

    private void startUpdater() {
        addressManager.startUpdate();
    }

    /**
     * Blocks the handler thread until the call returns.
     */
    private void requestAddressUpdate(final String md5) {
        MarketLogger.logError(context, "UPAddress", "---requestAddressUpdate--- md5=" + md5 + ", retryCount=" + retryCount);
        Call call = hqSysProxy.buildServerListRequest(buildServerListRequest(md5));
        // A non-empty server address from ChannelInfo overrides the call's default target.
        String ch = ChannelInfo.getServerAddress(context);
        if (!TextUtils.isEmpty(ch)) {
            call.setServerAddress(ch);
        }
        Response response = call.execute();
        if (response.isSuccess()) {
            ServerInfoClient.ServerListResult result = (ServerInfoClient.ServerListResult) response.data;
            if (result.returnCode == 0 && result.response != null) {
                MarketLogger.logError(context, "UPAddress", "requestAddressUpdate ---onResponse--- success: md5=" + result.response.sMD5);
                handleServerListRsp(result.response);
                // A zero return code counts as success even when the response carries no servers
                // and nothing is cached.
                configState = 2;
                sendMessage(WHAT_APP_CONFIG, null);
            } else {
                MarketLogger.logInfo(context, "UPAddress", "requestAddressUpdate ---onResponse--- failed: _ret=" + result.returnCode);
                configState = 3;
            }
        } else {
            MarketLogger.logInfo(context, "UPAddress", "requestAddressUpdate ---onResponse--- failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
            configState = 3;
        }

        // Retries reread the md5 when they are posted. After the third retry fails, no more are
        // scheduled.
        if (3 == configState) {
            if (firstFailure) {
                firstFailure = false;
                sendMessage(WHAT_APP_CONFIG, null);
            }
            if (retryCount < 3) {
                retryCount++;
                sendDelayedMessage(WHAT_LOAD_ADDRESS, loadMd5(), (long) retryCount * 60000);
            }
        }
        // Runs after every attempt, so state becomes 3 even while a delayed retry is still
        // pending.
        updateState();
    }

    /**
     * Reads three maps from mapCommInfo: "comm" sets useLocalDict, "bj_code" is saved through
     * AddressCache.saveOldCodes, and "app" supplies the delay weight. Every outcome ends by
     * posting exactly one WHAT_REFRESH_ADDRESS.
     */
    private void requestAppConfig() {
        MarketLogger.logError(context, "UPAddress", "---requestAppConfig---");
        Response response = hqSysProxy.buildCommInfoRequest(buildCommInfoRequest()).execute();
        if (response.isSuccess()) {
            ServerInfoClient.CommInfoResult result = (ServerInfoClient.CommInfoResult) response.data;
            if (result.returnCode == 0 && result.response != null) {
                Map<String, Map<String, String>> commResponse = result.response.mapCommInfo;

                if (commResponse != null && commResponse.get("comm") != null) {
                    Map<String, String> commInfo = commResponse.get("comm");
                    if (null != commInfo && commInfo.get("useLocalDict") != null) {
                        String useLocalDict = commInfo.get("useLocalDict");
                        // Only the exact string "1" enables the local dictionary; any other
                        // non-null value disables it.
                        if (TextUtils.equals("1", useLocalDict)) {
                            SdkConfig.setUseLocalDict(context, true);
                        } else {
                            SdkConfig.setUseLocalDict(context, false);
                        }
                        MarketLogger.logError(context, "UPAddress", "requestAppConfig ---onResponse---success-- useLocalDict:" + useLocalDict);
                    }
                }
                if (commResponse != null && commResponse.get("bj_code") != null) {
                    Map<String, String> bjCode = commResponse.get("bj_code");
                    AddressCache.saveOldCodes(context, bjCode);
                    MarketLogger.logError(context, "UPAddress", "requestAppConfig ---onResponse---success-- bj_code");
                }
                if (commResponse != null && commResponse.get("app") != null) {
                    Map<String, String> appInfo = commResponse.get("app");
                    if (null != appInfo && appInfo.get("delayweigth") != null) {
                        String delayWeight = appInfo.get("delayweigth");
                        MarketLogger.logError(context, "UPAddress", "requestAppConfig ---onResponse--- success:" + delayWeight);
                        saveDelayWeight(delayWeight);
                        // The early return skips the refresh at the end, so the refresh is not
                        // posted twice.
                        sendMessage(WHAT_REFRESH_ADDRESS, null);
                        return;
                    }
                }
                // Also logged when comm or bj_code were applied but no delay weight came back.
                MarketLogger.logInfo(context, "UPAddress", "requestAppConfig ---onResponse--- failed");
            } else {
                MarketLogger.logInfo(context, "UPAddress", "requestAppConfig ---onResponse--- failed: _ret=" + result.returnCode);
            }
        } else {
            MarketLogger.logInfo(context, "UPAddress", "requestAppConfig ---onResponse--- failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
        }
        sendMessage(WHAT_REFRESH_ADDRESS, null);
    }

    private void requestIndexAddressList() {
        if (!SdkConfig.isSupportIndex()) {
            MarketLogger.logError(context, "UPAddress", "---Index server do not support!!---");
            // With index unsupported, indexState is set to 2 at once, so overall success depends
            // on the address request alone.
            indexState = 2;
            updateState();
            return;
        }
        MarketLogger.logError(context, "UPAddress", "---requestIndexAddressList---");
        Response response = hqSysProxy.buildIndexServerAddrRequest(buildIndexRequest()).execute();
        if (response.isSuccess()) {
            ServerInfoClient.IndexServerAddrResult result = (ServerInfoClient.IndexServerAddrResult) response.data;
            if (result.returnCode == 0 && result.response != null) {
                handleIndexAddressRsp(result.response);
                // Counts as success even when the response has no type-3 servers.
                indexState = 2;
            } else {
                MarketLogger.logInfo(context, "UPAddress", "---onResponse--- IndexAddress failed: _ret=" + result.returnCode);
                indexState = 3;
            }
        } else {
            indexState = 3;
            MarketLogger.logInfo(context, "UPAddress", "---onResponse--- IndexAddress failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
        }
        updateState();
    }

    /**
     * Stores the raw string under "delay_weight" without parsing it.
     */
    private void saveDelayWeight(String delayWeight) {
        CacheDatabase db = CacheDatabase.getInstance(context);
        db.putConfig("delay_weight", delayWeight);
    }

    /**
     * 发送消息
     *
     * @param what 消息类型
     * @param obj  要发送的消息
     */
    private void sendMessage(int what, Object obj) {
        // Delay 0, but any pending message of the same kind is still removed first.
        sendDelayedMessage(what, obj, 0L);

    }

    /**
     * 发送定时消息
     *
     * @param what        消息类型
     * @param obj         要发送的消息
     * @param delayMillis 消息时间
     */
    private void sendDelayedMessage(int what, Object obj, long delayMillis) {
        // Keeps at most one queued message per kind. Example: a retry waiting 120000 ms is dropped
        // when start() posts an immediate load.
        handler.removeMessages(what);
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(message, delayMillis);
    }
}
