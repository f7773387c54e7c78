/*
 * Holds the ten envelope fields of a TAF call and converts them to and from JCE through writeTo
 * and readFrom, which WupPacket calls when framing and unframing its named values. Fields are
 * public and mutable, and they are written and read in tag order 1 to 10 to match JceDecoder's
 * forward-only scanning. STRING_MAP_TEMPLATE is shared by every instance as a type sample for the
 * two string maps.
 */
package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * The TAF request/response envelope, fields at tags 1 to 10. It is written and read at the top
 * level of a buffer (not as a nested struct), usually after a 4-byte big-endian length prefix that
 * counts itself.
 *
 * <p>Every field is written, null strings as "", a null buffer as an empty byte array and null maps
 * as empty maps, because TAF peers treat all ten fields as required. Reading is lenient: absent
 * fields keep their current values.
 */
public class BasePacket extends JceStruct {

    private static final long serialVersionUID = 1L;

    /** Packet type of a normal request/response. */
    public static final byte NORMAL = 0;
    /** Packet type of a one-way request (no response expected). */
    public static final byte ONEWAY = 1;

    /**
     * Its single "" → "" entry tells JceDecoder.readMap to decode both keys and values as strings;
     * readMap only reads this entry and builds a new map for each packet.
     */
    private static final Map<String, String> STRING_MAP_TEMPLATE = new HashMap<String, String>();

    static {
        STRING_MAP_TEMPLATE.put("", "");
    }

    public short iVersion = 0;
    public byte cPacketType = 0;
    public int iMessageType = 0;
    public int iRequestId = 0;
    public String sServantName = "";
    public String sFuncName = "";
    /**
     * Null until set; writeTo sends null as an empty byte array, so a receiver sees an empty
     * buffer, not a missing field.
     */
    public byte[] sBuffer = null;
    public int iTimeout = 0;
    /**
     * Null means no entries; writeTo sends an empty map in its place, and the same holds for
     * status.
     */
    public Map<String, String> context = null;
    public Map<String, String> status = null;

    public BasePacket() {
    }

    /**
     * Stores each argument as given, including null strings and maps; writeTo substitutes empty
     * values only at write time.
     */
    public BasePacket(short iVersion, byte cPacketType, int iMessageType, int iRequestId, String sServantName,
                      String sFuncName, byte[] sBuffer, int iTimeout, Map<String, String> context,
                      Map<String, String> status) {
        this.iVersion = iVersion;
        this.cPacketType = cPacketType;
        this.iMessageType = iMessageType;
        this.iRequestId = iRequestId;
        this.sServantName = sServantName;
        this.sFuncName = sFuncName;
        this.sBuffer = sBuffer;
        this.iTimeout = iTimeout;
        this.context = context;
        this.status = status;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Fields go out in ascending tag order because JceDecoder.seek scans forward and gives up
        // at a higher tag; writing a tag before a lower one would make the reader miss the lower
        // field.
        encoder.writeShort(iVersion, 1);
        encoder.writeByte(cPacketType, 2);
        encoder.writeInt(iMessageType, 3);
        encoder.writeInt(iRequestId, 4);
        encoder.writeString(sServantName == null ? "" : sServantName, 5);
        encoder.writeString(sFuncName == null ? "" : sFuncName, 6);
        encoder.writeBytes(sBuffer == null ? new byte[0] : sBuffer, 7);
        encoder.writeInt(iTimeout, 8);
        encoder.writeMap(context == null ? new HashMap<String, String>() : context, 9);
        encoder.writeMap(status == null ? new HashMap<String, String>() : status, 10);
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        iVersion = decoder.readShort(iVersion, 1, false);
        cPacketType = decoder.readByte(cPacketType, 2, false);
        iMessageType = decoder.readInt(iMessageType, 3, false);
        iRequestId = decoder.readInt(iRequestId, 4, false);
        sServantName = decoder.readString(sServantName, 5, false);
        sFuncName = decoder.readString(sFuncName, 6, false);
        // readBytes returns null for an absent tag whatever template is passed, so the null check
        // is what keeps the current buffer when tag 7 is missing.
        byte[] buffer = decoder.readBytes(null, 7, false);
        if (buffer != null) {
            sBuffer = buffer;
        }
        iTimeout = decoder.readInt(iTimeout, 8, false);
        // readMap likewise returns null when absent, so the existing context and status maps
        // survive a packet without tag 9 or 10.
        Map<String, String> ctx = decoder.readMap(STRING_MAP_TEMPLATE, 9, false);
        if (ctx != null) {
            context = ctx;
        }
        Map<String, String> st = decoder.readMap(STRING_MAP_TEMPLATE, 10, false);
        if (st != null) {
            status = st;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // level is not used, and the buffer is summarised by its length instead of its contents.
        sb.append("BasePacket{iVersion=").append(iVersion)
                .append(", cPacketType=").append(cPacketType)
                .append(", iMessageType=").append(iMessageType)
                .append(", iRequestId=").append(iRequestId)
                .append(", sServantName=").append(sServantName)
                .append(", sFuncName=").append(sFuncName)
                .append(", sBuffer=").append(sBuffer == null ? "null" : sBuffer.length + " bytes")
                .append(", iTimeout=").append(iTimeout)
                .append(", context=").append(context)
                .append(", status=").append(status)
                .append('}');
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        display(sb, 0);
        return sb.toString();
    }
}
