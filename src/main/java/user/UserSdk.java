package user;

import android.content.Context;

import app.user.model.LinkedAccount;
import app.user.model.RightsInfo;
import app.user.model.Setting;
import app.user.model.UserProfile;
import app.util3.AppUtils;

import api.ApiCallback;

import java.util.Map;

/**
 * Singleton facade; asynchronous calls are queued through store.post, while the getters run
 * directly on the caller's thread.
 */
public class UserSdk {
    private final UserManager store;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserSdk instance;

    private UserSdk(Context context) {
        // Keeps the application context, so the singleton does not hold on to the first caller's
        // Activity.
        store = UserManager.getInstance(AppUtils.getApplication(context));
    }

    /**
     * Only the context passed on the very first call is used; later contexts are ignored for
     * construction.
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

    public void verifySmsCode(final Context context, final String phone, final String code, final String ticket,
                           final ApiCallback<Void> callback) {
        // The call happens inside the posted Runnable, so the result arrives through callback
        // rather than as a return value.
        store.post(new Runnable() {
            @Override
            public void run() {
                store.verifySmsCode(context, phone, code, ticket, callback);
            }
        });
    }

    public void refreshIfNeeded(final Context context) {
        // Posts store.refreshIfNeeded, not store.logout; any result is not reported back to the
        // caller.
        store.post(new Runnable() {
            @Override
            public void run() {
                store.refreshIfNeeded(context);
            }
        });
    }

    public void bindAccount(final Context context, final int openTradeType, final String external,
                            final String account, final String openId, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.bindOpenAccount(context, openTradeType, external, account, openId, callback);
            }
        });
    }

    public void commonLogin(final Context context, final String account, final String pswd, final String ticket,
                          final ApiCallback<RightsInfo> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.commonLogin(context, account, ticket, pswd, callback);
            }
        });
    }

    /**
     * Synchronous read that does not go through the post queue.
     */
    public LinkedAccount getLastLoginInfo(Context context) {
        return store.getLastLoginInfo(context);
    }

    public RightsInfo getUser(Context context) {
        return store.getUser(context);
    }

    public UserProfile getUserProfile(Context context) {
        return UserManager.getUserProfile(context);
    }

    public boolean isLoggedIn(Context context) {
        return store.isLoggedIn(context);
    }

    public boolean isPrivilegeUpdated(Context context) {
        return store.isPrivilegeUpdated(context);
    }

    public void logout(final Context context, final ApiCallback<Void> callback) {
        // This method posts store.logout, so callers receive the logout outcome through callback.
        store.post(new Runnable() {
            @Override
            public void run() {
                store.logout(context, callback);
            }
        });
    }

    public void updatePhone(final Context context, final String phone, final String code,
                            final String ticket, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.modifyBindPhone(context, phone, code, ticket, callback);
            }
        });
    }

    /**
     * Despite the method name, the arguments are passed to modifyBindPhoneWithLogin.
     */
    public void updatePhoneWithLogin(final Context context, final String phone, final String code, final String ticket, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.modifyBindPhoneWithLogin(context, phone, code, ticket, callback);
            }
        });
    }

    public void updateAvatar(final Context context, final String uri, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.updateHeadImage(context, uri, callback);
            }
        });
    }

    /**
     * The text argument is passed to store.updateNickname.
     */
    public void updateNickname(final Context context, final String text, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.updateNickname(context, text, callback);
            }
        });
    }

    /**
     * Old and new password plus ticket are passed to modifyPasswordWithCode.
     */
    public void updatePasswordWithCode(final Context context, final String oldPswd, final String newPswd, final String ticket, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.modifyPasswordWithCode(context, oldPswd, newPswd, ticket, callback);
            }
        });
    }

    /**
     * Both password arguments are passed to modifyPasswordWithOldPassword.
     */
    public void updatePassword(final Context context, final String oldPswd, final String newPswd, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.modifyPasswordWithOldPassword(context, oldPswd, newPswd, callback);
            }
        });
    }

    /**
     * Takes no Context; the store call receives only the open login parameters and the map.
     */
    public void openLogin(final int openType, final String openId, final String openToken,
                        final int tradeChannel, final Map<String, String> map, final ApiCallback<RightsInfo> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.openLogin(openType, openId, openToken, tradeChannel, map, callback);
            }
        });
    }

    public void phoneLogin(final Context context, final String account, final String code, final String countryCode,
                                 final int channel, final Map<String, String> tradeMap, final ApiCallback<RightsInfo> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.phoneLogin(context, account, code, countryCode, channel, tradeMap, callback);
            }
        });
    }
    public void refreshToken(final Context context, final boolean needAuth, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.refreshToken(context, needAuth, callback);
            }
        });
    }

    public void register(final String type, final String content, final String contact,
                               final String extra, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.registerUser(type, content, contact, extra, callback);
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

    public void sendSmsCode(final Context context, final String pswd, final boolean newPswd, final int status, final ApiCallback<Setting> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.getPhoneLoginCode(context, pswd, newPswd, status, callback);
            }
        });
    }

    public void resetPassword(final Context context, final String code, final String phone,
                          final String account, final String authStatus, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.resetPassword(context, code, phone, account, authStatus, callback);
            }
        });
    }

    /**
     * The String result of setUserStatus is delivered through callback.
     */
    public void setUserStatus(final Context context, final String pswd, final String oldPswd, final String authStatus, final ApiCallback<String> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.setUserStatus(context, pswd, oldPswd, authStatus, callback);
            }
        });
    }

    /**
     * Posts store.updatePrivilege.
     */
    public void updatePrivilege(final Context context, final ApiCallback<Void> callback) {
        store.post(new Runnable() {
            @Override
            public void run() {
                store.updatePrivilege(context, callback);
            }
        });
    }

}
