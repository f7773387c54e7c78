/*
 * Exposes price-alarm and alarm-message requests as static calls that all forward to one lazily
 * created AlarmSession. The session holds a subscription client for setting up, listing and
 * deleting alarms, and a message client for alarm history. It also holds client info built from
 * the device id and model, and a main-thread Handler. Each request method fills a protocol request
 * and enqueues it; the matching handle method turns the response into an AlarmResult, and
 * notifyResult posts it to the callback on the main thread. Rejected input and failed responses
 * still produce a callback, carrying an AlarmResult whose fields were left at their defaults.
 */
package com.velrodor.alarm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import alarmdata.AlarmParam;
import alarmdata.AlarmResult;

import app.alarm.AlarmConfig;
import app.alarm.PriceAlarm;

import com.velrodor.taf.protocol.HQExtend.HGetStockSortMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetUserStockMsgReq;
import com.velrodor.taf.protocol.HQExtend.HStock;
import com.velrodor.taf.protocol.HQExtend.HStockSortMsg;
import com.velrodor.taf.protocol.HQExtend.HUserMsg;
import com.velrodor.taf.protocol.HQExtend.UserMsgClient;
import com.velrodor.taf.protocol.HQSys.HBatchDelSubReq;
import com.velrodor.taf.protocol.HQSys.HClientInfo;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubRsp;
import com.velrodor.taf.protocol.HQSys.HGetUserSubReq;
import com.velrodor.taf.protocol.HQSys.HStockInfo;
import com.velrodor.taf.protocol.HQSys.HSubAlarmExReq;
import com.velrodor.taf.protocol.HQSys.HSubInfoEx;
import com.velrodor.taf.protocol.HQSys.SubscriptionClient;

import device.DeviceInfo;

import rpc.Call;
import rpc.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒管理器
 *
 */
public class MarketAlarmManager {
    /**
     * 删除股票提醒
     *
     * @param context 上下文
     * @param param 提醒参数
     * @param cb 回调函数
     */
    public static void deleteAlarms(Context context, AlarmParam param, AlarmCallback cb) {
        // A null param or an empty uid ends in a default result without any network call.
        AlarmSession.getInstance(context).batchDeleteAlarms(param, cb);
    }

    /**
     * 查询股票提醒订阅
     *
     * @param context 上下文
     * @param param 提醒参数
     * @param cb 回调函数
     */
    public static void queryAlarmSubscriptions(Context context, AlarmParam param, AlarmCallback cb) {
        // The session chooses between a full listing and a single-stock lookup from the param's
        // stock count.
        AlarmSession.getInstance(context).queryAlarmSubscriptions(param, cb);
    }

    /**
     * 查询股票的消息记录
     *
     * @param context 上下文
     * @param uid 用户ID
     * @param market 股票市场
     * @param code 股票代码
     * @param start 开始时间（毫秒）
     * @param cb 回调函数
     */
    public static void queryStockMessages(Context context, String uid, int market,
                                          String code, long start, AlarmCallback cb) {
        // start is in milliseconds; the session converts it to seconds before sending.
        AlarmSession.getInstance(context).queryStockMessages(uid, market, code, start, cb);
    }

    /**
     * 查询用户的消息记录
     *
     * @param context 上下文
     * @param uid 用户ID
     * @param order 排序方式, 按照时间排序UPAlarmOrderTime，按照股票排序UPAlarmOrderStock
     * @param start 开始时间（毫秒）
     * @param cb 回调函数
     */
    public static void queryUserMessages(Context context, String uid, UPAlarmOrder order, long start, AlarmCallback cb) {
        // Only UPAlarmOrderTime selects the time-ordered query; any other value, including null,
        // selects the stock-sorted one.
        AlarmSession.getInstance(context).queryUserMessages(uid, order, start, cb);
    }

    /**
     * 订阅提醒
     *
     * @param context 上下文
     * @param param 提醒参数
     * @param cb 回调函数
     */
    public static void subscribeAlarmEx(Context context, AlarmParam param, AlarmCallback cb) {
        AlarmSession.getInstance(context).subscribeAlarmEx(param, cb);
    }

    /**
     * 提醒回调
     *
     */
    public interface AlarmCallback {
        /**
         * 结果回执
         *
         * @param result 协议返回结果
         */
        void onResult(AlarmResult result);
    }

    /**
     * 提醒排序方式
     *
     */
    public enum UPAlarmOrder {
        /**
         * Chooses both the remote query and the result shape: a flat message list for time order,
         * and per-stock groups otherwise.
         */
        UPAlarmOrderTime,
        UPAlarmOrderStock
    }

    /**
     * Holds the clients and device info shared by every request; it is created once and reused for
     * as long as the static field lives.
     */
    private static class AlarmSession {
        private static AlarmSession sInstance;

