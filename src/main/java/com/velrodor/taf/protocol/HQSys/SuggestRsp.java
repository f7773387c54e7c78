/*
 * Wraps a single array of SuggestStock at tag 0 for the Jce tagged encoding. readFrom decodes it
 * through the static one-element array shared by all instances. writeTo leaves tag 0 out entirely
 * when the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SuggestRsp extends JceStruct {
	public SuggestStock vStkSuggests[] = null;

	public SuggestRsp() {
	}
	
	public SuggestRsp(SuggestStock[] vStkSuggests) {
		this.vStkSuggests = vStkSuggests;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.vStkSuggests = _is.readArray(cache_vStkSuggests, 0, false);
		// The precision from endRead is reused by writeTo.
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		if (null != this.vStkSuggests) {
			_os.writeArray(this.vStkSuggests, 0);
		}
		_os.endWrite();
	}

	static SuggestStock cache_vStkSuggests[];
	// prototype element that tells the decoder the array's element type
	static {
		cache_vStkSuggests = new SuggestStock[1];
		cache_vStkSuggests[0] = new SuggestStock();
	}
}
