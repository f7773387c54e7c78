/*
 * JCE struct holding an int and a string under tags 0 and 1, and four int arrays under tags 2 to
 * 5. readFrom decodes each field by its tag, with every field optional. writeTo writes the int
 * always and leaves out any string or array that is null. Each array read is given a static
 * one-element cache array, built once in the static blocks and shared by every instance.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockZDTHisDate extends JceStruct {

	public int market;

	public String sCode;

	public int[] setZtDays;

	public int[] setOneZtDays;

	public int[] setDtDays;

	public int[] setOneDtDays;

	@Override
	public void display(StringBuilder _os_, int _l_) {
	}

	@Override
	public void readFrom(JceDecoder _jceStream) {

		_jceStream.beginRead();

		// Unlike the StockInfo structs, numbering starts at tag 0 here, so the tags are one lower
		// than each field's position suggests.
		this.market = _jceStream.readInt(this.market, 0, false);

		this.sCode = _jceStream.readString(1, false);

		// cache_setZtDays is passed as the second argument; it is static, so any change to its
		// contents affects every later read of this field.
		this.setZtDays = _jceStream.readIntArray(cache_setZtDays, 2, false);

		this.setOneZtDays = _jceStream.readIntArray(cache_setOneZtDays, 3, false);

		this.setDtDays = _jceStream.readIntArray(cache_setDtDays, 4, false);

		this.setOneDtDays = _jceStream.readIntArray(cache_setOneDtDays, 5, false);

		// Stores the decoder's precision so that writeTo can set the encoder to the same
		// precision.
		_jce_double_precision_ = _jceStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder _jceStream) {

		_jceStream.setDoublePrecision(_jce_double_precision_);

		_jceStream.writeInt(this.market, 0);

		if (this.sCode != null) {
			_jceStream.writeString(this.sCode, 1);
		}

		// Each array is checked separately, so an instance can send any subset of tags 2 to 5.
		if (this.setZtDays != null) {
			_jceStream.writeIntArray(this.setZtDays, 2);
		}

		if (this.setOneZtDays != null) {
			_jceStream.writeIntArray(this.setOneZtDays, 3);
		}

		if (this.setDtDays != null) {
			_jceStream.writeIntArray(this.setDtDays, 4);
		}

		if (this.setOneDtDays != null) {
			_jceStream.writeIntArray(this.setOneDtDays, 5);
		}

		_jceStream.endWrite();
	}

	/**
	 * Each cache array holds one element, 0, and is set up in the static block just below before
	 * any instance is read.
	 */
	static int[] cache_setZtDays;

	static {

		cache_setZtDays = new int[1];

		cache_setZtDays[0] = 0;
	}

	static int[] cache_setOneZtDays;

	static {

		cache_setOneZtDays = new int[1];

		cache_setOneZtDays[0] = 0;
	}

	static int[] cache_setDtDays;

	static {

		cache_setDtDays = new int[1];

		cache_setDtDays[0] = 0;
	}

	static int[] cache_setOneDtDays;

	static {

		cache_setOneDtDays = new int[1];

		cache_setOneDtDays[0] = 0;
	}

	/**
	 * The arrays start as null, so a default-built instance writes only tags 0 and 1 (market 0,
	 * sCode "").
	 */
	public StockZDTHisDate() {
		this.market = 0;

		this.sCode = "";

		this.setZtDays = null;

		this.setOneZtDays = null;

		this.setDtDays = null;

		this.setOneDtDays = null;
	}

	/**
	 * Keeps the caller's arrays by reference with no copy, so later changes by the caller show up
	 * in what writeTo sends.
	 */
	public StockZDTHisDate(int market, String sCode, int[] setZtDays, int[] setOneZtDays, int[] setDtDays, int[] setOneDtDays) {
		this.market = market;
		this.sCode = sCode;
		this.setZtDays = setZtDays;
		this.setOneZtDays = setOneZtDays;
		this.setDtDays = setDtDays;
		this.setOneDtDays = setOneDtDays;
	}
}
