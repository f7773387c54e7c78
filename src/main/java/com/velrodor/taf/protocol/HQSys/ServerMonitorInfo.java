/*
 * Carries a string at tag 0, an int at tag 1 and a string-to-string map at tag 2 through the Jce
 * tagged encoding. readFrom fills the fields in tag order between beginRead and endRead, and
 * writeTo emits the same tags. readMap is handed the static cache_mapOther, which is built once
 * and shared by every instance, rather than the instance's own map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ServerMonitorInfo extends JceStruct {
	public String sVersion = "";
	public int nFileDataLoadTime = 0;
	public Map<String, String> mapOther = null;

	public ServerMonitorInfo() {
	}
	
	public ServerMonitorInfo(String sVersion, int nFileDataLoadTime, Map<String, String> mapOther) {
		this.sVersion = sVersion;
		this.nFileDataLoadTime = nFileDataLoadTime;
		this.mapOther = mapOther;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.sVersion = _is.readString(0, false);
		this.nFileDataLoadTime = _is.readInt(this.nFileDataLoadTime, 1, false);
		this.mapOther = _is.readMap(cache_mapOther, 2, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		// A null string or map is skipped rather than written, so its tag is simply absent from
		// the output.
		if (null != this.sVersion) {
			_os.writeString(this.sVersion, 0);
		}
		_os.writeInt(this.nFileDataLoadTime, 1);
		if (null != this.mapOther) {
			_os.writeMap(this.mapOther, 2);
		}
		_os.endWrite();
	}

	static Map<String, String> cache_mapOther;
	// prototype entry that tells the decoder the map's key and value types
	static {
		cache_mapOther = new HashMap<String, String>();
		cache_mapOther.put("", "");
	}
}
