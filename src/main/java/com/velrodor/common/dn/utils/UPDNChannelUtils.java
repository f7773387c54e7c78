/*
 * Finds the channel string for the current user's profile and falls back to the device channel.
 */
package com.velrodor.common.dn.utils;

import android.content.Context;
import android.text.TextUtils;

import user.UserManager;

import app.user.model.UserProfile;

import device.DeviceInfo;

public class UPDNChannelUtils {
    public static String getDNChannel(Context context) {
        UserProfile user = UserManager.getUserProfile(context);
        String nickName = "";
        // nickName is still empty at this point, so the test only depends on user being non-null.
        if (user != null && TextUtils.isEmpty(nickName)) {
            nickName = user.channel;
        }
        // fall back to the device channel when the user has none
        return TextUtils.isEmpty(nickName) ? DeviceInfo.getChannel(context) : nickName;
    }
}
