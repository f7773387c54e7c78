/*
 * Holds a start string and an end string, read from tags 0 and 1 and written back to the same
 * tags.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class HightLightConf extends JceStruct {
	public String startStr = "";
	public String endStr = "";
	
	public HightLightConf() {
	}
	
	@Override
	public void display(StringBuilder sb, int level) {
	}
	
	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		this.startStr = jd.readString(0, false);
		this.endStr = jd.readString(1, false);
		this._jce_double_precision_ = jd.endRead();
	}
	
	@Override
	public void writeTo(JceEncoder jce) {
		jce.setDoublePrecision(this._jce_double_precision_);
		// A null string is left out of the output instead of being written, so a null passed to
		// the full constructor produces no tag.
		if (this.startStr != null) {
			jce.writeString(this.startStr, 0);
		}
		if (this.endStr != null) {
			jce.writeString(this.endStr, 1);
		}
		jce.endWrite();
	}
	
	public HightLightConf(String _startStr, String _endStr) {
		this.startStr = _startStr;
		this.endStr = _endStr;
	}
}
