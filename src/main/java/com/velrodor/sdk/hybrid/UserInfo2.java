/*
 * Holds one user's identity, token and account values as public final fields set once by the
 * constructor.
 */
package com.velrodor.sdk.hybrid;

import java.util.Map;

/**
 * The signed-in user as the hybrid page sees it: sent as X-UP-* headers and returned by
 * UPUser.getUserInfo.
 */
public class UserInfo2 {
    public final String cid;
    public final String uid;
    public final String sign;
    public final String avatar;
    public final String cidSign;
    public final String cidToken;
    public final String accessToken;
    public final String teamId;
    public final String extra;
    public final String fundAccount;
    public final String token;
    public final String nickName;
    /**
     * Keyed string values. The map is stored by reference, so later changes made by whoever built
     * it still show through this field.
     */
    public final Map<String, String> rights;
    public final String channel;
    public final String phone;

    /**
     * Takes fifteen values in declaration order; since most share the String type they are easy to
     * swap, so keep call sites in this order. Nothing is checked, so any field may be null.
     */
    public UserInfo2(String cid, String uid, String sign, String avatar, String cidSign, String cidToken,
                     String accessToken, String teamId, String extra, String fundAccount, String token,
                     String nickName, Map<String, String> rights, String channel, String phone) {
        this.cid = cid;
        this.uid = uid;
        this.sign = sign;
        this.avatar = avatar;
        this.cidSign = cidSign;
        this.cidToken = cidToken;
        this.accessToken = accessToken;
        this.teamId = teamId;
        this.extra = extra;
        this.fundAccount = fundAccount;
        this.token = token;
        this.nickName = nickName;
        this.rights = rights;
        this.channel = channel;
        this.phone = phone;
    }
}
