/*
 * Builds request objects for account operations such as login, profile, mobile and password
 * changes, registration, verification codes, token refresh and image upload, and hands each one to
 * a protocol client. Every public builder creates a fresh client with a service name string and
 * returns that client's task. Most builders attach a ClientInfo from buildClientInfo, which
 * carries device identifiers and the caller's source. Sensitive strings go through UserSm4Util:
 * passwords through sm4Encrypt with true, and mobiles and codes mostly through sm4Transform with
 * 0. No state is kept between calls, so the methods can be called in any order.
 */
package user;

import android.content.Context;

import com.velrodor.base.log.UPLog;
import app.util2.ImageMimeUtil;
import app.util2.UserSm4Util;
import app.util3.ImageUtils;

import com.velrodor.taf.protocol.CRM.AuthRequestFactory;
import com.velrodor.taf.protocol.CRM.ClientInfo;
import com.velrodor.taf.protocol.CRM.CommonLogin;
import com.velrodor.taf.protocol.CRM.CommonLoginReq;
import com.velrodor.taf.protocol.CRM.GetRightInfoReq;
import com.velrodor.taf.protocol.CRM.GetUserReq;
import com.velrodor.taf.protocol.CRM.LoginClient;
import com.velrodor.taf.protocol.CRM.MobileLoginReq;
import com.velrodor.taf.protocol.CRM.ModMobileReq;
import com.velrodor.taf.protocol.CRM.ModPasswordReq;
import com.velrodor.taf.protocol.CRM.OpenLoginReq;
import com.velrodor.taf.protocol.CRM.RefreshTokenReq;
import com.velrodor.taf.protocol.CRM.RegUserByMobileReq;
import com.velrodor.taf.protocol.CRM.ResetPasswordReq;
import com.velrodor.taf.protocol.CRM.SendCodeReq;
import com.velrodor.taf.protocol.CRM.SetUserInfoReq;
import com.velrodor.taf.protocol.CRM.SetUserStatusReq;
import com.velrodor.taf.protocol.CRM.UploadMediaClient;
import com.velrodor.taf.protocol.CRM.UploadMediaDataReq;
import com.velrodor.taf.protocol.CRM.UserClient;
import com.velrodor.taf.protocol.CRM.UserInfo;
import device.DeviceInfo;

import java.io.File;
import java.util.Map;

/**
 * Package-private and holding only static methods, so code in the user package calls it without
 * creating instances.
 */
class RequestFactory {

    /**
     * A new ClientInfo is built for every request rather than shared. source is copied unchanged
     * into clientType, and getGuid is always asked with true here.
     */
    private static ClientInfo buildClientInfo(Context context, int source) {
        ClientInfo client = new ClientInfo();
        client.xua = DeviceInfo.getXua(context);
        client.guid = DeviceInfo.getGuid(context, true);
        client.clientType = source;
        client.clientIP = DeviceInfo.getClientIp(context);
        return client;
    }

    // 用户名密码登录
    static LoginClient.CommonLoginTask commonLogin(Context context, String pk3, String uid, String pwd, int source) {
        // login_type is fixed to 0 for this flow. pk3 fills the mobile field through sm4Transform,
        // the password goes through sm4Encrypt, and uid is sent as given.
        CommonLoginReq req = new CommonLoginReq();
        CommonLogin login = new CommonLogin();
        login.mobile = UserSm4Util.sm4Transform(context, pk3, 0);
        login.uid = uid;
        login.password = UserSm4Util.sm4Encrypt(context, pwd, true);
        login.login_type = 0;
        req.login = login;
        req.client = buildClientInfo(context, source);
        return new LoginClient(context, "crm_login").commonLogin(req);
    }

    // 获取个人信息
    static UserClient.GetUserTask getUser(Context context, String token, int source) {
        // needCAInfo and needExtendInfo are forced to true, so callers cannot turn off those parts
        // of the profile through this method.
        GetUserReq req = new GetUserReq();
        req.token = token;
        req.client = buildClientInfo(context, source);
        req.needCAInfo = true;
        req.needExtendInfo = true;
        return new UserClient(context, "crm_user").getUser(req);
    }

    // 接口权限
    static UserClient.GetRightInfoTask getRightInfo(Context context, String token) {
        // Unlike most builders here, no ClientInfo is attached and only the token is sent.
        GetRightInfoReq req = new GetRightInfoReq();
        req.token = token;
        return new UserClient(context, "crm_user").getRightInfo(req);
    }

    // 修改手机号
    static UserClient.ModMobileTask changeMobile(Context context, String pk3, String pwd, String randKey, String token, int source) {
        // The argument named pwd is placed in the code field through sm4Transform and paired with
        // randKey as codeID. It is not encrypted like a password.
        ModMobileReq req = new ModMobileReq();
        req.newMobile = UserSm4Util.sm4Transform(context, pk3, 0);
        req.code = UserSm4Util.sm4Transform(context, pwd, 0);
        req.codeID = randKey;
        req.token = token;
        req.client = buildClientInfo(context, source);
        return new UserClient(context, "crm_user").modMobile(req);
    }

