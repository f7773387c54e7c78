/*
 * Carries a short, three strings, two string arrays and an int under tags 0 to 6 through the Jce
 * tagged encoding. readFrom and writeTo visit the tags in the same order. All tags are optional on
 * read, and null objects are skipped on write. The static string-array prototypes are shared by
 * every instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SuggestStock extends JceStruct {
	public short shtMarket = 0;
	public String sCode = "";
	public String sName = "";
	public String vPinYin[] = null;
	public int eType = 0;
	public String sNameEx = "";
	public String vPinYinEx[] = null;

	/**
	 * Reassigns the three strings to the same empty values their initialisers already give. As a
	 * result, a default object writes tags 1, 2 and 5 as empty strings.
	 */
	public SuggestStock() {
		this.sCode = "";
		this.sName = "";
		this.sNameEx = "";
	}
	
	public SuggestStock(short shtMarket, String sCode, String sName, String[] vPinYin, int eType, String sNameEx, String[] vPinYinEx) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.sName = sName;
		this.vPinYin = vPinYin;
		this.eType = eType;
		this.sNameEx = sNameEx;
		this.vPinYinEx = vPinYinEx;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.shtMarket = _is.readShort(this.shtMarket, 0, false);
		this.sCode = _is.readString(1, false);
		this.sName = _is.readString(2, false);
		// readStringArray is given the static array for tags 3 and 6, while writeTo writes those
		// same tags with the generic writeArray.
		this.vPinYin = _is.readStringArray(cache_vPinYin, 3, false);
		this.eType = _is.readInt(this.eType, 4, false);
		this.sNameEx = _is.readString(5, false);
		this.vPinYinEx = _is.readStringArray(cache_vPinYinEx, 6, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeShort(this.shtMarket, 0);
		if (null != this.sCode) {
			_os.writeString(this.sCode, 1);
		}
		if (null != this.sName) {
			_os.writeString(this.sName, 2);
		}
		if (null != this.vPinYin) {
			_os.writeArray(this.vPinYin, 3);
		}
		// eType at tag 4 is primitive and is always written, even when zero.
		_os.writeInt(this.eType, 4);
		if (null != this.sNameEx) {
			_os.writeString(this.sNameEx, 5);
		}
		if (null != this.vPinYinEx) {
			_os.writeArray(this.vPinYinEx, 6);
		}
		_os.endWrite();
	}

	static int cache_eType;
	static String cache_vPinYin[];
	static String cache_vPinYinEx[];
	// prototype elements that tell the decoder the arrays' element type
	static {
		cache_vPinYin = new String[1];
		cache_vPinYin[0] = "";
		cache_vPinYinEx = new String[1];
		cache_vPinYinEx[0] = "";
	}
}
