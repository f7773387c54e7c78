/*
 * Exposes the shared user cache to other components through ContentProvider.call; the table-style
 * operations do nothing. onCreate builds one static UserCache. call picks an operation by method
 * name, reads its arguments from the extras Bundle and forwards them to the cache. Read operations
 * return their value in a new Bundle under a key chosen by its runtime type. Write operations and
 * unknown method names return an empty Bundle.
 */
package com.velrodor.sdk.user.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.AppUtils;

import com.velrodor.base.log.UPLog;

import app.user.model.RightsInfo;
import app.user.model.UserProfile;

/**
 * 用户数据的ContentProvider
 */
public class UPUserProvider extends ContentProvider {
    // LOG标签
    private static final String TAG = UPUserProvider.class.getSimpleName();

    // 标记此内容提供者是否已经初始化
    static volatile boolean initialized = false;
    // 初始化的次数
    static volatile int initCount = 0;
    // 用户数据缓存
    private static UserCache userCache;

    public UPUserProvider() {

    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; the cache exists before call can run.
        initOnce(getContext());
        return true;
    }

    /**
     * Double-checked on the volatile flag, so only the first run that completes builds the cache.
     */
    private void initOnce(Context appContext) {
        if (!initialized) {
            synchronized (UPUserProvider.class) {
                if (!initialized) {
                    // 调用初始化次数+1
                    ++initCount;
                    // 超过一次调用
                    if(initCount > 1){
                        // initCount passes 1 only when an earlier attempt threw before initialized
                        // was set, for example from the UserCache constructor, so a retry is
                        // logged.
                        UPLog.e(appContext, TAG, "UserProvider oneTimeInit FAILED: " + initCount);
                    }
                    // 初始化UserCache
                    userCache = new UserCache(AppUtils.getApplication(appContext));
                    // 标记已经初始化
                    initialized = true;
                }
            }
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Only call is used; the table operations return null or 0.
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Bundle ret = new Bundle();
        // A null extras becomes an empty Bundle, so the getters below return null or 0 instead of
        // throwing.
        if (extras == null) {
            extras = new Bundle();
        }
        // The provider's class loader is set so that Parcelable model classes such as RightsInfo
        // can be unmarshalled from the extras.
        extras.setClassLoader(this.getClass().getClassLoader());
        Object data = null;
        if ("user_login".equals(method)) {
            RightsInfo user = extras.getParcelable("user");
            UserProfile userInfo = extras.getParcelable("user_info");
            String platform = extras.getString("platform");
            String loginAccount = extras.getString("user_account");
            String uid = extras.getString("uid");
            String openId = extras.getString("open_id");
            String unionId = extras.getString("union_id");
            userCache.saveLogin(user, userInfo, uid, loginAccount, platform, openId, unionId);
        } else if ("user_logout".equals(method)) {
            userCache.logout();
        } else if ("get_user".equals(method)) {
            data = userCache.getUser();
        } else if ("get_user_info".equals(method)) {
            data = userCache.getUserInfo();
        } else if ("get_last_login_info".equals(method)) {
            data = userCache.getLastLoginInfo();
        } else if ("update_user_token".equals(method)) {
            String token = extras.getString("user_token");
            // Missing long extras read as 0.
            long tokenRefreshTime = extras.getLong("token_refresh_time");
            long expireTime = extras.getLong("token_expire");
            long refreshTokenExpire = extras.getLong("refresh_token_expire");
            userCache.updateToken(token, tokenRefreshTime, expireTime, refreshTokenExpire);
        } else if ("update_user_info".equals(method)) {
            UserProfile userInfo = extras.getParcelable("user_info");
            userCache.updateUserInfo(userInfo);
        } else if ("update_user".equals(method)) {
            RightsInfo user = extras.getParcelable("user");
            userCache.updateUser(user);
        }

        // A null result, such as when no user is logged in, leaves the Bundle with no keys.
        if (data != null) {
            if (data instanceof String) {
                ret.putString("string", (String)data);
            } else if (data instanceof Boolean) {
                ret.putBoolean("boolean", (Boolean)data);
            } else {
                // Every other type is cast to Parcelable and stored under "data"; the user,
                // user-info and last-login results all take this branch.
                ret.putParcelable("data", (Parcelable)data);
            }
        }
        return ret;
    }
}
