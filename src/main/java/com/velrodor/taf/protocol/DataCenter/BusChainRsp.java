/*
 * Response structure: a result int, a message, an array of BusChain nodes and two further fields
 * go out under tags 0 to 4. readFrom decodes the array at tag 2 with the help of the static
 * one-element cache_vBusChain.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 行业板块产业链值图
 *
 */
public final class BusChainRsp extends JceStruct {

	public int iRet = 0;
	public String sMsg = "";
	public BusChain[] vBusChain = null;
	public String sBusNameSor = "";
	public int iCount = 0;

	public BusChainRsp() {
	}

	public BusChainRsp(int iRet, String sMsg, BusChain[] vBusChain, String sBusNameSor, int iCount) {
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.vBusChain = vBusChain;
		this.sBusNameSor = sBusNameSor;
		this.iCount = iCount;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		// iRet is written first, with no null case, so tag 0 is present in every encoding.
		_os.writeInt(iRet, 0);
		if (null != sMsg) {
			_os.writeString(sMsg, 1);
		}
		// A null array leaves tag 2 out, while an empty array is still written, because only null
		// is tested.
		if (null != vBusChain) {
			_os.writeArray(vBusChain, 2);
		}
		if (null != sBusNameSor) {
			_os.writeString(sBusNameSor, 3);
		}
		_os.writeInt(iCount, 4);
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.iRet = _is.readInt(this.iRet, 0, false);
		this.sMsg = _is.readString(1, false);
		this.vBusChain = _is.readArray(cache_vBusChain, 2, false);
		this.sBusNameSor = _is.readString(3, false);
		this.iCount = _is.readInt(this.iCount, 4, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	/**
	 * Built once when the class loads and shared by all instances; it is the first argument when
	 * tag 2 is decoded.
	 */
	static BusChain[] cache_vBusChain;

	static {
		cache_vBusChain = new BusChain[1];
		cache_vBusChain[0] = new BusChain();
	}

}