        /**
         * Used only to move callbacks onto the main thread, whatever thread the response is
         * delivered on.
         */
        private Handler mMainHandler;

        /**
         * The subscription client serves subscribe, delete and subscription queries; the message
         * client serves message-history queries.
         */
        private SubscriptionClient mPriceAlarmClient;
        private UserMsgClient mPushCacheClient;

        /**
         * The two client-info types carry the same device id and model: the HQSys one goes with
         * the subscription client, and the HQExtend one with the message client.
         */
        private HClientInfo mClientInfo;
        private com.velrodor.taf.protocol.HQExtend.HClientInfo mHQClientInfo;

        private AlarmSession(Context context) {
            mPriceAlarmClient = new SubscriptionClient(context, "hq_pricealarm");
            mPushCacheClient = new UserMsgClient(context, "hq_pushcache");
            mMainHandler = new Handler(Looper.getMainLooper());

            // The device id and model are read once here and shared by every later request.
            String deviceId = DeviceInfo.getDeviceId(context);
            String deviceModel = DeviceInfo.getDeviceModel(context);

            mClientInfo = new HClientInfo(deviceId, deviceModel);
            mHQClientInfo = new com.velrodor.taf.protocol.HQExtend.HClientInfo(deviceId, deviceModel);
        }

        /**
         * Only the context from the first call builds the session; contexts passed later are
         * ignored. The second null check inside the lock stops two racing first calls from each
         * creating a session.
         */
        static AlarmSession getInstance(Context context) {
            if (sInstance == null) {
                synchronized (AlarmSession.class) {
                    if (sInstance == null) {
                        sInstance = new AlarmSession(context);
                    }
                }
            }
            return sInstance;
        }

        // 查询所有个股的通知
        private void queryAlarmSubscriptions(AlarmParam param, AlarmCallback cb) {
            // Without a uid no request is sent; the callback gets a default AlarmResult.
            if (param == null || TextUtils.isEmpty(param.uid)) {
                notifyResult(cb, new AlarmResult());
                return;
            }
            // A zero stock count means listing every subscription of the user; otherwise only the
            // param's single market and code are looked up.
            if (param.getStockCount() == 0) {
                // 查询用户所关注的股票
                querySubscriptions(param.uid, cb);
            } else {
                // 指定了股票时只查询该股票
                querySubscribedStock(param.uid, param.getMarket(), param.getCode(), cb);
            }
        }

        // 单个股票推送订阅, 用来查询某只股票的推送状态
        private void querySubscribedStock(String uid, int market, String code, AlarmCallback cb) {
            HGetUserStockSubReq req = new HGetUserStockSubReq();
            req.stClient = mClientInfo;
            req.sUid = uid;
            // The market is narrowed to short for the protocol.
            req.stStock = new HStockInfo((short)market, code);
            mPriceAlarmClient.buildUserStockSubRequest(req).enqueue((call, response) -> handleStockSubRsp(cb, call, response));
        }

        // 查询用户的所有股票推送订阅
        private void querySubscriptions(String uid, AlarmCallback cb) {
            // Asks for every subscription of the uid; handleSubscriptionsRsp turns each usable
            // entry into a PriceAlarm.
            HGetUserSubReq req = new HGetUserSubReq(mClientInfo, uid);
            mPriceAlarmClient.buildUserSubRequest(req).enqueue((call, response) -> handleSubscriptionsRsp(cb, call, response));
        }

        // 批量删除个股的提醒
        private void batchDeleteAlarms(AlarmParam param, AlarmCallback cb) {
            if (param == null || TextUtils.isEmpty(param.uid)) {
                notifyResult(cb, new AlarmResult());
                return;
            }
            HBatchDelSubReq req = new HBatchDelSubReq();
            req.stClient = mClientInfo;
            req.sUid = param.uid;
            // The array length follows the stock count, so a zero count sends an empty delete
            // list. Each entry pairs the i-th market with the i-th code.
            req.vStocks = new HStockInfo[param.getStockCount()];
            for (int i = 0; i < param.getStockCount(); i++) {
                req.vStocks[i] = new HStockInfo((short)param.getStockMarket(i), param.getStockCode(i));
            }
            mPriceAlarmClient.buildBatchDelSubRequest(req).enqueue((call, response) -> handleBatchDeleteRsp(cb, call, response));
        }

        // 查询股票的消息记录
        private void queryStockMessages(String uid, int market, String code, long start, AlarmCallback cb) {
            HGetUserStockMsgReq req = new HGetUserStockMsgReq();
            req.stClient = mHQClientInfo;
            req.sUid = uid;
            req.ePlatform = 2;
            // Converts the millisecond start to seconds with integer division, so 1500 ms becomes
            // 1.
            req.iStart = start / 1000;
            // Requests 20 messages per call.
            req.iNum = 20;
            HStock stock = new HStock();
            stock.shtMarket = (short)market;
            stock.sCode = code;
            req.stStock = stock;
            mPushCacheClient.getUserStockMsg(req).enqueue((call, response) -> handleUserMessagesRsp(cb, call, response));
        }

