/*
 * Carries one group's entry as an Android Parcelable, pairing group identity, display fields and
 * the latest message summary. A Parcel holds no field names, so writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order and types. getGroupType derives a
 * category from type and subType through ColumnKeys.
 */
package app.group;

import android.os.Parcel;
import android.os.Parcelable;

import app.columns.ColumnKeys;

public final class GroupMessage implements Parcelable {
	public int groupId = 0;
	public String groupName = "";
	public int groupWeight = 0;
	public String uid = "";
	public int uidType = 0;
	public int type = 0;
	public String subType = "";
	public String icon = "";
	public String iconBlack = "";
	public String name = "";
	public String summary = "";
	public String url = "";
	public int unread = 0;
	public int role = 0;
	public int subRole = 0;
	public int serialNum;
	public String msgTitle = "";
	public String msgDigest = "";
	public long msgSendTime = 0;
	public long msgSeqId = 0;
	public String msgExtraData = "";
	public int msgCenterStat;

	/**
	 * Computed on each call from type and subType rather than stored, so it reflects the current
	 * values of both.
	 */
	public int getGroupType() {
		return ColumnKeys.getGroupType(type, subType);
	}

	@Override
	public String toString() {
		return "groupId=" + groupId + ", groupName=" + groupName + ", groupWeight=" + groupWeight + ", uid=" + uid + ", uidType=" + uidType + ", type=" + type + ", subType=" + subType + ", icon=" + icon + "iconBalck=" + iconBlack + ", name=" + name
				+ ", summary=" + summary + ", url=" + url + ", unread=" + unread + ", role=" + role + ", subRole=" + subRole + ", msgTitle=" + msgTitle + ", msgDigest=" + msgDigest + ", msgSendTime=" + msgSendTime + ", msgSeqId=" + msgSeqId + ", msgExtraData=" + msgExtraData + ", serialNum=" + serialNum + ", msgCenterStat=" + msgCenterStat;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order here is the wire format: serialNum and msgCenterStat go last, after
		// msgExtraData, not in declaration order. Any new field must be appended at the same
		// position in both this method and the Parcel constructor.
		dest.writeInt(this.groupId);
		dest.writeString(this.groupName);
		dest.writeInt(this.groupWeight);
		dest.writeString(this.uid);
		dest.writeInt(this.uidType);
		dest.writeInt(this.type);
		dest.writeString(this.subType);
		dest.writeString(this.icon);
		dest.writeString(this.iconBlack);
		dest.writeString(this.name);
		dest.writeString(this.summary);
		dest.writeString(this.url);
		dest.writeInt(this.unread);
		dest.writeInt(this.role);
		dest.writeInt(this.subRole);
		dest.writeString(this.msgTitle);
		dest.writeString(this.msgDigest);
		dest.writeLong(this.msgSendTime);
		dest.writeLong(this.msgSeqId);
		dest.writeString(this.msgExtraData);
		dest.writeInt(this.serialNum);
		dest.writeInt(this.msgCenterStat);
	}

	public GroupMessage() {
	}

	/**
	 * Reads mirror writeToParcel step by step; a string written as null comes back as null,
	 * replacing the empty-string default.
	 */
	protected GroupMessage(Parcel in) {
		this.groupId = in.readInt();
		this.groupName = in.readString();
		this.groupWeight = in.readInt();
		this.uid = in.readString();
		this.uidType = in.readInt();
		this.type = in.readInt();
		this.subType = in.readString();
		this.icon = in.readString();
		this.iconBlack = in.readString();
		this.name = in.readString();
		this.summary = in.readString();
		this.url = in.readString();
		this.unread = in.readInt();
		this.role = in.readInt();
		this.subRole = in.readInt();
		this.msgTitle = in.readString();
		this.msgDigest = in.readString();
		this.msgSendTime = in.readLong();
		this.msgSeqId = in.readLong();
		this.msgExtraData = in.readString();
		this.serialNum = in.readInt();
		this.msgCenterStat = in.readInt();
	}

	/**
	 * The framework calls this to rebuild objects: createFromParcel delegates to the Parcel
	 * constructor, and newArray supplies an empty typed array of the requested size.
	 */
	public static final Creator<GroupMessage> CREATOR = new Creator<GroupMessage>() {
		@Override
		public GroupMessage createFromParcel(Parcel source) {
			return new GroupMessage(source);
		}

		@Override
		public GroupMessage[] newArray(int size) {
			return new GroupMessage[size];
		}
	};
}
