package com.velrodor.common.util;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import app.util3.AppUtils;
import com.velrodor.common.UrlRouter;
import app.quote.model.Session2;
import user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wrapper for {@link UrlRouter}, indicates all routers used by the app.
 */
public final class UPRouterUtil {

    /**
     * Feeds a per-call counter into each router handle; it starts at 1 and is atomic, so
     * concurrent callers never draw the same counter value.
     */
    private static final AtomicInteger requestCodeSeed = new AtomicInteger(1);
    /**
     * Callbacks waiting for their broadcast, keyed by handle and guarded by synchronizing on this
     * array; an entry, and the callback it references, stays until its broadcast arrives.
     */
    private static SparseArray<RouterCallback> pendingCallbacks = new SparseArray<>(1);
    /**
     * Registered once on the application context and not unregistered here; with no handler given
     * at registration, onReceive runs on the main thread.
     */
    private static BroadcastReceiver routerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored; a missing handle extra reads as 0 and finds a callback
            // only if one was stored under 0.
            if (intent != null && TextUtils.equals(intent.getAction(), "com.velrodor.common.util.UPRouterUtil.ACTION_ROUTER_HANDLE")) {
                int routerHandle = intent.getIntExtra("EXTRA_ROUTER_HANDLE", 0);
                RouterCallback routerCallback;
                synchronized (pendingCallbacks) {
                    routerCallback = pendingCallbacks.get(routerHandle);
                }

                // The entry is removed before onRouted is called, and onRouted runs outside the
                // lock, so a callback may itself create a new router PendingIntent without
                // blocking on pendingCallbacks.
                if (routerCallback != null) {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.remove(routerHandle);
                    }
                    routerCallback.onRouted();
                }
            }
        }
    };
    /**
     * volatile so the unlocked first check in createRouterPendingIntent sees a registration made
     * on another thread; it is set only after registerReceiver returns without throwing.
     */
    private static volatile boolean receiverRegistered = false;

    /**
     * Open single stock page
     *
     * @param context Activity
     * @param market  Stock market
     * @param code    Stock code
     */
    public static void openSingleStock(Context context, int market, String code, boolean gotoTrade) {
        // Null or empty code opens nothing; otherwise the stock becomes one-element lists at
        // position 0, with no optional group and gotoTrade passed on as the dragon-style flag.
        if (!TextUtils.isEmpty(code)) {
            List<Integer> markets = new ArrayList<>(1);
            markets.add(market);
            List<String> codes = new ArrayList<>(1);
            codes.add(code);
            openStocksSimple(context, markets, codes, 0, gotoTrade);
        }
    }

    /**
     * Open single stock page with event id
     *
     * @param context Activity
     * @param market  Stock market
     * @param code    Stock code
     */
    public static void openSingleStockEx(Context context, int market, String code, boolean gotoTrade, String eventid, String scenetype, String sceneid) {
        // Same one-element wrapping as openSingleStock, but routed through openStocksWithEvent so
        // eventid, scenetype and sceneid reach the query.
        if (!TextUtils.isEmpty(code)) {
            List<Integer> markets = new ArrayList<>(1);
            markets.add(market);
            List<String> codes = new ArrayList<>(1);
            codes.add(code);
            openStocksWithEventSimple(context, markets, codes, 0, gotoTrade, eventid, scenetype, sceneid);
        }
    }

    /**
     * Open stock swipe page
     *
     * @param context Activity
     * @param stocks  StockSession array
     * @param inital  Position of stocks
     */
    public static void openStockList(Context context, List<Session2> stocks, int inital) {
        // A null or empty list opens nothing. setcode is built from each session's subCode and
        // code from its code, both joined with "_" in list order; e.g. sessions (subCode 1, code
        // A1) and (subCode 0, code B2) with inital 1 give current=1, setcode=1_0, code=A1_B2.
        if (stocks != null && !stocks.isEmpty()) {
            Map<String, String> params = new HashMap<>();
            params.put("current", String.valueOf(inital));
            StringBuilder setCodeBuilder = new StringBuilder();
            StringBuilder codeBuilder = new StringBuilder();

            for (Session2 session : stocks) {
                if (setCodeBuilder.length() > 0) {
                    setCodeBuilder.append("_");
                }
                setCodeBuilder.append(session.subCode);

                if (codeBuilder.length() > 0) {
                    codeBuilder.append("_");
                }
                codeBuilder.append(session.code);
            }

            params.put("setcode", setCodeBuilder.toString());
            params.put("code", codeBuilder.toString());
            openUri(context, "market", "stock", params);
        }
    }

    /**
     * Open stocks swipe page
     *
     * @param context Activity
     * @param setCode Stock market array
     * @param code    Stock code array
     * @param current Stock position
     */
    public static void openStocks(Context context, List<Integer> setCode, List<String> code, int current) {
        // Delegates with is_optional "0", an empty group name and groupId 0.
        openStocksWithParams(context, setCode, code, current, "0", "", 0);
    }

    /**
     * Open stocks swipe page
     *
     * @param context Activity
     * @param setCode Stock market array
     * @param code    Stock code array
     * @param current Stock position
     */
    public static void openStocksWithGroup(Context context, List<Integer> setCode, List<String> code, int current, String isOptional, String optionalGroupName) {
        // needDragonStyle is fixed to false here, so isGetDragonStyle is always "0" and no groupId
        // is sent.
        openStocksWithDragon(context, setCode, code, current, isOptional, optionalGroupName, false);
    }

    /**
     * Open stocks swipe page with option params
     *
     * @param context Activity
     * @param setCode Stock market array
     * @param code    Stock code array
     * @param current Stock position
     */
    public static void openStocksWithParams(Context context, List<Integer> setCode, List<String> code, int current, String isOptional, String optionalGroupName, int groupId) {
        // A null list on either side opens nothing, while empty lists still open the page with an
        // empty setcode or code; the two lists are joined independently and their lengths are not
        // compared.
        if (setCode != null && code != null) {
            Map<String, String> params = new HashMap<>();
            params.put("current", String.valueOf(current));

            StringBuilder builder = new StringBuilder();
            for (Integer i : setCode) {
                if (builder.length() > 0) {
                    builder.append("_");
                }
                builder.append(i);
            }
            params.put("setcode", builder.toString());

            // The builder is reused for the codes; clearing its length first keeps the setcode
            // values out of the code parameter.
            builder.setLength(0);
            for (String c : code) {
                if (builder.length() > 0) {
                    builder.append("_");
                }
                builder.append(c);
            }
            params.put("code", builder.toString());

            params.put("is_optional", isOptional);
            params.put("group_name", optionalGroupName);
            // groupId is the extra this variant sends, where openStocksWithDragon sends
            // isGetDragonStyle instead.
            params.put("groupId", String.valueOf(groupId));

            openUri(context, "market", "stock", params);
        }
    }

    /**
     * 打开自选股股票详情页，区分是否需要获取龙头股样式
     *
     * @param context          Context
     * @param setCode          股票市场数组
     * @param code             股票代码数组
     * @param current          股票位置
     * @param isOptional       是否自选股
     * @param optionalGroupName 自选股分组名称
     * @param needDragonStyle   true：获取龙头股样式，false：不获取龙头股样式
     */
    public static void openStocksWithDragon(Context context, List<Integer> setCode, List<String> code, int current, String isOptional, String optionalGroupName, boolean needDragonStyle) {
        if (setCode != null && code != null) {
            Map<String, String> params = new HashMap<>();
            params.put("current", String.valueOf(current));

            StringBuilder builder = new StringBuilder();
            for (Integer i : setCode) {
                if (builder.length() > 0) {
                    builder.append("_");
                }
                builder.append(i);
            }
            params.put("setcode", builder.toString());

            builder.setLength(0);
            for (String c : code) {
                if (builder.length() > 0) {
                    builder.append("_");
                }
                builder.append(c);
            }
            params.put("code", builder.toString());

            params.put("is_optional", isOptional);
            params.put("group_name", optionalGroupName);
            // The flag travels as "1" or "0".
            params.put("isGetDragonStyle", needDragonStyle ? "1" : "0");

            openUri(context, "market", "stock", params);
        }
    }

    /**
     * Open stocks swipe page
     *
     * @param context Activity
     * @param setCode Stock market array
     * @param code    Stock code array
     * @param current Stock position
     */
    public static void openStocksWithEvent(Context context, List<Integer> setCode, List<String> code, int current, String isOptional, String optionalGroupName, boolean needDragonStyle, String eventid, String scenetype, String sceneid) {
        if (setCode != null && code != null) {
            Map<String, String> params = new HashMap<>();
            params.put("current", String.valueOf(current));

            StringBuilder builder = new StringBuilder();
            for (Integer i : setCode) {
                if (builder.length() > 0) {
                    builder.append("_");
                }
                builder.append(i);
            }
            params.put("setcode", builder.toString());

            builder.setLength(0);
            for (String c : code) {
                if (builder.length() > 0) {
                    builder.append("_");
                }
                builder.append(c);
            }
            params.put("code", builder.toString());

            params.put("is_optional", isOptional);
            params.put("group_name", optionalGroupName);
            params.put("isGetDragonStyle", needDragonStyle ? "1" : "0");
            // The three event keys are added on top of the same parameters openStocksWithDragon
            // sends, under the names eventid, scenetype and scene_id.
            params.put("eventid", eventid);
            params.put("scenetype", scenetype);
            params.put("scene_id", sceneid);

            openUri(context, "market", "stock", params);
        }
    }

    /**
     * Shortcut with is_optional "0" and an empty group name.
     */
    public static void openStocksSimple(Context context, List<Integer> setCode, List<String> code, int current, boolean needDragonStyle) {
        openStocksWithDragon(context, setCode, code, current, "0", "", needDragonStyle);
    }

    /**
     * Same defaults as openStocksSimple, plus the three event values.
     */
    public static void openStocksWithEventSimple(Context context, List<Integer> setCode, List<String> code, int current, boolean needDragonStyle, String eventid, String scenetype, String sceneid) {
        openStocksWithEvent(context, setCode, code, current, "0", "", needDragonStyle, eventid, scenetype, sceneid);
    }

    /**
     * Open stock subjects page
     *
     * @param context Activity
     * @param type    Subjects type
     */
    public static void openMarketSubject(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        openUri(context, "market", "subject", params);
    }

    /**
     * 登录
     *
     * @param context Activity
     */
    public static void openUserLogin(Context context) {
        openUri(context, "user", "login", null);
    }

    /**
     * 打开zjfy页面
     *
     * @param context Activity
     */
    public static void openZjfy(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        openUri(context, "market", "zjfy", params);
    }


    /**
     * Open any router of app
     *
     * @param context Activity context
     * @param author  Scheme author
     * @param path    Scheme path
     * @param params  Query parameters
     */
    public static void openUri(Context context, String author, String path, Map<String, String> params) {
        if (TextUtils.isEmpty(author)) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            path = "main";
        }

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("velrodor").authority(author).path(path);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        UrlRouter.openUri(context, builder.build());
    }

    /**
     * Creates a PendingIntent to pass to UrlRouter.openUrlWithCallback(Context context, String uri, final PendingIntent callback);
     * the callback runs when the broadcast comes back
     *
     * @param context  application context
     * @param callback callback after jumping page
     *
     * @return PendingIntent carrying the callback's handle, or null if callback is null
     */
    public static PendingIntent createRouterPendingIntent(Context context, RouterCallback callback) {
        // A null callback returns null before the receiver is registered or a handle is drawn;
        // loginThenRoute passes that null on to UrlRouter.
        if (callback == null) {
            return null;
        }

        // Double-checked registration: the volatile flag skips the lock once registered, and the
        // second check inside the lock stops two threads from registering twice. If registration
        // throws, the flag stays false and the next call retries, while this call still stores the
        // callback and returns an intent.
        if (!receiverRegistered) {
            synchronized (routerReceiver) {
                if (!receiverRegistered) {
                    try {
                        Context appContext = AppUtils.getApplication(context);
                        IntentFilter filter = new IntentFilter("com.velrodor.common.util.UPRouterUtil.ACTION_ROUTER_HANDLE");
                        // From API 33 on, the receiver is registered with RECEIVER_NOT_EXPORTED so
                        // other apps' broadcasts do not reach it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            appContext.registerReceiver(routerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            appContext.registerReceiver(routerReceiver, filter);
                        }
                        receiverRegistered = true;
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // The handle mixes pid, the counter and elapsedRealtime cut to int, with int overflow
        // wrapping silently; e.g. pid 1000 and counter 1 give 31001, times 31 gives 961031, plus
        // an elapsedRealtime of 5000 gives 966031. A handle equal to a pending one would replace
        // that entry in pendingCallbacks.
        int routerHandle = android.os.Process.myPid() * 31 + requestCodeSeed.getAndIncrement();
        routerHandle = routerHandle * 31 + ((int) (SystemClock.elapsedRealtime()));

        synchronized (pendingCallbacks) {
            pendingCallbacks.put(routerHandle, callback);
        }

        Intent intent = new Intent("com.velrodor.common.util.UPRouterUtil.ACTION_ROUTER_HANDLE");
        // setPackage makes the broadcast explicit to this app, which the not-exported receiver
        // needs in order to receive it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_ROUTER_HANDLE", routerHandle);

        // The handle is used as the request code, so each callback gets its own PendingIntent
        // even though all share one action. FLAG_ONE_SHOT lets it be sent once; FLAG_IMMUTABLE
        // stops the sender from changing the handle extra.
        return PendingIntent.getBroadcast(context, routerHandle, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Callback method (runs after login)
     *
     * @param context  user context
     * @param callback callback after jumping page
     */
    public static void loginThenRoute(Context context, RouterCallback callback) {
        // Login state is read through the application context; when already logged in, the
        // callback runs synchronously on the caller's thread and no intent is created.
        Application app = AppUtils.getApplication(context);

        if (UserManager.isLoggedIn(app)) {
            if (callback != null) {
                callback.onRouted();
            }
        } else {
            // Not logged in: the login route gets a PendingIntent whose broadcast later triggers
            // the callback; a null callback yields a null intent here.
            PendingIntent pendingIntent = createRouterPendingIntent(app, callback);

            UrlRouter.openUrlWithCallback(app, "velrodor://user/login", pendingIntent);
        }
    }

    /**
     * Open interface after check login
     *
     * @param context user context
     * @param url     open url
     */
    public static void openAfterLogin(final Context context, final String url) {
        // Logged in opens url at once; otherwise login opens first and the callback checks login
        // again before opening, so leaving the login page without signing in opens nothing.
        final Context appContext = AppUtils.getApplication(context);

        if (UserManager.isLoggedIn(appContext)) {
            UrlRouter.openUrl(appContext, url);
        } else {
            UrlRouter.openUrlWithCallback(appContext, "velrodor://user/login",
                    createRouterPendingIntent(appContext, new RouterCallback() {
                        @Override
                        public void onRouted() {
                            if (UserManager.isLoggedIn(appContext)) {
                                UrlRouter.openUrl(appContext, url);
                            }
                        }
                    }));
        }
    }

    /**
     * Open interface after check sim login
     *
     * @param context user context
     * @param url     open url
     */
    public static void openAfterSimLogin(final Context context, final String url) {
        // Same flow as openAfterLogin, but through the sim login route.
        final Context appContext = AppUtils.getApplication(context);

        if (UserManager.isLoggedIn(appContext)) {
            UrlRouter.openUrl(appContext, url);
        } else {
            UrlRouter.openUrlWithCallback(appContext, "velrodor://user/simlogin",
                    createRouterPendingIntent(appContext, new RouterCallback() {
                        @Override
                        public void onRouted() {
                            if (UserManager.isLoggedIn(appContext)) {
                                UrlRouter.openUrl(appContext, url);
                            }
                        }
                    }));
        }
    }

    /**
     * Open alarm setting page
     */
    public static void openAlarmSetting(Context context, String code, int market, String name, double changeValue, double changeRatio, double nowPrice, int precise) {
        // Builds the alarm URL by hand instead of through openUri and passes it to openAfterLogin,
        // so the page opens only for a logged-in user; the doubles use String.valueOf, e.g. 1.5
        // becomes "1.5".
        Uri.Builder builder = Uri.parse("velrodor://alarm/setting").buildUpon();
        builder.appendQueryParameter("code", code);
        builder.appendQueryParameter("setcode", String.valueOf(market));
        builder.appendQueryParameter("name", name);
        builder.appendQueryParameter("changeValue", String.valueOf(changeValue));
        builder.appendQueryParameter("changeRatio", String.valueOf(changeRatio));
        builder.appendQueryParameter("nowPrice", String.valueOf(nowPrice));
        builder.appendQueryParameter("precise", String.valueOf(precise));
        openAfterLogin(context, builder.toString());
    }

    /**
     * @param context     Activity context
     * @param url         Update pkg Url
     * @param title       Update title
     * @param verName     Version name
     * @param desc        Update description
     * @param forceUpdate Whether force update
     */
    public static void openAppUpgrade(Context context, String url, String title, String verName, String desc, boolean forceUpdate) {
        // isForced carries "true" or "false"; the route uses authority appupgrade with path user.
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("title", title);
        params.put("verName", verName);
        params.put("desc", desc);
        params.put("isForced", String.valueOf(forceUpdate));
        openUri(context, "appupgrade", "user", params);
    }

    /**
     * Open applet page
     *
     * @param context  context
     * @param appletId appletId
     */
    public static void openApplet(Context context, String appletId) {
        Map<String, String> params = new HashMap<>();
        // Two fixed applet ids, compared ignoring case, open their own routes with no parameters;
        // any other id, null included, goes to the applet route.
        if ("3a0633f6-0402-eb03-da4d-4f1c6c77510a".equalsIgnoreCase(appletId)) {
            openUri(context, "lttc", "main", null);
        } else if ("3a0597e0-5dcc-89a5-823f-272ad34086e6".equalsIgnoreCase(appletId)) {
            openUri(context, "ltmx", "main", null);
        } else {
            // The applet route's launcher reads the mini-program's id as userName.
            params.put("userName", appletId);
            openUri(context, "applet", "main", params);
        }
    }

    /**
     * 绑定账号
     *
     * @param context      context
     * @param platformName 平台类型
     * @param unionId      unionId
     * @param openId       openId
     */
    public static void bindAccount(Context context, String platformName, String unionId, String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("platformName", platformName);
        params.put("unionId", unionId);
        params.put("openId", openId);
        openUri(context, "user", "bind", params);
    }

    /**
     * 打开客服
     */
    public static void openCustomerService(Context context) {
        // Opens the fixed customer service URL straight through UrlRouter.openUrl rather than
        // openUri.
        UrlRouter.openUrl(context, Uri.parse("velrodor://user/customer_service").buildUpon().toString());
    }

    /**
     * 打开搜索页
     */
    public static void openSearch(Context context) {
        openUri(context, "search", "main", null);
    }

    /**
     * 打开搜索页（带分组）
     */
    public static void openSearchGroup(Context context, String groupId, String groupName) {
        // groupId and groupName go into the same search/main route that openSearch opens with no
        // query.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        openUri(context, "search", "main", params);
    }

    /**
     * 打开消息中心
     */
    public static void openMessage(Context context) {
        openUri(context, "message", "main", null);
    }

    /**
     * 打开用户中心
     */
    public static void openUserCenter(Context context) {
        openUri(context, "user", "main", null);
    }

    /**
     * 打开money页面
     */
    public static void openMoney(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        openUri(context, "money", "main", params);
    }

    /**
     * 打开资金流页面
     *
     * @param context Activity context
     * @param type    entry
     */
    public static void openFundFlow(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        openUri(context, "market", "fundflow", params);
    }

    /**
     * 打开自选页
     */
    public static void openOptional(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        openUri(context, "optional", "main", params);
    }

    /**
     * 打开自选新闻页
     */
    public static void openOptionalNews(Context context, String tab) {
        Map<String, String> params = new HashMap<>();
        params.put("tab", tab);
        openUri(context, "optional", "news", params);
    }

    /**
     * 选择自选栏目个股
     */
    public static void openStocksColumn(Context context, int index) {
        Map<String, String> params = new HashMap<>();
        params.put("index", String.valueOf(index));
        openUri(context, "optional", "stocks_column", params);
    }

    /**
     * Run once its router broadcast arrives, or at once by loginThenRoute when the user is already
     * logged in.
     */
    public interface RouterCallback {
        /**
         * Callback after opening route and handled
         */
        void onRouted();
    }

    /**
     * 打开pdf文件
     */
    public static void openPdf(Context context, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        openUri(context, "pdf", "main", params);
    }

    /**
     * 打开pdf文件(支持分享)
     */
    public static void openPdfWithShare(Context context, String url, String title, String pdfUrl, String shareTitle) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("title", title);
        params.put("pdfUrl", pdfUrl);
        params.put("shareTitle", shareTitle);
        openUri(context, "pdf", "main", params);
    }

    /**
     * 打开股票的备注页
     */
    public static void openRemark(Context context, int setcode, String code, String name) {
        // Null or empty code opens nothing; setcode and name are sent without checks.
        if (!TextUtils.isEmpty(code)) {
            Map<String, String> params = new HashMap<>();
            params.put("setcode", String.valueOf(setcode));
            params.put("code", code);
            params.put("name", name);
            openUri(context, "market", "remark", params);
        }
    }

    /**
     * 打开设置页
     */
    public static void openSettings(Context context) {
        openUri(context, "settings", "main", null);
    }

    /**
     * gotoTrade is false here, so isGetDragonStyle is "0".
     */
    public static void openSingleStockQuick(Context context, int setcode, String code) {
        openSingleStock(context, setcode, code, false);
    }

    public static void openStockTab(Context context, int setcode, String code, String tab) {
        // Unlike openUri, values are concatenated into the URL without query encoding, so code and
        // tab must already be URL-safe, and a null one appears as the text null.
        UrlRouter.openUrl(context, "velrodor://market/stock?setcode=" + setcode + "&code=" + code + "&tab=" + tab);
    }

    /**
     * Same as openSingleStockEx with gotoTrade false, so isGetDragonStyle is "0" alongside the
     * event values.
     */
    public static void openSingleStockTabEx(Context context, int setcode, String code, String eventid, String scenetype, String sceneid) {
        openSingleStockEx(context, setcode, code, false, eventid, scenetype, sceneid);
    }

    /**
     * Open the alarm page of a watchlist stock with its current warning settings
     */
    public static void gotoWarning(Context context, String code, int market, String name, Object warningType, Object warningInfo, Object warningState, Object warningFlag) {
        // Same login-gated alarm route as openAlarmSetting; the Object values pass through
        // String.valueOf, so a null one is sent as the text "null".
        Uri.Builder builder = Uri.parse("velrodor://alarm/setting").buildUpon();
        builder.appendQueryParameter("code", code);
        builder.appendQueryParameter("setcode", String.valueOf(market));
        builder.appendQueryParameter("name", name);
        builder.appendQueryParameter("warningType", String.valueOf(warningType));
        builder.appendQueryParameter("warningInfo", String.valueOf(warningInfo));
        builder.appendQueryParameter("warningState", String.valueOf(warningState));
        builder.appendQueryParameter("warningFlag", String.valueOf(warningFlag));
        openAfterLogin(context, builder.toString());
    }
}
