/*
 * Holds six strings for one node of a chain, written under tags 0 to 5 and read back under the
 * same tags. Because every field is a string, each one is optional in the output: a null field is
 * skipped.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块产业链值节点
 *
 */
public final class BusChain extends JceStruct {

	public String sBusName = "";
	public String sStkName = "";
	public String sStkCode = "";
	public String sThisVal = "";
	public String sAll = "";
	public String sProp = "";

	public BusChain() {
	}

	public BusChain(String sBusName, String sStkName, String sStkCode, String sThisVal, String sAll, String sProp) {
		this.sBusName = sBusName;
		this.sStkName = sStkName;
		this.sStkCode = sStkCode;
		this.sThisVal = sThisVal;
		this.sAll = sAll;
		this.sProp = sProp;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		// Each null check drops only its own tag, so a peer can receive, for example, tags 0, 2
		// and 5 with no 1, 3 or 4.
		if (null != sBusName) {
			_os.writeString(sBusName, 0);
		}
		if (null != sStkName) {
			_os.writeString(sStkName, 1);
		}
		if (null != sStkCode) {
			_os.writeString(sStkCode, 2);
		}
		if (null != sThisVal) {
			_os.writeString(sThisVal, 3);
		}
		if (null != sAll) {
			_os.writeString(sAll, 4);
		}
		if (null != sProp) {
			_os.writeString(sProp, 5);
		}
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// The reads follow the same tag order as writeTo; adding a field needs the same new tag on
		// both sides.
		this.sBusName = _is.readString(0, false);
		this.sStkName = _is.readString(1, false);
		this.sStkCode = _is.readString(2, false);
		this.sThisVal = _is.readString(3, false);
		this.sAll = _is.readString(4, false);
		this.sProp = _is.readString(5, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
