/*
 * Request structure: five strings and one int go out under tags 0 to 5, and readFrom decodes them
 * with the same tags. The string fields are skipped when null, while iCount at tag 4 is written
 * every time.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 行业产业链值图请求
 *
 */
public final class BusChainReq extends JceStruct {

	public String sBusId = "";
	public String sEndDate = "";
	public String sType = "";
	public String sBusName = "";
	public int iCount = 0;
	public String sPlateUniCode = "";

	public BusChainReq() {
	}

	public BusChainReq(String sBusId, String sEndDate, String sType, String sBusName, int iCount, String sPlateUniCode) {
		this.sBusId = sBusId;
		this.sEndDate = sEndDate;
		this.sType = sType;
		this.sBusName = sBusName;
		this.iCount = iCount;
		this.sPlateUniCode = sPlateUniCode;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		// A null sBusId leaves tag 0 out entirely; an empty string is still written, since only
		// null is tested.
		if (null != sBusId) {
			_os.writeString(sBusId, 0);
		}
		if (null != sEndDate) {
			_os.writeString(sEndDate, 1);
		}
		if (null != sType) {
			_os.writeString(sType, 2);
		}
		if (null != sBusName) {
			_os.writeString(sBusName, 3);
		}
		// iCount has no null case, so tag 4 always appears, as 0 on a default instance.
		_os.writeInt(iCount, 4);
		if (null != sPlateUniCode) {
			_os.writeString(sPlateUniCode, 5);
		}
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.sEndDate = _is.readString(1, false);
		this.sType = _is.readString(2, false);
		this.sBusName = _is.readString(3, false);
		// The current iCount is passed in first, so a new instance hands the decoder 0 for tag 4.
		this.iCount = _is.readInt(this.iCount, 4, false);
		this.sPlateUniCode = _is.readString(5, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
