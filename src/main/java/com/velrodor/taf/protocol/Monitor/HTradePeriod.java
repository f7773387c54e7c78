/*
 * Holds a begin date and time and an end date and time as four ints. writeTo writes them as tags 0
 * to 3 and readFrom restores them from the same tags; HMarketTimeInfo carries arrays of it.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class HTradePeriod extends JceStruct {

	public int m_nBegDate = 0;
	public int m_nBegTime = 0;
	public int m_nEndDate = 0;
	public int m_nEndTime = 0;

	public HTradePeriod() {
	}

	public HTradePeriod(int m_nBegDate, int m_nBegTime, int m_nEndDate, int m_nEndTime) {
		this.m_nBegDate = m_nBegDate;
		this.m_nBegTime = m_nBegTime;
		this.m_nEndDate = m_nEndDate;
		this.m_nEndTime = m_nEndTime;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeInt(this.m_nBegDate, 0);
		_os.writeInt(this.m_nBegTime, 1);
		_os.writeInt(this.m_nEndDate, 2);
		_os.writeInt(this.m_nEndTime, 3);
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		// Each read passes the field's current value, its tag and false, and the four tags must
		// stay aligned with writeTo.
		_is.beginRead();
		this.m_nBegDate = _is.readInt(this.m_nBegDate, 0, false);
		this.m_nBegTime = _is.readInt(this.m_nBegTime, 1, false);
		this.m_nEndDate = _is.readInt(this.m_nEndDate, 2, false);
		this.m_nEndTime = _is.readInt(this.m_nEndTime, 3, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
