/*
 * Fetches app configuration from two remote proxies and hands converted results to a
 * ConfigCallback. This covers icon groups, message categories, notices, raw config text, risk
 * tips, floors, hot stocks, hot features, market indexes, menus, announcements and search terms.
 * The request methods only pack their arguments into a request object and send it to
 * workerHandler. handleMessage then picks a branch by message code: it may read a serialized cache
 * file and deliver it at once, then builds the protocol request and enqueues the remote call. Each
 * response handler maps the protocol structs into UPConfig objects, delivers them, and rewrites
 * the cache; if the server answers with an unusable payload, it deletes the cache instead. Cache
 * reads happen inline on the worker side, while writes and deletes are posted back to
 * workerHandler, and every result reaches the callback through dispatchResponse, which treats null
 * as failure.
 */
package config;

import android.content.Context;
import android.os.Message;

import com.velrodor.sdk.service.base.BaseManager;
import com.velrodor.sdk.service.config.UPConfigAnnouncementInfo;
import com.velrodor.sdk.service.config.UPConfigAnnouncementList;
import com.velrodor.sdk.service.config.UPConfigFloorInfo;
import com.velrodor.sdk.service.config.UPConfigFloorInfoAllList;
import com.velrodor.sdk.service.config.UPConfigHotFeature;
import com.velrodor.sdk.service.config.UPConfigHotFeatureInfoAllList;
import com.velrodor.sdk.service.config.UPConfigHotStock;
import com.velrodor.sdk.service.config.UPConfigHotStockInfoAllList;
import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.sdk.service.config.UPConfigIconList;
import com.velrodor.sdk.service.config.UPConfigMarketIndexInfo;
import com.velrodor.sdk.service.config.UPConfigMarketIndexInfoResponse;
import com.velrodor.sdk.service.config.UPConfigMenuInfo;
import com.velrodor.sdk.service.config.UPConfigMenuInfoResponse;
import com.velrodor.sdk.service.config.UPConfigMessageCategoryInfo;
import com.velrodor.sdk.service.config.UPConfigMessageCategoryList;
import com.velrodor.sdk.service.config.UPConfigMessageInfo;
import com.velrodor.sdk.service.config.UPConfigRawConfigInfo;
import com.velrodor.sdk.service.config.UPConfigRiskTipAllList;
import com.velrodor.sdk.service.config.UPConfigRiskTipInfo;
import com.velrodor.sdk.service.config.UPConfigRiskTipList;
import com.velrodor.sdk.service.config.UPConfigSearchTermInfo;
import com.velrodor.sdk.service.config.UPConfigSearchTermList;
import com.velrodor.taf.protocol.CenterManager.AnnouncementData;
import com.velrodor.taf.protocol.CenterManager.AnnouncementReq;
import com.velrodor.taf.protocol.CenterManager.AnnouncementRsp;
import com.velrodor.taf.protocol.CenterManager.CenterManagerProxy;
import com.velrodor.taf.protocol.CenterManager.CenterManagerProxy.AnnouncementResult;
import com.velrodor.taf.protocol.CenterManager.CenterManagerProxy.ImportantAnnResult;
import com.velrodor.taf.protocol.CenterManager.CenterManagerProxy.MainAnnouncementResult;
import com.velrodor.taf.protocol.CenterManager.ImportantAnnData;
import com.velrodor.taf.protocol.CenterManager.ImportantAnnDataRsp;
import com.velrodor.taf.protocol.Base.UserBaseInfo;
import com.velrodor.taf.protocol.DataCenter.EntryInfo;
import com.velrodor.taf.protocol.DataCenter.Feature;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoBatchReq;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoBatchRsp;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoReq;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoRsp;
import com.velrodor.taf.protocol.DataCenter.FloorInfo;
import com.velrodor.taf.protocol.DataCenter.FloorInfoReq;
import com.velrodor.taf.protocol.DataCenter.FloorInfoRsp;
import com.velrodor.taf.protocol.DataCenter.HotFeature;
import com.velrodor.taf.protocol.DataCenter.HotFeatureInfoReq;
import com.velrodor.taf.protocol.DataCenter.HotFeatureInfoRsp;
import com.velrodor.taf.protocol.DataCenter.HotStock;
import com.velrodor.taf.protocol.DataCenter.HotStockInfoReq;
import com.velrodor.taf.protocol.DataCenter.HotStockInfoRsp;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.FeatureInfoBatchResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.FeatureInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.FloorInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.HotFeatureInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.HotStockInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.MarketIndexInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.MenuInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.MessageInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.NoticeInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.OtherInfoResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.RiskTipResult;
import com.velrodor.taf.protocol.DataCenter.InfoRequestFactory.SearchTermsResult;
import com.velrodor.taf.protocol.DataCenter.MarketIndexInfo;
import com.velrodor.taf.protocol.DataCenter.MarketIndexInfoReq;
import com.velrodor.taf.protocol.DataCenter.MarketIndexInfoRsp;
import com.velrodor.taf.protocol.DataCenter.MenuInfo;
import com.velrodor.taf.protocol.DataCenter.MenuInfoReq;
import com.velrodor.taf.protocol.DataCenter.MenuInfoRsp;
import com.velrodor.taf.protocol.DataCenter.MessageInfoReq;
import com.velrodor.taf.protocol.DataCenter.MessageInfoRsp;
import com.velrodor.taf.protocol.DataCenter.Notice;
import com.velrodor.taf.protocol.DataCenter.NoticeInfoReq;
import com.velrodor.taf.protocol.DataCenter.NoticeInfoRsp;
import com.velrodor.taf.protocol.DataCenter.OtherInfoReq;
import com.velrodor.taf.protocol.DataCenter.OtherInfoRsp;
import com.velrodor.taf.protocol.DataCenter.RiskTip;
import com.velrodor.taf.protocol.DataCenter.RiskTipReq;
import com.velrodor.taf.protocol.DataCenter.RiskTipRsp;
import com.velrodor.taf.protocol.DataCenter.SearchTermsReq;
import com.velrodor.taf.protocol.DataCenter.SearchTermsRsp;
import com.velrodor.taf.protocol.DataCenter.Widget;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import device.DeviceInfo;
import io.IoUtils;
import rpc.Call;
import rpc.Response;
import rpc.ResultCallback;
import service.config.ServiceConfigLoader;
import util.FileNameUtils;

/**
 * Subclass of BaseManager whose handleMessage override receives the messages the request methods
 * send to workerHandler. context, workerHandler, getWupClient and runOnMainThread are inherited
 * and used throughout.
 */
class ConfigManager extends BaseManager {

    /**
     * Set lazily by getInstance and never cleared, so the Context given on the first call is the
     * one every later request uses.
     */
    private static ConfigManager instance;

