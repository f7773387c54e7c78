/*
 * Carries a client's identity and device details as a JCE struct, and DownloadFileReq nests it as
 * an optional field. readFrom and writeTo use the same tag for each field: 1 to 5 for the five
 * strings, 7 and 8 for the two string arrays and 9 for the string map. No field uses tag 0 or 6.
 * The static prototypes are built once in the static block and shared by every decode. Each field
 * is optional in both directions, since every read passes false and every write skips a null.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ClientInfo extends JceStruct {
    // Prototype values that tell the decoder the element types to read.
    static String[] cache_macs;
    static String[] cache_hosts;
    static Map<String, String> cache_extraParams;
    public String userId;
    public String channel;
    public String guid;
    public String xua;
    public String imei;
    public String[] macs;
    public String[] hosts;
    public Map<String, String> extraParams;

    /**
     * The five strings start empty but the arrays and the map start null, so a fresh instance
     * writes tags 1 to 5 and omits 7, 8 and 9 until they are set.
     */
    public ClientInfo() {
        this.userId = "";
        this.channel = "";
        this.guid = "";
        this.xua = "";
        this.imei = "";
        this.macs = null;
        this.hosts = null;
        this.extraParams = null;
    }

    /**
     * Keeps the given arrays and map by reference, so a caller's later changes to them show up in
     * the next writeTo.
     */
    public ClientInfo(final String userId, final String channel, final String guid, final String xua, final String imei, final String[] macs, final String[] hosts, final Map<String, String> extraParams) {
        this.userId = userId;
        this.channel = channel;
        this.guid = guid;
        this.xua = xua;
        this.imei = imei;
        this.macs = macs;
        this.hosts = hosts;
        this.extraParams = extraParams;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    static {
        (ClientInfo.cache_macs = new String[1])[0] = "";
        (ClientInfo.cache_hosts = new String[1])[0] = "";
        (ClientInfo.cache_extraParams = new HashMap<String, String>()).put("", "");
    }

    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.userId = jceDecoder.readString(1, false);
        this.channel = jceDecoder.readString(2, false);
        this.guid = jceDecoder.readString(3, false);
        this.xua = jceDecoder.readString(4, false);
        this.imei = jceDecoder.readString(5, false);
        // The cache array is passed as a type prototype, not as the destination; the returned
        // array replaces macs.
        this.macs = jceDecoder.readArray(ClientInfo.cache_macs, 7, false);
        this.hosts = jceDecoder.readArray(ClientInfo.cache_hosts, 8, false);
        // Decodes against the one-entry prototype map built in the static block, and the result
        // replaces extraParams.
        this.extraParams = (Map) jceDecoder.readMap(ClientInfo.cache_extraParams, 9, false);
        // Keeps the value endRead returns so that writeTo can hand it back to the encoder.
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        // Restores the precision setting that readFrom saved; on an instance that was never
        // decoded, this is whatever the inherited field holds.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // Each field is written only when non-null and in ascending tag order, mirroring the
        // optional reads in readFrom.
        if (this.userId != null) {
            jceEncoder.writeString(this.userId, 1);
        }
        if (this.channel != null) {
            jceEncoder.writeString(this.channel, 2);
        }
        if (this.guid != null) {
            jceEncoder.writeString(this.guid, 3);
        }
        if (this.xua != null) {
            jceEncoder.writeString(this.xua, 4);
        }
        if (this.imei != null) {
            jceEncoder.writeString(this.imei, 5);
        }
        if (this.macs != null) {
            jceEncoder.writeArray(this.macs, 7);
        }
        if (this.hosts != null) {
            jceEncoder.writeArray(this.hosts, 8);
        }
        if (this.extraParams != null) {
            jceEncoder.writeMap(this.extraParams, 9);
        }
        jceEncoder.endWrite();
    }
}
