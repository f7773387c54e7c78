/*
 * Exposes UserManager's account operations through a process-wide singleton. Each login,
 * registration, SMS, password, phone, profile, token and privilege call is wrapped in a Runnable
 * and handed to store.post. The method therefore returns at once, and its outcome reaches the
 * caller only through its ApiCallback. getLastLoginInfo, getUser, getUserProfile, isLoggedIn and
 * isPrivilegeUpdated instead run directly on the caller's thread and return the current state.
 * Each posted Runnable captures the arguments it was given, including any Context, until it runs.
 */
package user;

import android.content.Context;

import app.user.model.LinkedAccount;
import app.user.model.RightsInfo;
import app.user.model.Setting;
import app.user.model.UserProfile;
import app.util3.AppUtils;

import api.ApiCallback;

import java.util.Map;

public class UserSdk {
    /**
     * All work in this class is delegated to this manager, which comes from
     * UserManager.getInstance.
     */
    private final UserManager store;
    /**
     * It is volatile so that a thread reading a non-null instance outside the lock also sees the
     * fully constructed object.
     */
    private static volatile UserSdk instance;

    private UserSdk(Context context) {
        // The manager is obtained for the object AppUtils.getApplication returns, not for the
        // passed context itself.
        store = UserManager.getInstance(AppUtils.getApplication(context));
    }

    /**
     * Double-checked locking: the first check avoids taking the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from both constructing one. Only
     * the first caller's context reaches the constructor; later contexts are ignored here.
     */
    public static UserSdk getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSdk.class) {
                if (instance == null) {
                    instance = new UserSdk(context);
                }
            }
        }
        return instance;
    }

    public void verifySmsCode(final Context context, final String phone, final String code, final String codeId,
                           final ApiCallback<Void> callback) {
        // The check runs later through the manager's post, so its result arrives only through
        // callback.
        store.post(new Runnable() {
            @Override
            public void run() {
                store.verifySmsCode(context, phone, code, codeId, callback);
            }
        });
    }

    public void refreshIfNeeded(final Context context) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.refreshIfNeeded(context);
            }
        });
    }

    public void bindAccount(final Context context, final int openIdPlatform, final String openId,
                            final String unionId, final String bindPlatform, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.bindOpenAccount(context, openIdPlatform, openId, unionId, bindPlatform, callback);
            }
        });
    }

    public void commonLogin(final Context context, final String account, final String password, final String uid,
                          final ApiCallback<RightsInfo> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                // Arguments are forwarded in the order account, uid, password, which differs from
                // this method's own parameter order; any change to either signature has to keep
                // that mapping.
                store.commonLogin(context, account, uid, password, callback);
            }
        });
    }

    /**
     * This and the following four reads run synchronously, so they do not wait for posted tasks
     * that are still queued.
     */
    public LinkedAccount getLastLoginInfo(Context context) {
        return store.getLastLoginInfo(context);
    }

    public RightsInfo getUser(Context context) {
        return store.getUser(context);
    }

    public UserProfile getUserProfile(Context context) {
        // This goes to the static UserManager.getUserProfile rather than through store.
        return UserManager.getUserProfile(context);
    }

    public boolean isLoggedIn(Context context) {
        return store.isLoggedIn(context);
    }

    public boolean isPrivilegeUpdated(Context context) {
        return store.isPrivilegeUpdated(context);
    }

    public void logout(final Context context, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.logout(context, callback);
            }
        });
    }

    public void updatePhone(final Context context, final String phone, final String code,
                            final String codeId, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                // Forwards to modifyBindPhone; updatePhoneWithLogin below passes the same
                // arguments to modifyBindPhoneWithLogin.
                store.modifyBindPhone(context, phone, code, codeId, callback);
            }
        });
    }

    public void updatePhoneWithLogin(final Context context, final String phone, final String code, final String codeId, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.modifyBindPhoneWithLogin(context, phone, code, codeId, callback);
            }
        });
    }

    public void updateAvatar(final Context context, final String uri, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                // The uri string is passed unchanged to updateHeadImage.
                store.updateHeadImage(context, uri, callback);
            }
        });
    }

    public void updateNickname(final Context context, final String text, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.updateNickname(context, text, callback);
            }
        });
    }

    /**
     * The new password, SMS code and code id are passed to modifyPasswordWithCode.
     */
    public void updatePasswordWithCode(final Context context, final String newPassword, final String smsCode, final String codeId, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.modifyPasswordWithCode(context, newPassword, smsCode, codeId, callback);
            }
        });
    }

    public void updatePassword(final Context context, final String newPassword, final String oldPassword, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                // newPassword comes before oldPassword, both in this signature and in the
                // forwarded call.
                store.modifyPasswordWithOldPassword(context, newPassword, oldPassword, callback);
            }
        });
    }

    /**
     * Unlike most operations here, this takes no Context; the open-login type, ids, platform and
     * extra map go straight to store.openLogin.
     */
    public void openLogin(final int openType, final String openId, final String unionId,
                        final int bindPlatform, final Map<String, String> map, final ApiCallback<RightsInfo> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.openLogin(openType, openId, unionId, bindPlatform, map, callback);
            }
        });
    }

    public void phoneLogin(final Context context, final String account, final String code, final String codeId,
                                 final int loginType, final Map<String, String> extra, final ApiCallback<RightsInfo> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.phoneLogin(context, account, code, codeId, loginType, extra, callback);
            }
        });
    }
    /**
     * clearWhenFail is forwarded unchanged; this class itself never reads it.
     */
    public void refreshToken(final Context context, final boolean clearWhenFail, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.refreshToken(context, clearWhenFail, callback);
            }
        });
    }

    /**
     * This also needs no Context; mobile, password, SMS code and code id are forwarded to
     * registerUser.
     */
    public void register(final String mobile, final String password, final String smsCode,
                               final String codeId, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.registerUser(mobile, password, smsCode, codeId, callback);
            }
        });
    }

    public void loadUserDetail(final Context context, final ApiCallback<UserProfile> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.requestUserDetail(context, callback);
            }
        });
    }

    public void sendSmsCode(final Context context, final String mobile, final boolean voice, final int smsType, final ApiCallback<Setting> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                // The code is requested through getPhoneLoginCode; voice and smsType are passed
                // through, and the result arrives as a Setting.
                store.getPhoneLoginCode(context, mobile, voice, smsType, callback);
            }
        });
    }

    public void resetPassword(final Context context, final String mobile, final String newPassword,
                          final String smsCode, final String codeId, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.resetPassword(context, mobile, newPassword, smsCode, codeId, callback);
            }
        });
    }

    /**
     * The result type here is String, delivered through callback once the posted task runs.
     */
    public void setUserStatus(final Context context, final String mobile, final String smsCode, final String codeId, final ApiCallback<String> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.setUserStatus(context, mobile, smsCode, codeId, callback);
            }
        });
    }

    public void updatePrivilege(final Context context, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.updatePrivilege(context, callback);
            }
        });
    }

}
