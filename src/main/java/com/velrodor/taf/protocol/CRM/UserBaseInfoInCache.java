/*
 * Holds a flat record of a user's base data: 49 fields of strings, ints and longs, encoded as
 * tagged values with tag numbers 0, 1, 3 and 5 to 50. readFrom pulls every field from a JceDecoder
 * in ascending tag order, and writeTo pushes them to a JceEncoder in the same order, skipping null
 * strings but always writing the numeric fields. The precision flag returned by endRead is kept in
 * _jce_double_precision_ and replayed by setDoublePrecision at the start of writeTo. No field
 * nests another struct; even userAddressInfo is a plain string here.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserBaseInfoInCache extends JceStruct {
    /**
     * Sets the defaults a fresh record encodes with: strings are empty so every string tag is
     * written, time-like longs are -1, and a few ints get specific starting values.
     */
    public UserBaseInfoInCache() {
        this.uid = "";
        this.password = "";
        this.ch = "";
        this.nickname = "";
        this.sex = 0;
        this.headUrl = "";
        // Each long set to -1L here (regTime, updateTime, deleteTime, stopTime, lastLoginTime,
        // lastLogoutTime, birthday, signInTime) is later handed to readLong as the field's current
        // value.
        this.regTime = -1L;
        this.updateTime = -1L;
        this.mobile = "";
        this.mobileEnc = "";
        this.sign = "";
        // status starts at 1 rather than 0, so a default record writes 1 at tag 13.
        this.status = 1;
        this.deleteTime = -1L;
        this.stopTime = -1L;
        this.clientId = "";
        this.fundsIds = "";
        this.identCAInfo = "";
        this.reskTestCAInfo = "";
        this.liveBodyCAInfo = "";
        this.realName = "";
        this.identNum = "";
        this.userAddressInfo = "";
        // mobilePrx is the only string whose default is not empty; it is written as "+86" at tag
        // 24 unless replaced.
        this.mobilePrx = "+86";
        this.openInfo = "";
        this.lastLoginTime = -1L;
        this.userExtendInfo = "";
        this.regMO = "";
        this.regMN = "";
        this.regSN = "";
        this.regPlat = "";
        // regLoginType defaults to 6, so a fresh record writes 6 at tag 32.
        this.regLoginType = 6;
        this.fundIdInfo = "";
        this.addressLocation = "";
        this.personDescription = "";
        // authZStatus, userTotalScore and m2cStatus start at -1 while sex and authStep start at 0,
        // so a default record writes -1 at tags 36, 43 and 45.
        this.authZStatus = -1;
        this.liveBodyRejReason = "";
        this.serviceBranch = "";
        this.serviceBranchId = "";
        this.lastLogoutTime = -1L;
        this.authStep = 0;
        this.nationality = "";
        this.userTotalScore = -1;
        this.guid = "";
        this.m2cStatus = -1;
        this.birthday = -1L;
        this.signInTime = -1L;
        this.openIdType = "";
        this.username = "";
        this.branchTeamInfo = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Reads in ascending tag order. A field survives a round trip only if the tag here matches the
     * one in writeTo, so a tag changed here must be changed there too.
     */
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Every read passes false as its last argument, the same for all 49 fields.
        this.uid = decoder.readString(0, false);
        this.password = decoder.readString(1, false);
        // Tag 2 is skipped: ch is read from tag 3 and nickname below from tag 5, leaving tag 4
        // unused as well.
        this.ch = decoder.readString(3, false);
        this.nickname = decoder.readString(5, false);
        // Numeric fields pass their current value into readInt or readLong. On an object built by
        // the no-arg constructor that is the default set there, for example -1 for regTime at tag
        // 8.
        this.sex = decoder.readInt(this.sex, 6, false);
        this.headUrl = decoder.readString(7, false);
        this.regTime = decoder.readLong(this.regTime, 8, false);
        this.updateTime = decoder.readLong(this.updateTime, 9, false);
        this.mobile = decoder.readString(10, false);
        this.mobileEnc = decoder.readString(11, false);
        this.sign = decoder.readString(12, false);
        this.status = decoder.readInt(this.status, 13, false);
        this.deleteTime = decoder.readLong(this.deleteTime, 14, false);
        this.stopTime = decoder.readLong(this.stopTime, 15, false);
        this.clientId = decoder.readString(16, false);
        this.fundsIds = decoder.readString(17, false);
        this.identCAInfo = decoder.readString(18, false);
        this.reskTestCAInfo = decoder.readString(19, false);
        this.liveBodyCAInfo = decoder.readString(20, false);
        this.realName = decoder.readString(21, false);
        this.identNum = decoder.readString(22, false);
        // userAddressInfo is decoded as a string, not as the UserAddressInfo struct type of the
        // same name.
        this.userAddressInfo = decoder.readString(23, false);
        this.mobilePrx = decoder.readString(24, false);
        this.openInfo = decoder.readString(25, false);
        this.lastLoginTime = decoder.readLong(this.lastLoginTime, 26, false);
        this.userExtendInfo = decoder.readString(27, false);
        this.regMO = decoder.readString(28, false);
        this.regMN = decoder.readString(29, false);
        this.regSN = decoder.readString(30, false);
        this.regPlat = decoder.readString(31, false);
        this.regLoginType = decoder.readInt(this.regLoginType, 32, false);
        this.fundIdInfo = decoder.readString(33, false);
        this.addressLocation = decoder.readString(34, false);
        this.personDescription = decoder.readString(35, false);
        this.authZStatus = decoder.readInt(this.authZStatus, 36, false);
        this.liveBodyRejReason = decoder.readString(37, false);
        this.serviceBranch = decoder.readString(38, false);
        this.serviceBranchId = decoder.readString(39, false);
        this.lastLogoutTime = decoder.readLong(this.lastLogoutTime, 40, false);
        this.authStep = decoder.readInt(this.authStep, 41, false);
        this.nationality = decoder.readString(42, false);
        this.userTotalScore = decoder.readInt(this.userTotalScore, 43, false);
        this.guid = decoder.readString(44, false);
        this.m2cStatus = decoder.readInt(this.m2cStatus, 45, false);
        this.birthday = decoder.readLong(this.birthday, 46, false);
        this.signInTime = decoder.readLong(this.signInTime, 47, false);
        this.openIdType = decoder.readString(48, false);
        this.username = decoder.readString(49, false);
        this.branchTeamInfo = decoder.readString(50, false);
        // endRead's return value is stored so writeTo can pass it to setDoublePrecision; reading a
        // record and writing it back keeps the same flag.
        this._jce_double_precision_ = decoder.endRead();
    }

    /**
     * Mirrors readFrom tag for tag, including the gaps at tags 2 and 4.
     */
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Strings are guarded by a null check, so a null string drops its tag from the output
        // while an empty string is still written.
        if (this.uid != null)
            encoder.writeString(this.uid, 0);
        if (this.password != null)
            encoder.writeString(this.password, 1);
        if (this.ch != null)
            encoder.writeString(this.ch, 3);
        if (this.nickname != null)
            encoder.writeString(this.nickname, 5);
        // sex has no null check: ints and longs are written on every call whatever their value,
        // including defaults such as 0 or -1.
        encoder.writeInt(this.sex, 6);
        if (this.headUrl != null)
            encoder.writeString(this.headUrl, 7);
        // regTime and updateTime go out as longs at tags 8 and 9; a record never given times
        // writes -1 for both.
        encoder.writeLong(this.regTime, 8);
        encoder.writeLong(this.updateTime, 9);
        if (this.mobile != null)
            encoder.writeString(this.mobile, 10);
        if (this.mobileEnc != null)
            encoder.writeString(this.mobileEnc, 11);
        if (this.sign != null)
            encoder.writeString(this.sign, 12);
        encoder.writeInt(this.status, 13);
        encoder.writeLong(this.deleteTime, 14);
        encoder.writeLong(this.stopTime, 15);
        if (this.clientId != null)
            encoder.writeString(this.clientId, 16);
        if (this.fundsIds != null)
            encoder.writeString(this.fundsIds, 17);
        if (this.identCAInfo != null)
            encoder.writeString(this.identCAInfo, 18);
        if (this.reskTestCAInfo != null)
            encoder.writeString(this.reskTestCAInfo, 19);
        if (this.liveBodyCAInfo != null)
            encoder.writeString(this.liveBodyCAInfo, 20);
        if (this.realName != null)
            encoder.writeString(this.realName, 21);
        if (this.identNum != null)
            encoder.writeString(this.identNum, 22);
        if (this.userAddressInfo != null)
            encoder.writeString(this.userAddressInfo, 23);
        // With the default "+86" this tag is written even on a record where every other string is
        // empty.
        if (this.mobilePrx != null)
            encoder.writeString(this.mobilePrx, 24);
        if (this.openInfo != null)
            encoder.writeString(this.openInfo, 25);
        encoder.writeLong(this.lastLoginTime, 26);
        if (this.userExtendInfo != null)
            encoder.writeString(this.userExtendInfo, 27);
        if (this.regMO != null)
            encoder.writeString(this.regMO, 28);
        if (this.regMN != null)
            encoder.writeString(this.regMN, 29);
        if (this.regSN != null)
            encoder.writeString(this.regSN, 30);
        if (this.regPlat != null)
            encoder.writeString(this.regPlat, 31);
        encoder.writeInt(this.regLoginType, 32);
        if (this.fundIdInfo != null)
            encoder.writeString(this.fundIdInfo, 33);
        if (this.addressLocation != null)
            encoder.writeString(this.addressLocation, 34);
        if (this.personDescription != null)
            encoder.writeString(this.personDescription, 35);
        encoder.writeInt(this.authZStatus, 36);
        if (this.liveBodyRejReason != null)
            encoder.writeString(this.liveBodyRejReason, 37);
        if (this.serviceBranch != null)
            encoder.writeString(this.serviceBranch, 38);
        if (this.serviceBranchId != null)
            encoder.writeString(this.serviceBranchId, 39);
        // lastLogoutTime and authStep sit at consecutive tags 40 and 41 and are written back to
        // back as a long then an int. These types must match the readLong and readInt calls in
        // readFrom.
        encoder.writeLong(this.lastLogoutTime, 40);
        encoder.writeInt(this.authStep, 41);
        if (this.nationality != null)
            encoder.writeString(this.nationality, 42);
        encoder.writeInt(this.userTotalScore, 43);
        if (this.guid != null)
            encoder.writeString(this.guid, 44);
        encoder.writeInt(this.m2cStatus, 45);
        encoder.writeLong(this.birthday, 46);
        encoder.writeLong(this.signInTime, 47);
        if (this.openIdType != null)
            encoder.writeString(this.openIdType, 48);
        if (this.username != null)
            encoder.writeString(this.username, 49);
        // Tag 50 is the highest used. Adding a field means adding a read, a write, a constructor
        // parameter and a default, all with the same new tag.
        if (this.branchTeamInfo != null)
            encoder.writeString(this.branchTeamInfo, 50);
        encoder.endWrite();
    }

    /**
     * Takes all 49 fields in ascending tag order and stores the references as given, so any null
     * string passed here is later left out by writeTo.
     */
    public UserBaseInfoInCache(String uid, String password, String ch, String nickname, int sex, String headUrl, long regTime, long updateTime, String mobile, String mobileEnc, String sign, int status, long deleteTime, long stopTime, String clientId, String fundsIds, String identCAInfo, String reskTestCAInfo, String liveBodyCAInfo, String realName, String identNum, String userAddressInfo, String mobilePrx, String openInfo, long lastLoginTime, String userExtendInfo, String regMO, String regMN, String regSN, String regPlat, int regLoginType, String fundIdInfo, String addressLocation, String personDescription, int authZStatus, String liveBodyRejReason, String serviceBranch, String serviceBranchId, long lastLogoutTime, int authStep, String nationality, int userTotalScore, String guid, int m2cStatus, long birthday, long signInTime, String openIdType, String username, String branchTeamInfo) {
        this.uid = uid;
        // Unlike the no-arg constructor, this one does no null-to-empty conversion; a null
        // password simply means tag 1 is not written.
        this.password = password;
        this.ch = ch;
        this.nickname = nickname;
        this.sex = sex;
        this.headUrl = headUrl;
        this.regTime = regTime;
        this.updateTime = updateTime;
        this.mobile = mobile;
        this.mobileEnc = mobileEnc;
        this.sign = sign;
        this.status = status;
        this.deleteTime = deleteTime;
        this.stopTime = stopTime;
        this.clientId = clientId;
        this.fundsIds = fundsIds;
        this.identCAInfo = identCAInfo;
        this.reskTestCAInfo = reskTestCAInfo;
        this.liveBodyCAInfo = liveBodyCAInfo;
        this.realName = realName;
        this.identNum = identNum;
        this.userAddressInfo = userAddressInfo;
        this.mobilePrx = mobilePrx;
        this.openInfo = openInfo;
        this.lastLoginTime = lastLoginTime;
        this.userExtendInfo = userExtendInfo;
        this.regMO = regMO;
        this.regMN = regMN;
        this.regSN = regSN;
        this.regPlat = regPlat;
        this.regLoginType = regLoginType;
        this.fundIdInfo = fundIdInfo;
        this.addressLocation = addressLocation;
        this.personDescription = personDescription;
        this.authZStatus = authZStatus;
        this.liveBodyRejReason = liveBodyRejReason;
        this.serviceBranch = serviceBranch;
        this.serviceBranchId = serviceBranchId;
        this.lastLogoutTime = lastLogoutTime;
        this.authStep = authStep;
        this.nationality = nationality;
        this.userTotalScore = userTotalScore;
        this.guid = guid;
        this.m2cStatus = m2cStatus;
        this.birthday = birthday;
        this.signInTime = signInTime;
        this.openIdType = openIdType;
        this.username = username;
        this.branchTeamInfo = branchTeamInfo;
    }

    /**
     * Fields are public and declared in the same order as their tags.
     */
    public String uid;
    public String password;
    public String ch;
    public String nickname;
    public int sex;
    public String headUrl;
    public long regTime;
    public long updateTime;
    public String mobile;
    public String mobileEnc;
    public String sign;
    public int status;
    public long deleteTime;
    public long stopTime;
    public String clientId;
    public String fundsIds;
    public String identCAInfo;
    public String reskTestCAInfo;
    public String liveBodyCAInfo;
    public String realName;
    public String identNum;
    /**
     * A String, decoded and encoded as-is at tag 23 with no parsing in this class.
     */
    public String userAddressInfo;
    public String mobilePrx;
    public String openInfo;
    public long lastLoginTime;
    public String userExtendInfo;
    public String regMO;
    public String regMN;
    public String regSN;
    public String regPlat;
    public int regLoginType;
    public String fundIdInfo;
    public String addressLocation;
    public String personDescription;
    public int authZStatus;
    public String liveBodyRejReason;
    public String serviceBranch;
    public String serviceBranchId;
    public long lastLogoutTime;
    public int authStep;
    public String nationality;
    public int userTotalScore;
    public String guid;
    public int m2cStatus;
    public long birthday;
    public long signInTime;
    public String openIdType;
    public String username;
    public String branchTeamInfo;
}
