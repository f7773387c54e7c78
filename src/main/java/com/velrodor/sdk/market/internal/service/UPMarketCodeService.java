/*
 * Keeps the local security code table in CodeDatabase current by asking the server for changes
 * since a stored version. start, onResume and onPause queue a message on a private worker thread,
 * and handleMessage runs requestUpdate. requestUpdate blocks on the call, saves the parsed rows
 * through applyMarketUpdates and parseStockUpdate, and queues the next request itself. When the
 * server reports more data, the next page is requested at once; otherwise a recheck waits ten
 * minutes. The stored version, state and retryCount carry progress between these steps.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.hq.protocol.ProtocolMapper;
import app.hq.protocol.StringUtils;
import app.hq.request.SdkConfig;
import app.profile.CodeEntity;
import app.quote.model.Messenger;
import app.hq.protocol.MarketLogger;
import rpc.Call;
import rpc.Response;
import hqsetting.ChannelInfo;
import ixtanex.CodeDatabase;
import device.DeviceInfo;

import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;
import com.velrodor.taf.protocol.HQSys.MarketUpdateClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UPMarketCodeService extends BaseService {

    private final MarketUpdateClient requestClient;

    /**
     * Counts failed calls since the last success or start, which allows one retry.
     */
    private int retryCount;
    /**
     * Set at construction and at each check that goes through; checkUpdate uses it to throttle.
     */
    private long lastCheckTime;

    public UPMarketCodeService(Context context) {
        super(context);
        requestClient = new MarketUpdateClient(this.context, getFeatureKey(context));

        HandlerThread workThread = new HandlerThread("UPMarketCodeService_WorkThread");
        workThread.start();
        Looper looper = workThread.getLooper();
        // handleMessage runs on this worker looper rather than on the caller's thread, which lets
        // requestUpdate block on call.execute.
        handler = new Handler(looper, this);
        lastCheckTime = System.currentTimeMillis();
    }

    private JMarketsUpdateReq buildRequest(long version) {
        JMarketsUpdateReq req = new JMarketsUpdateReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.lVersion = version;
        // The configured page size is raised to at least 500: a setting of 200 sends 500, and a
        // setting of 800 sends 800.
        int size = SdkConfig.getCodeReqNum();
        if (size < 500) {
            size = 500;
        }
        req.iSize = size;
        return req;
    }

    private boolean applyMarketUpdates(JMarketsUpdateRsp rsp) {
        Map<Short, JMarketUpdate> marketsUpdate = rsp.vMarketsUpdate;
        // A null or empty map returns false, which ends paging. Null markets, updates, stock
        // arrays and stock entries are skipped.
        if (marketsUpdate == null || marketsUpdate.isEmpty()) {
            return false;
        }
        List<CodeEntity> entries = new ArrayList<>();
        for (Map.Entry<Short, JMarketUpdate> entry : rsp.vMarketsUpdate.entrySet()) {
            Short mkt = entry.getKey();
            JMarketUpdate marketUpdate = entry.getValue();
            if (mkt == null || marketUpdate == null) {
                continue;
            }
            JStockUpdate[] stockUpdates = marketUpdate.vStockUpdate;
            if (stockUpdates == null) {
                continue;
            }
            for (JStockUpdate stockUpdate : stockUpdates) {
                if (stockUpdate == null) {
                    continue;
                }
                List<CodeEntity> stockEntries = parseStockUpdate(mkt, stockUpdate);
                entries.addAll(stockEntries);
            }
        }
        // If nothing was parsed, the version is not saved even when bRemain is set, so the next
        // request repeats the old version.
        if (entries.isEmpty()) {
            return false;
        }
        CodeDatabase codeDb = CodeDatabase.getInstance(this.context);
        boolean isSaveOK = codeDb.saveCodes(entries);
        // The version is saved only after the rows are saved. The method returns true only when
        // the save succeeded and the server reports more data.
        if (isSaveOK) {
            saveLocalVersion(rsp.lVersion);
            return rsp.bRemain;
        }
        return false;
    }

    /**
     * Builds one row for the current name, one per former name and one for the full name. Each
     * extra row is a copy with only name, normalizedName, pinyin and usedNameId changed. For
     * example, two former names plus a full name give four rows, with the extras numbered 1, 2 and
     * 10000.
     */
    private List<CodeEntity> parseStockUpdate(int mkt, JStockUpdate stockUpdate) {
        CodeEntity entity = new CodeEntity();
        entity.market = mkt;
        entity.code = stockUpdate.sCode;
        entity.normalizedCode = StringUtils.normalize(entity.code);
        entity.name = stockUpdate.sName;
        entity.normalizedName = StringUtils.normalize(entity.name);
        entity.pinyin = StringUtils.join(stockUpdate.vPinyin, "☆");
        entity.category = ProtocolMapper.resolveTypeCode(entity.market, stockUpdate.shtType, stockUpdate.shtSubType);
        entity.origCategory = stockUpdate.shtType;
        entity.origSubCategory = stockUpdate.shtSubType;
        entity.unit = stockUpdate.shtUnit;
        entity.precise = stockUpdate.cPrecise;
        entity.status = ProtocolMapper.toStockStatus(stockUpdate.bFlag);
        entity.subCategory = ProtocolMapper.toProductCode(entity.market, entity.category, stockUpdate.shtType, stockUpdate.shtSubType);

        List<CodeEntity> result = new ArrayList<>(1);
        result.add(entity);

        // 证券曾用名
        if (stockUpdate.vUsedName != null) {
            for (int i = 0; i < stockUpdate.vUsedName.length; i++) {
                CodeEntity usedEntity = entity.copy();
                usedEntity.name = stockUpdate.vUsedName[i].sName;
                usedEntity.normalizedName = StringUtils.normalize(usedEntity.name);
                usedEntity.pinyin = StringUtils.join(stockUpdate.vUsedName[i].vPinyin, "☆");
                usedEntity.usedNameId = (i + 1);
                result.add(usedEntity);
            }
        }

        // 证券全称
        if (!TextUtils.isEmpty(stockUpdate.sNameEx)) {
            CodeEntity exEntity = entity.copy();
            exEntity.name = stockUpdate.sNameEx;
            exEntity.normalizedName = StringUtils.normalize(exEntity.name);
            exEntity.pinyin = StringUtils.join(stockUpdate.vPinyinEx, "☆");
            exEntity.usedNameId = 10000;
            result.add(exEntity);
        }
        return result;
    }

    private void requestUpdate(long version) {
        MarketLogger.logInfo(this.context, "UPCode", "---req--- version=" + version);

        Call<MarketUpdateClient.MarketUpdateResult> call = requestClient.buildMarketUpdateRequest(buildRequest(version));
        String channelId = ChannelInfo.getChannelId(this.context);
        if (!TextUtils.isEmpty(channelId)) {
            call.setChannel(channelId);
        }
        // execute blocks until the reply arrives; this method runs only from handleMessage on the
        // worker thread.
        Response<MarketUpdateClient.MarketUpdateResult> response = call.execute();
        if (response.isSuccess()) {
            retryCount = 0;
            if (response.data.response != null) {
                MarketLogger.logInfo(this.context, "UPCode", "---rsp--- suc: bRemain=" + response.data.response.bRemain
                        + ", lVersion=" + response.data.response.lVersion);

                // If more data remains, the next page is requested at once with the response's
                // version. Otherwise state becomes 2, and a recheck from the stored version is
                // queued 600000 ms (ten minutes) later.
                boolean isReq = applyMarketUpdates(response.data.response);
                if (isReq) {
                    scheduleRequest(0, response.data.response.lVersion, 0);
                } else {
                    state = 2;
                    scheduleRequest(0, readLocalVersion(), 600000L);
                }
            } else {
                // A successful call with no response body sets state 3 and also waits ten minutes.
                MarketLogger.logError(this.context, "UPCode", "---rsp--- failed: _ret=" + response.data.returnCode);
                state = 3;
                scheduleRequest(0, readLocalVersion(), 600000L);
            }
        } else {
            MarketLogger.logError(this.context,"UPCode", "---rsp--- failed: retryCount=" + retryCount +", error=" + (response.error == null ? "null" : response.error.getMessage()));

            // There is one retry with the same version after 10 seconds. The first failure moves
            // retryCount from 0 to 1 and retries; the second finds 1, gives up, sets state 3 and
            // waits ten minutes.
            if (retryCount < 1) {
                retryCount++;
                scheduleRequest(0, version, 10000L);
            } else {
                // 放弃重试
                state = 3;
                scheduleRequest(0, readLocalVersion(), 600000L);
            }
        }
    }

    private long readLocalVersion() {
        // Test mode keeps its version under a separate key. A missing or unparsable value gives 0.
        String key = DeviceInfo.isTestMode(context) ? "code_version_test" : "code_version";
        CodeDatabase codeDatabase = CodeDatabase.getInstance(this.context);
        long version;
        String versionStr = codeDatabase.getConfigValue(key);
        if (versionStr != null) {
            try {
                version = Long.valueOf(versionStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                version = 0;
            }
        } else {
            version = 0L;
        }
        return version;
    }

    private void saveLocalVersion(long version) {
        String key = DeviceInfo.isTestMode(context) ? "code_version_test" : "code_version";
        CodeDatabase codeDatabase = CodeDatabase.getInstance(this.context);
        codeDatabase.setConfigValue(key, String.valueOf(version));
    }

    private void scheduleRequest(int what, long version, long delay) {
        // Removing pending messages first keeps at most one request queued. An immediate request
        // from onResume therefore replaces a pending ten-minute recheck. The version is carried as
        // a boxed Long in obj.
        handler.removeMessages(what);
        Message message = handler.obtainMessage(what, version);
        handler.sendMessageDelayed(message, delay);
    }

    @Override
    public void onResume() {
        checkUpdate();
    }

    @Override
    public void onPause() {
        checkUpdate();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message comes from scheduleRequest, so obj always holds a Long.
        requestUpdate((long) msg.obj);
        return true;
    }

    private void checkUpdate() {
        if (SdkConfig.isDisableLocalCode()) {
            return;
        }

        if (isRunning()) {
            return;
        }

        // Checks less than five minutes apart are dropped. Because lastCheckTime starts at
        // construction, onResume two minutes after creation does nothing, while at six minutes it
        // queues an immediate request.
        if ((System.currentTimeMillis() - lastCheckTime) < 300_000L) {
            MarketLogger.logInfo(context, "UPCode", "checkMarketCodeUpdate too fast!");
            return;
        }
        MarketLogger.logInfo(context, "UPCode", "checkMarketCodeUpdate");

        scheduleRequest(0, readLocalVersion(), 0);
        lastCheckTime = System.currentTimeMillis();
    }

    private String getFeatureKey(Context context) {
        String channelId = ChannelInfo.getChannel(context);
        if (TextUtils.isEmpty(channelId)) {
            channelId = "hq_feature";
        }
        return channelId;
    }

    @Override
    public void start() {
        // Strict privacy mode or a disabled local code table stops the loop before any request.
        // Otherwise state 1 marks it started, retries reset, and the first request goes out at
        // once.
        if (DeviceInfo.isStrictPrivacyMode()) {
            MarketLogger.logError(this.context, "UPCode", "isStrictPrivacyMode, return.");
            return;
        }
        if (SdkConfig.isDisableLocalCode()) {
            return;
        }
        if (isRunning()) {
            return;
        }
        state = 1;
        retryCount = 0;
        scheduleRequest(0, readLocalVersion(), 0);
    }
}
