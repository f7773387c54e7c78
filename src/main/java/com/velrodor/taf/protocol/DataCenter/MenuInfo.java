/*
 * Holds one menu record: a platform int at tag 0, a version string at tag 1, a first-level count
 * at tag 2 and a content string at tag 3. readFrom reads them in tag order and keeps endRead's
 * precision flag, which writeTo restores before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MenuInfo extends JceStruct {
	/** 平台号 */
	public int iPlat = 0;
	/** 菜单版本号 */
	public String sVersion = "";
	/** 一级菜单数量 */
	public int iFirstMenuNum = 0;
	/** 菜单内容 */
	public String items = "";

	public MenuInfo() {
	}

	public MenuInfo(int iPlat, String sVersion, int iFirstMenuNum, String items) {
		this.iPlat = iPlat;
		this.sVersion = sVersion;
		this.iFirstMenuNum = iFirstMenuNum;
		this.items = items;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();

		this.iPlat = jd.readInt(this.iPlat, 0, false);

		this.sVersion = jd.readString(1, false);

		this.iFirstMenuNum = jd.readInt(this.iFirstMenuNum, 2, false);

		// items is a single string, not an array, so it is read with readString like sVersion.
		this.items = jd.readString(3, false);

		_jce_double_precision_ = jd.endRead();
	}

	@Override
	public void writeTo(JceEncoder jos) {
		jos.setDoublePrecision(_jce_double_precision_);
		// Both ints are always written, zeros included. The strings at tags 1 and 3 are written
		// only when non-null.
		jos.writeInt(this.iPlat, 0);

		if (null != this.sVersion) {
			jos.writeString(this.sVersion, 1);
		}

		jos.writeInt(this.iFirstMenuNum, 2);

		if (null != this.items) {
			jos.writeString(this.items, 3);
		}

		jos.endWrite();
	}
}
