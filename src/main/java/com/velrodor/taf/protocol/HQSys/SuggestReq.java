/*
 * Holds a request struct for the Jce tagged encoding under tags 0 to 7: a HeaderInfo struct, a
 * string, an int limit, two int arrays, a boolean, an int and an Integer-to-Integer map. readFrom
 * decodes each tag as optional against static prototypes built once in the static block. writeTo
 * writes the same tags in the same order and skips any object field that is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SuggestReq extends JceStruct {
	public HeaderInfo stHeader = null;
	public String sInput = "";
	/**
	 * Two fields have non-zero defaults: a fresh object sends 7 at tag 2 and true at tag 4, and
	 * readFrom passes these as fallbacks when those tags are missing.
	 */
	public int iMaxNum = 7;
	public int vMarkets[] = null;
	public boolean bAllMarket = true;
	public int eRetType = 0;
	public Map<Integer, Integer> mAdd = null;
	public int vecReqType[] = null;

	public SuggestReq() {
	}
	
	public SuggestReq(HeaderInfo stHeader, String sInput, int iMaxNum, int[] vMarkets, boolean bAllMarket, int eRetType, Map<Integer, Integer> mAdd, int[] vecReqType) {
		this.stHeader = stHeader;
		this.sInput = sInput;
		this.iMaxNum = iMaxNum;
		this.vMarkets = vMarkets;
		this.bAllMarket = bAllMarket;
		this.eRetType = eRetType;
		this.mAdd = mAdd;
		this.vecReqType = vecReqType;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// The nested header is decoded through the static cache_stHeader rather than the
		// instance's own stHeader, which may still be null at this point.
		this.stHeader = _is.readStruct(cache_stHeader, 0, false);
		this.sInput = _is.readString(1, false);
		this.iMaxNum = _is.readInt(this.iMaxNum, 2, false);
		this.vMarkets = _is.readIntArray(cache_vMarkets, 3, false);
		this.bAllMarket = _is.readBoolean(this.bAllMarket, 4, false);
		this.eRetType = _is.readInt(this.eRetType, 5, false);
		this.mAdd = _is.readMap(cache_mAdd, 6, false);
		this.vecReqType = _is.readIntArray(cache_vecReqType, 7, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		// Object-valued fields (the header, the string, both arrays and the map) are only written
		// when non-null. iMaxNum, bAllMarket and eRetType are always written.
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		if (null != this.sInput) {
			_os.writeString(this.sInput, 1);
		}
		_os.writeInt(this.iMaxNum, 2);
		if (null != this.vMarkets) {
			_os.writeIntArray(this.vMarkets, 3);
		}
		_os.writeBoolean(this.bAllMarket, 4);
		_os.writeInt(this.eRetType, 5);
		if (null != this.mAdd) {
			_os.writeMap(this.mAdd, 6);
		}
		if (null != this.vecReqType) {
			_os.writeIntArray(this.vecReqType, 7);
		}
		_os.endWrite();
	}

	static HeaderInfo cache_stHeader;
	static int cache_vMarkets[];
	static int cache_eRetType;
	static Map<Integer, Integer> cache_mAdd;
	static int cache_vecReqType[];
	// prototype values that tell the decoder the element types
	static {
		cache_stHeader = new HeaderInfo();
		cache_vMarkets = new int[1];
		cache_vMarkets[0] = 0;
		cache_eRetType = 0;
		cache_mAdd = new HashMap<Integer, Integer>();
		cache_mAdd.put(0, 0);
		cache_vecReqType = new int[1];
		cache_vecReqType[0] = 0;
	}
}