        // 查询用户的消息记录
        private void queryUserMessages(String uid, UPAlarmOrder order, long start, AlarmCallback cb) {
            // Time order pages 20 messages through getUserMsg. The else branch asks
            // getStockSortMsg for 5 entries and is handled as grouped results.
            if (order == UPAlarmOrder.UPAlarmOrderTime) {
                HGetUserMsgReq req = new HGetUserMsgReq();
                req.stClient = mHQClientInfo;
                req.sUid = uid;
                req.ePlatform = 2;
                req.iStart = start / 1000;
                req.iNum = 20;
                mPushCacheClient.getUserMsg(req).enqueue((call, response) -> handleUserMessagesExRsp(cb, call, response));
            } else {
                HGetStockSortMsgReq req = new HGetStockSortMsgReq();
                req.stClient = mHQClientInfo;
                req.sUid = uid;
                req.ePlatform = 2;
                req.iStart = start / 1000;
                req.iNum = 5;
                mPushCacheClient.getStockSortMsg(req).enqueue((call, response) -> handleStockSortMessagesRsp(cb, call, response));
            }
        }

        // 订阅股票提醒消息
        private void subscribeAlarmEx(AlarmParam param, AlarmCallback cb) {
            // Fields are copied as given into one subscribe request, including the param's extra
            // and expire values.
            HSubAlarmExReq req = new HSubAlarmExReq();
            req.stClient = mClientInfo;
            req.sUid = param.uid;
            req.shtMarket = (short)param.getMarket();
            req.sCode = param.getCode();
            req.mParam = param.extra;
            req.eExpire = param.expire;
            mPriceAlarmClient.buildSubAlarmRequest(req).enqueue((call, response) -> handleSubAlarmExRsp(cb, call, response));
        }

        private void handleBatchDeleteRsp(AlarmCallback cb, Call<SubscriptionClient.BatchDelSubResult> call, Response<SubscriptionClient.BatchDelSubResult> response) {
            AlarmResult result = new AlarmResult();
            // Only returnCode is reported; a null or failed response leaves the default result.
            if (response != null && response.isSuccess() && response.data != null) {
                result.returnCode = response.data.returnCode;
            }
            notifyResult(cb, result);
        }

        private void handleSubscriptionsRsp(AlarmCallback cb, Call<SubscriptionClient.UserSubResult> call, Response<SubscriptionClient.UserSubResult> response) {
            AlarmResult result = new AlarmResult();
            // returnCode is copied whenever a body exists, but alarms are filled only when it is
            // 0.
            if (response != null && response.isSuccess() && response.data != null) {
                result.returnCode = response.data.returnCode;
                if (response.data.returnCode == 0 && response.data.response != null) {
                    HSubInfoEx[] vData = response.data.response.vData;
                    // An empty or null vData leaves the result's alarm list unset rather than
                    // setting it to an empty list.
                    if (vData != null && vData.length > 0) {
                        List<PriceAlarm> alarms = new ArrayList<>(vData.length);
                        for (HSubInfoEx item : vData) {
                            // Entries lacking a stock or an alarm value are skipped, so the list
                            // can be shorter than vData.
                            if (item.stStock != null && item.mValue != null) {
                                // The alarm is built from mValue; the stock name, market and code
                                // are then added from the entry.
                                PriceAlarm priceAlarm = new PriceAlarm(item.mValue);
                                priceAlarm.name = item.sStockname;
                                priceAlarm.market = item.stStock.shtMarket;
                                priceAlarm.code = item.stStock.sCode;
                                alarms.add(priceAlarm);
                            }
                        }
                        result.setAlarms(alarms);
                    }
                }
            }
            notifyResult(cb, result);
        }

        private void handleStockSubRsp(AlarmCallback cb, Call<SubscriptionClient.UserStockSubResult> call, Response<SubscriptionClient.UserStockSubResult> response) {
            AlarmResult result = new AlarmResult();
            if (response != null && response.isSuccess() && response.data != null) {
                result.returnCode = response.data.returnCode;
                HGetUserStockSubRsp rsp = response.data.response;
                // A single-stock query yields one PriceAlarm, built from the response's mValue.
                if (response.data.returnCode == 0 && rsp != null) {
                    List<PriceAlarm> alarms = new ArrayList<>(1);
                    PriceAlarm priceAlarm = new PriceAlarm(rsp.mValue);
                    alarms.add(priceAlarm);
                    result.setAlarms(alarms);
                }
            }
            notifyResult(cb, result);
        }

