package app.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import app.market.network.QuotePeer;

import com.sun.net.httpserver.HttpServer;
import com.velrodor.common.webview.UPWebViewActivity;
import com.velrodor.sdk.open.qq.QQStubActivity;
import com.velrodor.taf.protocol.CenterManager.ReportReq;
import com.velrodor.taf.wup.WupPacket;

import device.DeviceInfo;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.StandInServers;
import user.UserManager;
import user.UserSdk;

/** Share.link from a page's bridge call reaches the platform SDK and the result is mapped back. */
@RunWith(RobolectricTestRunner.class)
public class SharePluginTest {

    /**
     * This URL is the page loaded, the origin passed to onJsPrompt and the share linkurl; its host
     * and port are also where the repeal test binds its HttpServer.
     */
    private static final String PAGE = "http://127.0.0.1:18080/page.html";

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sends the bridge prompt a page's Share.link call makes and returns the script sent back. */
    private static String share(WebView page, String callbackId, String type) throws Exception {
        // The JSON is built by concatenation, so callbackId and type must not contain quotes or
        // backslashes.
        String args = "{\"callbackId\":\"" + callbackId + "\",\"type\":\"" + type + "\",\"title\":\"T\",\"message\":\"M\",\"linkurl\":\"" + PAGE + "\"}";
        // JsPromptResult has no public constructor, so the hidden one is called with a receiver
        // that ignores the result, since the tests never check confirm or cancel.
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ClassParameter.from(JsPromptResult.ResultReceiver.class, (JsPromptResult.ResultReceiver) r -> { }));
        assertTrue(shadowOf(page).getWebChromeClient().onJsPrompt(page, PAGE, "", "up://" + new JSONArray().put("Share.link").put(args), result));
        // Runs the tasks posted to the main looper so the reply script is evaluated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest evaluated script is kept, so callers compare it right after each call.
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    /**
     * Polls up to 100 rounds, each moving the looper clock 100 ms and sleeping 50 ms of real time
     * so background threads can progress. On timeout it returns quietly, and the caller's
     * assertions then fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Sends the bridge prompt a page's Repeal.protocolRepeal call makes, with callback id "r". */
    private static void repeal(WebView page) {
        // Unlike share, this neither idles the looper nor returns the reply, so callers wait for
        // the effect themselves.
        String args = "{\"callbackId\":\"r\",\"protocolName\":\"privacy\",\"protocolVersion\":\"2\",\"protocolType\":1,\"protocolId\":1003}";
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ClassParameter.from(JsPromptResult.ResultReceiver.class, (JsPromptResult.ResultReceiver) r -> { }));
        shadowOf(page).getWebChromeClient().onJsPrompt(page, PAGE, "", "up://" + new JSONArray().put("Repeal.protocolRepeal").put(args), result);
    }

    /**
     * For example, reply("qq0", -2) gives javascript:window.nativeCallback &&
     * window.nativeCallback("qq0",0,JSON.stringify({"ret":-2})); the second argument is always 0
     * and ret carries the outcome.
     */
    private static String reply(String callbackId, int ret) {
        return "javascript:window.nativeCallback && window.nativeCallback(\"" + callbackId + "\",0,JSON.stringify({\"ret\":" + ret + "}))";
    }

    @Test
    public void privacyReportsTheCameraGrantItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only CAMERA is granted, so the reply must show camera as 1 and photo as 0.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, UPWebViewActivity.class).setData(Uri.parse(PAGE));
        WebView page = webView(Robolectric.buildActivity(UPWebViewActivity.class, intent).setup().get().getWindow().getDecorView());
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ClassParameter.from(JsPromptResult.ResultReceiver.class, (JsPromptResult.ResultReceiver) r -> { }));
        shadowOf(page).getWebChromeClient().onJsPrompt(page, PAGE, "", "up://" + new JSONArray().put("privacy.getPrivacy").put("{\"callbackId\":\"p\"}"), result);
        shadowOf(Looper.getMainLooper()).idle();
        String reply = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("\"camera\":1") && reply.contains("\"photo\":0"));
    }

    @Test
    public void linkShareReachesTheSdkAndReportsItsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UPWebViewActivity.class).setData(Uri.parse(PAGE));
        UPWebViewActivity activity = Robolectric.buildActivity(UPWebViewActivity.class, intent).setup().get();
        // Lets tasks posted during setup run before the WebView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = webView(activity.getWindow().getDecorView());
        assertNotNull(page);

        // WeChat: the SDK itself answers that no WeChat app is installed, a failure.
        assertEquals(reply("wx", 0), share(page, "wx", "wechat"));

        // QQ (installed here): the share goes to QQ through QQStubActivity; its answer is mapped.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // With this package installed, a "qq" share is expected to start an activity instead of
        // being answered at once.
        shadowOf(app.getPackageManager()).installPackage(qq);
        // Paired by index: broadcasting answer 0 must yield ret -2, and answer 2 must yield ret
        // -1.
        int[] answers = {0, 2};
        int[] expected = {-2, -1};
        for (int i = 0; i < answers.length; i++) {
            share(page, "qq" + i, "qq");
            // Each call removes the next started intent from the queue, so every round checks the
            // activity that round's share started.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(QQStubActivity.class.getName(), started.getComponent().getClassName());
            // The result broadcast copies the started intent's "key" extra and carries answers[i]
            // as "result"; setPackage keeps delivery inside the app.
            Intent answer = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_SHARE_RESULT").setPackage(app.getPackageName())
                    .putExtra("key", started.getStringExtra("key")).putExtra("result", answers[i]);
            app.sendBroadcast(answer);
            // Delivers the broadcast and runs whatever reply it posts before the script is
            // compared.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(reply("qq" + i, expected[i]), shadowOf(page).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void pageIsLoadedWithTheXuaHeaderAsItIs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UPWebViewActivity.class).setData(Uri.parse(PAGE));
        WebView page = webView(Robolectric.buildActivity(UPWebViewActivity.class, intent).setup().get().getWindow().getDecorView());
        // The header value must equal DeviceInfo.getXua exactly, unaltered.
        assertEquals(DeviceInfo.getXua(app), shadowOf(page).getLastAdditionalHttpHeaders().get("X-XUA"));
    }

    @Test
    public void repealReportsTheUserIdAsUidAndTheMobileAsPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServers.startAll();
        // Login runs against the servers just started; waitFor then blocks until a profile exists.
        UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, null);
        waitFor(() -> UserManager.getUserProfile(app) != null);
        QuotePeer.stopStandIns();
        // In the stand-in's place, an endpoint that keeps the protocol report and fails the call (so the app is not closed).
        ReportReq[] sent = new ReportReq[1];
        HttpServer taf = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        taf.createContext("/", ex -> {
            WupPacket in = new WupPacket();
            in.decode(ex.getRequestBody().readAllBytes());
            // Only requests whose servant name ends in "cm_proto" are captured, but every request
            // is still answered.
            if (in.getServantName().endsWith("cm_proto")) {
                sent[0] = in.get("req", new ReportReq());
            }
            // Status 500 with response length -1 sends no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        taf.start();
        // The finally block stops the server and logs out even when a wait times out, so the port
        // is freed and later tests begin logged out.
        try {
            Intent intent = new Intent(app, UPWebViewActivity.class).setData(Uri.parse(PAGE));
            WebView page = webView(Robolectric.buildActivity(UPWebViewActivity.class, intent).setup().get().getWindow().getDecorView());
            repeal(page);
            // If no report arrives, sent[0] stays null and the assertions below throw.
            waitFor(() -> sent[0] != null);
        } finally {
            taf.stop(0);
            UserManager.logout(app, null);
        }
        // The report must carry the logged-in profile's id, asserted as "10001", and the login
        // mobile as the phone.
        assertEquals("10001", sent[0].sUid);
        assertEquals("13800000000", sent[0].sPhone);
    }

    @Test
    public void repealThatSucceedsRepliesToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServers.startAll();
        UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, null);
        waitFor(() -> UserManager.getUserProfile(app) != null);
        Intent intent = new Intent(app, UPWebViewActivity.class).setData(Uri.parse(PAGE));
        WebView page = webView(Robolectric.buildActivity(UPWebViewActivity.class, intent).setup().get().getWindow().getDecorView());
        repeal(page);
        // The looper clock moves at most 0.6 s here, short of the app's exit a second after success.
        for (int i = 0; i < 60 && !reply("r", 0).equals(shadowOf(page).getLastEvaluatedJavascript()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(50);
        }
        // Servers are stopped only after the reply has been awaited, since the repeal call needs
        // them.
        QuotePeer.stopStandIns();
        assertEquals(reply("r", 0), shadowOf(page).getLastEvaluatedJavascript());
    }
}