    /**
     * Private, so getInstance is the only way to build one. The two proxies are created once here
     * and reused by every request: DataCenter calls go through mDataCenterProxy and announcement
     * calls through mCentManagerProxy.
     */
    private ConfigManager(Context context) {
        super(context);
        mDataCenterProxy = new InfoRequestFactory(context, "configProxy");
        mCentManagerProxy = new CenterManagerProxy(context, "cm_as");
    }

    /**
     * Synchronized so that two threads racing on first use cannot each build an instance. After
     * creation the context argument is ignored; for example, a later call with a different
     * Activity still returns the object built with the first context.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    /**
     * Queues a fetch of one icon group identified by code. Only the IconRequest is built on the
     * calling thread; the work runs in handleMessage under MSG_REQUEST_ICON_LIST. The callback can
     * fire twice, first with cached data and then with the fresh answer. sTelePhone is stored as
     * fundAccount, so it and sPhone end up both in the server request and in the cache key.
     */
    public void requestIconList(String code, String uid, boolean isStoreCache, String sTelePhone, String sPhone, ConfigCallback callback) {
        IconRequest iconRequest = new IconRequest(uid, isStoreCache, callback);
        iconRequest.code = code;
        iconRequest.fundAccount = sTelePhone;
        iconRequest.phone = sPhone;

        // Message.obtain takes a pooled Message. obj carries the request object, which
        // handleMessage casts back according to the what code, so the code and the object type
        // must match.
        Message message = Message.obtain();
        message.what = MSG_REQUEST_ICON_LIST;
        message.obj = iconRequest;
        workerHandler.sendMessage(message);
    }

    /**
     * Batch form of requestIconList. The list reference is stored as is and read later on the
     * worker side, so the caller must leave it unchanged after this call. Results arrive as a List
     * of UPConfigIconList under the same method id 0 that the single request uses.
     */
    public void requestIconListBatch(List<String> code, String uid, boolean isStoreCache, String sTelePhone, String sPhone, ConfigCallback callback) {
        IconBatchRequest iconBatchRequest = new IconBatchRequest(uid, isStoreCache, callback);
        iconBatchRequest.codes = code;
        iconBatchRequest.fundAccount = sTelePhone;
        iconBatchRequest.phone = sPhone;

        Message message = Message.obtain();
        message.what = MSG_REQUEST_ICON_LIST_BATCH;
        message.obj = iconBatchRequest;
        workerHandler.sendMessage(message);
    }

    /**
     * 请求公告列表
     *
     * @param uid       用户ID
     * @param offset    分页
     * @param pageSize  分页长度
     * @param callback  数据监听器
     */
    public void requestAnnouncement(int offset, int pageSize, boolean mainbody, String uid, String sTelePhone, ConfigCallback callback) {
        // A null uid or phone is replaced by an empty string before queuing, and caching is fixed
        // to off, so these pages are always fetched from the server. Both variants reply under
        // method id 10.
        AnnouncementRequest request = new AnnouncementRequest(uid == null ? "" : uid, false, callback);
        request.offset = offset;
        request.pageSize = pageSize;
        request.fundAccount = (sTelePhone == null ? "" : sTelePhone);
        Message msg = Message.obtain();
        // true selects MSG_REQUEST_ANNOUNCEMENT_LIST3 (createMainAnnouncement); false selects
        // MSG_REQUEST_ANNOUNCEMENT_LIST2 (createAnnouncement).
        msg.what = (mainbody ? MSG_REQUEST_ANNOUNCEMENT_LIST3 : MSG_REQUEST_ANNOUNCEMENT_LIST2);
        msg.obj = request;
        workerHandler.sendMessage(msg);
    }

    /**
     * Reuses IconRequest for a raw config text lookup. Only code is set; fundAccount and phone
     * stay null, and the MSG_REQUEST_RAW_CONFIG branch does not read them. Results arrive as
     * UPConfigRawConfigInfo under method id 3.
     */
    public void requestRawConfig(String code, String uid, boolean isStoreCache, ConfigCallback callback) {
        IconRequest iconRequest = new IconRequest(uid, isStoreCache, callback);
        iconRequest.code = code;

        Message message = Message.obtain();
        message.what = MSG_REQUEST_RAW_CONFIG;
        message.obj = iconRequest;
        workerHandler.sendMessage(message);
    }