    /**
     * Builds exactly the same ModMobileReq as changeMobile and differs only in sending it through
     * modMobileWithLogin. Keep field changes in step between the two methods.
     */
    static UserClient.ModMobileWithLoginTask confirmMobileChange(Context context, String pk3,
                                                                 String pwd, String randKey, String token, int source) {
        ModMobileReq req = new ModMobileReq();
        req.newMobile = UserSm4Util.sm4Transform(context, pk3, 0);
        req.code = UserSm4Util.sm4Transform(context, pwd, 0);
        req.codeID = randKey;
        req.token = token;
        req.client = buildClientInfo(context, source);
        return new UserClient(context, "crm_user").modMobileWithLogin(req);
    }

    /**
     * The argument order is new password first, then the old one. The encrypted oldPwd goes into
     * both password and oldPassword, the encrypted pwd into newPassword, and no code is sent.
     */
    static UserClient.ModPasswordTask changePassword(Context context, String pwd, String oldPwd, String token, int source) {
        ModPasswordReq req = new ModPasswordReq();
        req.password = UserSm4Util.sm4Encrypt(context, oldPwd, true);
        req.token = token;
        req.newPassword = UserSm4Util.sm4Encrypt(context, pwd, true);
        req.oldPassword = UserSm4Util.sm4Encrypt(context, oldPwd, true);
        req.client = buildClientInfo(context, source);
        return new UserClient(context, "crm_user").modPassword(req);
    }

    /**
     * Uses the same ModPasswordReq and modPassword call as changePassword, but is backed by
     * randCode and codeId instead of an old password. Here password holds the new password
     * encrypted, and newPassword and oldPassword are left unset.
     */
    static UserClient.ModPasswordTask changePasswordWithCode(Context context, String pwd, String randCode,
                                                             String codeId, String token, int source) {
        ModPasswordReq req = new ModPasswordReq();
        req.password = UserSm4Util.sm4Encrypt(context, pwd, true);
        req.code = UserSm4Util.sm4Transform(context, randCode, 0);
        req.codeID = codeId;
        req.token = token;
        req.client = buildClientInfo(context, source);
        return new UserClient(context, "crm_user").modPassword(req);
    }

    // 第三方登陆
    static LoginClient.OpenLoginTask openLogin(Context context, int qqOrWxLogin, String uid, String authcode,
                                               int login_type, Map<String, String> param, int source) {
        // qqOrWxLogin is passed unchanged as the numeric plat value and uid becomes openId.
        // Nothing is transformed, and the param map is assigned by reference, not copied.
        OpenLoginReq req = new OpenLoginReq();
        req.plat = qqOrWxLogin;
        req.openId = uid;
        req.authcode = authcode;
        req.login_type = login_type;
        req.params = param;
        req.client = buildClientInfo(context, source);
        return new LoginClient(context, "crm_login").openLogin(req);
    }

    // 绑定手机号并登陆
    static LoginClient.MobileLoginTask mobileLogin(Context context, String pk3, String randCode, String smsRandKey,
                                                   int login_type, Map<String, String> param, int source) {
        // The mobile and the code both go through sm4Transform with 0, while smsRandKey is sent as
        // plain text in codeID. login_type and params are forwarded as given.
        MobileLoginReq req = new MobileLoginReq();
        req.mobile = UserSm4Util.sm4Transform(context, pk3, 0);
        req.code = UserSm4Util.sm4Transform(context, randCode, 0);
        req.codeID = smsRandKey;
        req.login_type = login_type;
        req.params = param;
        req.client = buildClientInfo(context,source);
        return new LoginClient(context, "crm_login").mobileLogin(req);
    }

    // 手机号登陆接口，发送验证码
    static AuthRequestFactory.SendCodeTask sendLoginSmsCode(Context context, String pk3, boolean bOpen, int sms_type, int source) {
        String sPublicKey = UserSdkConfig.getPublicKey(context);
        UPLog.d(context, "UPUserSDK", "buildPhoneLoginSMSCodeRequest UPUserSDKConfig.sPublicKey: " + (sPublicKey == null ? "" : Integer.valueOf(sPublicKey.length())));
        // This log line prints the length of the number before it is transformed.
        UPLog.d(context, "UPUserSDK", "buildPhoneLoginSMSCodeRequest mobile length: " + (pk3 == null ? "" : Integer.valueOf(pk3.length())));
        SendCodeReq req = new SendCodeReq();
        req.mobile = UserSm4Util.sm4Transform(context, pk3, 0);

        // A true bOpen gives codeType 1 and a false one gives 0.
        req.codeType = bOpen?1:0;
        req.smsType = sms_type;
        req.client = buildClientInfo(context,source);
        UPLog.d(context, "UPUserSDK", "buildPhoneLoginSMSCodeRequest eMobile: " + req.mobile);
        // Unlike the login and user builders, this goes through AuthRequestFactory under the
        // crm_app service name.
        return new AuthRequestFactory(context, "crm_app").sendCode(req);
    }

