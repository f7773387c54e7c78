/*
 * Carries one status snapshot: version and start-time strings, a listen flag, an upstream address,
 * a trade date and time, disk and free-form maps, nested system, process and load-average structs,
 * two millisecond times and a map of market arrays. writeTo emits the fields as tags 0 to 14 and
 * skips each reference that is null, and readFrom reads the same tags back. The static cache_
 * values are built once when the class loads and are used only by readFrom, where they show the
 * decoder the shape of each map, struct and array.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class CvtMonitInfo extends JceStruct {

	public String strVer = "";
	public String strStartTime = "";
	public boolean blnListen = false;
	public String strUpIp = "";
	public short shtUpPort = 0;
	public int iUpTradeDate = 0;
	public int iUpTradeTime = 0;
	public Map<String, DiskInfo> mapDiskInfo = null;
	public Map<String, String> mapOther = null;
	public SystemMonitorInfo sysInfo = null;
	public ProcessMonitorInfo processInfo = null;
	public CPULoadAvaInfo cpuLoadAvg = null;
	public long nMSTime = 0;
	public long nStartMSTime = 0;
	public Map<String, HMCvtMarketInfo[]> mMCvtUpAddr = null;

	public CvtMonitInfo() {
	}

	public CvtMonitInfo(String strVer, String strStartTime, boolean blnListen, String strUpIp, short shtUpPort, int iUpTradeDate, int iUpTradeTime, Map<String, DiskInfo> mapDiskInfo, Map<String, String> mapOther, SystemMonitorInfo sysInfo, ProcessMonitorInfo processInfo, CPULoadAvaInfo cpuLoadAvg, long nMSTime, long nStartMSTime, Map<String, HMCvtMarketInfo[]> mMCvtUpAddr) {
		this.strVer = strVer;
		this.strStartTime = strStartTime;
		this.blnListen = blnListen;
		this.strUpIp = strUpIp;
		this.shtUpPort = shtUpPort;
		this.iUpTradeDate = iUpTradeDate;
		this.iUpTradeTime = iUpTradeTime;
		this.mapDiskInfo = mapDiskInfo;
		this.mapOther = mapOther;
		this.sysInfo = sysInfo;
		this.processInfo = processInfo;
		this.cpuLoadAvg = cpuLoadAvg;
		this.nMSTime = nMSTime;
		this.nStartMSTime = nStartMSTime;
		this.mMCvtUpAddr = mMCvtUpAddr;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		// A null string is skipped rather than written, so its tag is absent from the output,
		// while primitives such as blnListen are always written; maps and structs at tags 7 to 11
		// and 14 follow the same null rule.
		if (null != this.strVer) {
			_os.writeString(this.strVer, 0);
		}
		if (null != this.strStartTime) {
			_os.writeString(this.strStartTime, 1);
		}
		_os.writeBoolean(this.blnListen, 2);
		if (null != this.strUpIp) {
			_os.writeString(this.strUpIp, 3);
		}
		_os.writeShort(this.shtUpPort, 4);
		_os.writeInt(this.iUpTradeDate, 5);
		_os.writeInt(this.iUpTradeTime, 6);
		if (null != this.mapDiskInfo) {
			_os.writeMap(this.mapDiskInfo, 7);
		}
		if (null != this.mapOther) {
			_os.writeMap(this.mapOther, 8);
		}
		if (null != this.sysInfo) {
			_os.writeStruct(this.sysInfo, 9);
		}
		if (null != this.processInfo) {
			_os.writeStruct(this.processInfo, 10);
		}
		if (null != this.cpuLoadAvg) {
			_os.writeStruct(this.cpuLoadAvg, 11);
		}
		// Tags run 0 to 14 in rising order here, and readFrom uses the same numbers, so a change
		// on one side must be made on the other.
		_os.writeLong(this.nMSTime, 12);
		_os.writeLong(this.nStartMSTime, 13);
		if (null != this.mMCvtUpAddr) {
			_os.writeMap(this.mMCvtUpAddr, 14);
		}
		_os.endWrite();
	}

	static Map<String, DiskInfo> cache_mapDiskInfo;
	static Map<String, String> cache_mapOther;
	static SystemMonitorInfo cache_sysInfo;
	static ProcessMonitorInfo cache_processInfo;
	static CPULoadAvaInfo cache_cpuLoadAvg;
	static Map<String, HMCvtMarketInfo[]> cache_mMCvtUpAddr;
	static {
		// Each sample map holds one entry, which gives the decoder an instance of both the key
		// type and the value type.
		cache_mapDiskInfo = new HashMap<String, DiskInfo>();
		DiskInfo diskInfo = new DiskInfo();
		cache_mapDiskInfo.put("", diskInfo);
		cache_mapOther = new HashMap<String, String>();
		String other = "";
		cache_mapOther.put("", other);
		cache_sysInfo = new SystemMonitorInfo();
		cache_processInfo = new ProcessMonitorInfo();
		cache_cpuLoadAvg = new CPULoadAvaInfo();
		cache_mMCvtUpAddr = new HashMap<String, HMCvtMarketInfo[]>();
		// The array sample for mMCvtUpAddr has length 1 with its slot filled, so the element type
		// is present as an object rather than as a null.
		HMCvtMarketInfo[] markets = new HMCvtMarketInfo[1];
		for (int index = 0; index < markets.length; index++) {
			markets[index] = new HMCvtMarketInfo();
		}
		cache_mMCvtUpAddr.put("", markets);
	}

	@Override
	public void readFrom(JceDecoder _is) {
		// beginRead comes before the first field and endRead after the last; endRead's result
		// becomes the precision that the next writeTo uses.
		_is.beginRead();
		// String reads take only the tag and false, while the primitive reads below also pass the
		// field's present value.
		this.strVer = _is.readString(0, false);
		this.strStartTime = _is.readString(1, false);
		this.blnListen = _is.readBoolean(this.blnListen, 2, false);
		this.strUpIp = _is.readString(3, false);
		this.shtUpPort = _is.readShort(this.shtUpPort, 4, false);
		this.iUpTradeDate = _is.readInt(this.iUpTradeDate, 5, false);
		this.iUpTradeTime = _is.readInt(this.iUpTradeTime, 6, false);
		// Maps and structs are assigned from the decoder's return values, with the matching cache_
		// object passed as the sample.
		this.mapDiskInfo = _is.readMap(cache_mapDiskInfo, 7, false);
		this.mapOther = _is.readMap(cache_mapOther, 8, false);
		this.sysInfo = _is.readStruct(cache_sysInfo, 9, false);
		this.processInfo = _is.readStruct(cache_processInfo, 10, false);
		this.cpuLoadAvg = _is.readStruct(cache_cpuLoadAvg, 11, false);
		this.nMSTime = _is.readLong(this.nMSTime, 12, false);
		this.nStartMSTime = _is.readLong(this.nStartMSTime, 13, false);
		this.mMCvtUpAddr = _is.readMap(cache_mMCvtUpAddr, 14, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
