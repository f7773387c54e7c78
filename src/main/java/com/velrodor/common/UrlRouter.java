/*
 * Maps app-scheme URIs to activity class names through a static table and starts the matching
 * screen with an explicit intent. resolve does the lookup and start builds and launches the
 * intent. The public open methods trim and parse strings before passing them to start. Login-gated
 * opens first route to the login screen, with a PendingIntent callback that retries the open.
 * Every open path returns whether an activity was actually started.
 */
package com.velrodor.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrodor.common.util.UPRouterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import user.UserManager;

/**
 * Opens app routes (velrodor://authority/path?query) and web pages. A route starts the screen
 * that handles it, with the URI as intent data; http(s) addresses open the in-app web screen.
 * Routes whose screen is not part of the app stay unresolved and the open calls return false.
 */
public final class UrlRouter {
    /**
     * Compared ignoring case wherever a scheme is checked.
     */
    public static final String SCHEME = "velrodor";
    /**
     * PendingIntent extra carried to the opened screen, to be sent when the user leaves it.
     */
    public static final String EXTRA_CALLBACK = "router_callback";

    /**
     * Class names are plain strings, so nothing here depends on those classes at compile time;
     * start checks at run time that the class resolves.
     */
    private static final String MAIN = "com.velrodor.MainActivity";
    private static final String WEB = "com.velrodor.common.webview.UPWebViewActivity";
    private static final String STOCK_POOL = "com.velrodor.webapp.ui.ltmx.activity.UPFaucetModelActivity";

