/*
 * Represents one event in the newer format: a page name, an event key, a string-to-string property
 * map, a timestamp, a hot key, integer group, type, level and request type, a cost time, a request
 * URL, a nested runtime record and a string-to-string extra-info map. readFrom and writeTo use
 * tags 0 to 12 in the same order in both directions. The two maps and the runtime record are
 * decoded against static samples that are built once when the class loads and are shared by every
 * instance.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HEventNew extends JceStruct {
    /**
     * Sample map for tag 2 (cache_mExtInfo plays the same part for tag 12); the static block below
     * gives each of them a single String-to-String entry.
     */
    static Map<String, String> cache_mEventPropertyValue;
    static Map<String, String> cache_mExtInfo;
    /**
     * Static sample passed to readStruct for tag 11, shared by all instances.
     */
    static HRuntimeInfo cache_hRuntimeInfo = new HRuntimeInfo();
    static int cache_eEventGroup = 0;
    static int cache_eEventType = 0;
    static int cache_eRequestType = 0;
    public String sPageName = "";
    public String sEventKey = "";
    public Map<String, String> mEventPropertyValue = null;
    public long lTime = 0;
    public String sHotKey = "";
    public int eEventGroup = 0;
    /**
     * Defaults to 2, so a new instance writes 2 under tag 6 and also passes 2 into readInt for
     * that tag.
     */
    public int eEventType = 2;
    public int iEventLevel = 0;
    public int eRequestType = 0;
    public long lCostTime = 0;
    public String sRequestURL = "";
    public HRuntimeInfo hRuntimeInfo = null;
    public Map<String, String> mExtInfo = null;

    static {
        // Runs once at class load, before any readFrom can run on an instance, and puts exactly
        // one entry into each sample map.
        cache_mEventPropertyValue = new HashMap<>();
        cache_mEventPropertyValue.put("", "");
        cache_mExtInfo = new HashMap<>();
        cache_mExtInfo.put("", "");
    }

    public HEventNew() {
    }

    public HEventNew(String sPageName, String sEventKey, Map<String, String> mEventPropertyValue, long lTime, String sHotKey, int eEventGroup, int eEventType, int iEventLevel, int eRequestType, long lCostTime, String sRequestURL, HRuntimeInfo hRuntimeInfo, Map<String, String> mExtInfo) {
        this.sPageName = sPageName;
        this.sEventKey = sEventKey;
        this.mEventPropertyValue = mEventPropertyValue;
        this.lTime = lTime;
        this.sHotKey = sHotKey;
        this.eEventGroup = eEventGroup;
        this.eEventType = eEventType;
        this.iEventLevel = iEventLevel;
        this.eRequestType = eRequestType;
        this.lCostTime = lCostTime;
        this.sRequestURL = sRequestURL;
        this.hRuntimeInfo = hRuntimeInfo;
        this.mExtInfo = mExtInfo;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sPageName = _is.readString(0, false);
        this.sEventKey = _is.readString(1, false);
        this.mEventPropertyValue = (Map) _is.readMap(cache_mEventPropertyValue, 2, false);
        this.lTime = _is.readLong(this.lTime, 3, false);
        this.sHotKey = _is.readString(4, false);
        this.eEventGroup = _is.readInt(this.eEventGroup, 5, false);
        this.eEventType = _is.readInt(this.eEventType, 6, false);
        this.iEventLevel = _is.readInt(this.iEventLevel, 7, false);
        this.eRequestType = _is.readInt(this.eRequestType, 8, false);
        this.lCostTime = _is.readLong(this.lCostTime, 9, false);
        this.sRequestURL = _is.readString(10, false);
        this.hRuntimeInfo = _is.readStruct(cache_hRuntimeInfo, 11, false);
        this.mExtInfo = (Map) _is.readMap(cache_mExtInfo, 12, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        // The maps at tags 2 and 12, the struct at tag 11 and all strings are skipped when null.
        // The ints at tags 5 to 8 and the longs at tags 3 and 9 are always written, so a default
        // object still writes 2 for tag 6.
        _os.setDoublePrecision(this._jce_double_precision_);
        String sPageName = this.sPageName;
        if (sPageName != null) {
            _os.writeString(sPageName, 0);
        }
        String sEventKey = this.sEventKey;
        if (sEventKey != null) {
            _os.writeString(sEventKey, 1);
        }
        Map<String, String> mEventPropertyValue = this.mEventPropertyValue;
        if (mEventPropertyValue != null) {
            _os.writeMap(mEventPropertyValue, 2);
        }
        _os.writeLong(this.lTime, 3);
        String sHotKey = this.sHotKey;
        if (sHotKey != null) {
            _os.writeString(sHotKey, 4);
        }
        _os.writeInt(this.eEventGroup, 5);
        _os.writeInt(this.eEventType, 6);
        _os.writeInt(this.iEventLevel, 7);
        _os.writeInt(this.eRequestType, 8);
        _os.writeLong(this.lCostTime, 9);
        String sRequestURL = this.sRequestURL;
        if (sRequestURL != null) {
            _os.writeString(sRequestURL, 10);
        }
        HRuntimeInfo hRuntimeInfo = this.hRuntimeInfo;
        if (hRuntimeInfo != null) {
            _os.writeStruct(hRuntimeInfo, 11);
        }
        Map<String, String> mExtInfo = this.mExtInfo;
        if (mExtInfo != null) {
            _os.writeMap(mExtInfo, 12);
        }
        // Closes the struct after tag 12.
        _os.endWrite();
    }
}
