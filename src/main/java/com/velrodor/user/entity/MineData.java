/*
 * Loads icon configuration for the "mine" page from the config service and delivers it as a
 * MineData object on the main thread. Both static requestIconList methods delegate to one shared
 * MineDataImpl. It reads uid and mobile from the user profile, calls ConfigFetcher, then moves the
 * response onto its "home_data" worker thread. There it maps each UPConfigIconInfo to a MineIcon,
 * saves fresh lists through BaseMarketHandler, and loads saved lists when nothing new arrived. A
 * single-page request fills iconDataList; a multi-page request fills the service, business and
 * other lists.
 */
package com.velrodor.user.entity;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.sdk.service.config.UPConfigIconList;

import java.util.ArrayList;
import java.util.List;

import app.user.model.UserProfile;

import config.ConfigCallback;
import config.ConfigFetcher;

import user.UserManager;
import store.BaseMarketHandler;

public class MineData {

    /**
     * Called on the main thread with a newly built MineData, never null. A list inside it may be
     * fresh from the server or loaded from saved icons.
     */
    public interface MineRequestCallback {
        void onComplete(MineData data);
    }

    /**
     * Starts at 0. Only the single-page request sets it to -1, when the service returns a non-zero
     * error code; the multi-page request leaves it at 0.
     */
    private int retCode;

    // 服务栏图标
    private List<MineIcon> mineServiceList;
    // 营业部信息
    private List<MineIcon> mineBusinessList;
    // 其他iconLists
    private List<MineIcon> mineOtherList;

    /**
     * Filled only by the single-page request, either from the response or from saved slot 0.
     */
    private List<MineIcon> iconDataList;

    /**
     * Returns right away; the result comes later through requestCallback on the main thread.
     */
    public static void requestIconList(Context context, String pageId, MineRequestCallback requestCallback) {
        MineDataImpl.getInstance(context).requestIconList(context, pageId, requestCallback);
    }

    public List<MineIcon> getIconList() {
        return iconDataList;
    }

    public List<MineIcon> getMineBusinessList() {
        return mineBusinessList;
    }

    public List<MineIcon> getMineOtherList() {
        return mineOtherList;
    }

    public List<MineIcon> getMineServiceList() { return mineServiceList;}

    /**
     * For example, a single-page response with errCode 3 sets retCode to -1, so this returns false
     * even though iconDataList may still hold saved icons.
     */
    public boolean isSuccessful() {
        return retCode == 0;
    }

    /**
     * Private, so only the loading code inside this class can create instances.
     */
    private MineData() {

    }

    /**
     * Requests several pages in one call. The result fills the service, business and other lists
     * instead of iconDataList.
     */
    public static void requestIconList(Context context, List<String> pageIds, MineRequestCallback requestCallback) {
        MineDataImpl.getInstance(context).requestIconList(context, pageIds, requestCallback);
    }

    private static class MineDataImpl {
        /**
         * Posts callbacks to the main looper, whatever thread finished the work.
         */
        private Handler mMainHandler = new Handler(Looper.getMainLooper());
        /**
         * Handler for a dedicated HandlerThread. All response mapping and all BaseMarketHandler
         * saves and loads run one after another on this thread.
         */
        private Handler mWorkHandler;
        static MineDataImpl sInstance;

        private MineDataImpl(Context context) {
            HandlerThread handlerThread = new HandlerThread("home_data");
            handlerThread.start();
            mWorkHandler = new Handler(handlerThread.getLooper());
        }