    /**
     * Handles each queued request by msg.what. Most branches share one shape: an optional cache
     * read with immediate delivery, then building the request and enqueuing it with the configured
     * timeout and WUP client. In the response, fresh data is delivered and cached, or on a bad
     * payload the cache is deleted. A transport failure (isSuccess false) leaves the cache file in
     * place. Returns true for every what value, including ones that match no case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_ICON_LIST: {
                final IconRequest iconRequest = (IconRequest) msg.obj;
                // The key combines uid, code, fund account and phone. The batch branch builds the
                // same key for each code, so single and batch requests read and refresh the same
                // cache files.
                final String cacheFileName = buildIconCacheKey(iconRequest.uid, iconRequest.code, iconRequest.fundAccount, iconRequest.phone);
                boolean hasCache = false;
                // Cached data is delivered before the network call starts. hasCache records this,
                // so a later failure does not replace that data with null.
                if (iconRequest.cacheEnabled) {
                    UPConfigIconList result = readCache(new UPConfigIconList(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(0, iconRequest.callback, result);
                        hasCache = true;
                    }
                }

                // guid, xua and the stored remark are read from DeviceInfo each time; the request
                // object carries only uid, code, fund account and phone.
                final FeatureInfoReq request = new FeatureInfoReq();
                request.sUid = iconRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);
                request.sFeatureCode = iconRequest.code;
                request.sFundAccount = iconRequest.fundAccount;
                request.sPhone = iconRequest.phone;
                request.sTeam = DeviceInfo.getStoredRemark(context);

                // Copied into a final local because the anonymous callback can capture only
                // effectively final variables, and hasCache is reassigned above.
                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createFeatureInfo(request)
                        .timeout(ServiceConfigLoader.getConfigTimeout())
                        .client(getWupClient())
                        .enqueue(new ResultCallback<FeatureInfoResult>() {
                            @Override
                            public void onResponse(Call<FeatureInfoResult> call, Response<FeatureInfoResult> response) {
                                if (response.isSuccess()) {
                                    FeatureInfoRsp rsp = response.data.response;
                                    // Success needs iRet 0 and a non-null feature. A null
                                    // vWidgetList still produces a result with an empty icon list,
                                    // which dispatchResponse reports as status 0.
                                    if (rsp != null && rsp.iRet == 0 && rsp.feature != null) {
                                        List<UPConfigIconInfo> iconInfoList = new ArrayList<>();
                                        if (rsp.feature.vWidgetList != null) {
                                            Widget widget;
                                            for (Widget item : rsp.feature.vWidgetList) {
                                                widget = item;
                                                // Argument order must match the UPConfigIconInfo
                                                // constructor. The batch branch repeats this
                                                // mapping, so a change here needs the same change
                                                // there.
                                                iconInfoList.add(new UPConfigIconInfo(
                                                        widget.sWidgetName, widget.sIcon,
                                                        widget.sSubScript, widget.sLink, widget.sDescription,
                                                        widget.iLoginStatus, widget.sBuryPoint, widget.sSubhead,
                                                        widget.sFeature_desc, widget.sIcon_black,
                                                        widget.sFeature_horn_icon_black, widget.sPlat, widget.sStatus,
                                                        widget.sWidgetCode,
                                                        widget.vChannelsRange, widget.vAuthList
                                                ));
                                            }
                                        }
                                        UPConfigIconList result = new UPConfigIconList(
                                                rsp.feature.sFeatureCode, iconInfoList, rsp.feature.vChannelsRange, rsp.feature.vAuthList);
                                        // Fresh data goes to the callback before the cache write
                                        // is queued, so callers get it even if the write fails.
                                        // The return skips the null fallback below.
                                        dispatchResponse(0, iconRequest.callback, result);
                                        if (iconRequest.cacheEnabled) {
                                            writeCache(result, cacheFileName);
                                        }
                                        return;
                                    }
                                    // Reached when the call succeeded but the payload was unusable
                                    // (null response, non-zero iRet or no feature). The cache file
                                    // is removed so a later request no longer serves the old copy.
                                    deleteCacheFile(cacheFileName);
                                }
                                // Null is sent only when no cached data was delivered. For
                                // example, if the cached list was shown and the server then
                                // returns iRet 1, the cache file is deleted but the callback gets
                                // no second call.
                                if (!finalHasCache) {
                                    dispatchResponse(0, iconRequest.callback, null);
                                }
                            }
                        });
                break;
            }
            case MSG_REQUEST_ICON_LIST_BATCH: {
                final IconBatchRequest iconBatchRequest = (IconBatchRequest) msg.obj;
                // A null or empty code list is answered at once with null (status -1), and no
                // network request is made.
                if (iconBatchRequest.codes == null || iconBatchRequest.codes.isEmpty()) {
                    dispatchResponse(0, iconBatchRequest.callback, null);
                    break;
                }
                boolean hasCache = false;
                if (iconBatchRequest.cacheEnabled) {
                    // Only codes with a readable cache file contribute. For example, codes [a, b,
                    // c] with files for a and c deliver a two-element list before the network
                    // answer arrives.
                    List<UPConfigIconList> result = new ArrayList<>();
                    for (String code : iconBatchRequest.codes) {
                        UPConfigIconList data = readCache(new UPConfigIconList(), buildIconCacheKey(iconBatchRequest.uid, code, iconBatchRequest.fundAccount, iconBatchRequest.phone));
                        if (data != null) {
                            result.add(data);
                        }
                    }
                    if (!result.isEmpty()) {
                        dispatchResponse(0, iconBatchRequest.callback, result);
                        hasCache = true;
                    }
                }
                // Carries the same user and device fields as the single request, but with the
                // whole code list as an array.
                final FeatureInfoBatchReq request = new FeatureInfoBatchReq();
                request.sUid = iconBatchRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);
                request.sFeatureCodeList = iconBatchRequest.codes.toArray(new String[0]);
                request.sFundAccount = iconBatchRequest.fundAccount;
                request.sPhone = iconBatchRequest.phone;
                request.sTeam = DeviceInfo.getStoredRemark(context);

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createFeatureInfoBatch(request)
                        .timeout(ServiceConfigLoader.getConfigTimeout())
                        .client(getWupClient())
                        .enqueue(new ResultCallback<FeatureInfoBatchResult>() {
                            @Override
                            public void onResponse(Call<FeatureInfoBatchResult> call, Response<FeatureInfoBatchResult> response) {
                                if (response.isSuccess()) {
                                    FeatureInfoBatchRsp rsp = response.data.response;
                                    // Unlike the single request, success needs only iRet 0. A null
                                    // featureList yields an empty list, which is still delivered
                                    // as status 0.
                                    if (rsp != null && rsp.iRet == 0) {
                                        List<UPConfigIconList> result = new ArrayList<>();
                                        Feature feature;
                                        if (rsp.featureList != null) {
                                            for (Feature f : rsp.featureList) {
                                                feature = f;
                                                // Features without widgets are left out of the
                                                // result and their cache file is deleted, so a code
                                                // the server now returns empty is not served from
                                                // cache on the next request.
                                                if (feature.vWidgetList != null && feature.vWidgetList.length > 0) {
                                                    Widget widget;
                                                    List<UPConfigIconInfo> iconInfoList = new ArrayList<>(feature.vWidgetList.length);
                                                    for (Widget item : feature.vWidgetList) {
                                                        widget = item;
                                                        iconInfoList.add(new UPConfigIconInfo(
                                                                widget.sWidgetName, widget.sIcon,
                                                                widget.sSubScript, widget.sLink, widget.sDescription,
                                                                widget.iLoginStatus, widget.sBuryPoint, widget.sSubhead,
                                                                widget.sFeature_desc, widget.sIcon_black,
                                                                widget.sFeature_horn_icon_black, widget.sPlat, widget.sStatus,
                                                                widget.sWidgetCode,
                                                                widget.vChannelsRange, widget.vAuthList
                                                        ));
                                                    }

                                                    UPConfigIconList data = new UPConfigIconList(
                                                            feature.sFeatureCode, iconInfoList, feature.vChannelsRange, feature.vAuthList);
                                                    result.add(data);
                                                    // Each feature is cached under the sFeatureCode the
                                                    // server sends back, so a feature appears under that
                                                    // code's key whether it came from a batch or a
                                                    // single request.
                                                    if (iconBatchRequest.cacheEnabled) {
                                                        writeCache(data,
                                                                buildIconCacheKey(iconBatchRequest.uid, feature.sFeatureCode, iconBatchRequest.fundAccount, iconBatchRequest.phone));
                                                    }
                                                } else {
                                                    deleteCacheFile(
                                                            buildIconCacheKey(iconBatchRequest.uid, feature.sFeatureCode, iconBatchRequest.fundAccount, iconBatchRequest.phone));
                                                }
                                            }
                                        }
                                        // The delivered list holds only features that had widgets,
                                        // so it can be shorter than the requested code list or
                                        // even empty.
                                        dispatchResponse(0, iconBatchRequest.callback, result);
                                        return;
                                    }
                                    // A bad payload cannot be matched to individual codes, so the
                                    // cache of every requested code is invalidated.
                                    for (String code : iconBatchRequest.codes) {
                                        deleteCacheFile(buildIconCacheKey(iconBatchRequest.uid, code, iconBatchRequest.fundAccount, iconBatchRequest.phone));
                                    }
                                }
                                // As in the single branch, null follows only when no cached list
                                // was delivered earlier.
                                if (!finalHasCache) {
                                    dispatchResponse(0, iconBatchRequest.callback, null);
                                }
                            }
                        });
                break;
            }
            case MSG_REQUEST_MESSAGE_CATEGORY_LIST: {
                final BaseRequest baseRequest = (BaseRequest) msg.obj;
                // The cache file is per uid only; a null uid gives "message_category_list_".
                final String cacheFileName = String.format("message_category_list_%s", baseRequest.uid == null ? "" : baseRequest.uid);
                boolean hasCache = false;
                if (baseRequest.cacheEnabled) {
                    UPConfigMessageCategoryList result = readCache(new UPConfigMessageCategoryList(), cacheFileName);
                    if (result != null) {
                        // Method id 1 tells the callback that message category results have
                        // arrived.
                        dispatchResponse(1, baseRequest.callback, result);
                        hasCache = true;
                    }
                }
                // No category filter is sent; the server returns every category for the user and
                // device.
                final MessageInfoReq request = new MessageInfoReq();
                request.sUid = baseRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);

                Call<MessageInfoResult> messageCall = mDataCenterProxy.createMessageInfo(request);
                messageCall.timeout(ServiceConfigLoader.getConfigTimeout());
                final boolean finalHasCache = hasCache;
                messageCall.timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<MessageInfoResult>() {
                    @Override
                    public void onResponse(Call<MessageInfoResult> call, Response<MessageInfoResult> response) {
                        if (response.isSuccess()) {
                            MessageInfoRsp rsp = response.data.response;
                            // An empty map counts as a bad payload here, so it clears the cache
                            // rather than delivering an empty list.
                            if (rsp != null && rsp.iRet == 0 && rsp.mMessage != null && !rsp.mMessage.isEmpty()) {
                                List<UPConfigMessageCategoryInfo> categoryInfoList = new ArrayList<>(rsp.mMessage.size());
                                for (Map.Entry<Integer, com.velrodor.taf.protocol.DataCenter.Message[]> entry : rsp.mMessage.entrySet()) {
                                    Integer key = entry.getKey();
                                    com.velrodor.taf.protocol.DataCenter.Message[] messageArray = entry.getValue();
                                    // Entries with a null key or no messages are dropped, so the
                                    // result can hold fewer categories than the map.
                                    if (key != null && messageArray != null && messageArray.length > 0) {
                                        List<UPConfigMessageInfo> messageInfoList = new ArrayList<>(messageArray.length);
                                        for (com.velrodor.taf.protocol.DataCenter.Message message : messageArray) {
                                            messageInfoList.add(new UPConfigMessageInfo(
                                                    message.iCategory, message.iType, message.sTitle, message.sSubType, message.sIcon, message.sLink));
                                        }
                                        categoryInfoList.add(new UPConfigMessageCategoryInfo(key, messageInfoList));
                                    }
                                }
                                // Sorted by category in ascending order, so the output does not
                                // depend on the map's iteration order; for example, keys 3, 1, 2
                                // come out as 1, 2, 3.
                                Collections.sort(categoryInfoList, new Comparator<UPConfigMessageCategoryInfo>() {
                                    @Override
                                    public int compare(UPConfigMessageCategoryInfo o1, UPConfigMessageCategoryInfo o2) {
                                        return o1.category > o2.category ? 1 : -1;
                                    }
                                });
                                UPConfigMessageCategoryList result = new UPConfigMessageCategoryList(categoryInfoList);
                                dispatchResponse(1, baseRequest.callback, result);
                                // The sorted list is what gets cached, so a later cache read
                                // returns the same order without sorting again.
                                if (baseRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(1, baseRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_ANNOUNCEMENT_LIST: {
                final PageRequest pageRequest = (PageRequest) msg.obj;
                // The key includes uid, pageCode and publishType. For example, a null uid with
                // pageCode 2 and publishType 1 gives "announcement_list__2_1", so each page and
                // publish type has its own file.
                final String cacheFileName = String.format("announcement_list_%s_%d_%d", (pageRequest.uid == null ? "" : pageRequest.uid), pageRequest.pageCode, pageRequest.publishType);
                boolean hasCache = false;
                if (pageRequest.cacheEnabled) {
                    UPConfigAnnouncementList result = readCache(new UPConfigAnnouncementList(), cacheFileName);
                    if (result != null) {
                        // Method id 2 marks notice list results.
                        dispatchResponse(2, pageRequest.callback, result);
                        hasCache = true;
                    }
                }
                final NoticeInfoReq request = new NoticeInfoReq();
                request.sUid = pageRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);
                request.iType = pageRequest.pageCode;
                request.iPublishType = pageRequest.publishType;

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createNoticeInfo(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<NoticeInfoResult>() {
                    @Override
                    public void onResponse(Call<NoticeInfoResult> call, Response<NoticeInfoResult> response) {
                        if (response.isSuccess()) {
                            NoticeInfoRsp rsp = response.data.response;
                            // A missing or empty notice list counts as failure and clears the
                            // cache.
                            if (rsp != null && rsp.iRet == 0 && rsp.vNoticeList != null && rsp.vNoticeList.length > 0) {
                                List<UPConfigAnnouncementInfo> announcementInfoList = new ArrayList<>(rsp.vNoticeList.length);
                                for (Notice notice : rsp.vNoticeList) {
                                    announcementInfoList.add(new UPConfigAnnouncementInfo(
                                            notice.iType, notice.iPublishType, notice.sTitle, notice.sContext,
                                            notice.iPublishTime, notice.sStartTime, notice.sEndTime));
                                }
                                // pageCode and publishType are taken from the request, not from
                                // the notices, so the result is tagged with the query it answers.
                                UPConfigAnnouncementList result = new UPConfigAnnouncementList(pageRequest.pageCode, pageRequest.publishType, announcementInfoList);
                                dispatchResponse(2, pageRequest.callback, result);
                                if (pageRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(2, pageRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_RAW_CONFIG: {
                final IconRequest iconRequest = (IconRequest) msg.obj;
                // Cached per uid and code. For example, uid "u1" and code "x" give
                // "raw_config_u1_x"; a null code formats as "null".
                final String cacheFileName = String.format("raw_config_%s_%s", (iconRequest.uid == null ? "" : iconRequest.uid), iconRequest.code);
                boolean hasCache = false;
                if (iconRequest.cacheEnabled) {
                    UPConfigRawConfigInfo result = readCache(new UPConfigRawConfigInfo(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(3, iconRequest.callback, result);
                        hasCache = true;
                    }
                }
                final OtherInfoReq request = new OtherInfoReq();
                request.sUid = iconRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);
                request.sOtherCode = iconRequest.code;

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createOtherInfo(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<OtherInfoResult>() {
                    @Override
                    public void onResponse(Call<OtherInfoResult> call, Response<OtherInfoResult> response) {
                        if (response.isSuccess()) {
                            OtherInfoRsp rsp = response.data.response;
                            // Requires otherInfo and its sContent to be non-null. The result
                            // stores the sOtherCode sent back by the server together with the
                            // text.
                            if (rsp != null && rsp.iRet == 0 && rsp.otherInfo != null && rsp.otherInfo.sContent != null) {
                                UPConfigRawConfigInfo result = new UPConfigRawConfigInfo(rsp.otherInfo.sOtherCode, rsp.otherInfo.sContent);
                                dispatchResponse(3, iconRequest.callback, result);
                                if (iconRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(3, iconRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_RISK_TIP_LIST: {
                final RiskTipRequest riskTipRequest = (RiskTipRequest) msg.obj;
                // Arrays.toString puts the type array into the key, so types {1, 2} with a null
                // uid give "risktip_list__[1, 2]". The same types in another order use a different
                // file, and a null array formats as "null".
                final String cacheFileName = String.format("risktip_list_%s_%s", (riskTipRequest.uid == null ? "" : riskTipRequest.uid), Arrays.toString(riskTipRequest.types));
                boolean hasCache = false;
                if (riskTipRequest.cacheEnabled) {
                    UPConfigRiskTipAllList result = readCache(new UPConfigRiskTipAllList(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(4, riskTipRequest.callback, result);
                        hasCache = true;
                    }
                }

                // The server request carries no uid, although the cache key above includes it.
                final RiskTipReq request = new RiskTipReq();
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);
                request.vType = riskTipRequest.types;

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createRiskTip(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<RiskTipResult>() {
                    @Override
                    public void onResponse(Call<RiskTipResult> call, Response<RiskTipResult> response) {
                        if (response.isSuccess()) {
                            RiskTipRsp rsp = response.data.response;
                            // Besides a non-empty risk tip map, sMsg must be non-null for the
                            // payload to count as usable.
                            if (rsp != null && rsp.iRet == 0 && rsp.sMsg != null && rsp.mRiskTip != null && rsp.mRiskTip.size() > 0) {
                                List<UPConfigRiskTipList> result = new ArrayList<>(rsp.mRiskTip.size());
                                for (Map.Entry<Integer, RiskTip[]> entry : rsp.mRiskTip.entrySet()) {
                                    Integer key = entry.getKey();
                                    RiskTip[] tipArray = entry.getValue();
                                    // Null keys and empty arrays are skipped. List order follows
                                    // the map's iteration order, since nothing here sorts it.
                                    if (key != null && tipArray != null && tipArray.length > 0) {
                                        List<UPConfigRiskTipInfo> tipInfoList = new ArrayList<>(tipArray.length);
                                        for (RiskTip tip : tipArray) {
                                            tipInfoList.add(new UPConfigRiskTipInfo(
                                                    tip.iType, tip.sTaskName, tip.iSmSwitch, tip.iJySwitch, tip.riskStock));
                                        }
                                        result.add(new UPConfigRiskTipList(key, tipInfoList));
                                    }
                                }
                                // The groups are wrapped in one UPConfigRiskTipAllList, so one
                                // object is both delivered and cached.
                                UPConfigRiskTipAllList finalResult = new UPConfigRiskTipAllList(result);
                                dispatchResponse(4, riskTipRequest.callback, finalResult);
                                if (riskTipRequest.cacheEnabled) {
                                    writeCache(finalResult, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(4, riskTipRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_FLOOR_LIST: {
                final PageRequest pageRequest = (PageRequest) msg.obj;
                // Keyed by uid only. pageCode is sent to the server but is not part of the file
                // name.
                final String cacheFileName = String.format("floorInfo_list_%s", (pageRequest.uid == null ? "" : pageRequest.uid));
                boolean hasCache = false;
                if (pageRequest.cacheEnabled) {
                    UPConfigFloorInfoAllList result = readCache(new UPConfigFloorInfoAllList(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(5, pageRequest.callback, result);
                        hasCache = true;
                    }
                }

                final FloorInfoReq request = new FloorInfoReq();
                request.sUid = pageRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);
                request.iPageCode = pageRequest.pageCode;

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createFloorInfo(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<FloorInfoResult>() {
                    @Override
                    public void onResponse(Call<FloorInfoResult> call, Response<FloorInfoResult> response) {
                        if (response.isSuccess()) {
                            FloorInfoRsp rsp = response.data.response;
                            // iRet -2 is accepted as well as 0. In either case a missing floor
                            // list yields an empty result, which is cached and delivered as
                            // success.
                            if (rsp != null && (rsp.iRet == 0 || rsp.iRet == -2)) {
                                List<UPConfigFloorInfo> container = new ArrayList<>();
                                if (rsp.vFloorList != null && rsp.vFloorList.length > 0) {
                                    for (FloorInfo floorInfo : rsp.vFloorList) {
                                        container.add(new UPConfigFloorInfo(
                                                floorInfo.sFloorName, floorInfo.iFloorCode, floorInfo.sVersion, floorInfo.iPlat, floorInfo.iStatus));
                                    }
                                }
                                UPConfigFloorInfoAllList result = new UPConfigFloorInfoAllList(container);
                                dispatchResponse(5, pageRequest.callback, result);
                                if (pageRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(5, pageRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_HOTSTOCK_LIST: {
                final BaseRequest baseRequest = (BaseRequest) msg.obj;
                // The hot stock cache key holds only the uid, and the request sends no filter
                // beyond user and device.
                final String cacheFileName = String.format("HotStockInfo_list_%s", (baseRequest.uid == null ? "" : baseRequest.uid));
                boolean hasCache = false;
                if (baseRequest.cacheEnabled) {
                    UPConfigHotStockInfoAllList result = readCache(new UPConfigHotStockInfoAllList(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(6, baseRequest.callback, result);
                        hasCache = true;
                    }
                }

                final HotStockInfoReq request = new HotStockInfoReq();
                request.sUid = baseRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createHotStockInfo(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<HotStockInfoResult>() {
                    @Override
                    public void onResponse(Call<HotStockInfoResult> call, Response<HotStockInfoResult> response) {
                        if (response.isSuccess()) {
                            HotStockInfoRsp rsp = response.data.response;
                            // An empty hot stock list counts as failure and clears the cache.
                            if (rsp != null && rsp.iRet == 0 && rsp.vHotStockList != null && rsp.vHotStockList.length > 0) {
                                List<UPConfigHotStock> container = new ArrayList<>(rsp.vHotStockList.length);
                                for (HotStock hotStock : rsp.vHotStockList) {
                                    container.add(new UPConfigHotStock(
                                            hotStock.sStockName, hotStock.sGotoUrl, hotStock.sTag, hotStock.iStatus));
                                }
                                UPConfigHotStockInfoAllList result = new UPConfigHotStockInfoAllList(container);
                                dispatchResponse(6, baseRequest.callback, result);
                                if (baseRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(6, baseRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_HOTFEATURE_LIST: {
                final BaseRequest baseRequest = (BaseRequest) msg.obj;
                final String cacheFileName = String.format("HotFeatureInfo_list_%s", (baseRequest.uid == null ? "" : baseRequest.uid));
                boolean hasCache = false;
                if (baseRequest.cacheEnabled) {
                    UPConfigHotFeatureInfoAllList result = readCache(new UPConfigHotFeatureInfoAllList(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(7, baseRequest.callback, result);
                        hasCache = true;
                    }
                }

                final HotFeatureInfoReq request = new HotFeatureInfoReq();
                request.sUid = baseRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createHotFeatureInfo(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<HotFeatureInfoResult>() {
                    @Override
                    public void onResponse(Call<HotFeatureInfoResult> call, Response<HotFeatureInfoResult> response) {
                        if (response.isSuccess()) {
                            HotFeatureInfoRsp rsp = response.data.response;
                            // Only a non-null list is required here, so an empty hot feature array
                            // is delivered and cached as an empty result.
                            if (rsp != null && rsp.iRet == 0 && rsp.vHotFeatureList != null) {
                                List<UPConfigHotFeature> container = new ArrayList<>(rsp.vHotFeatureList.length);
                                for (HotFeature hotFeature : rsp.vHotFeatureList) {
                                    container.add(new UPConfigHotFeature(
                                            hotFeature.sFeatureName, hotFeature.sFeatureSub, hotFeature.sFeatureUrl,
                                            hotFeature.sTag, hotFeature.sInterceptor, hotFeature.sBuryPoint, hotFeature.iStatus));
                                }
                                UPConfigHotFeatureInfoAllList result = new UPConfigHotFeatureInfoAllList(container);
                                dispatchResponse(7, baseRequest.callback, result);
                                if (baseRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(7, baseRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_MARKETINDEX_LIST: {
                final PageRequest pageRequest = (PageRequest) msg.obj;
                // Cached per uid and pageCode; %s on the int gives its decimal text, e.g.
                // "marketIndexInfo_list_u1_5".
                final String cacheFileName = String.format("marketIndexInfo_list_%s_%s", (pageRequest.uid == null ? "" : pageRequest.uid), pageRequest.pageCode);
                boolean hasCache = false;
                if (pageRequest.cacheEnabled) {
                    UPConfigMarketIndexInfoResponse result = readCache(new UPConfigMarketIndexInfoResponse(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(8, pageRequest.callback, result);
                        hasCache = true;
                    }
                }
                final MarketIndexInfoReq request = new MarketIndexInfoReq();
                request.sUid = pageRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);
                request.iPageCode = pageRequest.pageCode;

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createMarketIndexInfo(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<MarketIndexInfoResult>() {
                    @Override
                    public void onResponse(Call<MarketIndexInfoResult> call, Response<MarketIndexInfoResult> response) {
                        if (response.isSuccess()) {
                            MarketIndexInfoRsp rsp = response.data.response;
                            // Any iRet 0 answer is accepted, even with no indexes, and gives an
                            // empty list with status 0.
                            if (rsp != null && rsp.iRet == 0) {
                                List<UPConfigMarketIndexInfo> container = new ArrayList<>();
                                if (rsp.vMarketIndexList != null && rsp.vMarketIndexList.length > 0) {
                                    for (MarketIndexInfo marketIndexInfo : rsp.vMarketIndexList) {
                                        container.add(new UPConfigMarketIndexInfo(
                                                marketIndexInfo.sIndexName, marketIndexInfo.sIndexCode, marketIndexInfo.iOrderId, marketIndexInfo.sMarketCode));
                                    }
                                }
                                UPConfigMarketIndexInfoResponse result = new UPConfigMarketIndexInfoResponse(container);
                                dispatchResponse(8, pageRequest.callback, result);
                                if (pageRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(8, pageRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_MENUINFO_LIST: {
                final PageRequest pageRequest = (PageRequest) msg.obj;
                // Same key scheme as the market index branch, with its own prefix; results use
                // method id 9, while this message code is 11.
                final String cacheFileName = String.format("menuInfo_list_%s_%s", (pageRequest.uid == null ? "" : pageRequest.uid), pageRequest.pageCode);
                boolean hasCache = false;
                if (pageRequest.cacheEnabled) {
                    UPConfigMenuInfoResponse result = readCache(new UPConfigMenuInfoResponse(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(9, pageRequest.callback, result);
                        hasCache = true;
                    }
                }
                final MenuInfoReq request = new MenuInfoReq();
                request.sUid = pageRequest.uid;
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);
                request.iPageCode = pageRequest.pageCode;

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createMenuInfo(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<MenuInfoResult>() {
                    @Override
                    public void onResponse(Call<MenuInfoResult> call, Response<MenuInfoResult> response) {
                        if (response.isSuccess()) {
                            MenuInfoRsp rsp = response.data.response;
                            // Same acceptance rule as the market index branch. Each menu's items
                            // object is passed through from the server without conversion.
                            if (rsp != null && rsp.iRet == 0) {
                                List<UPConfigMenuInfo> container = new ArrayList<>();
                                if (rsp.vMenuList != null && rsp.vMenuList.length > 0) {
                                    for (MenuInfo menuInfo : rsp.vMenuList) {
                                        container.add(new UPConfigMenuInfo(menuInfo.iPlat, menuInfo.sVersion, menuInfo.iFirstMenuNum, menuInfo.items));
                                    }
                                }
                                UPConfigMenuInfoResponse result = new UPConfigMenuInfoResponse(container);
                                dispatchResponse(9, pageRequest.callback, result);
                                if (pageRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(9, pageRequest.callback, null);
                        }
                    }
                });
                break;
            }
            case MSG_REQUEST_ANNOUNCEMENT_LIST2: {
                // No cache is used for announcement pages. offset and pageSize go straight into
                // AnnouncementReq without range checks.
                final AnnouncementRequest request = (AnnouncementRequest) msg.obj;
                final AnnouncementReq announcementReq = new AnnouncementReq();
                announcementReq.iOffset = request.offset;
                announcementReq.iPageSize = request.pageSize;
                announcementReq.sUid = request.uid;
                announcementReq.sGuid = DeviceInfo.getGuid(context);
                announcementReq.sFundAccount = request.fundAccount;
                mCentManagerProxy.createAnnouncement(announcementReq)
                        .timeout(ServiceConfigLoader.getConfigTimeout())
                        .client(getWupClient())
                        .enqueue(new ResultCallback<AnnouncementResult>() {
                            @Override
                            public void onResponse(Call<AnnouncementResult> call, Response<AnnouncementResult> response) {
                                // A transport failure delivers null at once. Otherwise
                                // handleAnnouncementResponse decides, so a non-zero ret also ends
                                // in null.
                                if (!response.isSuccess()) {
                                    dispatchResponse(10, request.callback, null);
                                } else {
                                    handleAnnouncementResponse(response.data.rsp, request.callback);
                                }
                            }
                        });
                break;
            }
            case MSG_REQUEST_ANNOUNCEMENT_LIST3: {
                // Builds the same request fields as MSG_REQUEST_ANNOUNCEMENT_LIST2. Only the proxy
                // call differs, and its reply goes through the same handler.
                final AnnouncementRequest request = (AnnouncementRequest) msg.obj;
                final AnnouncementReq announcementReq = new AnnouncementReq();
                announcementReq.iOffset = request.offset;
                announcementReq.iPageSize = request.pageSize;
                announcementReq.sUid = request.uid;
                announcementReq.sGuid = DeviceInfo.getGuid(context);
                announcementReq.sFundAccount = request.fundAccount;
                mCentManagerProxy.createMainAnnouncement(announcementReq)
                        .timeout(ServiceConfigLoader.getConfigTimeout())
                        .client(getWupClient())
                        .enqueue(new ResultCallback<MainAnnouncementResult>() {
                            @Override
                            public void onResponse(Call<MainAnnouncementResult> call, Response<MainAnnouncementResult> response) {
                                if (!response.isSuccess()) {
                                    dispatchResponse(10, request.callback, null);
                                } else {
                                    handleAnnouncementResponse(response.data.rsp, request.callback);
                                }
                            }
                        });
                break;
            }
            case MSG_REQUEST_IMPORTNT_ANNOUNCEMENT_LIST: {
                // The request goes out as a UserBaseInfo holding guid, xua and uid, with extraData
                // passed unchanged as exData.
                final UserInfoRequest request = (UserInfoRequest) msg.obj;
                final UserBaseInfo mRequest = new UserBaseInfo();
                mRequest.guid = DeviceInfo.getGuid(context);
                mRequest.xua = DeviceInfo.getXua(context);
                mRequest.uid = request.uid;
                mRequest.exData = request.extraData;
                mCentManagerProxy.createImportantAnn(mRequest)
                        .timeout(ServiceConfigLoader.getConfigTimeout())
                        .client(getWupClient())
                        .enqueue(new ResultCallback<ImportantAnnResult>() {
                            @Override
                            public void onResponse(Call<ImportantAnnResult> call, Response<ImportantAnnResult> response) {
                                if (!response.isSuccess()) {
                                    // Method id 11 keeps important announcements apart from
                                    // ordinary ones, which use 10.
                                    dispatchResponse(11, request.callback, null);
                                } else {
                                    handleImportantAnnResponse(response.data.rsp, request.callback);
                                }
                            }
                        });
                break;
            }
            case MSG_REQUEST_SEARCH_CONFIG: {
                final BaseRequest baseRequest = (BaseRequest) msg.obj;
                // Fixed file name: search terms are not per user, and the request sends no uid.
                final String cacheFileName = "up_search_config_terms";
                boolean hasCache = false;
                if (baseRequest.cacheEnabled) {
                    UPConfigSearchTermList result = readCache(new UPConfigSearchTermList(), cacheFileName);
                    if (result != null) {
                        dispatchResponse(12, baseRequest.callback, result);
                        hasCache = true;
                    }
                }
                final SearchTermsReq request = new SearchTermsReq();
                request.sGuid = DeviceInfo.getGuid(context);
                request.sXua = DeviceInfo.getXua(context);

                final boolean finalHasCache = hasCache;
                mDataCenterProxy.createSearchTerms(request).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<SearchTermsResult>() {
                    @Override
                    public void onResponse(Call<SearchTermsResult> call, Response<SearchTermsResult> response) {
                        if (response.isSuccess()) {
                            SearchTermsRsp rsp = response.data.response;
                            // Only a non-null term array is required, so an empty array yields an
                            // empty list delivered as success.
                            if (rsp != null && rsp.iRet == 0 && rsp.vtSearchTerms != null) {
                                List<UPConfigSearchTermInfo> container = new ArrayList<>();
                                for (EntryInfo entryInfo : rsp.vtSearchTerms) {
                                    // Each EntryInfo is handed whole to UPConfigSearchTermInfo
                                    // rather than field by field.
                                    container.add(new UPConfigSearchTermInfo(entryInfo));
                                }
                                UPConfigSearchTermList result = new UPConfigSearchTermList(container);
                                dispatchResponse(12, baseRequest.callback, result);
                                if (baseRequest.cacheEnabled) {
                                    writeCache(result, cacheFileName);
                                }
                                return;
                            }
                            deleteCacheFile(cacheFileName);
                        }
                        if (!finalHasCache) {
                            dispatchResponse(12, baseRequest.callback, null);
                        }
                    }
                });
                break;
            }
        }
        // Returning true marks every message as consumed, whether or not a case matched.
        return true;
    }

    /**
     * Converts important announcements into AnnouncementItem objects. A null response or non-zero
     * ret gives null (status -1); a null data array gives an empty list (status 0).
     */
    private void handleImportantAnnResponse(ImportantAnnDataRsp response, ConfigCallback callback) {
        if (response == null || response.ret != 0) {
            dispatchResponse(11, callback, null);
            return;
        }
        List<AnnouncementItem> container = new ArrayList<>();
        if (response.vImportantAnnData != null) {
            for (ImportantAnnData item : response.vImportantAnnData) {
                // Sets page code and page URL, which handleAnnouncementResponse does not.
                // Announcement id, major flag and user group stay unset here.
                AnnouncementItem own = new AnnouncementItem();
                own.setTitle(item.sTitle);
                own.setContent(item.sContent);
                own.setContentUrl(item.sContentUrl);
                own.setSummary(item.sSummary);
                own.setBusinessType(item.iBusinessType);
                own.setBeginTime(item.lBeginTime);
                own.setEndTime(item.lEndTime);
                own.setOnSelfStatus(item.iOnSelfStatus);
                own.setPageCode(item.vPageCode);
                own.setPageUrl(item.sPageUrl);
                container.add(own);
            }
        }
        dispatchResponse(11, callback, container);
    }

