/*
 * Log report request struct: a required content string at tag 0, five optional strings at tags 1
 * to 5, and an optional String-to-String map at tag 6. writeTo always writes sContent and writes
 * every other field only when non-null. A default-built instance, whose map is null, therefore
 * encodes tags 0 to 5 as empty strings.
 */
package com.velrodor.taf.protocol.AppFile;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LogContentReportReq extends JceStruct {
    public String sContent;
    public String sGuid;
    public String sXua;
    public String sUid;
    public String sTUid;
    public String sPageID;
    public Map<String, String> mExtend;
    /**
     * Static one-entry sample map handed to readMap to fix its key and value types; all instances
     * share it.
     */
    static Map<String, String> cache_mExtend = new HashMap<String, String>();
    static {
        cache_mExtend.put("", "");
    }

    public LogContentReportReq() {
        this.sContent = "";
        this.sGuid = "";
        this.sXua = "";
        this.sUid = "";
        this.sTUid = "";
        this.sPageID = "";
        // A null map means tag 6 is left out on write unless the caller sets one.
        this.mExtend = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.sContent = jd.readString(0, true);
        this.sGuid = jd.readString(1, false);
        this.sXua = jd.readString(2, false);
        this.sUid = jd.readString(3, false);
        this.sTUid = jd.readString(4, false);
        this.sPageID = jd.readString(5, false);
        // The raw cast lets the decoder's map result fit Map<String, String>.
        this.mExtend = (Map) jd.readMap(cache_mExtend, 6, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(this._jce_double_precision_);
        je.writeString(this.sContent, 0);
        if (null != this.sGuid) {
            je.writeString(this.sGuid, 1);
        }
        if (null != this.sXua) {
            je.writeString(this.sXua, 2);
        }
        if (null != this.sUid) {
            je.writeString(this.sUid, 3);
        }
        if (null != this.sTUid) {
            je.writeString(this.sTUid, 4);
        }
        if (null != this.sPageID) {
            je.writeString(this.sPageID, 5);
        }
        if (null != this.mExtend) {
            je.writeMap(this.mExtend, 6);
        }
        je.endWrite();
    }

    /**
     * The map is stored as given and not copied, so later edits to it change what writeTo encodes.
     */
    public LogContentReportReq(String sContent, String sGuid, String sXua, String sUid, String sTUid, String sPageID, Map<String, String> mExtend) {
        this.sContent = sContent;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sTUid = sTUid;
        this.sPageID = sPageID;
        this.mExtend = mExtend;
    }
}