        private void handleUserMessagesRsp(AlarmCallback cb, Call<UserMsgClient.UserStockMsgResult> call, Response<UserMsgClient.UserStockMsgResult> response) {
            AlarmResult result = new AlarmResult();
            if (response.isSuccess() && response.data != null) {
                // The message service reports its status in code rather than returnCode.
                result.returnCode = response.data.code;
                if (response.data.response != null && response.data.response.vMsg != null) {
                    // Each HUserMsg maps field by field into an AlarmConfig: stock name to source,
                    // stock code to target, market to level, app title to code, message text to
                    // name, and URL to message.
                    List<AlarmConfig> alarms = new ArrayList<>();
                    for (HUserMsg userMsg : response.data.response.vMsg) {
                        AlarmConfig config = new AlarmConfig();
                        config.source = userMsg.stStock.sName;
                        config.target = userMsg.stStock.sCode;
                        config.level = userMsg.stStock.shtMarket;
                        config.code = userMsg.sAppTitle;
                        config.name = userMsg.sMsg;
                        // lTime is scaled by 1000, the inverse of the start conversion, so 1700
                        // becomes 1700000.
                        config.timestamp = userMsg.lTime * 1000L;
                        config.message = userMsg.sUrl;
                        alarms.add(config);
                    }
                    result.setMessages(alarms);
                }
            }
            notifyResult(cb, result);
        }

        private void handleUserMessagesExRsp(AlarmCallback cb, Call<UserMsgClient.UserMsgResult> call, Response<UserMsgClient.UserMsgResult> response) {
            AlarmResult result = new AlarmResult();
            if (response.isSuccess() && response.data != null) {
                // Uses the same mapping as the stock message handler, plus the message type from
                // iType.
                result.returnCode = response.data.code;
                if (response.data.response != null && response.data.response.vMsg != null) {
                    List<AlarmConfig> alarms = new ArrayList<>();
                    for (HUserMsg userMsg : response.data.response.vMsg) {
                        AlarmConfig config = new AlarmConfig();
                        config.source = userMsg.stStock.sName;
                        config.target = userMsg.stStock.sCode;
                        config.level = userMsg.stStock.shtMarket;
                        config.code = userMsg.sAppTitle;
                        config.name = userMsg.sMsg;
                        config.timestamp = userMsg.lTime * 1000L;
                        config.type = userMsg.iType;
                        config.message = userMsg.sUrl;
                        alarms.add(config);
                    }
                    result.setMessages(alarms);
                }
            }
            notifyResult(cb, result);
        }

        private void handleStockSortMessagesRsp(AlarmCallback cb, Call<UserMsgClient.StockSortMsgResult> call, Response<UserMsgClient.StockSortMsgResult> response) {
            AlarmResult result = new AlarmResult();
            if (response.isSuccess() && response.data != null) {
                result.returnCode = response.data.code;
                if (response.data.response != null && response.data.response.vMsg != null) {
                    // Builds one inner list per stock group. Groups with a null vMsg are dropped,
                    // so the indexes need not match the response.
                    List<List<AlarmConfig>> stockList = new ArrayList<>();
                    for (HStockSortMsg stockMsg : response.data.response.vMsg) {
                        if (stockMsg.vMsg != null){
                            List<AlarmConfig> alarms = new ArrayList<>();
                            for (HUserMsg userMsg : stockMsg.vMsg) {
                                AlarmConfig config = new AlarmConfig();
                                config.source = userMsg.stStock.sName;
                                config.target = userMsg.stStock.sCode;
                                config.level = userMsg.stStock.shtMarket;
                                config.code = userMsg.sAppTitle;
                                config.name = userMsg.sMsg;
                                config.timestamp = userMsg.lTime * 1000L;
                                // Grouped messages copy the type but not sUrl, so their message
                                // field is left unset.
                                config.type = userMsg.iType;
                                alarms.add(config);
                            }
                            stockList.add(alarms);
                        }

                    }
                    result.setStockMessages(stockList);
                }
            }
            notifyResult(cb, result);
        }

        private void handleSubAlarmExRsp(AlarmCallback cb, Call<SubscriptionClient.SubAlarmResult> call, Response<SubscriptionClient.SubAlarmResult> response) {
            AlarmResult result = new AlarmResult();
            // Reports only the subscribe returnCode; no alarm data comes back.
            if (response != null && response.isSuccess() && response.data != null) {
                result.returnCode = response.data.returnCode;
            }
            notifyResult(cb, result);
        }

        private void notifyResult(final AlarmCallback cb, final AlarmResult result) {
            // A null callback drops the result. Otherwise the result is posted, so onResult always
            // runs on the main thread after the main-thread work already queued there.
            if (cb != null) {
                mMainHandler.post(() -> invokeCallback(cb, result));
            }
        }

        private static void invokeCallback(AlarmCallback cb, AlarmResult result) {
            cb.onResult(result);
        }
    }
}
