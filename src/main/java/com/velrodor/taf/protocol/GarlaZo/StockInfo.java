/*
 * Two-field JCE struct with a short under tag 1 and a string under tag 2. readFrom and writeTo use
 * those tag numbers, and both fields are optional when read.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {

	public short shtSetcode;

	public String sCode;

	@Override
	public void display(StringBuilder _os_, int _l_) {
	}

	@Override
	public void readFrom(JceDecoder _jceStream) {

		_jceStream.beginRead();

		// The current value is passed as the fallback, so when tag 1 is absent the field keeps
		// what it had before.
		this.shtSetcode = _jceStream.readShort(this.shtSetcode, 1, false);

		this.sCode = _jceStream.readString(2, false);

		// The precision returned by endRead is stored and given back to the encoder in writeTo, so
		// a decoded struct is written again with the same double precision.
		_jce_double_precision_ = _jceStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jceStream) {

		_jceStream.setDoublePrecision(_jce_double_precision_);

		_jceStream.writeShort(this.shtSetcode, 1);

		// A null sCode leaves tag 2 out of the output; the default constructor sets it to "", so a
		// default instance still writes tag 2.
		if (this.sCode != null) {
			_jceStream.writeString(this.sCode, 2);
		}

		_jceStream.endWrite();
	}

	public StockInfo() {
		this.shtSetcode = 0;

		this.sCode = "";
	}

	public StockInfo(short shtSetcode, String sCode) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
	}
}
