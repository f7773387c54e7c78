/*
 * Request structure mixing four strings with a nested StkCodeInfo at tag 2; writeTo skips any of
 * them that are null. readFrom decodes tag 2 with the shared cache_stStkCodeInfo as its first
 * argument, and it stores the precision from endRead for the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 高管增减持图请求
 *
 */
public final class ComMngHldChainReq extends JceStruct {

	public String sBusId = "";
	public String sIndivUniCode = "";
	/**
	 * Starts null, so tag 2 is absent until a StkCodeInfo is assigned.
	 */
	public StkCodeInfo stStkCodeInfo = null;
	public String sSecUniCode = "";
	public String sEndDate = "";

	public ComMngHldChainReq() {
	}

	public ComMngHldChainReq(String sBusId, String sIndivUniCode, StkCodeInfo stStkCodeInfo, String sSecUniCode, String sEndDate) {
		this.sBusId = sBusId;
		this.sIndivUniCode = sIndivUniCode;
		this.stStkCodeInfo = stStkCodeInfo;
		this.sSecUniCode = sSecUniCode;
		this.sEndDate = sEndDate;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != sBusId) {
			_os.writeString(sBusId, 0);
		}
		if (null != sIndivUniCode) {
			_os.writeString(sIndivUniCode, 1);
		}
		if (null != stStkCodeInfo) {
			// The nested struct sits between string tags 1 and 3, so the tag numbers, not the
			// field types, must match on both sides.
			_os.writeStruct(stStkCodeInfo, 2);
		}
		if (null != sSecUniCode) {
			_os.writeString(sSecUniCode, 3);
		}
		if (null != sEndDate) {
			_os.writeString(sEndDate, 4);
		}
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.sIndivUniCode = _is.readString(1, false);
		// readStruct gets the shared static instance as its first argument, and its result
		// replaces stStkCodeInfo.
		this.stStkCodeInfo = _is.readStruct(cache_stStkCodeInfo, 2, false);
		this.sSecUniCode = _is.readString(3, false);
		this.sEndDate = _is.readString(4, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	/**
	 * Built once in the static block below and shared by every request instance.
	 */
	static StkCodeInfo cache_stStkCodeInfo;

	static {
		cache_stStkCodeInfo = new StkCodeInfo();
	}

}
