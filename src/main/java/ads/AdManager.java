/*
 * Fetches advertisement content for a display position from two backends, an HTTP endpoint that
 * returns JSON and an RPC material service, and reports clicks and impressions back to them. The
 * public request methods wrap their arguments in request objects and queue them on workerHandler
 * under a message code, and handleMessage branches on that code. A fetch can first deliver a
 * cached UPADInfo that passes validateInfo, then query the backend and hand the result to
 * AdCallback through runOnMainThread, with 0 for success and -1 for failure. Cached results are
 * UPADInfo bytes stored in a directory under the external cache dir, keyed by platform, user and
 * position, plus fund account and phone for materials. Cache writes and deletes are posted to
 * workerHandler rather than run inline.
 */
package ads;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.service.ad.UPADInfo;
import com.velrodor.sdk.service.ad.UPADMaterialInfo;
import com.velrodor.sdk.service.base.BaseManager;
import com.velrodor.taf.protocol.CenterManager.AdvMaterialReportReq;
import com.velrodor.taf.protocol.CenterManager.Material;
import com.velrodor.taf.protocol.CenterManager.MaterialAgent;
import com.velrodor.taf.protocol.CenterManager.MaterialReportAgent;
import com.velrodor.taf.protocol.CenterManager.MaterialReq;
import com.velrodor.taf.protocol.CenterManager.MaterialRsp;

import com.velrodor.taf.wup.jce.JceDecoder;

import rpc.Call;
import rpc.Response;
import rpc.ResultCallback;

import io.IoUtils;

import service.config.ServiceConfigLoader;

import util.FileNameUtils;

import device.DeviceInfo;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理
 */
class AdManager extends BaseManager {

    /**
     * Message codes read by handleMessage; 2 and 3 share one HTTP report branch, and 5 and 6 share
     * one RPC report branch that differs only in the action value.
     */
    private static final int MSG_REQUEST_AD = 1;
    private static final int MSG_REQUEST_REPORT_CLICK = 2;
    private static final int MSG_REQUEST_REPORT_SHOW = 3;
    private static final int MSG_REQUEST_MATERIAL = 4;
    private static final int MSG_REQUEST_MATERIAL_REPORT_CLICK = 5;
    private static final int MSG_REQUEST_MATERIAL_REPORT_SHOW = 6;

    /**
     * Immutable carrier for one request; adId and material are read only by the HTTP report
     * branch, and the fetch paths pass null for both.
     */
    class AdRequest {
        final String position;
        final String adId;
        final String material;
        final String userId;
        final boolean cacheEnabled;
        final AdCallback callback;

        AdRequest(String position, String adId, String material, String userId, boolean cacheEnabled, AdCallback callback) {
            this.position = position;
            this.adId = adId;
            this.material = material;
            this.userId = userId;
            this.cacheEnabled = cacheEnabled;
            this.callback = callback;
        }
    }

    /**
     * fundAccount and phone go into the RPC request and also into the cache key, so two accounts
     * asking for the same position do not share a cache file.
     */
    class MaterialRequest extends AdRequest {
        final String fundAccount;
        final String phone;

        public MaterialRequest(String position, String userId, boolean cacheEnabled, String fundAccount, String phone, AdCallback callback) {
            super(position, null, null, userId, cacheEnabled, callback);
            this.fundAccount = fundAccount;
            this.phone = phone;
        }
    }


    /**
     * Every inherited field is fixed to null or false by the constructor, and putId is the only
     * settable field; it becomes iPutId of the material report.
     */
    class ReportRequest extends AdRequest {
        int putId;

        protected ReportRequest() {
            super((String) null, (String) null, (String) null, (String) null, false, (AdCallback) null);
        }
    }

    /**
     * Created lazily under the class lock in getInstance; the Context passed on the first call is
     * the one kept.
     */
    private static AdManager instance;

    /**
     * Both are set together or not at all; when they stay null, the HTTP fetch and HTTP report
     * branches return early, while the material branch still formats platform into its cache key,
     * where null becomes the text null.
     */
    private String serverUrl;
    private String platform;

    private final HttpClient requester;

    /**
     * Each RPC agent is built with its own service name, one for fetching materials and one for
     * reporting them.
     */
    private MaterialAgent materialClient;
    private MaterialReportAgent reportClient;

