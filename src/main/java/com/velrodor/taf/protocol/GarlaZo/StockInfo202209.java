/*
 * JCE struct with a short, two strings and a double under tags 1 to 4. readFrom and writeTo use
 * matching tags, and every field is optional when read. The fields and tags 1 and 2 match
 * StockInfo, and tags 3 and 4 follow them.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo202209 extends JceStruct {

	public short shtSetcode;

	public String sCode;

	public String sName;

	public double fZdf;

	@Override
	public void display(StringBuilder _os_, int _l_) {
	}

	@Override
	public void readFrom(JceDecoder _jceStream) {

		_jceStream.beginRead();

		this.shtSetcode = _jceStream.readShort(this.shtSetcode, 1, false);

		this.sCode = _jceStream.readString(2, false);

		this.sName = _jceStream.readString(3, false);

		// fZdf is passed as its own fallback, so an absent tag 4 leaves the earlier value, 0.0 on
		// a new instance.
		this.fZdf = _jceStream.readDouble(this.fZdf, 4, false);

		_jce_double_precision_ = _jceStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jceStream) {

		_jceStream.setDoublePrecision(_jce_double_precision_);

		_jceStream.writeShort(this.shtSetcode, 1);

		// Each string is written only when non-null, so a null sCode or sName leaves its tag out,
		// while the short and double are always written.
		if (this.sCode != null) {
			_jceStream.writeString(this.sCode, 2);
		}

		if (this.sName != null) {
			_jceStream.writeString(this.sName, 3);
		}

		_jceStream.writeDouble(this.fZdf, 4);

		_jceStream.endWrite();
	}

	public StockInfo202209() {
		this.shtSetcode = 0;

		this.sCode = "";

		this.sName = "";

		this.fZdf = 0.0;

	}

	/**
	 * Stores the arguments without checks; null strings are allowed and only leave their tags out
	 * on write.
	 */
	public StockInfo202209(short shtSetcode, String sCode, String sName, double fZdf) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
		this.fZdf = fZdf;
	}
}
