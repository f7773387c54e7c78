/*
 * Keeps the logged-in user's rights record and profile in memory, backed by UserDao. The
 * constructor loads both from storage. Each update, login or logout changes the in-memory fields
 * and then writes the same change to the store. The last-login lookup always reads straight from
 * the store, and the volatile fields let readers on other threads see the latest reference.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.text.TextUtils;

import app.database.UserDao;

import app.user.model.LinkedAccount;
import app.user.model.RightsInfo;
import app.user.model.UserProfile;

/**
 * user信息的缓存类
 */
public class UserCache {
    // 上下文信息
    private Context context;
    // 用户的具体信息
    private volatile RightsInfo user;
    // 用户信息
    private volatile UserProfile userInfo;

    UserCache(Context context) {
        this.context = context;
        loadFromStore();
    }

    /**
     * 加载用户信息到内存中
     */
    private void loadFromStore() {
        // The profile is looked up by the stored user's userId, or by null when no user is stored.
        user = UserDao.getInstance(context).getUser();
        String userId = user != null ? user.userId : null;
        userInfo = UserDao.getInstance(context).getUserInfo(userId);
    }

    /**
     * 获取最后一次登录的用户数据
     */
    LinkedAccount getLastLoginInfo() {
        // Not cached; every call queries the store.
        return UserDao.getInstance(context).getFirstLinkedAccount();
    }

    /**
     * 获取用户信息
     */
    RightsInfo getUser() {
        return user;
    }

    /**
     * 获取用户的详细信息
     */
    UserProfile getUserInfo() {
        return userInfo;
    }

    /**
     * 更新用户信息
     */
    void updateUser(RightsInfo user) {
        this.user = user;
        UserDao.getInstance(context).saveUser(this.user);
    }

    /**
     * 更新用户的信息
     */
    void updateUserInfo(UserProfile userInfo) {
        // The account record is rewritten only when both the old and new profiles exist and the
        // mobile number differs; the new number and areaCode are saved, with platform, openId and
        // unionId passed as null.
        if (this.userInfo != null && userInfo != null && !TextUtils.equals(userInfo.mobile, this.userInfo.mobile)){
            UserDao.getInstance(context).saveUserAccount(userInfo.uid, userInfo.mobile, null, null, null, userInfo.areaCode);
        }
        this.userInfo = userInfo;
        UserDao.getInstance(context).saveUserInfo(this.userInfo);
    }

    /**
     * 更新用户的token
     */
    void updateToken(String token, long tokenRefreshTime, long expireTime, long refreshTokenExpire) {
        // The fields are set on the cached user object itself, and the full record is then
        // re-saved; tokenRefreshTime goes into startTime and refreshTokenExpire into updateTime.
        user.ticket = token;
        user.startTime = tokenRefreshTime;
        user.endTime = expireTime;
        user.updateTime = refreshTokenExpire;
        UserDao.getInstance(context).saveUser(user);
    }

    /**
     * 进行用户的登录操作
     */
    void saveLogin(RightsInfo user, UserProfile userInfo,
                   String uid, String account, String platform, String openId, String unionId) {
        // The memory fields are set before persisting. userInfo must be non-null, since its
        // areaCode is read for the account record.
        this.user = user;
        this.userInfo = userInfo;
        UserDao.getInstance(context).saveUser(this.user);
        UserDao.getInstance(context).saveUserInfo(this.userInfo);
        UserDao.getInstance(context).saveUserAccount(uid, account, platform, openId, unionId, this.userInfo.areaCode);
    }

    /**
     * 进行用户的注销操作
     */
    void logout() {
        // Memory is cleared before the stored rows are removed, so a read during the deletes
        // already finds no user.
        user = null;
        userInfo = null;
        UserDao.getInstance(context).deleteUser();
        UserDao.getInstance(context).deleteUserInfo();
        UserDao.getInstance(context).clearThirdPartyAccounts();
    }
}
