/*
 * Builds click-event statistics requests and keeps a shared list of pending ones. The onClickEvent
 * overloads supply a default application context and null memo or content id, throttle repeated
 * clicks per sceneId, then call onEvent. onEvent takes a StatisticsReq from getStatisticsReq,
 * which fills user identity, channel and platform, and copies timestamps, scene type, memo and
 * content id onto it. upLoadEvent prunes entries of the static reqList that are marked as
 * uploaded, and getByTwoType maps a numeric classification to a label.
 */
package com.velrodor.common.dn.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrodor.common.UPApplication2;
import com.velrodor.common.dn.utils.UPDNChannelUtils;
import com.velrodor.common.util.ThrottleUtil;

import java.util.ArrayList;
import java.util.List;

import app.user.model.RightsInfo;
import user.UserManager;

import device.DeviceInfo;

/*
 * 三方统计
 * */
public final class UPThirdStatistics {
    private static final String TAG = UPThirdStatistics.class.getSimpleName();

    /**
     * 第三方统计 上报接口
     */
    public static final String PARAMS_SCENE_TYPE = "scenetype";
    public static final String PARAMS_EVENT_ID = "eventid";
    public static final String PARAMS_SCENE_ID = "scene_id";
    public static String CLICK_H5_FUNC_Id = "";
    /**
     * Static list shared by all callers; upLoadEvent is the only method here that changes its
     * contents.
     */
    private static List<Statistics> reqList = new ArrayList<>();

    /**
     * 点击标签上报接口，200 毫秒内对同一 Id 的重复点击被忽略
     *
     * @param context 入口所在的应用页面
     * @param sceneId  Id
     * @param eventid  点击事件Id
     * @param scenetype 场景子类型
     * @param eventmemo 备注
     * @param contentid 内容Id
     */
    public static void onClickEvent(Context context, String sceneId, int eventid, int scenetype, String eventmemo, String contentid) {
        // The throttle is keyed by sceneId alone, so quick clicks on different scene ids all pass,
        // while a click reported as fast for the same id within 200 ms is dropped before any
        // request is built.
        if (ThrottleUtil.isFastClick(sceneId, 200L)) {
            return;
        }
        // Clicks pass null ctime and leaveTime; only direct onEvent callers supply the enter and
        // leave timestamps.
        onEvent(context, sceneId, null, null, eventid, scenetype, eventmemo, contentid);
    }

    /**
     * 点击标签上报接口
     *
     * @param context 入口所在的应用页面
     * @param sceneId  Id
     * @param eventid  点击事件Id
     * @param scenetype 场景子类型
     */
    public static void onClickEvent(Context context, String sceneId, int eventid, int scenetype) {
        onClickEvent(context, sceneId, eventid, scenetype, null, null);
    }

    /**
     * 点击标签上报接口
     *
     * @param sceneId  标签Id
     * @param eventid  点击事件Id
     * @param scenetype 场景子类型
     */
    public static void onClickEvent(String sceneId, int eventid, int scenetype) {
        onClickEvent(sceneId, eventid, scenetype, null, null);
    }

    /**
     * 点击标签上报接口
     *
     * @param sceneId  标签Id
     * @param eventid  点击事件Id
     * @param scenetype 场景子类型
     * @param eventmemo 备注
     * @param contentid 内容Id
     */
    public static void onClickEvent(String sceneId, int eventid, int scenetype, String eventmemo, String contentid) {
        // The overloads without a Context fall back to the application instance, so they can be
        // called from code that has no Context at hand.
        onClickEvent(UPApplication2.getInstance(), sceneId, eventid, scenetype, eventmemo, contentid);
    }

    /**
     * 点击事件上报接口
     *
     * @param context 入口所在的应用页面
     * @param sceneId 标签 Id
     * @param eventid 事件Id
     */
    public static void onEvent(Context context, String sceneId,String ctime,String leaveTime, int eventid, int scenetype, String eventmemo,String contentid) {
        StatisticsReq req = getStatisticsReq(context, sceneId,eventid);
        req.ctime=ctime;
        req.leavetime=leaveTime;
        // The int is boxed into the Integer field, so scenetype is never null after this, even
        // when it is 0.
        req.scenetype=scenetype;
        req.eventmemo=eventmemo;
        req.contentid=contentid;
    }

