/*
 * Carries a user's profile, identity and account data between Android components as a Parcel.
 * writeToParcel and the protected constructor walk the fields in one fixed order, so a field added
 * to one must go in at the same place in the other. setCertifications and setOpenInfos build the
 * two lists from protocol objects.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.sdk.user.entity.UPGenderType;
import com.velrodor.taf.protocol.CRM.CertificationData;
import com.velrodor.taf.protocol.CRM.FundInfo;
import com.velrodor.taf.protocol.CRM.OpenInfo;
import com.velrodor.taf.protocol.CRM.OpenInfoNode;
import com.velrodor.taf.protocol.CRM.UserCertificationInfo;
import com.velrodor.taf.protocol.CRM.UserMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserProfile implements Parcelable {
    public String accountId;
    public String channel;
    public String nickName;
    public UPGenderType gender;
    public String areaCode;
    public int mobileStatus;
    public String mobile;
    public String signature;
    public String regTime;
    public String avatar;
    public String uid;
    public String clientId;
    public String fundId;
    public String realName;
    public String idNumber;
    public List<CertificationData> certifications;
    public List<OpenInfoNode> openInfos;
    public HashMap<String, FundInfo> funds;
    public UserMemberInfo memberInfo;
    public long lastLoginTime = 0;
    public int loginType = -1;
    public int status;
    public String branchId;
    public List<String> branchIds;

    public UserProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCertifications(UserCertificationInfo certificationInfo) {
        // Always four entries in this fixed order, any of which may be null, and certificationInfo
        // itself must be non-null or the field reads throw NullPointerException.
        this.certifications = new ArrayList<>();
        certifications.add(certificationInfo.identInfo);
        certifications.add(certificationInfo.reskTestInfo);
        certifications.add(certificationInfo.liveBodyInfo);
        certifications.add(certificationInfo.userExtendInfo);
    }

    public void setOpenInfos(OpenInfo info) {
        this.openInfos = new ArrayList<>();
        // A null vOpenInfo array gives an empty list rather than null, but info itself must be
        // non-null.
        if (info.vOpenInfo != null) {
            for (int i = 0; i < info.vOpenInfo.length; ++i) {
                openInfos.add(info.vOpenInfo[i]);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channel);
        dest.writeString(this.nickName);
        // Gender travels as its enum ordinal, and a null gender is sent as UPGenderTypeDEFAULT so
        // the reader never gets null. Reordering the enum constants changes what a parceled
        // ordinal means.
        dest.writeInt(this.gender == null ? UPGenderType.UPGenderTypeDEFAULT.ordinal() : this.gender.ordinal());
        dest.writeString(this.areaCode);
        dest.writeInt(this.mobileStatus);
        dest.writeString(this.mobile);
        dest.writeString(this.signature);
        dest.writeString(this.regTime);
        dest.writeString(this.avatar);
        dest.writeString(this.uid);
        dest.writeString(this.clientId);
        dest.writeString(this.fundId);
        dest.writeString(this.realName);
        dest.writeString(this.idNumber);
        // Lists go through writeList and the map and member info through Java serialization, so
        // their contents must be types that Parcel.writeValue or Serializable accept.
        dest.writeList(this.certifications);
        dest.writeList(this.openInfos);
        dest.writeSerializable(this.funds);
        dest.writeSerializable(this.memberInfo);
        dest.writeLong(this.lastLoginTime);
        dest.writeInt(this.loginType);
        dest.writeInt(this.status);
        dest.writeString(this.branchId);
        dest.writeList(this.branchIds);
    }

    protected UserProfile(Parcel in) {
        this.channel = in.readString();
        this.nickName = in.readString();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException here.
        this.gender = UPGenderType.values()[in.readInt()];
        this.areaCode = in.readString();
        this.mobileStatus = in.readInt();
        this.mobile = in.readString();
        this.signature = in.readString();
        this.regTime = in.readString();
        this.avatar = in.readString();
        this.uid = in.readString();
        this.clientId = in.readString();
        this.fundId = in.readString();
        this.realName = in.readString();
        this.idNumber = in.readString();
        // A list written as null comes back null, and an empty one comes back as a new empty list.
        this.certifications = in.readArrayList(CertificationData.class.getClassLoader());
        this.openInfos = in.readArrayList(OpenInfo.class.getClassLoader());
        // If the stream holds a different class, these casts throw ClassCastException.
        this.funds = (HashMap<String, FundInfo>) in.readSerializable();
        this.memberInfo = (UserMemberInfo) in.readSerializable();
        this.lastLoginTime = in.readLong();
        this.loginType = in.readInt();
        this.status = in.readInt();
        this.branchId = in.readString();
        this.branchIds = in.readArrayList(String.class.getClassLoader());
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
