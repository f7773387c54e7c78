/*
 * Carries six numeric fields through the Jce tagged encoding: an int at tag 1, longs at tags 2, 3,
 * 4 and 6, and a float at tag 5. Every field is primitive, so writeTo writes all six tags
 * unconditionally. readFrom reads each tag as optional and passes the current field value as the
 * fallback for a missing tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ShareListGen extends JceStruct {
	public int iDate = 0;
	public long lNewNum = 0;
	public long lMonNum = 0;
	public long lTolNum = 0;
	public float fRate = 0;
	public long lShareNum = 0;

	public ShareListGen() {
	}
	
	public ShareListGen(int iDate, long lNewNum, long lMonNum, long lTolNum, float fRate, long lShareNum) {
		this.iDate = iDate;
		this.lNewNum = lNewNum;
		this.lMonNum = lMonNum;
		this.lTolNum = lTolNum;
		this.fRate = fRate;
		this.lShareNum = lShareNum;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.iDate = _is.readInt(this.iDate, 1, false);
		this.lNewNum = _is.readLong(this.lNewNum, 2, false);
		this.lMonNum = _is.readLong(this.lMonNum, 3, false);
		this.lTolNum = _is.readLong(this.lTolNum, 4, false);
		this.fRate = _is.readFloat(this.fRate, 5, false);
		this.lShareNum = _is.readLong(this.lShareNum, 6, false);
		// endRead's precision is kept for writeTo to pass back to the encoder.
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeInt(this.iDate, 1);
		_os.writeLong(this.lNewNum, 2);
		_os.writeLong(this.lMonNum, 3);
		_os.writeLong(this.lTolNum, 4);
		_os.writeFloat(this.fRate, 5);
		_os.writeLong(this.lShareNum, 6);
		_os.endWrite();
	}
}
