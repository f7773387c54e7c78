/*
 * Holds a version string, an int load time and a string-to-string map, encoded as tags 0 to 2.
 * writeTo skips a null string or map, and readFrom restores all three fields from the same tags;
 * SysMonitorInfo nests it at tag 6.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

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
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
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
	static {
		// The sample map holds one string entry so that readMap in readFrom has a key and a value
		// to take the types from.
		cache_mapOther = new HashMap<String, String>();
		String other = "";
		cache_mapOther.put("", other);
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
	public void display(StringBuilder _os, int _level) {
	}

}