    /**
     * Shared by both announcement list variants. A null response or ret other than 0 gives null; a
     * null vAnnouncementData gives an empty list, delivered as success.
     */
    private void handleAnnouncementResponse(AnnouncementRsp response, ConfigCallback callback) {
        if (response == null || response.ret != 0) {
            dispatchResponse(10, callback, null);
            return;
        }
        List<AnnouncementItem> container = new ArrayList<>();
        if (response.vAnnouncementData != null) {
            for (AnnouncementData item : response.vAnnouncementData) {
                // A new AnnouncementItem is built for each entry, with eleven fields copied from
                // the protocol struct.
                AnnouncementItem own = new AnnouncementItem();
                own.setAnnouncementId(item.iAnnouncementId);
                own.setTitle(item.sTitle);
                own.setContent(item.sContent);
                own.setContentUrl(item.sContentUrl);
                own.setSummary(item.sSummary);
                own.setMajor(item.iMajor);
                own.setBusinessType(item.iBusinessType);
                own.setBeginTime(item.lBeginTime);
                own.setEndTime(item.lEndTime);
                own.setOnSelfStatus(item.iOnSelfStatus);
                own.setUserGroup(item.sUserGroup);
                container.add(own);
            }
        }
        dispatchResponse(10, callback, container);
    }

