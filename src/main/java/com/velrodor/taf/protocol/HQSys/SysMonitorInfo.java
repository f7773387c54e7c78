/*
 * Holds one monitoring sample, encoded as a JCE struct with seven tagged fields: two long times,
 * three nested structs and a map of DiskInfo keyed by String. readFrom decodes tags 0 to 6 in
 * order, all of them optional, using static prototype instances to give the decoder the type of
 * each struct and map field. writeTo always writes tags 0 and 1 but skips any struct or map field
 * that is null, so a decoded copy keeps the prototype or default for those tags. The double
 * precision taken from endRead is applied again before the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.Monitor.CPULoadAvaInfo;
import com.velrodor.taf.protocol.Monitor.DiskInfo;
import com.velrodor.taf.protocol.Monitor.ProcessMonitorInfo;
import com.velrodor.taf.protocol.Monitor.ServerMonitorInfo;
import com.velrodor.taf.protocol.Monitor.SystemMonitorInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SysMonitorInfo extends JceStruct {

    /**
     * Tag 0; together with nStartMSTime at tag 1, these are the only fields written even when left
     * at 0.
     */
    public long nMSTime = 0L;

    public long nStartMSTime = 0L;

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
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The third argument false marks each tag as optional, so a reply without a tag does not
        // fail the read.
        this.nMSTime = decoder.readLong(this.nMSTime, 0, false);
        this.nStartMSTime = decoder.readLong(this.nStartMSTime, 1, false);
        this.sysInfo = decoder.readStruct(cache_sysInfo, 2, false);
        this.processInfo = decoder.readStruct(cache_processInfo, 3, false);
        this.cpuLoadAvg = decoder.readStruct(cache_cpuLoadAvg, 4, false);
        // Decodes tag 5 with cache_mapDiskInfo as the shape of the map, which supplies a String
        // key type and a DiskInfo value type.
        this.mapDiskInfo = decoder.readMap(cache_mapDiskInfo, 5, false);
        this.serverInfo = decoder.readStruct(cache_serverInfo, 6, false);
        // Keeps the precision setting reported by the decoder so writeTo can restore it before
        // encoding.
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeLong(this.nMSTime, 0);
        encoder.writeLong(this.nStartMSTime, 1);
        // Null struct and map fields are left out of the encoding rather than written empty, so
        // their tags are absent on the wire.
        if (this.sysInfo != null) {
            encoder.writeStruct(this.sysInfo, 2);
        }
        if (this.processInfo != null) {
            encoder.writeStruct(this.processInfo, 3);
        }
        if (this.cpuLoadAvg != null) {
            encoder.writeStruct(this.cpuLoadAvg, 4);
        }
        if (this.mapDiskInfo != null) {
            encoder.writeMap(this.mapDiskInfo, 5);
        }
        if (this.serverInfo != null) {
            encoder.writeStruct(this.serverInfo, 6);
        }
        encoder.endWrite();
    }

    // Prototype instances used to decode the struct and map fields
    static SystemMonitorInfo cache_sysInfo = new SystemMonitorInfo();

    static ProcessMonitorInfo cache_processInfo = new ProcessMonitorInfo();

    static CPULoadAvaInfo cache_cpuLoadAvg = new CPULoadAvaInfo();

    static Map<String, DiskInfo> cache_mapDiskInfo;
    static {
        cache_mapDiskInfo = new HashMap();
        DiskInfo cache_mapDiskInfo_element = new DiskInfo();
        // The single sample entry gives readMap its key and value types; its contents are not
        // copied into decoded data by this class.
        cache_mapDiskInfo.put("", cache_mapDiskInfo_element);
    }

    static ServerMonitorInfo cache_serverInfo = new ServerMonitorInfo();
}
