/*
 * Routes each market request to a set of handlers and folds their replies into one callback to the
 * caller. Handlers come from the cached server addresses and are split into a primary map (l2Type
 * 0) and a secondary map, each keyed by ServerInfo.state. They are rebuilt whenever an
 * address-update broadcast arrives. dispatchRequest registers a PendingGroup under the request id
 * and offers the request to each handler in order, keeping each sub-request that a handler
 * accepted. responseCallback then removes sub-requests as they answer and, for a few list types,
 * merges their items before calling the caller once. Requests and user changes are posted to the
 * main looper.
 */
package app.hq.request;

import hqsetting.ChannelInfo;
import app.hq.protocol.MarketLogger;
import app.hq.protocol.SortHelper;
import app.quote.api.BaseConfig;
import app.quote.api.MoneyFlowItem;
import app.quote.api.ServerInfo;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.util3.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.base.log.UPLog;
import com.velrodor.sdk.market.internal.handler.ConfiguredMarketHandler;
import com.velrodor.sdk.market.internal.handler.MarketHandler;
import com.velrodor.sdk.market.internal.handler.UPMarketSHYHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class RequestDispatcher {

    /**
     * Holds the state of one in-flight original request. Sub-requests are keyed by their status,
     * and merged items by AddressCache.makeCacheKey(setCode, code). The flags record whether any
     * default-mode reply, any other-mode reply, or any changed reply has arrived.
     */
    private static class PendingGroup {
        MarketRequest request = null;
        SparseArray<MarketRequest> subRequests = new SparseArray<>();
        SparseArray<BaseConfig> dataList = new SparseArray<>();
        boolean hasFinalData = false;
        boolean hasPartialData = false;
        boolean flagged = false;
    }

    private final Context context;
    private final Handler mainHandler;

    /**
     * The key lists keep insertion order, which follows the sorted address order, and they drive
     * both dispatch order and user-change order. Key -1 in the secondary map holds the
     * UPMarketSHYHandler, which releaseHandlers keeps.
     */
    private final SparseArray<MarketHandler> primaryHandlers = new SparseArray<>();
    private final SparseArray<MarketHandler> secondaryHandlers = new SparseArray<>();
    private final List<Integer> primaryHandlerKeys = new ArrayList<>();
    private final List<Integer> secondaryHandlerKeys = new ArrayList<>();

    private final SparseArray<PendingGroup> pendingGroups = new SparseArray<>();

    /**
     * One callback is shared by every sub-request. The group lookup uses the sub-request's
     * requestId, so a handler's sub-request must carry the original request's id, or the reply
     * lands in the not-found branch.
     */
    private final QuoteCallback responseCallback = new QuoteCallback() {
        @Override
        public void onResult(MarketDataResult result) {
            if (result.context != null) {
                PendingGroup group = pendingGroups.get(result.context.requestId);

                MarketRequest subRequest = result.context;
                subRequest.detailed = false;

                if (group != null && group.request != null && group.request.callback != null) {
                    // The sub-request is removed by status, which is the same key dispatchRequest
                    // used when it stored it.
                    group.subRequests.remove(subRequest.status);

                    MarketRequest origRequest = group.request;
                    if (needsMerge(origRequest)) {
                        // Only requests that went through dispatchRequest have detailed set, so
                        // only those merge.
                        if (origRequest.detailed) {
                            collectData(origRequest.reqType, group, result);
                            // The caller is not called while any sub-request is still out. For
                            // example, with three sub-requests, the first two replies are only
                            // cached and the third triggers delivery.
                            if (group.subRequests.size() != 0) {
                                MarketLogger.logError(context, "UPMReqDis", "onResponse cached, subRequests:" + group.subRequests.size() + ", dataList:" + group.dataList.size());
                                return;
                            }

                            MarketLogger.logError(context, "UPMReqDis", "all subRequest returned:" + origRequest.requestId + "," + (origRequest.response == null ? "" : origRequest.response.getClass().getSimpleName()));
                            List<BaseConfig> baseConfigs = new ArrayList<>();

                            // The merged list follows the order of the original ids and names
                            // rather than arrival order. Ids with no reply item are skipped, and a
                            // missing name becomes "". For example, ids [1,2] with names ["A"]
                            // look up the keys (1,"A") and (2,"").
                            List<Integer> reqTypes = origRequest.input.getIds();
                            List<String> reqNames = origRequest.input.getNames();
                            for (int i = 0; i < reqTypes.size(); ++i) {
                                int type = reqTypes.get(i);
                                String code = (reqNames.size() > i ? reqNames.get(i) : "");
                                BaseConfig config = group.dataList.get(AddressCache.makeCacheKey(type, code));
                                if (config != null) {
                                    baseConfigs.add(config);
                                }
                            }

                            dispatchResult(origRequest.reqType, result, baseConfigs, origRequest.input);
                            // changed is the OR over all replies. finished is set only after both
                            // a default-mode and an other-mode reply were seen, and those two
                            // flags are then cleared so the next push round starts again.
                            result.setChanged(group.flagged);
                            if (group.hasPartialData && group.hasFinalData) {
                                result.setFinished(true);
                                result.setMode(0);
                                group.hasPartialData = false;
                                group.hasFinalData = false;
                            }
                        }
                    }
                    // The caller receives the result with its context switched back to its own
                    // request instead of the sub-request.
                    result.context = origRequest;
                    origRequest.callback.onResult(result);

                    // Push requests keep their group so later pushes still find it. Any other
                    // request is done after this single delivery.
                    if (!origRequest.isPushRequest()) {
                        group.subRequests.clear();
                        pendingGroups.remove(origRequest.requestId);
                    }
                } else {
                    String info = "onResponse origRequest or callback is null";
                    // If a group exists but has no callback, it is dropped so it does not linger
                    // in pendingGroups.
                    if (group != null && group.request != null) {
                        group.subRequests.clear();
                        pendingGroups.remove(group.request.requestId);
                        info = "onResponse origRequest or callback is null, reqId:" + group.request.requestId;
                    }
                    MarketLogger.logError(context, "UPMReqDis", info);
                }
            }
        }
    };

    RequestDispatcher(Context context) {
        this.context = AppUtils.getApplication(context);
        mainHandler = new Handler(Looper.getMainLooper());
        // Handlers are built, with a forced release, before the receiver is registered, so
        // dispatch has handlers from the start.
        refreshHandlers(true);

        registerConnectionReceiver();
    }

    // 合并数据的请求
    private boolean needsMerge(MarketRequest request) {
        final int reqType = request.reqType;
        // This requires request.input to be non-null, and only these five types with more than one
        // name are merged.
        return ((reqType == 6
                || reqType == 26
                || reqType == 14
                || reqType == 46
                || reqType == 58)
                && request.input.getNames().size() > 1);
    }

    private void registerConnectionReceiver() {
        BroadcastReceiver socketReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent or a missing "reconnect" extra means a forced refresh that
                // releases every handler except key -1.
                boolean isForce = true;
                if (intent != null) {
                    isForce = intent.getBooleanExtra("reconnect", true);
                }
                refreshHandlers(isForce);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED");
        // On API 33 and later, the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(socketReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(socketReceiver, filter);
        }
    }

    /**
     * This mirrors collectData by writing the merged list into the field that matches reqType. For
     * type 14 with a non-zero mode, the items are first re-sorted by SortHelper using the input.
     * Other types leave result unchanged.
     */
    private void dispatchResult(int reqType, MarketDataResult result, List<? extends BaseConfig> dataList, StockQuoteData input) {
        if (reqType == 6 || reqType == 26) {
            result.setBoardList((List) dataList);

        } else if (reqType == 14) {
            if (input.getMode() != 0) {
                List<MoneyFlowItem> moneyFlowItems = SortHelper.sortMoneyFlow((List<MoneyFlowItem>) dataList, input);
                result.setRankList(moneyFlowItems);
            } else {
                result.setRankList((List) dataList);
            }

        } else if (reqType == 46) {
            result.setLimitList((List) dataList);

        } else if (reqType == 58) {
            result.setFundList((List) dataList);
        }
    }

    private void copyHandlers(SparseArray<MarketHandler> from, SparseArray<MarketHandler> to) {
        // The source map iterates in ascending key order, so append keeps adding at the end of the
        // target.
        for (int i = 0; i < from.size(); ++i) {
            to.append(from.keyAt(i), from.valueAt(i));
        }
    }

    private void collectData(int reqType, PendingGroup group, MarketDataResult result) {
        List<? extends BaseConfig> baseConfigs = null;
        if (reqType == 6 || reqType == 26) {
            baseConfigs = result.getBoardList();
        } else if (reqType == 14) {
            baseConfigs = result.getRankList();
        } else if (reqType == 46) {
            baseConfigs = result.getLimitList();
        } else if (reqType == 58) {
            baseConfigs = result.getFundList();
        }

        if (baseConfigs != null) {
            for (BaseConfig config : baseConfigs) {
                // Items are keyed by setCode and code, so a later reply carrying the same key
                // replaces the earlier item.
                group.dataList.append(AddressCache.makeCacheKey(config.setCode, config.code), config);
            }
        }

        // A default-mode reply counts as final data, and any other mode counts as partial.
        if (result.isDefaultMode()) {
            group.hasFinalData = true;
        } else {
            group.hasPartialData = true;
        }
        group.flagged |= result.isChanged();
    }

    /**
     * Releases every handler except the one at key -1, empties the map, then puts the -1 handler
     * back so it survives refreshes.
     */
    private void releaseHandlers(SparseArray<MarketHandler> handlers) {
        if (handlers.size() == 0) {
            return;
        }
        MarketHandler shyHandler = handlers.get(-1);
        for (int i = 0; i < handlers.size(); ++i) {
            if (handlers.keyAt(i) != -1) {
                handlers.valueAt(i).release();
            }
        }
        handlers.clear();
        if (shyHandler != null) {
            handlers.append(-1, shyHandler);
        }
    }

    private void addHandler(SparseArray<MarketHandler> creatingHandlers, SparseArray<MarketHandler> createdHandlers, List<Integer> keys, int itemCount, ServerInfo serverInfo) {
        // A state already added during this refresh is skipped, so each state gets one handler and
        // one key. Otherwise the old handler is reused and removed from the old map, which keeps
        // the later releaseHandlers call from releasing it. Only a state that is new gets a
        // ConfiguredMarketHandler.
        MarketHandler handler = creatingHandlers.get(serverInfo.state);
        if (handler == null) {
            handler = createdHandlers.get(serverInfo.state);
            if (handler == null) {
                handler = new ConfiguredMarketHandler(context, serverInfo, itemCount);
            } else {
                createdHandlers.remove(serverInfo.state);
            }
            creatingHandlers.append(serverInfo.state, handler);
            keys.add(serverInfo.state);
        }
    }

    private void dispatchRequest(MarketRequest request) {
        if (request.input != null) {
            request.input.putKeys(request.input.getIds(), request.input.getNames());
        }
        // This marks the original so that responseCallback merges its replies.
        request.detailed = true;

        PendingGroup group = new PendingGroup();
        group.request = request;
        pendingGroups.put(request.requestId, group);

        int postHandlerIndex = -1;
        // Index -1 is handled first and uses the secondary handler at key -1 directly, without the
        // state check; when that handler is null it is skipped. After that come the secondary keys
        // in order, then the primary keys. Handlers reporting state -1 are skipped.
        for (int i = -1; i < secondaryHandlerKeys.size() + primaryHandlerKeys.size(); ++i) {
            MarketHandler handler;
            if (i == postHandlerIndex) {
                handler = secondaryHandlers.get(-1);
            } else {
                if (i < secondaryHandlerKeys.size()) {
                    handler = secondaryHandlers.get(secondaryHandlerKeys.get(i));
                } else {
                    handler = primaryHandlers.get(primaryHandlerKeys.get(i - secondaryHandlerKeys.size()));
                }
                if (handler.getState() == -1) {
                    continue;
                }
            }
            if (handler != null) {
                MarketRequest subRequest = handler.createRequest(request, responseCallback);
                int result = handler.handleRequest(subRequest, request);

                // A non-zero result means the handler took part, so its sub-request is awaited. A
                // result of 2 also stops the loop; for example, a secondary returning 2 means no
                // primary sees the request.
                if (result != 0) {
                    group.subRequests.put(subRequest.status, subRequest);
                }
                if (result == 2) {
                    break;
                }
            }
        }
        // When no handler accepted the request, the caller gets a result with code -5 and the
        // group is removed, so no reply is ever expected.
        if (group.subRequests.size() == 0) {
            UPLog.e(context, "[UPMarketSDK]", "Unsupported request, reqType=" + request.reqType);
            if (request.callback != null) {
                request.callback.onResult(new MarketDataResult(request, -5));
            }
            pendingGroups.remove(request.requestId);
        }
    }

    /**
     * Returns the largest localIds plus serverIds count across all addresses. For example, sizes
     * 3+2 and 4+0 give 5, and every new handler is built with that same count.
     */
    private int maxItemCount(List<ServerInfo> configs) {
        int maxItems = 0;
        for (ServerInfo config : configs) {
            int itemCount = config.localIds.size() + config.serverIds.size();
            maxItems = Math.max(itemCount, maxItems);
        }
        return maxItems;
    }

    private List<ServerInfo> sortedRequestConfigs() {
        // The addresses are copied so that sorting does not reorder the cached list.
        // Collections.sort is stable, so enabled addresses move ahead while keeping their relative
        // order, as do the disabled ones; for example, [off A, on B, off C, on D] becomes [B, D,
        // A, C].
        List<ServerInfo> addresses = new ArrayList<>(AddressCache.getAddresses(context));
        if (addresses.size() > 0) {
            Collections.sort(addresses, new Comparator<ServerInfo>() {
                @Override
                public int compare(ServerInfo configA, ServerInfo configB) {
                    final boolean enableA = ChannelInfo.isEnabled(context, configA);
                    final boolean enableB = ChannelInfo.isEnabled(context, configB);
                    if (enableA == enableB) {
                        return 0;
                    } else if (enableA) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return addresses;
    }

    private void refreshHandlers(boolean isForce) {
        // A forced refresh releases the old handlers first, so only key -1 can be reused.
        // Otherwise, handlers whose state still appears among the addresses are carried over.
        if (isForce) {
            releaseHandlers(primaryHandlers);
            releaseHandlers(secondaryHandlers);
        }

        SparseArray<MarketHandler> addedPrimary = new SparseArray<>();
        SparseArray<MarketHandler> addedSecondary = new SparseArray<>();
        // The key lists are rebuilt from scratch in the new address order.
        primaryHandlerKeys.clear();
        secondaryHandlerKeys.clear();

        if (SdkConfig.isSupportShySdk()) {
            // The existing -1 handler is reused if present. It is added first, so -1 heads
            // secondaryHandlerKeys.
            MarketHandler shyHandler = secondaryHandlers.get(-1);
            if (shyHandler == null) {
                shyHandler = new UPMarketSHYHandler(context);
            } else {
                secondaryHandlers.remove(-1);
            }
            addedSecondary.append(-1, shyHandler);
            secondaryHandlerKeys.add(-1);
        }

        List<ServerInfo> configs = sortedRequestConfigs();

        if (configs.size() > 0) {
            int maxItems = maxItemCount(configs);
            for (ServerInfo config : configs) {
                if (config.l2Type == 0) {
                    addHandler(addedPrimary, primaryHandlers, primaryHandlerKeys, maxItems, config);
                } else {
                    addHandler(addedSecondary, secondaryHandlers, secondaryHandlerKeys, maxItems, config);
                }
            }

            // Handlers reused from the old maps were already moved out, so what is released here
            // belongs to states no longer listed. The new maps then replace the old ones.
            releaseHandlers(primaryHandlers);
            releaseHandlers(secondaryHandlers);
            copyHandlers(addedPrimary, primaryHandlers);
            copyHandlers(addedSecondary, secondaryHandlers);
        } else {
            // With no addresses the old maps are not released. Because primaryHandlerKeys stays
            // empty, dispatch and user changes reach primary handlers only through the secondary
            // keys, which then hold at most -1.
            copyHandlers(addedSecondary, secondaryHandlers);
        }
    }

    void createAndPostRequest(final int reqType, final StockQuoteData input, final QuoteCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Building happens on the main thread, so an IllegalArgumentException for an
                // unknown type is thrown there, not to the caller of this method.
                MarketRequest request = RequestFactory.create(context, reqType, input, callback);
                dispatchRequest(request);
            }
        });
    }

    void postRequest(final MarketRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchRequest(request);
            }
        });
    }

    /**
     * Initialises every handler built so far.
     */
    public void init() {
        // This iterates the maps rather than the key lists, so it also reaches handlers that are
        // held in a map but absent from the key lists.
        for (int i = 0; i < primaryHandlers.size(); ++i) {
            primaryHandlers.valueAt(i).init();
        }
        for (int i = 0; i < secondaryHandlers.size(); ++i) {
            secondaryHandlers.valueAt(i).init();
        }
    }

    /**
     * Stores the last user seen; the fields start as 0, null and null.
     */
    private int userId;
    private String userAccount;
    private String userToken;

    void onUserChanged(final String token, final String legacy, final String account, final String id, final int uin, final int requestId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MarketLogger.logError(context, "UPMReqDis", (TextUtils.isEmpty(account) ? "userLogout:" : "userLogin:") + uin + ", res:" + requestId);

                // Secondary handlers are notified on every call. Primary handlers are notified
                // only when uin, account or id differs from the stored values; for example, an
                // identical login sent twice notifies primaries once.
                for (int i = 0; i < secondaryHandlerKeys.size(); ++i) {
                    MarketHandler handler = secondaryHandlers.get(secondaryHandlerKeys.get(i));
                    handler.onUserChanged(token, legacy, account, id, uin, requestId);
                }
                final boolean changed = !(userId == uin && TextUtils.equals(userAccount, account) && TextUtils.equals(userToken, id));
                if (changed) {
                    for (int i = 0; i < primaryHandlerKeys.size(); ++i) {
                        MarketHandler handler = primaryHandlers.get(primaryHandlerKeys.get(i));
                        handler.onUserChanged(token, legacy, account, id, uin, requestId);
                    }
                }
                userId = uin;
                userAccount = account;
                userToken = id;
            }
        });
    }

    /**
     * Secondary handlers contribute only when they are available ConfiguredMarketHandlers. Every
     * primary handler is cast to ConfiguredMarketHandler. Secondary results come first in the
     * returned list.
     */
    List<ServerInfo> collectServerInfos(int group) {
        List<ServerInfo> addresses = new ArrayList<>();
        for (int i = 0; i < secondaryHandlerKeys.size(); ++i) {
            MarketHandler handler = secondaryHandlers.get(secondaryHandlerKeys.get(i));
            if (handler instanceof ConfiguredMarketHandler) {
                ConfiguredMarketHandler configHandler = (ConfiguredMarketHandler) handler;
                if (configHandler.isAvailable() && configHandler.getServerInfo(group) != null) {
                    addresses.add(configHandler.getServerInfo(group));
                }
            }
        }
        for (int i = 0; i < primaryHandlerKeys.size(); ++i) {
            ConfiguredMarketHandler configHandler = (ConfiguredMarketHandler) primaryHandlers.get(primaryHandlerKeys.get(i));
            if (configHandler.getServerInfo(group) != null) {
                addresses.add(configHandler.getServerInfo(group));
            }
        }
        return addresses;
    }
}