    // 基于上次登陆信息刷新token
    static LoginClient.RefreshTokenTask refreshToken(Context context, String originToke, String key, int source) {
        // Fields are passed by position to the RefreshTokenReq constructor: originToke first, then
        // key, then a fresh ClientInfo.
        RefreshTokenReq req = new RefreshTokenReq(originToke, key, buildClientInfo(context,source));
        return new LoginClient(context, "crm_login").refreshToken(req);
    }

    // 注册
    static LoginClient.RegUserInfoTask registerByMobile(Context context, String pk3, String pwd, String randKey,
                                                        String smsRandKey, int source) {
        // randKey is the value transformed into code and smsRandKey goes plain into codeID. The
        // DeviceInfo.getChannel result is stored in ch alongside the ClientInfo.
        RegUserByMobileReq req = new RegUserByMobileReq();
        req.mobile = UserSm4Util.sm4Transform(context, pk3, 0);
        req.password = UserSm4Util.sm4Encrypt(context, pwd, true);
        req.code = UserSm4Util.sm4Transform(context, randKey, 0);
        req.codeID = smsRandKey;
        req.ch = DeviceInfo.getChannel(context);
        req.client = buildClientInfo(context, source);
        return new LoginClient(context, "crm_login").regUserInfo(req);
    }

    // 重置密码
    static UserClient.ResetPasswordTask resetPassword(Context context, String pk3, String pwd, String randKey,
                                                      String smsRandKey, int source) {
        ResetPasswordReq req = new ResetPasswordReq();
        // Only this builder encodes the mobile with sm4EncryptToHex using true. All the others use
        // sm4Transform with 0, so changing the encoding here affects only the reset flow.
        req.mobile = UserSm4Util.sm4EncryptToHex(context,pk3,true);
        req.code = UserSm4Util.sm4Transform(context, randKey, 0);
        req.codeID = smsRandKey;
        req.newPassword = UserSm4Util.sm4Encrypt(context, pwd, true);
        req.client = buildClientInfo(context, source);
        return new UserClient(context, "crm_user").resetPassword(req);
    }

    // 设置个人信息
    static UserClient.SetUserInfoTask setUserInfo(Context context, String[] strs, UserInfo user, String token, int source) {
        // strs lists the fields of user to update. Both the array and the UserInfo are assigned by
        // reference and not copied.
        SetUserInfoReq req = new SetUserInfoReq();
        req.updateFields = strs;
        req.newUserInfo = user;
        req.token = token;
        req.client = buildClientInfo(context, source);
        return new UserClient(context, "crm_user").setUserInfo(req);
    }

    static UserClient.SetUserStatusTask setUserStatus(Context context, String pk3, String token, int iStatus,
                                                      String randKey, String smsRandKey, int source) {
        // iStatus is sent as op with no range check. The mobile and code are transformed as in the
        // other mobile flows, and smsRandKey is sent as plain text.
        SetUserStatusReq req = new SetUserStatusReq();
        req.mobile = UserSm4Util.sm4Transform(context, pk3, 0);
        req.token = token;
        req.code = UserSm4Util.sm4Transform(context, randKey, 0);
        req.codeID = smsRandKey;
        req.op = iStatus;
        req.client = buildClientInfo(context, source);
        return new UserClient(context, "crm_user").setUserStatus(req);
    }

    static UploadMediaClient.UploadMediaDataTask uploadMediaData(Context context, String path) {
        UploadMediaDataReq req = new UploadMediaDataReq();
        // The file is first compressed to fit the screen. Only if the result is above 2 * 1024 *
        // 1024 = 2,097,152 bytes is it compressed again toward that cap. For example, a
        // 3,000,000-byte result gets a second pass, while a 2,000,000-byte result is sent as it
        // is.
        byte[] data = ImageUtils.compressFileFitScreen(context, new File(path));// 压缩图片
        long MAX_IMAGE_SIZE = 2 * 1024 * 1024; // max final file size in bytes
        if (data.length > MAX_IMAGE_SIZE) {
            data = ImageUtils.compressImageBytes(context, data, MAX_IMAGE_SIZE);
        }
        // The suffix is taken from the final bytes after any second compression, so it matches the
        // data actually uploaded. No token or ClientInfo is attached to this request.
        req.fileSuffix = ImageMimeUtil.getImageType(data);//文件后缀 jpg,png;
        req.data = data;//文件内容;
        return new UploadMediaClient(context, "crm_extend").uploadMediaData(req);
    }

    // 验证码登陆
    static AuthRequestFactory.ConfirmCodeTask confirmCode(Context context, String pk3, String randCode,
                                                     String smsRandKey, int source) {
        // Reuses MobileLoginReq but leaves login_type and params unset. It is sent through
        // AuthRequestFactory.confirmCode under crm_app instead of LoginClient.
        MobileLoginReq req = new MobileLoginReq();
        req.mobile = UserSm4Util.sm4Transform(context, pk3, 0);
        req.code = UserSm4Util.sm4Transform(context, randCode, 0);
        req.codeID = smsRandKey;
        req.client = buildClientInfo(context, source);
        return new AuthRequestFactory(context, "crm_app").confirmCode(req);
    }

}
