package com.velrodor.user.activity;

import static com.velrodor.user.activity.UserLoginActivityTest.toastText;
import static com.velrodor.user.activity.UserLoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.MainTabHost;
import com.velrodor.common.CommonIds;
import com.velrodor.common.db.UPFootPrintDBManager;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.view.UserEditText;
import com.znz.goldfinger.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.market.network.QuotePeer;
import standin.StandInServers;
import user.UserManager;
import user.UserSdk;

/** The Mine tab and the user's account screens, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        StandInServers.startAll();
    }

    /**
     * Logging out here keeps a session from one test from leaking into the next, which matters
     * because several tests assert the logged-out state.
     */
    @After
    public void stop() {
        UserManager.logout(app, null);
        QuotePeer.stopStandIns();
    }

    /**
     * Logs in through the SDK directly rather than the login screen, then polls until the stored
     * user exists; waitFor returns silently on timeout, so a failed login surfaces only at a later
     * assertion.
     */
    private void login(String password) {
        UserSdk.getInstance(app).commonLogin(app, "13800000000", password, null, null);
        waitFor(() -> UserManager.isLoggedIn(app));
    }

    /**
     * The cast throws ClassCastException if the id names a view other than a UserEditText.
     */
    private static void type(View root, int id, String text) {
        ((UserEditText) root.findViewById(id)).setText(text);
    }

    private static void sendCode(View root, int id) {
        ViewGroup codeView = root.findViewById(id);
        codeView.getChildAt(codeView.getChildCount() - 1).performClick();
        waitFor(() -> "验证码已发送".equals(toastText()));
    }

    /**
     * Looks up any view by id in the most recent dialog, not only buttons; the cancellation test
     * also reads the dialog's message view through it.
     */
    private static View dialogButton(int id) {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void mineShowsTheNicknameAndLogsOutAfterConfirming() {
        login("test1234");
        // setup() runs create, start and resume, so the tab host is laid out before it is clicked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(4).performClick();
        // The Mine page is attached asynchronously, so the view lookup is polled instead of done
        // once.
        waitFor(() -> main.findViewById(R.id.nickNameViewId) != null);
        TextView nick = main.findViewById(R.id.nickNameViewId);
        assertEquals("青山散户", nick.getText().toString());

        main.findViewById(R.id.logoutButtonId).performClick();
        // In this dialog the negative-id button is the one that goes on to log out, as the asserts
        // below show.
        dialogButton(CommonIds.dialog_negative).performClick();
        waitFor(() -> "已退出登录".equals(toastText()));
        assertFalse(UserManager.isLoggedIn(app));
        // The same TextView found before logout is checked, so the page updates the view in place
        // rather than rebuilding it.
        assertEquals("登录/注册", nick.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.logoutButtonId).getVisibility());
        main.finish();
        // The activity is finished and driven through the rest of its lifecycle so no resumed
        // MainActivity outlives the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordThenChangesIt() {
        login("test1234");
        UserChangePasswordActivity activity = Robolectric.buildActivity(UserChangePasswordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.user_old_password_view, "wrong000");
        type(root, R.id.user_new_password_view, "newpass1");
        type(root, R.id.user_password_confirm_view, "newpass1");
        root.findViewById(R.id.user_ok_btn).performClick();
        // Any toast counts here because the failure message is checked right after.
        waitFor(() -> toastText() != null);
        assertEquals("the failure code is read", "原密码错误", toastText());
        // On a refused old password the screen stays open so the user can retry.
        assertFalse(activity.isFinishing());

        // Only the old password is retyped; the new and confirm fields keep their earlier values.
        type(root, R.id.user_old_password_view, "test1234");
        root.findViewById(R.id.user_ok_btn).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        UserManager.logout(app, null);
        login("newpass1");
        assertTrue(UserManager.isLoggedIn(app));
    }

    @Test
    public void changePasswordOpensAndSwitchesModeWithNoStoredProfile() {
        // No login happens first, so the activity starts with no stored profile, and switching
        // mode must still show the old-password field.
        UserChangePasswordActivity activity = Robolectric.buildActivity(UserChangePasswordActivity.class).setup().get();
        activity.findViewById(R.id.user_change_mode_view).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_old_password_view).getVisibility());
    }

    @Test
    public void cancelAccountAsksToConfirmThenLogsOut() {
        login("test1234");
        CancelAccountActivity activity = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        // The SMS code view is attached after the activity starts, so it is polled before use.
        waitFor(() -> activity.findViewById(R.id.smsCodeViewId) != null);
        View root = activity.getWindow().getDecorView();
        sendCode(root, R.id.smsCodeViewId);
        type(root, R.id.smsCodeViewId, "123456");
        root.findViewById(R.id.confirmButtonId).performClick();
        // Waits for both the dialog and its message view, because the dialog can exist before its
        // content is inflated.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogButton(CommonIds.dialog_message) != null);

        TextView message = (TextView) dialogButton(CommonIds.dialog_message);
        assertTrue(message.getText().toString().contains("7个工作日"));
        // The negative-id button confirms the cancellation; the user is logged out straight
        // afterwards.
        dialogButton(CommonIds.dialog_negative).performClick();
        assertFalse(UserManager.isLoggedIn(app));

        // Logging in again with the old credentials must now be refused with the cancelled-account
        // toast and leave the user logged out.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        View form = login.getWindow().getDecorView();
        type(form, R.id.user_login_phone, "13800000000");
        type(form, R.id.user_login_password, "test1234");
        form.findViewById(R.id.user_login_button).performClick();
        waitFor(() -> "账号已注销".equals(toastText()));
        assertEquals("账号已注销", toastText());
        assertFalse(UserManager.isLoggedIn(app));
    }

    @Test
    public void unbindQqTakesTheSmsCodeThenShowsItUnbound() {
        login("test1234");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView qq = info.findViewById(R.id.user_info_qq);
        assertEquals("已绑定", qq.getText().toString());
        info.findViewById(R.id.user_info_qq_row).performClick();
        // The intent the info screen fired is reused to build the unbind screen, so whatever
        // extras it carries reach UserUnbindActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        UserUnbindActivity unbind = Robolectric.buildActivity(UserUnbindActivity.class, next).setup().get();
        waitFor(() -> unbind.findViewById(R.id.smsCodeViewId) != null);
        View root = unbind.getWindow().getDecorView();
        sendCode(root, R.id.smsCodeViewId);
        type(root, R.id.smsCodeViewId, "123456");
        root.findViewById(R.id.confirmButtonId).performClick();
        waitFor(unbind::isFinishing);
        // The info screen's QQ label updates only after the unbind screen finishes, so it is
        // polled separately.
        waitFor(() -> "未绑定".equals(qq.getText().toString()));
        assertEquals("未绑定", qq.getText().toString());
        assertEquals("已绑定", ((TextView) info.findViewById(R.id.user_info_wechat)).getText().toString());
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        login("test1234");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        File picture = new File(app.getCacheDir(), "picked.png");
        // A 40×40 ARGB bitmap is written as PNG into the cache directory so the picker result can
        // point at a real file.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.user_info_avatar_row).performClick();
        // Idling the main looper lets the photo-source dialog fragment attach before its views are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Every attached DialogFragment gets the gallery click; the avatar dialog is found by
        // type, not by tag.
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).getDialog().findViewById(UserResourceIds.selectPhotoGallery).performClick();
            }
        }
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        // receiveResult delivers the file URI to the activity as the gallery's RESULT_OK reply,
        // starting the upload.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> !TextUtils.isEmpty(UserManager.getUserProfile(app).avatar));
        assertTrue(UserManager.getUserProfile(app).avatar.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void footprintsListEveryOpenedStock() {
        // Opened without quotes coming in: the page shown is what makes the footprint.
        StandInServers.stopAll();
        // One Shanghai-style and one Shenzhen-style stock URL (setcode 1 and 0) are opened through
        // their deep links, and each visit should add one footprint record.
        for (String url : new String[]{"velrodor://market/stock?setcode=1&code=600101", "velrodor://market/stock?setcode=0&code=000707"}) {
            Robolectric.buildActivity(MarketStockActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        }
        // Exactly two records are expected, so this relies on the footprint store being empty when
        // the test starts.
        waitFor(() -> UPFootPrintDBManager.getInstance(app).getRecords().size() == 2);
        // Servers come back before the footprint screen opens so it can load whatever it fetches
        // for the listed codes.
        StandInServers.startAll();
        UserFootPrintActivity footprints = Robolectric.buildActivity(UserFootPrintActivity.class).setup().get();
        StringBuilder shown = new StringBuilder();
        // The text is collected afresh on every pass, because the list fills in asynchronously and
        // an earlier pass may have seen a partial list.
        waitFor(() -> {
            shown.setLength(0);
            collect(footprints.getWindow().getDecorView(), shown);
            return shown.indexOf("000707") >= 0 && shown.indexOf("600101") >= 0;
        });
        assertTrue(shown.toString(), shown.indexOf("600101") >= 0);
        assertTrue(shown.toString(), shown.indexOf("000707") >= 0);
    }

    /**
     * Walks the view tree depth-first and appends the text of every TextView (buttons and edit
     * fields included) followed by a space; hidden views are read too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
