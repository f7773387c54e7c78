/*
 * Converts CRM login and user-info protocol objects into the app's RightsInfo and UserProfile
 * models, and parses yyyy-MM-dd dates. toLoginInfo copies the tokens and turns the server's
 * absolute expiry times into durations relative to the server time in the response. toUserInfo
 * copies plain profile fields, passes values such as mobile, client id, fund ids, real name and id
 * number through UserSm4Util.sm4Transform, and picks a current branch from the branch list. The
 * methods are static and share no state except the date formatter.
 */
package user;

import android.content.Context;
import android.text.TextUtils;

import app.user.model.RightsInfo;
import app.user.model.UserProfile;
import app.util2.UserSm4Util;

import com.velrodor.sdk.user.entity.UPGenderType;
import com.velrodor.taf.protocol.CRM.BranchData;
import com.velrodor.taf.protocol.CRM.BranchTeamInfo;
import com.velrodor.taf.protocol.CRM.FundInfo;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.MobileInfo;
import com.velrodor.taf.protocol.CRM.OpenInfo;
import com.velrodor.taf.protocol.CRM.RightInfo;
import com.velrodor.taf.protocol.CRM.UserCertificationInfo;
import com.velrodor.taf.protocol.CRM.UserInfo;
import com.velrodor.taf.protocol.CRM.UserTradeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserConverter {
    /**
     * SimpleDateFormat is not thread-safe, so parseDate locks on this one instance around each
     * parse.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Throws ParseException when the text does not begin with a date in yyyy-MM-dd form.
     */
    public static Date parseDate(String text) throws ParseException {
        synchronized (dateFormat) {
            return dateFormat.parse(text);
        }
    }

    static UPGenderType toGenderType(String value) {
        // Only the exact strings "2" and "1" map to a gender; null and every other value keep the
        // default.
        UPGenderType result = UPGenderType.UPGenderTypeDEFAULT;
        if (TextUtils.equals(value, String.valueOf(2))) {
            result = UPGenderType.UPGenderTypeMAN;
        } else if (TextUtils.equals(value, String.valueOf(1))) {
            result = UPGenderType.UPGenderTypeWOMEN;
        }
        return result;
    }

    static RightsInfo toLoginInfo(String key, LoginRsp loginRsp) {
        // A null response gives null, while a response whose ret is non-zero gives a RightsInfo
        // with no fields filled, so a non-null result does not by itself mean success.
        if (loginRsp == null) {
            return null;
        }

        RightsInfo info = new RightsInfo();
        if (loginRsp.result.ret == 0) {
            info.ticket = loginRsp.token;
            info.source = loginRsp.refreshToken;
            info.updateTime = System.currentTimeMillis();
            // Both expiries become remaining durations by subtracting the server's sysTime, so the
            // device clock plays no part: tokenExpire 9000 with sysTime 3000 gives 6000 in the
            // same unit. updateTime records the local moment this was computed.
            info.startTime = loginRsp.tokenExpire - loginRsp.sysTime;
            info.endTime = loginRsp.refreshTokenExpire - loginRsp.sysTime;
            if (null != loginRsp.userInfo) {
                info.userId = loginRsp.userInfo.uid;
            }
            // The session id, hqRights and rights are copied only when the response carries a
            // rightInfo block.
            if (null != loginRsp.rightInfo) {
                info.sessionId = loginRsp.rightInfo.rd;
                info.phone = loginRsp.rightInfo.hqRights;
                info.setRights(loginRsp.rightInfo.rights);
            }
        }

        return info;
    }

    static UserProfile toUserInfo(Context context, UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }

        UserProfile user = new UserProfile();
        user.uid = userInfo.uid;
        user.channel = userInfo.ch;
        user.regTime = userInfo.regTime;
        user.nickName = userInfo.nickname;
        user.gender = toGenderType(userInfo.sex);
        user.avatar = userInfo.headUrl;
        user.signature = userInfo.sign;
        user.status = userInfo.status;

        if (userInfo.mobileInfo != null) {
            // Protected values go through sm4Transform with argument 1 and this context; a field
            // stays unset when its source block is absent.
            user.mobile = UserSm4Util.sm4Transform(context, userInfo.mobileInfo.mobileKey, 1);
            user.areaCode = userInfo.mobileInfo.mobilePre;
            user.mobileStatus = userInfo.mobileInfo.mobileStatus;
        }

        if (userInfo.userTradeInfo != null) {
            user.clientId = UserSm4Util.sm4Transform(context, userInfo.userTradeInfo.clientId, 1);
            String[] vFundsIds = userInfo.userTradeInfo.vFundsIds;
            // Only the first entry of vFundsIds becomes fundId; a missing or empty array leaves it
            // unset.
            if (vFundsIds != null && vFundsIds.length > 0) {
                user.fundId = UserSm4Util.sm4Transform(context, vFundsIds[0], 1);
            }
            user.realName = UserSm4Util.sm4Transform(context, userInfo.userTradeInfo.realName, 1);
            user.idNumber = UserSm4Util.sm4Transform(context, userInfo.userTradeInfo.identNum, 1);
            Map<String, FundInfo> infoMap = userInfo.userTradeInfo.mFundIdInfo;
            if (infoMap != null && infoMap.size() > 0) {
                // The map is rebuilt with each key passed through sm4Transform and each value kept
                // unchanged. If two keys transform to the same string, the one read later wins. An
                // empty map leaves funds unset.
                HashMap<String, FundInfo> newMap = new HashMap<>(userInfo.userTradeInfo.mFundIdInfo.size());
                for (String s : userInfo.userTradeInfo.mFundIdInfo.keySet()) {
                    newMap.put(UserSm4Util.sm4Transform(context, s, 1), userInfo.userTradeInfo.mFundIdInfo.get(s));
                }
                user.funds = newMap;
            }
        }
        if (userInfo.userCertificationInfo != null) {
            user.setCertifications(userInfo.userCertificationInfo);
        }
        if (userInfo.openInfo != null) {
            user.setOpenInfos(userInfo.openInfo);
        }

        user.memberInfo = userInfo.userMemberInfo;
        user.lastLoginTime = userInfo.birthday;
        user.loginType = userInfo.useAppStatus;
        user.accountId = userInfo.username;

        // branchIds keeps the departId of every branch, in array order.
        if (userInfo.branchTeamInfo != null && userInfo.branchTeamInfo.branchInfo != null && userInfo.branchTeamInfo.branchInfo.length > 0) {
            user.branchIds = new ArrayList<>(userInfo.branchTeamInfo.branchInfo.length);
            for (int i = 0; i < userInfo.branchTeamInfo.branchInfo.length; i++) {
                user.branchIds.add(userInfo.branchTeamInfo.branchInfo[i].departId);
            }
            // An out-of-range currIndex falls back to the first branch: with three branches and
            // currIndex 5 or -1, branchId is branchIds[0].
            if (userInfo.branchTeamInfo.currIndex >= 0 && userInfo.branchTeamInfo.currIndex < user.branchIds.size()) {
                user.branchId = user.branchIds.get(userInfo.branchTeamInfo.currIndex);
            } else {
                user.branchId = user.branchIds.get(0);
            }
        }

        return user;
    }
}
