/*
 * Represents a user record as a JCE struct of twenty fields: ten strings, three primitives and
 * seven nested structs such as UserCertificationInfo and UserTradeInfo. readFrom and writeTo go
 * through tags 0 to 20 in the same order and both skip tag 4, so any new field needs a free tag in
 * both methods and a slot in the full-argument constructor. Reference fields are written only when
 * non-null, while status, birthday and useAppStatus are always written. Seven static caches, one
 * per nested struct type, are shared by every UserInfo and are only handed to readStruct.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserInfo
*/
public final class UserInfo extends JceStruct {

    public String uid = "";
    public String password = "";
    public MobileInfo mobileInfo = null;
    public String ch = "";
    public String nickname = "";
    public String sex = "";
    public String headUrl = "";
    public String regTime = "";
    public String updateTime = "";
    public String sign = "";
    /**
     * Defaults to 1 rather than 0, and because primitives are always written, a UserInfo built
     * with the no-argument constructor sends status 1 at tag 11.
     */
    public int status = 1;
    public UserCertificationInfo userCertificationInfo = null;
    public UserTradeInfo userTradeInfo = null;
    public UserAddressInfo userAddressInfo = null;
    public OpenInfo openInfo = null;
    public UserMemberInfo userMemberInfo = null;
    public long birthday = 0L;
    /**
     * Defaults to -1 and, like status, is written unconditionally, at tag 18.
     */
    public int useAppStatus = -1;
    public String username = "";
    public BranchTeamInfo branchTeamInfo = null;

    public UserInfo() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // Tag 4 is absent here and in writeTo; nickname sits at tag 5, directly after ch at tag 3.
        decoder.beginRead();
        this.uid = decoder.readString(0, false);
        this.password = decoder.readString(1, false);
        this.mobileInfo = decoder.readStruct(cache_mobileInfo, 2, false);
        this.ch = decoder.readString(3, false);
        this.nickname = decoder.readString(5, false);
        this.sex = decoder.readString(6, false);
        this.headUrl = decoder.readString(7, false);
        this.regTime = decoder.readString(8, false);
        this.updateTime = decoder.readString(9, false);
        this.sign = decoder.readString(10, false);
        // Each primitive read passes the field's present value along with the tag, so on a fresh
        // object status, birthday and useAppStatus go in as 1, 0 and -1.
        this.status = decoder.readInt(this.status, 11, false);
        this.userCertificationInfo = decoder.readStruct(cache_userCertificationInfo, 12, false);
        this.userTradeInfo = decoder.readStruct(cache_userTradeInfo, 13, false);
        this.userAddressInfo = decoder.readStruct(cache_userAddressInfo, 14, false);
        this.openInfo = decoder.readStruct(cache_openInfo, 15, false);
        this.userMemberInfo = decoder.readStruct(cache_userMemberInfo, 16, false);
        this.birthday = decoder.readLong(this.birthday, 17, false);
        this.useAppStatus = decoder.readInt(this.useAppStatus, 18, false);
        this.username = decoder.readString(19, false);
        this.branchTeamInfo = decoder.readStruct(cache_branchTeamInfo, 20, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Worked case for a fresh instance: the ten strings, all "", go out at tags 0, 1, 3, 5 to
        // 10 and 19, then 1 at tag 11, 0 at tag 17 and -1 at tag 18; the seven structs at tags 2,
        // 12 to 16 and 20 are null and produce nothing.
        encoder.setDoublePrecision(super._jce_double_precision_);
        if(this.uid != null) {
            encoder.writeString(this.uid, 0);
        }

        if(this.password != null) {
            encoder.writeString(this.password, 1);
        }

        if(this.mobileInfo != null) {
            encoder.writeStruct(this.mobileInfo, 2);
        }

        if(this.ch != null) {
            encoder.writeString(this.ch, 3);
        }

        if(this.nickname != null) {
            encoder.writeString(this.nickname, 5);
        }

        if(this.sex != null) {
            encoder.writeString(this.sex, 6);
        }

        if(this.headUrl != null) {
            encoder.writeString(this.headUrl, 7);
        }

        if(this.regTime != null) {
            encoder.writeString(this.regTime, 8);
        }

        if(this.updateTime != null) {
            encoder.writeString(this.updateTime, 9);
        }

        if(this.sign != null) {
            encoder.writeString(this.sign, 10);
        }

        encoder.writeInt(this.status, 11);
        if(this.userCertificationInfo != null) {
            encoder.writeStruct(this.userCertificationInfo, 12);
        }

        if(this.userTradeInfo != null) {
            encoder.writeStruct(this.userTradeInfo, 13);
        }

        if(this.userAddressInfo != null) {
            encoder.writeStruct(this.userAddressInfo, 14);
        }

        if(this.openInfo != null) {
            encoder.writeStruct(this.openInfo, 15);
        }

        if(this.userMemberInfo != null) {
            encoder.writeStruct(this.userMemberInfo, 16);
        }

        // birthday and useAppStatus are written between userMemberInfo and username so that the
        // write order follows the tags 16, 17, 18, 19, matching readFrom.
        encoder.writeLong(this.birthday, 17);
        encoder.writeInt(this.useAppStatus, 18);
        if(this.username != null) {
            encoder.writeString(this.username, 19);
        }

        if(this.branchTeamInfo != null) {
            encoder.writeStruct(this.branchTeamInfo, 20);
        }

        encoder.endWrite();
    }

    /**
     * Takes all twenty fields in tag order and stores each as given, so nested structs are shared
     * with the caller rather than copied.
     */
    public UserInfo(String uid, String password, MobileInfo mobileInfo, String ch, String nickname, String sex, String headUrl, String regTime, String updateTime, String sign, int status, UserCertificationInfo userCertificationInfo, UserTradeInfo userTradeInfo, UserAddressInfo userAddressInfo, OpenInfo openInfo, UserMemberInfo userMemberInfo, long birthday, int useAppStatus, String username, BranchTeamInfo branchTeamInfo) {
        this.uid = uid;
        this.password = password;
        this.mobileInfo = mobileInfo;
        this.ch = ch;
        this.nickname = nickname;
        this.sex = sex;
        this.headUrl = headUrl;
        this.regTime = regTime;
        this.updateTime = updateTime;
        this.sign = sign;
        this.status = status;
        this.userCertificationInfo = userCertificationInfo;
        this.userTradeInfo = userTradeInfo;
        this.userAddressInfo = userAddressInfo;
        this.openInfo = openInfo;
        this.userMemberInfo = userMemberInfo;
        this.birthday = birthday;
        this.useAppStatus = useAppStatus;
        this.username = username;
        this.branchTeamInfo = branchTeamInfo;
    }

    /**
     * Created once when UserInfo is initialized; building cache_userCertificationInfo and
     * cache_userTradeInfo in turn initializes those classes and their own caches, including
     * UserTradeInfo's one-entry FundInfo map.
     */
    static MobileInfo cache_mobileInfo = new MobileInfo();
    static UserCertificationInfo cache_userCertificationInfo = new UserCertificationInfo();
    static UserTradeInfo cache_userTradeInfo = new UserTradeInfo();
    static UserAddressInfo cache_userAddressInfo = new UserAddressInfo();
    static OpenInfo cache_openInfo = new OpenInfo();
    static UserMemberInfo cache_userMemberInfo = new UserMemberInfo();
    static BranchTeamInfo cache_branchTeamInfo = new BranchTeamInfo();
}
