/*
 * Describes a response holding a result code at tag 0, an error message at tag 1 and an array of
 * MenuInfo records at tag 2. The array is decoded through the static cache_vMenuList sample. The
 * code is always written, and a null message or array is left out.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MenuInfoRsp extends JceStruct {
	/** 0 成功，非0错误 */
	public int iRet = 0;
	/** 错误信息 */
	public String sMsg = "";
	/** 菜单列表 */
	public MenuInfo[] vMenuList = null;

	public MenuInfoRsp() {
	}

	public MenuInfoRsp(int iRet, String sMsg, MenuInfo[] vMenuList) {
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.vMenuList = vMenuList;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();

		// iRet is the only read here that passes true as the third argument.
		this.iRet = jd.readInt(this.iRet, 0, true);

		this.sMsg = jd.readString(1, false);

		this.vMenuList = jd.readArray(cache_vMenuList, 2, false);

		_jce_double_precision_ = jd.endRead();
	}

	@Override
	public void writeTo(JceEncoder jos) {
		jos.setDoublePrecision(_jce_double_precision_);

		jos.writeInt(this.iRet, 0);
		if (null != this.sMsg) {
			jos.writeString(this.sMsg, 1);
		}
		// vMenuList starts as null, so a default response writes only tags 0 and 1.
		if (null != this.vMenuList) {
			jos.writeArray(this.vMenuList, 2);
		}

		jos.endWrite();
	}

	/**
	 * A one-element array with a default MenuInfo, created at class load and shared by every
	 * readFrom call.
	 */
	static MenuInfo[] cache_vMenuList;
	static {
		cache_vMenuList = new MenuInfo[1];
		MenuInfo info = new MenuInfo();
		cache_vMenuList[0] = info;
	}
}