        private void callOnMainThread(final MineRequestCallback requestCallback, final MineData data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onComplete(data);
                }
            });
        }

        /**
         * Creates the shared instance on first use and returns that same instance on later calls,
         * whatever context they pass.
         */
        static MineDataImpl getInstance(Context context) {
            if (null == sInstance) {
                synchronized (MineDataImpl.class){
                    sInstance = new MineDataImpl(context);
                }
            }
            return sInstance;
        }

        private void requestIconList(final Context context, final String pageId, final MineRequestCallback requestCallback) {
            // With no profile, uid and currentArea are sent as empty strings. currentArea carries
            // the profile's mobile value.
            UserProfile userProfile = UserManager.getUserProfile(context);
            final String uid;
            final String currentArea;
            if (userProfile != null) {
                uid = userProfile.uid;
                currentArea = userProfile.mobile;
            } else {
                uid = "";
                currentArea = "";
            }
            ConfigFetcher.requestIconList(context, pageId, uid, false, "",
                    currentArea, new ConfigCallback<UPConfigIconList>() {
                        @Override
                        public void onConfigResponse(final int errCode, int methodId, final UPConfigIconList iconList) {
                            // Posting to mWorkHandler keeps the mapping and storage work off the
                            // thread that delivered the response.
                            mWorkHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    final MineData data = new MineData();
                                    // There are three cases. errCode 0 with icons builds a fresh
                                    // list and saves it to slot 0. errCode 0 with a null or empty
                                    // list keeps retCode 0 and falls back below. Any other errCode
                                    // sets retCode to -1 and also falls back.
                                    if (errCode == 0) {
                                        if (iconList != null && iconList.icons != null && !iconList.icons.isEmpty()) {
                                            data.iconDataList = new ArrayList<>(iconList.icons.size());
                                            for (UPConfigIconInfo info : iconList.icons) {
                                                MineIcon de = new MineIcon();
                                                de.iconImgUrl = info.iconUrl;
                                                de.url = info.url;
                                                de.name = info.name;
                                                de.markUrl = info.subiconUrl;
                                                de.loginStatus = info.loginStatus;
                                                de.buryPoint = info.sBuryPoint;
                                                data.iconDataList.add(de);
                                            }
                                            // 保存图标
                                            BaseMarketHandler.getInstance(context).saveIcons(data.iconDataList, 0);
                                        }
                                    } else {
                                        data.retCode = -1;
                                    }
                                    // Any case that produced no fresh list loads the icons last
                                    // saved to slot 0.
                                    if (data.iconDataList == null) {
                                        data.iconDataList = BaseMarketHandler.getInstance(context).loadIcons(0);
                                    }
                                    callOnMainThread(requestCallback, data);
                                }
                            });
                        }
                    });
        }

        /**
         * Walks the returned lists and maps each by its type. A non-empty "MyModule" list becomes
         * mineServiceList and is saved to slot 0. A non-empty "MyFunc" list becomes mineOtherList
         * and is saved to slot 2. Other types are skipped. If a type appears twice, the later list
         * replaces the earlier one. Slot 0 is also where the single-page request saves, so each
         * request's save changes what the other loads as its fallback.
         */
        private void setMineData(final MineData data, List<UPConfigIconList> iconList, final Context context) {
            for (int i=0;i<iconList.size();i++) {
                UPConfigIconList upConfigIconList = iconList.get(i);
                // Service entries also copy sFeatureHornIconBlack, which the MyFunc branch below
                // does not set.
                if (upConfigIconList.type.equals("MyModule") && upConfigIconList.icons != null && !upConfigIconList.icons.isEmpty()) {
                    data.mineServiceList = new ArrayList<>(upConfigIconList.icons.size());
                    for (UPConfigIconInfo info : upConfigIconList.icons) {
                        MineIcon de = new MineIcon();
                        de.iconImgUrl = info.iconUrl;
                        de.iconBlack = info.sIconBlack;
                        de.url = info.url;
                        de.name = info.name;
                        de.markUrl = info.subiconUrl;
                        de.loginStatus = info.loginStatus;
                        de.buryPoint = info.sBuryPoint;
                        de.sFeatureHornIconBlack = info.sFeatureHornIconBlack;
                        de.subName = info.sFeatureDesc;
                        data.mineServiceList.add(de);
                    }
                    // 保存图标
                    BaseMarketHandler.getInstance(context).saveIcons(data.mineServiceList, 0);
                } else if (upConfigIconList.type.equals("MyFunc") && upConfigIconList.icons != null && !upConfigIconList.icons.isEmpty()) {
                    // Other entries copy the same fields as service entries except
                    // sFeatureHornIconBlack.
                    data.mineOtherList = new ArrayList<>(upConfigIconList.icons.size());
                    for (UPConfigIconInfo info : upConfigIconList.icons) {
                        MineIcon de = new MineIcon();
                        de.iconImgUrl = info.iconUrl;
                        de.iconBlack = info.sIconBlack;
                        de.url = info.url;
                        de.name = info.name;
                        de.markUrl = info.subiconUrl;
                        de.loginStatus = info.loginStatus;
                        de.buryPoint = info.sBuryPoint;
                        de.subName = info.sFeatureDesc;
                        data.mineOtherList.add(de);
                    }
                    // 保存图标
                    BaseMarketHandler.getInstance(context).saveIcons(data.mineOtherList, 2);
                }
            }
        }

        private void requestIconList(final Context context, final List<String> pageIds, final MineRequestCallback requestCallback) {
            UserProfile userProfile = UserManager.getUserProfile(context);
            final String uid;
            final String currentArea;
            if (userProfile != null) {
                uid = userProfile.uid;
                currentArea = userProfile.mobile;
            } else {
                uid = "";
                currentArea = "";
            }
            ConfigFetcher.requestIconLists(context, pageIds, uid, false, "",
                    currentArea, new ConfigCallback<List<UPConfigIconList>>() {
                        @Override
                        public void onConfigResponse(final int errCode, int methodId, final List<UPConfigIconList> iconList) {
                            mWorkHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    final MineData data = new MineData();
                                    // The response is mapped only when errCode is 0 and at least
                                    // one list came back. Otherwise all three lists fall back to
                                    // saved icons.
                                    if(errCode == 0 && iconList != null && !iconList.isEmpty()) {
                                         setMineData(data,iconList,context);
                                    }
                                    // Each list is checked on its own. For example, a response
                                    // with only a MyModule list of 3 icons gives a fresh
                                    // mineServiceList of 3, while mineOtherList is loaded from
                                    // slot 2. setMineData never assigns mineBusinessList, so it is
                                    // always loaded from slot 1.
                                    if (data.mineServiceList == null) {
                                        data.mineServiceList = BaseMarketHandler.getInstance(context).loadIcons(0);
                                    }
                                    if (data.mineBusinessList == null) {
                                        data.mineBusinessList = BaseMarketHandler.getInstance(context).loadIcons(1);
                                    }
                                    if (data.mineOtherList == null) {
                                        data.mineOtherList = BaseMarketHandler.getInstance(context).loadIcons(2);
                                    }
                                    // The callback is posted even when every list came from saved
                                    // icons.
                                    callOnMainThread(requestCallback, data);
                                }
                            });
                        }
                    });
        }

    }
}
