package com.velrodor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.user.view.UserEditText;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.market.network.QuotePeer;
import standin.StandInServers;
import user.UserManager;

/** The login screen against the stand-in servers, as the routes user/login and user/simlogin open it. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        StandInServers.startAll();
    }

    @After
    public void stop() {
        UserManager.logout(app, null);
        QuotePeer.stopStandIns();
    }

    /**
     * Polls the condition up to 100 times; each round advances the main looper by 100 ms of
     * Robolectric time and sleeps 50 ms of real time so background network threads can answer. The
     * limit is therefore about 10 s of looper time and 5 s of real sleep. It returns silently when
     * time runs out or the thread is interrupted, so callers must assert afterwards.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Returns null when no toast has been shown. A toast whose custom view is a TextView is read
     * from that view; otherwise the shadow's recorded text is used.
     */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The callback extra is a router PendingIntent with an empty action, so the success test can
     * check that its broadcast fires when login finishes.
     */
    private UserLoginActivity open(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(UrlRouter.EXTRA_CALLBACK, UPRouterUtil.createRouterPendingIntent(app, () -> { }));
        return Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
    }

    private static void type(UserLoginActivity activity, int id, String text) {
        ((UserEditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void routesOpenTheLoginScreen() {
        // Both the password route and the SMS route must resolve to the same activity class.
        assertEquals(UserLoginActivity.class.getName(), UrlRouter.resolve(Uri.parse("velrodor://user/login")));
        assertEquals(UserLoginActivity.class.getName(), UrlRouter.resolve(Uri.parse("velrodor://user/simlogin")));
    }

    @Test
    public void passwordLoginLogsInFinishesAndRunsTheCallback() {
        UserLoginActivity activity = open("velrodor://user/login");
        type(activity, R.id.user_login_phone, "13800000000");
        type(activity, R.id.user_login_password, "test1234");
        activity.findViewById(R.id.user_login_button).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(UserManager.isLoggedIn(app));
        assertEquals("青山散户", UserManager.getUserProfile(app).nickName);
        assertFalse("a stand-in user holds no right", UserManager.hasRight(app, "1002"));
        // The callback is seen as a broadcast with the router's handle action; finding one shows
        // the caller's pending intent was sent.
        assertTrue("the caller's callback goes on", shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.velrodor.common.util.UPRouterUtil.ACTION_ROUTER_HANDLE".equals(i.getAction())));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        UserLoginActivity activity = open("velrodor://user/login");
        type(activity, R.id.user_login_phone, "13800000000");
        type(activity, R.id.user_login_password, "wrong999");
        activity.findViewById(R.id.user_login_button).performClick();
        // Waits for the string resource the app maps failure code −2 to, then checks its text.
        waitFor(() -> app.getString(R.string.errorMessageCodeMinus2).equals(toastText()));

        assertEquals("密码错误", toastText());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.isLoggedIn(app));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        UserLoginActivity activity = open("velrodor://user/login");
        // No waitFor is needed: empty fields are refused synchronously on click, before any
        // request is made.
        activity.findViewById(R.id.user_login_button).performClick();
        assertEquals(app.getString(R.string.user_login_phone_empty), toastText());
        type(activity, R.id.user_login_phone, "13800000000");
        activity.findViewById(R.id.user_login_button).performClick();
        // With the phone filled in, the next empty field reported is the password.
        assertEquals(app.getString(R.string.user_login_password_empty), toastText());
    }

    @Test
    public void smsLoginSendsACodeThenLogsIn() {
        // The simlogin route opens the screen in SMS-code mode with the code field that holds the
        // send button.
        UserLoginActivity activity = open("velrodor://user/simlogin");
        type(activity, R.id.user_login_phone, "13900000000");
        ViewGroup codeView = activity.findViewById(R.id.user_login_sms_code);
        // The send-code control is the code field's last child.
        codeView.getChildAt(codeView.getChildCount() - 1).performClick();
        waitFor(() -> app.getString(R.string.smsCodeSent).equals(toastText()));
        assertEquals(app.getString(R.string.smsCodeSent), toastText());

        type(activity, R.id.user_login_sms_code, "000000");
        activity.findViewById(R.id.user_login_button).performClick();
        waitFor(() -> "验证码错误".equals(toastText()));
        assertEquals("a wrong code comes back as a failure", "验证码错误", toastText());
        assertFalse(UserManager.isLoggedIn(app));

        type(activity, R.id.user_login_sms_code, "123456");
        activity.findViewById(R.id.user_login_button).performClick();
        waitFor(activity::isFinishing);
        assertTrue(UserManager.isLoggedIn(app));
        assertEquals("远航投资人", UserManager.getUserProfile(app).nickName);
    }
}