    /**
     * Resolves a cache key to a file inside a fixed subfolder of the external cache directory. The
     * key passes through FileNameUtils.toFileName before it is used as the name.
     */
    private File cacheFile(String fileName) {
        File cacheRoot = new File(context.getExternalCacheDir(), "com.velrodor.service.config");
        // Checked on every lookup, so a folder removed while the app runs is recreated on the next
        // access.
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
        return new File(cacheRoot, FileNameUtils.toFileName(fileName));
    }

    /**
     * Fills the fresh instance passed in with the file's bytes and returns it. Any exception, such
     * as a missing file or bytes that do not parse, returns null, which callers treat as no cache.
     * Runs inline on the thread that handles the message.
     */
    private <T extends JceStruct> T readCache(T data, String fileName) {
        try {
            byte[] buffer = IoUtils.readBytes(cacheFile(fileName));
            data.readFrom(new JceInputStream(buffer));
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serialization and the write are posted to workerHandler rather than done inline, so they run
     * after work already queued there. Errors are ignored; a failed write only means the next
     * request finds no cache.
     */
    private void writeCache(JceStruct target, String fileName) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = cacheFile(fileName);
                    IoUtils.writeBytes(target.toByteArray(), file);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posted to the same workerHandler as writes, so a delete and a write for one key run in the
     * order they were requested.
     */
    private void deleteCacheFile(String fileName) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = cacheFile(fileName);
                    // The return value is ignored, so deleting a file that does not exist is not
                    // an error.
                    file.delete();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * A null uid, fund account or phone becomes an empty string, but a null code does not. For
     * example, ("u1", "home", null, "p1") gives "icon_list_u1_home__p1", while a null code gives
     * "icon_list_u1_null__p1".
     */
    private String buildIconCacheKey(String uid, String code, String telePhone, String phone) {
        return String.format("icon_list_%s_%s_%s_%s", (uid == null ? "" : uid), code, (telePhone == null ? "" : telePhone), (phone == null ? "" : phone));
    }

    /**
     * Sends a result to the callback through runOnMainThread. The status comes only from data:
     * non-null, including an empty list, gives 0, and null gives -1. methodId names the kind of
     * request and differs from the msg.what code; for example, the batch icon request uses message
     * 9 but method id 0. A null callback drops the result silently.
     */
    private <T> void dispatchResponse(final int methodId, final ConfigCallback callback, final T data) {
        if (callback == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onConfigResponse((data != null ? 0 : -1), methodId, data);
            }
        });
    }

