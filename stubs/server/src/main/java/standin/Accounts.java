// Stand-in for the real account servers (Base.login, CRM crm_login/crm_user/crm_app,
// COMMON crm_sms): device login with GUID and token, user login checked against users.csv by
// password or by an SMS code this stand-in issued (the code is always 123456 and works once, for
// the number and code id it was issued to, within 5 minutes), WeChat / QQ login by a user's
// binding, tokens issued and checked, and the user data (bindings included) kept in memory; an
// account cancelled by 注销 (setUserStatus op 3) is refused at login and token refresh. SM4
// fields are opened with the keys in assets/up_user_sdk_config.xml.
package standin;

import com.velrodor.taf.protocol.Base.AddrInfo;
import com.velrodor.taf.protocol.Base.IPListInfoV3;
import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.protocol.CRM.CommonLoginReq;
import com.velrodor.taf.protocol.CRM.CommonResult;
import com.velrodor.taf.protocol.CRM.GetRightInfoReq;
import com.velrodor.taf.protocol.CRM.GetRightInfoRsp;
import com.velrodor.taf.protocol.CRM.GetUserReq;
import com.velrodor.taf.protocol.CRM.GetUserRsp;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.MobileInfo;
import com.velrodor.taf.protocol.CRM.MobileLoginReq;
import com.velrodor.taf.protocol.CRM.ModMobileReq;
import com.velrodor.taf.protocol.CRM.ModMobileRsp;
import com.velrodor.taf.protocol.CRM.ModPasswordReq;
import com.velrodor.taf.protocol.CRM.OpenInfo;
import com.velrodor.taf.protocol.CRM.OpenInfoNode;
import com.velrodor.taf.protocol.CRM.OpenLoginReq;
import com.velrodor.taf.protocol.CRM.RefreshTokenReq;
import com.velrodor.taf.protocol.CRM.RefreshTokenRsp;
import com.velrodor.taf.protocol.CRM.RegUserByMobileReq;
import com.velrodor.taf.protocol.CRM.RegUserByMobileRsp;
import com.velrodor.taf.protocol.CRM.ResetPasswordReq;
import com.velrodor.taf.protocol.CRM.Right;
import com.velrodor.taf.protocol.CRM.RightInfo;
import com.velrodor.taf.protocol.CRM.SendCodeReq;
import com.velrodor.taf.protocol.CRM.SendCodeRsp;
import com.velrodor.taf.protocol.CRM.SetUserInfoReq;
import com.velrodor.taf.protocol.CRM.SetUserInfoRsp;
import com.velrodor.taf.protocol.CRM.SetUserStatusReq;
import com.velrodor.taf.protocol.CRM.SetUserStatusRsp;
import com.velrodor.taf.protocol.CRM.UploadMediaDataReq;
import com.velrodor.taf.protocol.CRM.UploadMediaDataRsp;
import com.velrodor.taf.protocol.CRM.UserInfo;
import com.velrodor.taf.protocol.CRM.UserMemberInfo;
import com.velrodor.taf.protocol.COMMON.ConfirmCodeReq;
import com.velrodor.taf.protocol.COMMON.ConfirmCodeRsp;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Accounts {

    /**
     * No text message is ever sent: every code this stub issues is this one fixed value, and
     * sendCode only prints it to standard output with its code id.
     */
    static final String SMS_CODE = "123456";
    private static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    private static final long TOKEN_LIFE_S = 7 * 24 * 3600L;
    private static final long REFRESH_LIFE_S = 30 * 24 * 3600L;

    static final class User {
        String uid;
        String mobile;
        volatile String password;
        volatile String nickname;
        volatile String sex;
        String username;
        String regTime;
        volatile String[] rights;
        volatile String headUrl = "";
        /** WeChat / QQ bindings: platform (E_Third_Plat) to its open-account node. */
        final Map<Integer, OpenInfoNode> open = new ConcurrentHashMap<>();
        volatile int status = 1;
    }

    private static final class Code {
        String mobile;
        long issued;
        boolean used;
    }

    private static final class Token {
        String uid;
        long expires;
        boolean refresh;
    }

    private static volatile Accounts instance;

    /**
     * Users, codes and tokens live only in these maps. Nothing is written back to users.csv, so
     * every change is lost when reset() drops the instance or the process ends.
     */
    private final Map<String, User> byUid = new ConcurrentHashMap<>();
    private final Map<String, User> byMobile = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> deviceTokens = new ConcurrentHashMap<>();
    private final AtomicInteger serial = new AtomicInteger(1000);
    private final byte[] encryptKey;
    private final byte[] publicKey;

    static Accounts get() {
        if (instance == null) {
            synchronized (Accounts.class) {
                if (instance == null) {
                    instance = new Accounts();
                }
            }
        }
        return instance;
    }

    /** Drops the users' changes, grants and sessions (the data is read again at next use). */
    static void reset() {
        synchronized (Accounts.class) {
            instance = null;
        }
    }

    void grant(String mobile, String rightId) {
        User u = byMobile.get(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no stand-in user with phone " + mobile);
        }
        List<String> held = new ArrayList<>(Arrays.asList(u.rights));
        if (!held.contains(rightId)) {
            held.add(rightId);
        }
        u.rights = held.toArray(new String[0]);
    }

    private Accounts() {
        for (String[] f : Market.Res.csv(Market.Res.text("users.csv"), ",")) {
            User u = new User();
            u.uid = f[0];
            u.mobile = f[1];
            u.password = f[2];
            u.nickname = f[3];
            u.sex = f[4];
            u.username = f[5];
            u.rights = f.length > 6 && !f[6].isEmpty() ? f[6].split("\\|") : new String[0];
            for (String b : f.length > 7 && !f[7].isEmpty() ? f[7].split("\\|") : new String[0]) {
                String[] p = b.split(":");
                u.open.put(Integer.parseInt(p[0]), new OpenInfoNode(Integer.parseInt(p[0]), p[1], p[2], ""));
            }
            // Every user read from users.csv gets the same fixed registration time. Users made by
            // newUser take the market clock instead.
            u.regTime = "2023-01-02 09:00:00";
            byUid.put(u.uid, u);
            byMobile.put(u.mobile, u);
        }
        // As the app's UserSdkConfig hands them out: its getPublicKey (phones, codes) reads
        // user_public_key, its getEncryptKey (passwords) reads user_encrypt_key.
        String cfg = StandInServers.asset("up_user_sdk_config.xml");
        publicKey = key(tag(cfg, "user_public_key"));
        encryptKey = key(tag(cfg, "user_encrypt_key"));
    }

    void register(Servants s) {
        s.on("login", "login", "i", new LoginReq(), "o", (r, c) -> deviceLogin(r));
        s.on("crm_login", "commonLogin", "req", new CommonLoginReq(), "rsp", (r, c) -> coded(commonLogin(r)));
        s.on("crm_login", "mobileLogin", "req", new MobileLoginReq(), "rsp", (r, c) -> coded(mobileLogin(r)));
        s.on("crm_login", "openLogin", "req", new OpenLoginReq(), "rsp", (r, c) -> coded(openLogin(r)));
        s.on("crm_login", "refreshToken", "req", new RefreshTokenReq(), "rsp", (r, c) -> coded(refresh(r)));
        s.on("crm_login", "regUserInfo", "req", new RegUserByMobileReq(), "rsp", (r, c) -> coded(register(r)));
        s.on("crm_user", "getUserInfo", "req", new GetUserReq(), "rsp", (r, c) -> coded(getUser(r)));
        s.on("crm_user", "getRightInfo", "req", new GetRightInfoReq(), "rsp", (r, c) -> coded(rights(r)));
        s.on("crm_user", "modPassWord", "req", new ModPasswordReq(), "result", (r, c) -> coded(modPassword(r)));
        s.on("crm_user", "resetPassword", "req", new ResetPasswordReq(), "result", (r, c) -> coded(resetPassword(r)));
        s.on("crm_user", "modMobile", "req", new ModMobileReq(), "result", (r, c) -> coded(modMobile(r).result));
        s.on("crm_user", "modMobileWithLogin", "req", new ModMobileReq(), "rsp", (r, c) -> coded(modMobile(r)));
        s.on("crm_user", "setUserInfo", "req", new SetUserInfoReq(), "rsp", (r, c) -> coded(setUser(r)));
        s.on("crm_user", "setUserStatus", "req", new SetUserStatusReq(), "rsp", (r, c) -> coded(setStatus(r)));
        s.on("crm_app", "sendCode", "req", new SendCodeReq(), "rsp", (r, c) -> coded(sendCode(open(r.mobile, publicKey))));
        s.on("crm_app", "confirmCode", "req", new MobileLoginReq(), "rsp",
                (r, c) -> coded(checkCode(open(r.mobile, publicKey), r.codeID, open(r.code, publicKey), false)));
        s.on("crm_sms", "sendCode", "req", new com.velrodor.taf.protocol.COMMON.SendCodeReq(), "rsp", (r, c) -> {
            SendCodeRsp sent = sendCode(r.sMobile);
            return new com.velrodor.taf.protocol.COMMON.SendCodeRsp(sent.result.ret, sent.result.msg, sent.codeID);
        });
        s.on("crm_sms", "confirmCode", "req", new ConfirmCodeReq(), "rsp", (r, c) -> {
            CommonResult checked = checkCode(r.sMobile, r.sCodeID, r.sCode, true);
            return new ConfirmCodeRsp(checked.ret, checked.msg);
        });
        s.on("crm_extend", "uploadMediaData", "req", new UploadMediaDataReq(), "rsp", (r, c) -> upload(r));
    }

    // ------------------------------------------------------------------ device login (Base.login)

    private Object deviceLogin(LoginReq r) throws Exception {
        byte[] guid = r.stBaseInfo == null ? null : r.stBaseInfo.vGUID;
        if (guid == null || guid.length == 0 || allZero(guid)) {
            String seed = r.stBaseInfo == null ? "" : r.stBaseInfo.sIMEI + "|" + r.stBaseInfo.sMAC + "|" + r.stBaseInfo.sXUA;
            guid = MessageDigest.getInstance("MD5").digest(("guid|" + seed).getBytes(StandardCharsets.UTF_8));
        }
        String hex = hex(guid);
        byte[] token = deviceTokens.computeIfAbsent(hex,
                k -> ("dt-" + k.substring(0, 8) + "-" + serial.incrementAndGet()).getBytes(StandardCharsets.UTF_8));
        com.velrodor.taf.protocol.Base.LoginRsp rsp = new com.velrodor.taf.protocol.Base.LoginRsp();
        rsp.vGUID = guid;
        rsp.vToken = token;
        // Every address in this reply is the loopback address with this stub's TAF port, so later
        // calls that use these addresses come back to this stub.
        rsp.sIP = "127.0.0.1";
        rsp.iPort = StandInServers.tafPort();
        AddrInfo addr = new AddrInfo();
        addr.addrList = new String[] {"http://127.0.0.1:" + StandInServers.tafPort()};
        addr.monitorPath = "/monitor/monitor.jsp";
        addr.name = "standin";
        addr.weight = 1;
        IPListInfoV3 list = new IPListInfoV3();
        list.eIpType = 1;
        list.vIPList = new AddrInfo[] {addr};
        rsp.vInfoListV3 = new IPListInfoV3[] {list};
        return rsp;
    }

    private static boolean allZero(byte[] b) {
        for (byte x : b) {
            if (x != 0) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------ user login

    /**
     * The reply under the function's return code, which the app reads as the outcome: the
     * result's ret (a CommonResult, or a reply's {@code result} field).
     */
    private static Servants.Reply coded(Object rsp) throws ReflectiveOperationException {
        CommonResult r = rsp instanceof CommonResult ? (CommonResult) rsp
                : (CommonResult) rsp.getClass().getField("result").get(rsp);
        return Servants.reply(r == null ? 0 : r.ret, rsp);
    }

    private static CommonResult ok() {
        CommonResult r = new CommonResult();
        r.ret = 0;
        r.msg = "success";
        return r;
    }

    private static CommonResult fail(int ret, String msg) {
        CommonResult r = new CommonResult();
        r.ret = ret;
        r.msg = msg;
        return r;
    }

    private LoginRsp loginRsp(User u, CommonResult result) {
        if (u != null && u.status == 3) {
            result = fail(-15, "账号已注销");
        }
        LoginRsp rsp = new LoginRsp();
        rsp.result = result;
        long now = System.currentTimeMillis() / 1000;
        rsp.sysTime = now;
        if (u != null && result.ret == 0) {
            rsp.userInfo = userInfo(u);
            rsp.rightInfo = rightInfo(u);
            rsp.token = issue(u.uid, false);
            rsp.refreshToken = issue(u.uid, true);
            rsp.tokenExpire = now + TOKEN_LIFE_S;
            rsp.refreshTokenExpire = now + REFRESH_LIFE_S;
        }
        return rsp;
    }

    private Object commonLogin(CommonLoginReq r) {
        String mobile = r.login == null ? "" : open(r.login.mobile, publicKey);
        String password = r.login == null ? "" : open(r.login.password, encryptKey);
        User u = byMobile.get(mobile);
        if (u == null && r.login != null && r.login.uid != null) {
            u = byUid.get(r.login.uid);
        }
        if (u == null) {
            return loginRsp(null, fail(-1, "用户不存在"));
        }
        if (!u.password.equals(password)) {
            return loginRsp(null, fail(-2, "密码错误"));
        }
        return loginRsp(u, ok());
    }

    /** Signs in the user whose binding on that platform has the open id (or union id). */
    private Object openLogin(OpenLoginReq r) {
        for (User u : byUid.values()) {
            OpenInfoNode n = u.open.get(r.plat);
            if (n != null && (n.sOpenID.equals(r.openId) || n.sUionID.equals(r.authcode))) {
                return loginRsp(u, ok());
            }
        }
        return loginRsp(null, fail(-3, "未绑定手机号，请先用手机号登录"));
    }

    private Object mobileLogin(MobileLoginReq r) {
        String mobile = open(r.mobile, publicKey);
        CommonResult check = checkCode(mobile, r.codeID, open(r.code, publicKey), true);
        if (check.ret != 0) {
            return loginRsp(null, check);
        }
        User u = byMobile.get(mobile);
        if (u == null) {
            u = newUser(mobile, "");
        }
        return loginRsp(u, ok());
    }

    private Object register(RegUserByMobileReq r) {
        String mobile = open(r.mobile, publicKey);
        RegUserByMobileRsp rsp = new RegUserByMobileRsp();
        if (byMobile.containsKey(mobile)) {
            rsp.result = fail(-4, "手机号已注册");
            return rsp;
        }
        CommonResult check = checkCode(mobile, r.codeID, open(r.code, publicKey), true);
        if (check.ret != 0) {
            rsp.result = check;
            return rsp;
        }
        User u = newUser(mobile, open(r.password, encryptKey));
        if (r.username != null && !r.username.isEmpty()) {
            u.nickname = r.username;
        }
        rsp.result = ok();
        rsp.uid = u.uid;
        rsp.userInfo = userInfo(u);
        return rsp;
    }

    private User newUser(String mobile, String password) {
        User u = new User();
        u.uid = String.valueOf(20000 + serial.incrementAndGet());
        u.mobile = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.sex = "0";
        u.username = "u" + u.uid;
        u.rights = new String[0];
        u.regTime = Market.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        byUid.put(u.uid, u);
        byMobile.put(mobile, u);
        return u;
    }

    private Object refresh(RefreshTokenReq r) {
        RefreshTokenRsp rsp = new RefreshTokenRsp();
        long now = System.currentTimeMillis() / 1000;
        rsp.sysTime = now;
        Token t = r.token == null ? null : tokens.get(r.token);
        String uid = t != null && t.expires > now ? t.uid : tokenOwner(r.key);
        if (uid == null) {
            rsp.result = fail(-5, "登录已过期，请重新登录");
            return rsp;
        }
        if (byUid.get(uid).status == 3) {
            rsp.result = fail(-15, "账号已注销");
            return rsp;
        }
        rsp.result = ok();
        rsp.token = issue(uid, false);
        rsp.tokenExpire = now + TOKEN_LIFE_S;
        rsp.refreshTokenExpire = now + REFRESH_LIFE_S;
        return rsp;
    }

    // ------------------------------------------------------------------ tokens

    private String issue(String uid, boolean refresh) {
        String t = (refresh ? "rt" : "tk") + "-" + uid + "-" + serial.incrementAndGet() + "-"
                + Long.toHexString(Double.doubleToLongBits(Market.u(uid.hashCode(), serial.get(), refresh ? 1 : 0)));
        Token tk = new Token();
        tk.uid = uid;
        tk.refresh = refresh;
        tk.expires = System.currentTimeMillis() / 1000 + (refresh ? REFRESH_LIFE_S : TOKEN_LIFE_S);
        tokens.put(t, tk);
        return t;
    }

    /** The uid an access token was issued to, or null for an unknown or expired token. */
    String tokenOwner(String token) {
        if (token == null) {
            return null;
        }
        Token t = tokens.get(token);
        return t != null && !t.refresh && t.expires > System.currentTimeMillis() / 1000 ? t.uid : null;
    }

    User user(String uid) {
        return uid == null ? null : byUid.get(uid);
    }

    // ------------------------------------------------------------------ user data

    private UserInfo userInfo(User u) {
        UserInfo i = new UserInfo();
        i.uid = u.uid;
        i.nickname = u.nickname;
        i.sex = u.sex;
        i.username = u.username;
        i.headUrl = u.headUrl;
        i.regTime = u.regTime;
        i.status = u.status;
        MobileInfo m = new MobileInfo();
        m.mobileStr = u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.mobile;
        m.mobileKey = seal(u.mobile, publicKey);
        m.mobilePre = "86";
        m.mobileStatus = 1;
        i.mobileInfo = m;
        UserMemberInfo member = new UserMemberInfo();
        member.uid = u.uid;
        member.level = u.rights.length;
        i.userMemberInfo = member;
        i.openInfo = new OpenInfo(u.open.values().toArray(new OpenInfoNode[0]));
        return i;
    }

    private RightInfo rightInfo(User u) {
        RightInfo r = new RightInfo();
        List<Right> list = new ArrayList<>();
        for (String mid : u.rights) {
            Right x = new Right();
            x.mid = mid;
            // Every right gets the same fixed creation, start and end times, whatever the user or
            // product. Only the right ids come from the user's data.
            x.createTime = "2023-01-02 09:00:00";
            x.startTime = "2023-01-02 00:00:00";
            x.endTime = "2099-12-31 23:59:59";
            list.add(x);
        }
        r.rights = list.toArray(new Right[0]);
        r.hqRights = Arrays.asList(u.rights).contains("L2") ? "L2" : "L1";
        r.rd = "";
        return r;
    }

    private User byToken(String token, String uid) {
        String owner = tokenOwner(token);
        if (owner == null || (uid != null && !uid.isEmpty() && !uid.equals(owner))) {
            return null;
        }
        return byUid.get(owner);
    }

    private Object getUser(GetUserReq r) {
        GetUserRsp rsp = new GetUserRsp();
        User u = byToken(r.token, r.uid);
        rsp.result = u == null ? fail(-5, "登录已过期，请重新登录") : ok();
        if (u != null) {
            rsp.userInfo = userInfo(u);
        }
        return rsp;
    }

    private Object rights(GetRightInfoReq r) {
        GetRightInfoRsp rsp = new GetRightInfoRsp();
        User u = byToken(r.token, r.uid);
        rsp.result = u == null ? fail(-5, "登录已过期，请重新登录") : ok();
        if (u != null) {
            RightInfo info = rightInfo(u);
            if (r.productIds != null && r.productIds.length > 0) {
                List<String> wanted = Arrays.asList(r.productIds);
                List<Right> kept = new ArrayList<>();
                for (Right x : info.rights) {
                    if (wanted.contains(x.mid)) {
                        kept.add(x);
                    }
                }
                info.rights = kept.toArray(new Right[0]);
            }
            rsp.rightInfo = info;
        }
        return rsp;
    }

    private Object modPassword(ModPasswordReq r) {
        User u = byToken(r.token, r.uid);
        if (u == null) {
            return fail(-5, "登录已过期，请重新登录");
        }
        if (r.codeID != null && !r.codeID.isEmpty()) {
            CommonResult check = checkCode(u.mobile, r.codeID, open(r.code, publicKey), true);
            if (check.ret != 0) {
                return check;
            }
            u.password = open(r.password, encryptKey);
            return ok();
        }
        String old = open(r.oldPassword != null && !r.oldPassword.isEmpty() ? r.oldPassword : r.password, encryptKey);
        if (!u.password.equals(old)) {
            return fail(-2, "原密码错误");
        }
        String next = open(r.newPassword, encryptKey);
        if (next.length() < 6) {
            return fail(-6, "新密码至少6位");
        }
        u.password = next;
        return ok();
    }

    private Object resetPassword(ResetPasswordReq r) {
        String mobile = openHex(r.mobile, encryptKey);
        User u = byMobile.get(mobile);
        if (u == null) {
            return fail(-1, "用户不存在");
        }
        CommonResult check = checkCode(mobile, r.codeID, open(r.code, publicKey), true);
        if (check.ret != 0) {
            return check;
        }
        u.password = open(r.newPassword, encryptKey);
        return ok();
    }

    private ModMobileRsp modMobile(ModMobileReq r) {
        ModMobileRsp rsp = new ModMobileRsp();
        User u = byToken(r.token, r.uid);
        String mobile = open(r.newMobile, publicKey);
        if (u == null) {
            rsp.result = fail(-5, "登录已过期，请重新登录");
            return rsp;
        }
        if (byMobile.containsKey(mobile)) {
            rsp.result = fail(-4, "手机号已被占用");
            return rsp;
        }
        CommonResult check = checkCode(mobile, r.codeID, open(r.code, publicKey), true);
        if (check.ret != 0) {
            rsp.result = check;
            return rsp;
        }
        byMobile.remove(u.mobile);
        u.mobile = mobile;
        byMobile.put(mobile, u);
        rsp.result = ok();
        rsp.newLoginRsp = loginRsp(u, ok());
        return rsp;
    }

    private Object setUser(SetUserInfoReq r) {
        SetUserInfoRsp rsp = new SetUserInfoRsp();
        User u = byToken(r.token, r.uid);
        if (u == null) {
            rsp.result = fail(-5, "登录已过期，请重新登录");
            return rsp;
        }
        UserInfo n = r.newUserInfo;
        if (n != null && r.updateFields != null) {
            for (String f : r.updateFields) {
                if ("nickname".equals(f) && n.nickname != null) {
                    u.nickname = n.nickname;
                } else if ("sex".equals(f) && n.sex != null) {
                    u.sex = n.sex;
                } else if ("headUrl".equals(f) && n.headUrl != null) {
                    u.headUrl = n.headUrl;
                } else if ("openInfo".equals(f) && n.openInfo != null && n.openInfo.vOpenInfo != null) {
                    for (OpenInfoNode node : n.openInfo.vOpenInfo) {
                        if (node.sOpenID.isEmpty() && node.sUionID.isEmpty()) {
                            u.open.remove(node.plat);
                        } else {
                            u.open.put(node.plat, node);
                        }
                    }
                }
            }
        }
        rsp.result = ok();
        rsp.userInfo = userInfo(u);
        return rsp;
    }

    private Object setStatus(SetUserStatusReq r) {
        SetUserStatusRsp rsp = new SetUserStatusRsp();
        User u = byToken(r.token, r.uid);
        if (u == null) {
            rsp.result = fail(-5, "登录已过期，请重新登录");
            return rsp;
        }
        CommonResult check = checkCode(u.mobile, r.codeID, open(r.code, publicKey), true);
        if (check.ret == 0) {
            u.status = r.op;
        }
        rsp.result = check;
        return rsp;
    }

    private Object upload(UploadMediaDataReq r) {
        UploadMediaDataRsp rsp = new UploadMediaDataRsp();
        if (r.data == null || r.data.length == 0) {
            rsp.ret = -1;
            rsp.msg = "empty file";
            return rsp;
        }
        // The uploaded bytes are hashed, not stored. The URL is built from the first 16 hex digits
        // of their MD5 and the suffix, so identical data always gets the same URL.
        rsp.url = "http://127.0.0.1:" + StandInServers.tafPort() + "/media/" + hex(md5(r.data)).substring(0, 16)
                + (r.fileSuffix == null ? "" : "." + r.fileSuffix);
        rsp.msg = "success";
        return rsp;
    }

    // ------------------------------------------------------------------ SMS codes

    SendCodeRsp sendCode(String mobile) {
        SendCodeRsp rsp = new SendCodeRsp();
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            rsp.result = fail(-1, "手机号格式不正确");
            return rsp;
        }
        String id = "code-" + serial.incrementAndGet();
        Code c = new Code();
        c.mobile = mobile;
        c.issued = System.currentTimeMillis();
        codes.put(id, c);
        System.out.println("[standin] SMS code " + SMS_CODE + " sent to " + mobile + " (codeID " + id + ")");
        rsp.result = ok();
        rsp.codeID = id;
        return rsp;
    }

    /** Checks a code against one this stand-in issued; {@code use} spends it. */
    CommonResult checkCode(String mobile, String codeId, String code, boolean use) {
        Code c = codeId == null ? null : codes.get(codeId);
        if (c == null || c.used || System.currentTimeMillis() - c.issued > CODE_LIFE_MS) {
            return fail(-8, "验证码已失效，请重新获取");
        }
        if (mobile != null && !mobile.isEmpty() && !mobile.equals(c.mobile)) {
            return fail(-9, "验证码与手机号不匹配");
        }
        if (!SMS_CODE.equals(code)) {
            return fail(-10, "验证码错误");
        }
        if (use) {
            c.used = true;
        }
        return ok();
    }

    // ------------------------------------------------------------------ SM4 and helpers

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1) : "";
    }

    private static byte[] key(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        byte[] k = null;
        if (text.length() == 32 && text.matches("[0-9a-fA-F]+")) {
            k = new byte[16];
            for (int i = 0; i < 16; i++) {
                k[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
            }
        } else {
            k = text.getBytes(StandardCharsets.UTF_8);
        }
        return k.length == 16 ? k : null;
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] in) {
        if (key == null || in == null || in.length == 0) {
            return null;
        }
        try {
            PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            c.init(encrypt, new KeyParameter(key));
            byte[] out = new byte[c.getOutputSize(in.length)];
            int n = c.processBytes(in, 0, in.length, out, 0);
            n += c.doFinal(out, n);
            return Arrays.copyOf(out, n);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens a Base64 SM4 field; a field that does not open is taken as plain text. */
    private static String open(String text, byte[] key) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] plain = sm4(false, key, Base64.getDecoder().decode(text));
            if (plain != null) {
                return new String(plain, StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            // not Base64: plain text
        }
        return text;
    }

    private static String openHex(String text, byte[] key) {
        if (text != null && text.matches("([0-9a-fA-F]{2})+")) {
            byte[] raw = new byte[text.length() / 2];
            for (int i = 0; i < raw.length; i++) {
                raw[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
            }
            byte[] plain = sm4(false, key, raw);
            if (plain != null) {
                return new String(plain, StandardCharsets.UTF_8);
            }
        }
        return text == null ? "" : text;
    }

    private static String seal(String text, byte[] key) {
        byte[] out = sm4(true, key, text.getBytes(StandardCharsets.UTF_8));
        return out == null ? text : Base64.getEncoder().encodeToString(out);
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
