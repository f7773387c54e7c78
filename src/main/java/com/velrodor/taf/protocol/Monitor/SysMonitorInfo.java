/*
 * Bundles two millisecond times with nested system, process and load-average structs, a disk map
 * and a ServerMonitorInfo, and encodes them as tags 0 to 6. writeTo always writes the two long
 * times and skips each null reference, and readFrom reads the seven tags back, using the static
 * cache_ samples built once at class load to type the nested values. Where CvtMonitInfo has
 * address, trade and listen fields, this struct carries a ServerMonitorInfo.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class SysMonitorInfo extends JceStruct {

	public long nMSTime = 0;
	public long nStartMSTime = 0;
	public SystemMonitorInfo sysInfo = null;
	public ProcessMonitorInfo processInfo = null;
	public CPULoadAvaInfo cpuLoadAvg = null;
	public Map<String, DiskInfo> mapDiskInfo = null;
	public ServerMonitorInfo serverInfo = null;

	public SysMonitorInfo() {
	}

	public SysMonitorInfo(long nMSTime, long nStartMSTime, SystemMonitorInfo sysInfo, ProcessMonitorInfo processInfo, CPULoadAvaInfo cpuLoadAvg, Map<String, DiskInfo> mapDiskInfo, ServerMonitorInfo serverInfo) {
		this.nMSTime = nMSTime;
		this.nStartMSTime = nStartMSTime;
		this.sysInfo = sysInfo;
		this.processInfo = processInfo;
		this.cpuLoadAvg = cpuLoadAvg;
		this.mapDiskInfo = mapDiskInfo;
		this.serverInfo = serverInfo;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		// The precision is the value endRead returned in the last readFrom, or whatever the
		// inherited field holds if no read has run.
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeLong(this.nMSTime, 0);
		_os.writeLong(this.nStartMSTime, 1);
		if (null != this.sysInfo) {
			_os.writeStruct(this.sysInfo, 2);
		}
		if (null != this.processInfo) {
			_os.writeStruct(this.processInfo, 3);
		}
		if (null != this.cpuLoadAvg) {
			_os.writeStruct(this.cpuLoadAvg, 4);
		}
		if (null != this.mapDiskInfo) {
			_os.writeMap(this.mapDiskInfo, 5);
		}
		if (null != this.serverInfo) {
			_os.writeStruct(this.serverInfo, 6);
		}
		_os.endWrite();
	}

	static SystemMonitorInfo cache_sysInfo;
	static ProcessMonitorInfo cache_processInfo;
	static CPULoadAvaInfo cache_cpuLoadAvg;
	static Map<String, DiskInfo> cache_mapDiskInfo;
	static ServerMonitorInfo cache_serverInfo;
	static {
		cache_sysInfo = new SystemMonitorInfo();
		cache_processInfo = new ProcessMonitorInfo();
		cache_cpuLoadAvg = new CPULoadAvaInfo();
		// Only the disk map needs a seeded entry; the struct samples are plain default instances.
		cache_mapDiskInfo = new HashMap<String, DiskInfo>();
		DiskInfo diskInfo = new DiskInfo();
		cache_mapDiskInfo.put("", diskInfo);
		cache_serverInfo = new ServerMonitorInfo();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		// Tags 0 to 6 mirror writeTo, and every read passes false as its last argument.
		_is.beginRead();
		this.nMSTime = _is.readLong(this.nMSTime, 0, false);
		this.nStartMSTime = _is.readLong(this.nStartMSTime, 1, false);
		this.sysInfo = _is.readStruct(cache_sysInfo, 2, false);
		this.processInfo = _is.readStruct(cache_processInfo, 3, false);
		this.cpuLoadAvg = _is.readStruct(cache_cpuLoadAvg, 4, false);
		this.mapDiskInfo = _is.readMap(cache_mapDiskInfo, 5, false);
		this.serverInfo = _is.readStruct(cache_serverInfo, 6, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