    private AdManager(Context context) {
        super(context, true);

        requester = HttpClient.getInstance();
        materialClient = new MaterialAgent(context, "cm_ads");
        reportClient = new MaterialReportAgent(context, "cm_ads_report");
        // Both config values must be non-empty, so a half-configured endpoint leaves serverUrl and
        // platform null instead of holding one of them.
        if (!TextUtils.isEmpty(ServiceConfigLoader.adAddress) && !TextUtils.isEmpty(ServiceConfigLoader.adPlatform)) {
            serverUrl = ServiceConfigLoader.adAddress;
            platform = ServiceConfigLoader.adPlatform;
        }
    }

    /**
     * 获取实例
     */
    public static synchronized AdManager getInstance(Context context) {
        // Later calls ignore their context argument and return the existing instance.
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * 请求广告内容。
     */
    public void requestAd(String position, String userId, boolean caching, AdCallback callback) {
        // Returns at once; the result arrives only through callback, possibly twice when caching
        // is on: a cached result first, then a fresh one.
        AdRequest request = new AdRequest(position, null, null, userId, caching, callback);
        workerHandler.obtainMessage(MSG_REQUEST_AD, request).sendToTarget();
    }

    /**
     * Same queued flow as requestAd, but served by the RPC material service.
     */
    public void requestMaterial(String position, String userId, boolean caching, String fundAccount, String phone, AdCallback callback) {
        MaterialRequest request = new MaterialRequest(position, userId, caching, fundAccount, phone, callback);
        workerHandler.obtainMessage(MSG_REQUEST_MATERIAL, request).sendToTarget();
    }

    /**
     * Posting puts the delete behind tasks already queued on workerHandler, such as an earlier
     * saveCache for the same key; any failure is swallowed.
     */
    private void deleteCache(final String cacheKey) {
        workerHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    File cacheFile = getCacheFile(cacheKey);
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Receives full cache keys despite the parameter name, and FileNameUtils turns each key into a
     * file name; the result of mkdirs is not checked, so a missing directory only shows up later
     * as a caught read or write failure.
     */
    private File getCacheFile(String position) {
        File dir = new File(context.getExternalCacheDir(), "com.velrodor.service.ad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, FileNameUtils.toFileName(position));
    }

    /**
     * Returns null for a missing file or undecodable bytes, so callers treat any cache problem as
     * an empty cache.
     */
    private UPADInfo loadCachedInfo(String cacheKey) {
        try {
            byte[] bytes = IoUtils.readBytes(getCacheFile(cacheKey));
            JceDecoder decoder = new JceDecoder(bytes);
            UPADInfo info = new UPADInfo();
            info.readFrom(decoder);
            return info;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Uses only the materials listed under the requested position, returning null when the map or
     * that entry is missing or empty; startTime and endTime are never set here, and the material
     * branch validates its cache with checkTime false.
     */
    private UPADInfo buildInfoFromRsp(MaterialRsp rsp, String position) {
        if (rsp.mMaterial == null) {
            return null;
        }
        Material[] mArr = rsp.mMaterial.get(position);
        if (mArr == null || mArr.length <= 0) {
            return null;
        }

        UPADInfo info = new UPADInfo();
        info.adId = rsp.sAdvertisementPosition;
        info.position = rsp.sAdvertisementPosition;
        // The RPC position interval is carried in feature as text, so an interval of 30 becomes
        // "30".
        info.feature = String.valueOf(rsp.iPositionInterval);
        info.iDeliveryMode = rsp.iDeliveryMode;
        info.iDeliveryTime = rsp.iDeliveryTime;

        // One UPADMaterialInfo is made for each Material, in response order.
        for (Material material : mArr) {
            UPADMaterialInfo materialInfo = new UPADMaterialInfo();
            materialInfo.materialId = String.valueOf(material.iMaterialId);
            materialInfo.type = material.iType;
            materialInfo.content = material.sContent;
            materialInfo.fontColor = material.sFontColor;
            materialInfo.fontBold = material.bFontBold;
            materialInfo.imageUrl = material.sPictureUrl;
            materialInfo.browserLinkUrl = material.sBrowserLinkUrl;
            materialInfo.url = material.sAppLinkUrl;
            materialInfo.bigImageUrl = material.sGotoPicture;
            materialInfo.version = material.sVersion;
            materialInfo.platfrom = material.iPlatfrom;
            materialInfo.putId = material.iPutId;
            materialInfo.interceptType = material.sInterceptType;
            materialInfo.name = material.sMaterialName;
            materialInfo.extra = material.sExt;
            materialInfo.hornIconUrl = material.sHornIconUrl;
            materialInfo.userGroup = material.vUserGroup;
            materialInfo.exGroup = material.vExGroup;
            materialInfo.miniVersion = material.sMiniVersion;
            materialInfo.maxVersion = material.sMaxVersion;
            materialInfo.urlTitle = material.sUrlTitle;
            materialInfo.pictureMode = material.iPictureModule;
            materialInfo.pictureListJson = material.sPictureListJson;
            materialInfo.textIconWhite = material.sTextIconWhite;
            materialInfo.textIconBlack = material.sTextIconBlack;
            info.materials.add(materialInfo);
        }
        return info;
    }

    /**
     * Reads only the first ad and the first position id; the result still has to pass validateInfo
     * with the time check, so an ad whose window has not started or has ended comes back as null.
     */
    private UPADInfo parseInfo(JSONObject json) {
        if (json == null || json.isNull("ads")) {
            return null;
        }
        UPADInfo info = null;
        // 解析出错时保留已解析的部分，交由校验决定是否可用
        try {
            JSONArray ads = json.getJSONArray("ads");
            if (ads != null && ads.length() > 0) {
                info = new UPADInfo();
                // Any further entries in ads are ignored.
                JSONObject intf = ads.getJSONObject(0);
                info.adId = intf.optString("id");
                info.priority = intf.optInt("pri");
                info.startTime = intf.optLong("startT");
                info.endTime = intf.optLong("endT");
                info.feature = intf.optString("feature");
                if (!intf.isNull("positions")) {
                    JSONArray position = intf.getJSONArray("positions");
                    if (position.length() > 0) {
                        // If positions is missing or empty, position stays unset and validateInfo
                        // rejects the whole result.
                        info.position = position.getJSONObject(0).optString("id");
                    }
                }
                if (!intf.isNull("materials")) {
                    JSONArray mArr = intf.getJSONArray("materials");
                    if (mArr.length() > 0) {
                        for (int i = 0; i < mArr.length(); i++) {
                            UPADMaterialInfo materialInfo = new UPADMaterialInfo();
                            JSONObject material = mArr.getJSONObject(i);
                            if (material == null) {
                                continue;
                            }
                            materialInfo.materialId = material.optString("id");
                            materialInfo.name = material.optString("name");

                            // The info field holds JSON encoded as a string, so it is parsed a
                            // second time, and only the first entry of its list is used.
                            String materialJsonInfo = material.optString("info");
                            if (!TextUtils.isEmpty(materialJsonInfo)) {
                                JSONObject materialInfoJson = new JSONObject(materialJsonInfo);
                                if (!materialInfoJson.isNull("list")) {
                                    JSONArray list = materialInfoJson.getJSONArray("list");
                                    if (list.length() > 0) {
                                        JSONObject firstEntry = list.getJSONObject(0);
                                        if (!firstEntry.isNull("json")) {
                                            // An entry may wrap its fields in yet another JSON
                                            // string; for example {"json":"{\"pic\":\"a.png\"}"}
                                            // makes imageUrl "a.png".
                                            firstEntry = new JSONObject(firstEntry.getString("json"));
                                        }
                                        // pic is preferred, and picUrl is read only when pic is
                                        // empty.
                                        materialInfo.imageUrl = firstEntry.optString("pic");
                                        if (TextUtils.isEmpty(materialInfo.imageUrl)) {
                                            materialInfo.imageUrl = firstEntry.optString("picUrl");
                                        }
                                        materialInfo.imageWidth = firstEntry.optInt("width");
                                        materialInfo.imageHeight = firstEntry.optInt("height");
                                        materialInfo.title = firstEntry.optString("title");
                                        materialInfo.content = firstEntry.optString("content");
                                        materialInfo.fontBold = firstEntry.optBoolean("fontBold");
                                        materialInfo.fontColor = firstEntry.optString("fontColor");
                                        materialInfo.url = firstEntry.optString("link");
                                        materialInfo.extra = firstEntry.optString("extra");
                                    }
                                }
                            }
                            // The material is added even without an info block, carrying only its
                            // id and name, which is enough to pass the non-empty materials check.
                            info.materials.add(materialInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return validateInfo(info, true);
    }

    /**
     * Overwrites any earlier file for the key with the serialized info; write errors are
     * swallowed, so a failed save only means no cache next time.
     */
    private void saveCache(final UPADInfo info, final String cacheKey) {
        workerHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    File cacheFile = getCacheFile(cacheKey);
                    IoUtils.writeBytes(info.toByteArray(), cacheFile);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * A null info comes back as null. With checkTime the window is inclusive, startTime <= now <=
     * endTime; a JSON ad without startT and endT gets 0 for both from optLong, fails endTime < now
     * and is rejected.
     */
    private UPADInfo validateInfo(UPADInfo info, boolean checkTime) {
        if (info != null) {
            long curTime = System.currentTimeMillis();
            if (checkTime && (info.startTime > curTime || info.endTime < curTime)) {
                return null;
            }
            if (TextUtils.isEmpty(info.position)) {
                return null;
            }
            if (info.materials == null || info.materials.isEmpty()) {
                return null;
            }
        }
        return info;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_REQUEST_AD) {
            // Returns before reading the request, so its callback never fires.
            if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(platform)) {
                return true;
            }
            final AdRequest request = (AdRequest) msg.obj;
            // For platform "p", a null userId and position "home", the key is "ad_p__home".
            String cacheKey = String.format("ad_%s_%s_%s", platform, request.userId != null ? request.userId : "", request.position);
            // Set once a cached result has been delivered, so a later network failure does not
            // follow it with a -1 result.
            boolean bCachedShown = false;
            if (request.cacheEnabled) {
                UPADInfo curInfo = loadCachedInfo(cacheKey);
                curInfo = validateInfo(curInfo, true);
                if (curInfo != null) {
                    final AdCallback callback = request.callback;
                    if (callback != null) {
                        final UPADInfo info = curInfo;
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAdResult(0, info);
                            }
                        });
                    }
                    bCachedShown = true;
                }
            }

            // execute runs synchronously on the handler's thread, so this branch blocks until the
            // response or the configured ad timeout.
            HttpRequest httpRequest = HttpRequest.create(serverUrl, ServiceConfigLoader.getAdTimeout());
            httpRequest.setPath("getInfo");
            httpRequest.addParam("platform", platform);
            httpRequest.addParam("position", request.position);
            httpRequest.addParam("userId", request.userId);
            httpRequest.addParam("type", "0");
            httpRequest.addParam("guid", DeviceInfo.getGuid(context));
            httpRequest.addParam("xua", DeviceInfo.getXua(context));
            HttpResponse response = requester.execute(httpRequest);
            if (response.isSuccessful()) {
                UPADInfo info = parseInfo(response.getJson());
                // A parsed ad is accepted only when its position equals the requested one;
                // otherwise it counts as a failure.
                if (info != null && TextUtils.equals(request.position, info.position)) {
                    AdCallback callback = request.callback;
                    if (callback != null) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAdResult(0, info);
                            }
                        });
                    }
                    // Only fresh network results are cached; a cached result that was just shown
                    // is not written back.
                    if (request.cacheEnabled) {
                        saveCache(info, cacheKey);
                    }
                    return true;
                }
            }

            if (!bCachedShown) { // 缓存未开启或者没有取到缓存，需要给予错误回应
                AdCallback callback = request.callback;
                if (callback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAdResult(-1, null);
                        }
                    });
                }
                return true;
            }
        } else if (msg.what == MSG_REQUEST_REPORT_CLICK || msg.what == MSG_REQUEST_REPORT_SHOW) {
            if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(platform)) {
                return true;
            }
            AdRequest request = (AdRequest) msg.obj;
            // The HTTP API encodes click as "0" and show as "1".
            String action = msg.what == MSG_REQUEST_REPORT_CLICK ? "0" : "1";
            HttpRequest httpRequest = HttpRequest.create(serverUrl, ServiceConfigLoader.getAdTimeout());
            httpRequest.setPath("report");
            httpRequest.addParam("platform", platform);
            httpRequest.addParam("position", request.position);
            httpRequest.addParam("userId", request.userId);
            httpRequest.addParam("type", "0");
            httpRequest.addParam("action", action);
            httpRequest.addParam("adId", request.adId);
            httpRequest.addParam("material", request.material);
            httpRequest.addParam("guid", DeviceInfo.getGuid(context));
            httpRequest.addParam("xua", DeviceInfo.getXua(context));
            httpRequest.addParam("timestamp", String.valueOf(System.currentTimeMillis()));
            // The response is ignored, and no callback or retry follows.
            requester.execute(httpRequest);
        } else if (msg.what == MSG_REQUEST_MATERIAL) {
            // Unlike the HTTP branches, this branch does not check serverUrl or platform before
            // running.
            final MaterialRequest request = (MaterialRequest) msg.obj;
            // For platform "p", userId "u", position "home", and null fund account and phone, the
            // key is "ad_p_u_home__".
            String cacheKey = String.format("ad_%s_%s_%s_%s_%s", platform, request.userId != null ? request.userId : "", request.position, request.fundAccount != null ? request.fundAccount : "", request.phone != null ? request.phone : "");
            boolean bCachedShown = false;
            if (request.cacheEnabled) {
                UPADInfo curInfo = loadCachedInfo(cacheKey);
                // Time is not checked because buildInfoFromRsp never fills startTime or endTime.
                curInfo = validateInfo(curInfo, false);
                if (curInfo != null) {
                    final AdCallback callback = request.callback;
                    if (callback != null) {
                        final UPADInfo info = curInfo;
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAdResult(0, info);
                            }
                        });
                    }
                    bCachedShown = true;
                }
            }

            MaterialReq materialReq = new MaterialReq();
            materialReq.sGuid = DeviceInfo.getGuid(context);
            materialReq.sXua = DeviceInfo.getXua(context);
            materialReq.sUid = request.userId;
            materialReq.platform = "Android";
            materialReq.sAdvertisementPosition = request.position;
            materialReq.sFundAccount = request.fundAccount;
            materialReq.sPhone = request.phone;
            materialReq.sDvId = DeviceInfo.getDeviceId(context);

            // The anonymous callback can only capture an effectively final variable, and
            // bCachedShown is reassigned above, so a final copy is made.
            final boolean bFinalCached = bCachedShown;
            // enqueue is asynchronous, so handleMessage returns before the response arrives, and
            // cacheKey and request are captured for use in onResponse.
            materialClient.getMaterial(materialReq).timeout(ServiceConfigLoader.getConfigTimeout()).client(getWupClient()).enqueue(new ResultCallback<MaterialAgent.MaterialResult>() {
                @Override
                public void onResponse(Call<MaterialAgent.MaterialResult> call, Response<MaterialAgent.MaterialResult> response) {
                    final AdCallback callback = request.callback;
                    if (response.isSuccess()) {
                        MaterialRsp rsp = response.data.rsp;
                        // iRet 0 counts as success even when no materials exist for the position;
                        // then info is null, the cached entry is deleted, and the callback
                        // receives code 0 with null info.
                        if (rsp != null && rsp.iRet == 0) {
                            final UPADInfo info = buildInfoFromRsp(rsp, request.position);
                            if (request.cacheEnabled) {
                                if (info != null) {
                                    saveCache(info, cacheKey);
                                } else {
                                    deleteCache(cacheKey);
                                }
                            }
                            if (callback != null) {
                                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onAdResult(0, info);
                                    }
                                });
                            }
                            return;
                        }
                    }

                    // Failure is reported only if no cached result was delivered earlier.
                    if (callback != null && !bFinalCached) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAdResult(-1, null);
                            }
                        });
                    }
                }
            });
        } else if (msg.what == MSG_REQUEST_MATERIAL_REPORT_CLICK || msg.what == MSG_REQUEST_MATERIAL_REPORT_SHOW) {
            final ReportRequest request = (ReportRequest) msg.obj;

            // The RPC report uses 0 for click and 1 for show as integers.
            int action = msg.what == MSG_REQUEST_MATERIAL_REPORT_CLICK ? 0 : 1;
            final AdvMaterialReportReq req = new AdvMaterialReportReq();
            req.action = action;
            req.sGuid = DeviceInfo.getGuid(context);
            req.sXua = DeviceInfo.getXua(context);
            req.sUid = request.userId;
            req.platform = "Android";
            req.iPutId = request.putId;
            req.positionId = request.position;
            // A material id that is not a number leaves iMaterialId as AdvMaterialReportReq
            // initialized it, and the report is still sent.
            try {
                req.iMaterialId = Integer.parseInt(request.material);
            } catch (NumberFormatException e) {
            }
            req.lTimestamp = System.currentTimeMillis();

            // Fire-and-forget: the empty onResponse discards the outcome.
            reportClient.reportMaterial(req).client(getWupClient()).timeout(ServiceConfigLoader.getConfigTimeout()).enqueue(new ResultCallback<MaterialReportAgent.ReportResult>() {
                @Override
                public void onResponse(Call<MaterialReportAgent.ReportResult> call, Response<MaterialReportAgent.ReportResult> response) {
                }
            });
        }
        // Returns true for every message code, including codes none of the branches handle.
        return true;
    }
}
