/*
 * Carries one device and client snapshot as a tagged record: four text identifiers, a protocol
 * version, nested CPU and network records, disk and memory totals and current amounts, time zone,
 * locale, language and a boot time. readFrom fills every field from a JceDecoder in tag order 0 to
 * 15, and writeTo emits the same tags to a JceEncoder, so each field must keep one tag in both
 * methods. The precision that endRead returns is stored on the object and handed back to the
 * encoder on the next writeTo.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBaseInfoNew extends JceStruct {
    /**
     * Static sample passed to readStruct for tag 5 on every readFrom call; this one object is
     * shared by all instances of the class.
     */
    static HCpuInfo cache_hCpuInfo = new HCpuInfo();
    /**
     * Static sample passed to readStruct for tag 12, likewise shared by every instance.
     */
    static HNetWorkInfo cache_hNetWorkInfo = new HNetWorkInfo();
    static int cache_eProtocolVersion = 0;
    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public String sAccountId = "";
    /**
     * Starts at 1, not 0, so a default-built record writes 1 under tag 4 unless a caller changes
     * it.
     */
    public int eProtocolVersion = 1;
    /**
     * Null by default, and writeTo then leaves tag 5 out of the output; hNetWorkInfo behaves the
     * same for tag 12.
     */
    public HCpuInfo hCpuInfo = null;
    public long iTotalDiskSpace = 0;
    public long iTotalMemorySpace = 0;
    public String sTimezone = "";
    public String sLocale = "";
    public String sLanguage = "";
    public long lBootTime = 0;
    public HNetWorkInfo hNetWorkInfo = null;
    public long lCpuCurFreq = 0;
    public long lCurDiskSpace = 0;
    public long lCurMemorySpace = 0;

    public HBaseInfoNew() {
    }

    /**
     * Stores each argument as given, with no null checks; a null string or nested record passed
     * here makes writeTo skip that tag.
     */
    public HBaseInfoNew(String sGuid, String sXua, String sUid, String sAccountId, int eProtocolVersion, HCpuInfo hCpuInfo, long iTotalDiskSpace, long iTotalMemorySpace, String sTimezone, String sLocale, String sLanguage, long lBootTime, HNetWorkInfo hNetWorkInfo, long lCpuCurFreq, long lCurDiskSpace, long lCurMemorySpace) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sAccountId = sAccountId;
        this.eProtocolVersion = eProtocolVersion;
        this.hCpuInfo = hCpuInfo;
        this.iTotalDiskSpace = iTotalDiskSpace;
        this.iTotalMemorySpace = iTotalMemorySpace;
        this.sTimezone = sTimezone;
        this.sLocale = sLocale;
        this.sLanguage = sLanguage;
        this.lBootTime = lBootTime;
        this.hNetWorkInfo = hNetWorkInfo;
        this.lCpuCurFreq = lCpuCurFreq;
        this.lCurDiskSpace = lCurDiskSpace;
        this.lCurMemorySpace = lCurMemorySpace;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        // Opens the read; the field reads that follow run in ascending tag order, and endRead
        // closes the read after tag 15.
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this.sUid = _is.readString(2, false);
        this.sAccountId = _is.readString(3, false);
        // Passes the field's current value together with tag 4; on a freshly built instance that
        // value is 1.
        this.eProtocolVersion = _is.readInt(this.eProtocolVersion, 4, false);
        this.hCpuInfo = _is.readStruct(cache_hCpuInfo, 5, false);
        this.iTotalDiskSpace = _is.readLong(this.iTotalDiskSpace, 6, false);
        this.iTotalMemorySpace = _is.readLong(this.iTotalMemorySpace, 7, false);
        this.sTimezone = _is.readString(8, false);
        this.sLocale = _is.readString(9, false);
        this.sLanguage = _is.readString(10, false);
        this.lBootTime = _is.readLong(this.lBootTime, 11, false);
        this.hNetWorkInfo = _is.readStruct(cache_hNetWorkInfo, 12, false);
        this.lCpuCurFreq = _is.readLong(this.lCpuCurFreq, 13, false);
        this.lCurDiskSpace = _is.readLong(this.lCurDiskSpace, 14, false);
        this.lCurMemorySpace = _is.readLong(this.lCurMemorySpace, 15, false);
        // Keeps the precision reported by the decoder, so a later writeTo on this same object sets
        // it back on the encoder.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        // Runs before any field is written; for an instance that was never read, the value is
        // whatever the base class holds.
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each object field is copied into a local once, so the null test and the write see the
        // same reference; a null field omits its tag, while tag 4 and tags 6, 7, 11 and 13 to 15
        // are always written.
        String sGuid = this.sGuid;
        if (sGuid != null) {
            _os.writeString(sGuid, 0);
        }
        String sXua = this.sXua;
        if (sXua != null) {
            _os.writeString(sXua, 1);
        }
        String sUid = this.sUid;
        if (sUid != null) {
            _os.writeString(sUid, 2);
        }
        String sAccountId = this.sAccountId;
        if (sAccountId != null) {
            _os.writeString(sAccountId, 3);
        }
        _os.writeInt(this.eProtocolVersion, 4);
        HCpuInfo hCpuInfo = this.hCpuInfo;
        if (hCpuInfo != null) {
            _os.writeStruct(hCpuInfo, 5);
        }
        _os.writeLong(this.iTotalDiskSpace, 6);
        _os.writeLong(this.iTotalMemorySpace, 7);
        String sTimezone = this.sTimezone;
        if (sTimezone != null) {
            _os.writeString(sTimezone, 8);
        }
        String sLocale = this.sLocale;
        if (sLocale != null) {
            _os.writeString(sLocale, 9);
        }
        String sLanguage = this.sLanguage;
        if (sLanguage != null) {
            _os.writeString(sLanguage, 10);
        }
        _os.writeLong(this.lBootTime, 11);
        HNetWorkInfo hNetWorkInfo = this.hNetWorkInfo;
        if (hNetWorkInfo != null) {
            _os.writeStruct(hNetWorkInfo, 12);
        }
        _os.writeLong(this.lCpuCurFreq, 13);
        _os.writeLong(this.lCurDiskSpace, 14);
        _os.writeLong(this.lCurMemorySpace, 15);
        // Closes the struct after tag 15, so every field write above must come before this call.
        _os.endWrite();
    }
}