    /**
     * Built once in the constructor and used by every DataCenter branch of handleMessage.
     */
    private final InfoRequestFactory mDataCenterProxy;
    /**
     * Serves the ordinary, main and important announcement calls.
     */
    private final CenterManagerProxy mCentManagerProxy;

    /**
     * Message codes for handleMessage. They only need to differ from each other, and they do not
     * match the methodId values passed to dispatchResponse.
     */
    private static final int MSG_REQUEST_ICON_LIST = 1;
    private static final int MSG_REQUEST_ICON_LIST_BATCH = 9;
    private static final int MSG_REQUEST_MESSAGE_CATEGORY_LIST = 2;
    private static final int MSG_REQUEST_ANNOUNCEMENT_LIST = 3;
    private static final int MSG_REQUEST_ANNOUNCEMENT_LIST2 = 12;
    private static final int MSG_REQUEST_ANNOUNCEMENT_LIST3 = 13;
    private static final int MSG_REQUEST_IMPORTNT_ANNOUNCEMENT_LIST = 14;
    private static final int MSG_REQUEST_RAW_CONFIG = 4;
    private static final int MSG_REQUEST_RISK_TIP_LIST = 5;
    private static final int MSG_REQUEST_FLOOR_LIST = 6;
    private static final int MSG_REQUEST_HOTSTOCK_LIST = 7;
    private static final int MSG_REQUEST_HOTFEATURE_LIST = 8;
    private static final int MSG_REQUEST_MARKETINDEX_LIST = 10;
    private static final int MSG_REQUEST_MENUINFO_LIST = 11;
    private static final int MSG_REQUEST_SEARCH_CONFIG = 16;