    @NonNull
    private static StatisticsReq getStatisticsReq(Context context, String sceneId, int eventid) {
        StatisticsReq req = new StatisticsReq(sceneId, eventid);
        RightsInfo rightsInfo = UserManager.getUser(context);
        // A missing RightsInfo and an empty userId are treated alike: both leave uId empty and
        // select the guest branch, so a logged-out user reports the device id under appid
        // "com.guest".
        String uId = rightsInfo == null ? "" : rightsInfo.userId;
        if (TextUtils.isEmpty(uId)) {
            req.appuserid = DeviceInfo.getDeviceId(context);
            req.appid = "com.guest";
        } else {
            req.appuserid = uId;
            req.appid = "com.dongniu";
        }
        req.channel = UPDNChannelUtils.getDNChannel(context);
        req.productplat = "dnapp";
        return req;
    }

    /**
     * 上报数据
     */
    public static void upLoadEvent() {
        if (reqList == null || reqList.size() <= 0) {
            return;
        }
        // Removing while indexing forward would skip the element that shifts into slot i, so i is
        // decremented after each removal: with [A done, B done], A goes at i=0, i becomes -1, the
        // loop's i++ brings it back to 0 and B is removed too. Entries that are not flagged stay
        // in order.
        for (int i = 0; i < reqList.size(); i++) {
            Statistics statistics = reqList.get(i);
            if(statistics.upLoadSuccess){
                reqList.remove(statistics);
                i--;
            }
        }
    }
    /**
     * get functionId
     */
    public static String getByTwoType(Long eventClassify) {
        // A null classification returns the empty string; otherwise the Long is unboxed and
        // compared with each literal in turn. For many labels the number is one below Event's: 11
        // gives the label of EVENT_ID_12, and 33 that of EVENT_ID_34.
        if(eventClassify!=null){
            if (eventClassify == 11) {
                return "投研策略";
            }
            if (eventClassify == 12) {
                return "研选机会";
            }
            if (eventClassify == 13) {
                return "研选点金";
            }
            if (eventClassify == 14) {
                return "午评解说";
            }
            if (eventClassify == 15) {
                return "复盘笔记";
            }
            if (eventClassify == 16) {
                return "主线领航";
            }
            if (eventClassify == 17) {
                return "力争上游";
            }
            if (eventClassify == 18) {
                return "量价乾坤";
            }
            if (eventClassify == 19) {
                return "核心价值";
            }
            if (eventClassify == 20) {
                return "交易致胜";
            }
            if (eventClassify == 21) {
                return "成长先锋";
            }
            if (eventClassify == 22) {
                return "北向内参";
            }
            if (eventClassify == 23) {
                return "周策略";
            }
            if (eventClassify == 24) {
                return "龙头研选";
            }
            if (eventClassify == 25) {
                return "投资机会";
            }
            if (eventClassify == 26) {
                return "智库策略";
            }
            if (eventClassify == 27) {
                return "懂牛策略";
            }
            if (eventClassify == 28) {
                // 28 to 32, 38, 55 and 57 return short lowercase codes instead of names.
                return "mryj";
            }
            if (eventClassify == 29) {
                return "jgls";
            }
            if (eventClassify == 30) {
                return "ywdj";
            }
            if (eventClassify == 31) {
                return "wpdp";
            }
            if (eventClassify == 32) {
                return "jrsp";
            }
            if (eventClassify == 33) {
                return "懂牛投研";
            }
            if (eventClassify == 34) {
                return "龙虎研选";
            }
            if (eventClassify == 35) {
                return "题材掘金";
            }
            if (eventClassify == 38) {
                return "tcfk";
            }
            if (eventClassify == 39) {
                return "东高微策略";
            }
            if (eventClassify == 52) {
                return "六维共振";
            }
            if (eventClassify == 55) {
                return "tcyx";
            }
            if (eventClassify == 57) {
                return "lhfx";
            }
        }

        // Unlisted values such as 36, 37 or 40 to 51 fall through to the same empty string as
        // null.
        return "";
    }
}
