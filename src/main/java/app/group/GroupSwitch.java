/*
 * Holds a per-group on/off setting, with separate WeChat and short-message flags, and travels
 * between components as a Parcelable. It can be seeded from a GroupMessage, which copies the group
 * identity and role fields but none of the switch state. As in GroupMessage, writeToParcel and the
 * Parcel constructor must agree on field order and type.
 */
package app.group;

import android.os.Parcel;
import android.os.Parcelable;

import app.columns.ColumnKeys;

public final class GroupSwitch implements Parcelable {

	public int groupId = 0;
	public String groupName = "";
	public int groupWeight = 0;
	public String uid = "";
	public int uidType = 0;
	public int type = 0;
	public String subType = "";
	public String name = "";
	public int role = 0;
	public int subRole = 0;
	public int serialNum;
	/**
	 * A new switch starts enabled, while the WeChat and short-message flags start disabled.
	 */
	public boolean isOn = true;
	public String userCenterSwitchInfo;
	public boolean isWeChatOn = false;
	public boolean isShortMsgOn = false;
	public int getGroupType(){
		return ColumnKeys.getGroupType(type, subType);
	}
	@Override
	public String toString() {
		return "groupId=" + groupId + ", groupName=" + groupName + ", groupWeight=" + groupWeight + ", uid=" + uid + ", uidType=" + uidType + ", type=" + type + ", subType=" + subType + ", name=" + name + ", isOn=" + isOn + ", serialNum=" + serialNum + ", userCenterSwitchInfo=" + userCenterSwitchInfo + ", isWeChatOn=" + isWeChatOn + ", isShortMsgOn=" + isShortMsgOn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.groupId);
		dest.writeString(this.groupName);
		dest.writeInt(this.groupWeight);
		dest.writeString(this.uid);
		dest.writeInt(this.uidType);
		dest.writeInt(this.type);
		dest.writeString(this.subType);
		dest.writeString(this.name);
		dest.writeInt(this.role);
		dest.writeInt(this.subRole);
		// Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
		dest.writeByte(this.isOn ? (byte) 1 : (byte) 0);
		dest.writeInt(this.serialNum);
		dest.writeString(this.userCenterSwitchInfo);
		dest.writeByte(this.isWeChatOn ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isShortMsgOn ? (byte) 1 : (byte) 0);
	}

	public GroupSwitch() {
	}

	/**
	 * Copies the identity, weight, role and serial fields. isOn stays true, both channel flags
	 * stay false and userCenterSwitchInfo stays null, so the switch state keeps its defaults until
	 * set.
	 */
	public GroupSwitch(GroupMessage groupMessage) {
		this.groupId = groupMessage.groupId;
		this.groupName = groupMessage.groupName;
		this.groupWeight = groupMessage.groupWeight;
		this.uid = groupMessage.uid;
		this.uidType = groupMessage.uidType;
		this.type = groupMessage.type;
		this.subType = groupMessage.subType;
		this.name = groupMessage.name;
		this.role = groupMessage.role;
		this.subRole = groupMessage.subRole;
		this.serialNum = groupMessage.serialNum;
	}

	protected GroupSwitch(Parcel in) {
		this.groupId = in.readInt();
		this.groupName = in.readString();
		this.groupWeight = in.readInt();
		this.uid = in.readString();
		this.uidType = in.readInt();
		this.type = in.readInt();
		this.subType = in.readString();
		this.name = in.readString();
		this.role = in.readInt();
		this.subRole = in.readInt();
		// Order matches writeToParcel: isOn sits between subRole and serialNum, and the two
		// channel flags are read last.
		this.isOn = in.readByte() != 0;
		this.serialNum = in.readInt();
		this.userCenterSwitchInfo = in.readString();
		this.isWeChatOn = in.readByte() != 0;
		this.isShortMsgOn = in.readByte() != 0;
	}

	public static final Creator<GroupSwitch> CREATOR = new Creator<GroupSwitch>() {
		@Override
		public GroupSwitch createFromParcel(Parcel source) {
			return new GroupSwitch(source);
		}

		@Override
		public GroupSwitch[] newArray(int size) {
			return new GroupSwitch[size];
		}
	};
}
