/*
 * Carries a short at tag 1 and two strings at tags 2 and 3 through the Jce tagged encoding, all
 * read as optional. It has the same first three tags and types as StockByChg, but it requires none
 * of them on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
	public short shtSetcode = 0;
	public String sCode = "";
	public String sName = "";

	public StockInfo() {
	}
	
	public StockInfo(short shtSetcode, String sCode, String sName) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.shtSetcode = _is.readShort(this.shtSetcode, 1, false);
		this.sCode = _is.readString(2, false);
		this.sName = _is.readString(3, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeShort(this.shtSetcode, 1);
		// Null strings are left out of the output.
		if (null != this.sCode) {
			_os.writeString(this.sCode, 2);
		}
		if (null != this.sName) {
			_os.writeString(this.sName, 3);
		}
		_os.endWrite();
	}
}
