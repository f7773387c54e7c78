/*
 * Holds three float load-average figures and converts them to and from the tagged encoding.
 * writeTo emits them as tags 0, 1 and 2, and readFrom reads the same tags back between beginRead
 * and endRead.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class CPULoadAvaInfo extends JceStruct {

	public float f1MinLoadAvg = 0.0f;
	public float f5MinLoadAvg = 0.0f;
	public float f15MinLoadAvg = 0.0f;

	public CPULoadAvaInfo() {
	}

	public CPULoadAvaInfo(float f1MinLoadAvg, float f5MinLoadAvg, float f15MinLoadAvg) {
		this.f1MinLoadAvg = f1MinLoadAvg;
		this.f5MinLoadAvg = f5MinLoadAvg;
		this.f15MinLoadAvg = f15MinLoadAvg;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		// The precision value saved by the last readFrom is handed to the encoder before any field
		// is written.
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeFloat(this.f1MinLoadAvg, 0);
		_os.writeFloat(this.f5MinLoadAvg, 1);
		_os.writeFloat(this.f15MinLoadAvg, 2);
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.f1MinLoadAvg = _is.readFloat(this.f1MinLoadAvg, 0, false);
		this.f5MinLoadAvg = _is.readFloat(this.f5MinLoadAvg, 1, false);
		this.f15MinLoadAvg = _is.readFloat(this.f15MinLoadAvg, 2, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
