/*
 * Holds six strings for one node of a holding chain, written as tags 0 to 5 and read back under
 * the same tags. Values that may be numeric, such as percentages or share counts, are kept as
 * text, so the structure does no arithmetic or formatting.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 高管持股链节点
 *
 */
public final class ComMngHldChain extends JceStruct {

	public String sStkName = "";
	public String sStkCode = "";
	public String sEndPct = "";
	public String sMngPost = "";
	public String sChanType = "";
	public String sEndShr = "";

	public ComMngHldChain() {
	}

	public ComMngHldChain(String sStkName, String sStkCode, String sEndPct, String sMngPost, String sChanType, String sEndShr) {
		this.sStkName = sStkName;
		this.sStkCode = sStkCode;
		this.sEndPct = sEndPct;
		this.sMngPost = sMngPost;
		this.sChanType = sChanType;
		this.sEndShr = sEndShr;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		// Each string tag is skipped only when null; the field order here fixes the tags peers
		// expect.
		if (null != sStkName) {
			_os.writeString(sStkName, 0);
		}
		if (null != sStkCode) {
			_os.writeString(sStkCode, 1);
		}
		if (null != sEndPct) {
			_os.writeString(sEndPct, 2);
		}
		if (null != sMngPost) {
			_os.writeString(sMngPost, 3);
		}
		if (null != sChanType) {
			_os.writeString(sChanType, 4);
		}
		if (null != sEndShr) {
			_os.writeString(sEndShr, 5);
		}
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		// Every field is replaced by the value read for its tag.
		this.sStkName = _is.readString(0, false);
		this.sStkCode = _is.readString(1, false);
		this.sEndPct = _is.readString(2, false);
		this.sMngPost = _is.readString(3, false);
		this.sChanType = _is.readString(4, false);
		this.sEndShr = _is.readString(5, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