    /**
     * "authority/path" or a bare "authority" (any path) to the screen's class name. MainActivity
     * picks its tab from the URI itself.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        // HashMap keys are matched case-sensitively, so a host or path written in another case
        // finds no entry.
        ROUTES.put("market/main", MAIN);
        ROUTES.put("market/stock", "com.velrodor.market.stock.MarketStockActivity");
        ROUTES.put("market/subject", "com.velrodor.market.subject.MarketSubjectChangeActivity");
        ROUTES.put("market/fundflow", "com.velrodor.market.hq.MarketBlockActivity");
        ROUTES.put("market/remark", "com.velrodor.market.stock.MarketRemarkActivity");
        ROUTES.put("market/setting", "com.velrodor.market.setting.MarketSettingActivity");
        ROUTES.put("market/zjfy", "com.velrodor.market.money.MarketZJFYActivity");
        ROUTES.put("money/main", "com.velrodor.market.money.MarketMoneyActivity");
        ROUTES.put("home", MAIN);
        ROUTES.put("advisor", MAIN);
        ROUTES.put("optional", MAIN);
        ROUTES.put("optional/news", "com.velrodor.optional.UPOptionalPageActivity");
        ROUTES.put("optional/stocks_column", "com.velrodor.optional.UPOptionalPageActivity");
        ROUTES.put("user/main", MAIN);
        ROUTES.put("user/footprint", "com.velrodor.user.activity.UserFootPrintActivity");
        ROUTES.put("user/login", "com.velrodor.user.activity.UserLoginActivity");
        ROUTES.put("user/simlogin", "com.velrodor.user.activity.UserLoginActivity");
        ROUTES.put("search", "com.velrodor.search.SearchMainActivity");
        ROUTES.put("pdf", "com.velrodor.common.pdf.UPPDFViewerActivity");
        ROUTES.put("applet", "com.velrodor.common.miniProgram.UPMiniProgramActivity");
        ROUTES.put("lhzy", "com.velrodor.webapp.ui.lhzy.UPHighStockActivity");
        ROUTES.put("ltmx", STOCK_POOL);
        ROUTES.put("stockpool", STOCK_POOL);
        ROUTES.put("lttc", "com.velrodor.webapp.ui.lttc.UPLtBubbleThemeActivity");
        ROUTES.put("north", "com.velrodor.webapp.ui.north.activity.UPNorthModelActivity");
        ROUTES.put("appupgrade", "com.velrodor.upgrade.AppUpgradeActivity");
        ROUTES.put("alarm/setting", "com.velrodor.alarm.MarketAlarmSettingActivity");
        ROUTES.put("message", "com.velrodor.message.MessageCenterActivity");
        ROUTES.put("news", "com.velrodor.news.NewsMainActivity");
        ROUTES.put("settings", "com.velrodor.settings.SettingsActivity");
        ROUTES.put("settings/function", "com.velrodor.settings.HomeFunctionActivity");
    }

    private UrlRouter() {
    }

    /**
     * The screen class for an app route, or null when the URI is no app route or has no screen.
     * A missing path counts as "main".
     */
    public static String resolve(Uri uri) {
        if (uri == null || !SCHEME.equalsIgnoreCase(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        String host = uri.getHost();
        List<String> segments = uri.getPathSegments();
        String path = segments == null || segments.isEmpty() ? "main" : segments.get(0);
        String target = ROUTES.get(host + "/" + path);
        return target != null ? target : ROUTES.get(host);
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        // Accepts any http(s) address and any app-scheme URI with a host, even one that resolve
        // would not map to a screen.
        return isWeb(uri) || (SCHEME.equalsIgnoreCase(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost()));
    }

    /**
     * True for the app's own scheme, which a web page must hand over instead of loading.
     */
    public static boolean canRoute(String url) {
        return !TextUtils.isEmpty(url) && SCHEME.equalsIgnoreCase(Uri.parse(url.trim()).getScheme());
    }

    public static boolean openUri(Context context, Uri uri) {
        return start(context, uri, null);
    }

    public static boolean openUrl(Context context, String url) {
        return openUrlWithCallback(context, url, null);
    }

    public static boolean openUrlWithCallback(Context context, String url, PendingIntent callback) {
        // Null or empty strings are rejected before parsing. The text is trimmed first, so
        // surrounding spaces do not break the scheme match.
        return !TextUtils.isEmpty(url) && start(context, Uri.parse(url.trim()), callback);
    }

    public static boolean bindAccount(Context context, String url, PendingIntent callback) {
        return openUrlWithCallback(context, url, callback);
    }

    /**
     * Web addresses open marked as coming from an applet; a bare applet id goes to its applet
     * route.
     */
    public static void openApplet(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        if (isWeb(uri)) {
            // The trimmed address gets the marker appended after an ampersand; for example,
            // '…?id=1' becomes '…?id=1&isFromApplet=1'.
            openUrl(context, url.trim() + "&isFromApplet=1");
        } else if (TextUtils.isEmpty(uri.getScheme())) {
            // A string with no scheme is treated as an applet id; any other scheme goes through
            // openUri.
            UPRouterUtil.openApplet(context, url.trim());
        } else {
            openUri(context, uri);
        }
    }

    /**
     * Needs a login first; then the URL opens only if one of the listed rights is held.
     */
    public static boolean openUrlWithAuth(final Context context, final String url, final String[] authList) {
        if (!UserManager.isLoggedIn(context)) {
            return bindAccount(context, "velrodor://user/simlogin", UPRouterUtil.createRouterPendingIntent(context, () -> {
                if (UserManager.isLoggedIn(context)) {
                    openUrlWithAuth(context, url, authList);
                }
            }));
        }
        // Rights are checked in order and the first one held opens the URL. A null or empty list,
        // or a list with no held right, returns false without opening anything.
        if (authList != null) {
            for (String auth : authList) {
                if (UserManager.hasRight(context, auth)) {
                    return openUrl(context, url);
                }
            }
        }
        return false;
    }

    public static boolean openUrlWithExtras(Context context, String url, String[] authList) {
        return openUrlWithAuth(context, url, authList);
    }

    private static boolean isWeb(Uri uri) {
        String scheme = uri.getScheme();
        // Only http and https count as web. Other schemes, such as file, go to resolve, which
        // returns null for anything that is not the app scheme.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private static boolean start(Context context, Uri uri, PendingIntent callback) {
        if (context == null || uri == null) {
            return false;
        }
        // Web addresses bypass the table and always target the in-app web screen.
        String target = isWeb(uri) ? WEB : resolve(uri);
        if (target == null) {
            return false;
        }
        // The URI is passed as intent data, so the target screen can read its parameters from
        // getData().
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClassName(context, target);
        // For MAIN, CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward and
        // closes the screens above it. The intent is then delivered to that instance's onNewIntent
        // instead of creating a new one.
        if (MAIN.equals(target)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (callback != null) {
            intent.putExtra(EXTRA_CALLBACK, callback);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the Application, requires
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A route whose class is not part of the app does not resolve, so false is returned here
        // without any start attempt.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