    /**
     * Common payload carried in Message.obj. uid may be null. cacheEnabled gates cache reads and
     * writes, but deletes after a bad payload happen either way. callback may be null, in which
     * case results are dropped.
     */
    class BaseRequest {
        final String uid;
        final boolean cacheEnabled;
        final ConfigCallback callback;

        BaseRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            this.uid = uid;
            this.cacheEnabled = cacheEnabled;
            this.callback = callback;
        }
    }

    /**
     * Shared by icon list and raw config requests. Its fields are set after construction, before
     * the message is sent, and read only when the message is handled.
     */
    class IconRequest extends BaseRequest {
        String code;
        String fundAccount;
        String phone;

        IconRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            super(uid, cacheEnabled, callback);
        }
    }

    /**
     * codes keeps the caller's list reference; handleMessage answers a null or empty list with
     * null.
     */
    class IconBatchRequest extends BaseRequest {

        List<String> codes;
        String fundAccount;
        String phone;

        IconBatchRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            super(uid, cacheEnabled, callback);
        }
    }

    /**
     * pageCode and publishType default to 0. publishType is read only by the
     * MSG_REQUEST_ANNOUNCEMENT_LIST branch.
     */
    class PageRequest extends BaseRequest {
        int pageCode;
        int publishType;

        /**
         * Leaves uid null, caching off and the callback null; only pageCode and publishType are
         * meant to be filled in afterwards.
         */
        protected PageRequest() {
            super(null, false, null);
        }
    }

    /**
     * types is sent as vType and is also formatted into the cache key.
     */
    class RiskTipRequest extends BaseRequest {
        int[] types;

        protected RiskTipRequest() {
            super(null, false, null);
        }
    }

    /**
     * Used by both announcement list variants; offset and pageSize are copied into AnnouncementReq
     * as given.
     */
    class AnnouncementRequest extends BaseRequest {
        int offset;
        int pageSize;
        String fundAccount;

        AnnouncementRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            super(uid, cacheEnabled, callback);
        }
    }

    /**
     * extraData becomes UserBaseInfo.exData for the important announcement call.
     */
    class UserInfoRequest extends BaseRequest {
        Map<String, String> extraData;

        protected UserInfoRequest() {
            super(null, false, null);
        }
    }
}
