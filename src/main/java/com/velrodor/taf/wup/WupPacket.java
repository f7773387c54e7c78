/*
 * Builds and parses WUP frames. Named values are JCE-encoded one by one into an ordered map, and
 * encode packs that map into the BasePacket envelope's buffer and prefixes the envelope with its
 * length. decode goes the other way: it refills the envelope through BasePacket.readFrom and then
 * splits its buffer back into named values with readValues, unless the packet type marks the
 * buffer as compressed. In that case isDecoded stays false and the values stay empty until
 * setDecoded supplies the plain bytes. The envelope, value map, charset and decoded flag are
 * shared state of one instance.
 */
package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceDecodeException;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A WUP request or response: a {@link BasePacket} envelope whose buffer carries named values.
 *
 * <p>Each value is JCE-encoded at tag 0 and kept under its name; the envelope's {@code sBuffer}
 * is the map name → value bytes encoded at tag 0 (packet version 3). Version-2 payloads (name →
 * type name → bytes) are also understood when decoding. The empty name {@code ""} holds the
 * server's return code.
 *
 * <p>{@link #encode()} produces a frame of a 4-byte big-endian length that counts itself followed
 * by the envelope; {@link #decode(byte[])} reads such a frame. When the envelope's packet type
 * ({@link #getCommand()}) is {@link #COMMAND_LZ4} or {@link #COMMAND_COMPRESSED}, the buffer is
 * compressed: its values are unavailable until the caller decompresses {@link #getData()} and
 * passes the result to {@link #setDecoded(byte[])}.
 *
 * <p>Not thread-safe.
 */
public class WupPacket {

    /** Template for reading long arrays. */
    public static final long[] DEFAULT_LONG_ARRAY = new long[] {0L};

    /** Envelope version written by {@link #encode()}. */
    public static final short VERSION = 3;
    /** Packet type of an LZ4-compressed buffer. */
    public static final int COMMAND_LZ4 = 101;
    /** Packet type of a buffer compressed with the app's CompressUtil scheme. */
    public static final int COMMAND_COMPRESSED = 103;
    /** Name of the server's return code. */
    public static final String RETURN_CODE = "";

    /**
     * The single "" → empty byte array entry makes readMap decode a version-3 payload as string
     * names mapped to raw value bytes.
     */
    private static final Map<String, byte[]> V3_TEMPLATE = new HashMap<String, byte[]>();
    /**
     * Nests the version-3 sample as the value, so a version-2 payload decodes as name → type name
     * → bytes.
     */
    private static final Map<String, Map<String, byte[]>> V2_TEMPLATE =
            new HashMap<String, Map<String, byte[]>>();

    static {
        V3_TEMPLATE.put("", new byte[0]);
        V2_TEMPLATE.put("", V3_TEMPLATE);
    }

    private final BasePacket packet = new BasePacket();
    /**
     * Holds each value already encoded at tag 0; keySet follows insertion order for values put
     * locally, but after decode the order is whatever the HashMap built by readMap produced.
     */
    private final Map<String, byte[]> values = new LinkedHashMap<String, byte[]>();
    private String encoding = "UTF-8";
    /**
     * True for packets built locally; decode sets it false for a compressed buffer, and setDecoded
     * sets it back.
     */
    private boolean decoded = true;

    public WupPacket() {
        // Every new packet starts as version 3, the format encode writes.
        packet.iVersion = VERSION;
    }

    public WupPacket(String servantName, String funcName) {
        this();
        packet.sServantName = servantName;
        packet.sFuncName = funcName;
    }

    // ------------------------------------------------------------------ envelope

    /** The underlying envelope (its sBuffer is only filled by {@link #encode()} / decode). */
    public BasePacket getPacket() {
        return packet;
    }

    public String getServantName() {
        return packet.sServantName;
    }

    public void setServantName(String servantName) {
        packet.sServantName = servantName;
    }

    public String getFuncName() {
        return packet.sFuncName;
    }

    public void setFuncName(String funcName) {
        packet.sFuncName = funcName;
    }

    public int getRequestId() {
        return packet.iRequestId;
    }

    public void setRequestId(int requestId) {
        packet.iRequestId = requestId;
    }

    public int getTimeout() {
        return packet.iTimeout;
    }

    public void setTimeout(int timeout) {
        packet.iTimeout = timeout;
    }

    public short getVersion() {
        return packet.iVersion;
    }

    public int getMessageType() {
        return packet.iMessageType;
    }

    public void setMessageType(int messageType) {
        packet.iMessageType = messageType;
    }

    public Map<String, String> getContext() {
        return packet.context;
    }

    public void setContext(Map<String, String> context) {
        packet.context = context;
    }

    public Map<String, String> getStatus() {
        return packet.status;
    }

    public void setStatus(Map<String, String> status) {
        packet.status = status;
    }

    /** Charset of strings in values and envelope, "UTF-8" by default. */
    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /** The envelope's packet type; 101 and 103 mark a compressed buffer. */
    public int getCommand() {
        return packet.cPacketType;
    }

    public void setCommand(int command) {
        // The cast keeps the low eight bits, so 101 and 103 survive unchanged but 200 reads back
        // from getCommand as -56.
        packet.cPacketType = (byte) command;
    }

    /** The envelope's buffer as received (compressed when {@link #getCommand()} says so). */
    public byte[] getData() {
        return packet.sBuffer;
    }

    /**
     * Supplies the decompressed buffer and reads the named values from it. The packet type is
     * left as received.
     */
    public void setDecoded(byte[] data) {
        // readValues picks the buffer layout from packet.iVersion, so this relies on the envelope
        // having been read by decode first.
        packet.sBuffer = data;
        readValues(data);
        decoded = true;
    }

    /** False while a compressed buffer waits for {@link #setDecoded(byte[])}. */
    public boolean isDecoded() {
        return decoded;
    }

    // ------------------------------------------------------------------ named values

    /**
     * Stores a value under a name, JCE-encoded at tag 0. Any type the encoder accepts can be used
     * (structs, boxed numbers, strings, byte[], arrays, lists, maps). A null value removes the name.
     */
    public void put(String name, Object value) {
        if (name == null) {
            throw new IllegalArgumentException("put: null name");
        }
        if (value == null) {
            values.remove(name);
            return;
        }
        JceEncoder encoder = new JceEncoder();
        // The charset in effect now is fixed into the stored bytes; a later setEncoding does not
        // re-encode values already put.
        encoder.setServerEncoding(encoding);
        encoder.write(value, 0);
        values.put(name, encoder.toByteArray());
    }

    /**
     * Decodes the value stored under a name using the template's type (a struct is decoded into a
     * new instance of the template's class). Returns the template itself when the name is absent.
     *
     * @throws JceDecodeException if the stored bytes do not match the template's type
     */
    public <T> T get(String name, T template) {
        byte[] bytes = values.get(name);
        if (bytes == null) {
            return template;
        }
        JceDecoder decoder = newDecoder(bytes);
        // Tag 0 is read as optional, so stored bytes without a tag 0 field give the template back
        // instead of throwing.
        T value = decoder.read(template, 0, false);
        return value != null ? value : template;
    }

    /** The int stored under a name, or {@code def} when absent; {@code getInt("", 0)} is the return code. */
    public int getInt(String name, int def) {
        byte[] bytes = values.get(name);
        // A stored value with no tag 0 field also yields def, since the read is optional.
        return bytes == null ? def : newDecoder(bytes).readInt(def, 0, false);
    }

    public long getLong(String name, long def) {
        byte[] bytes = values.get(name);
        return bytes == null ? def : newDecoder(bytes).readLong(def, 0, false);
    }

    public boolean getBoolean(String name, boolean def) {
        byte[] bytes = values.get(name);
        return bytes == null ? def : newDecoder(bytes).readBoolean(def, 0, false);
    }

    public String getString(String name, String def) {
        byte[] bytes = values.get(name);
        return bytes == null ? def : newDecoder(bytes).readString(def, 0, false);
    }

    /** The raw encoded bytes stored under a name, or null. */
    public byte[] getBytes(String name) {
        // Returns the stored array itself, not a copy.
        return values.get(name);
    }

    public boolean containsKey(String name) {
        return values.containsKey(name);
    }

    public void remove(String name) {
        values.remove(name);
    }

    public Set<String> keySet() {
        // A read-only view that reflects later put and remove calls but cannot change the values
        // through it.
        return Collections.unmodifiableSet(values.keySet());
    }

    // ------------------------------------------------------------------ framing

    /**
     * Encodes the packet: a 4-byte big-endian length that counts itself, then the envelope with
     * iVersion 3 and sBuffer = the named values.
     */
    public byte[] encode() {
        JceEncoder payload = new JceEncoder();
        payload.setServerEncoding(encoding);
        // All values are written as one map at tag 0, which becomes the envelope's buffer;
        // iVersion and sBuffer are both overwritten, so a packet decoded as version 2 is
        // re-encoded as version 3.
        payload.writeMap(values, 0);
        packet.iVersion = VERSION;
        packet.sBuffer = payload.toByteArray();

        // The extra 128 bytes of initial capacity leave room for the other envelope fields around
        // the buffer.
        JceEncoder encoder = new JceEncoder(packet.sBuffer.length + 128);
        encoder.setServerEncoding(encoding);
        packet.writeTo(encoder);
        byte[] body = encoder.toByteArray();
        ByteBuffer frame = ByteBuffer.allocate(body.length + 4);
        // The length counts its own four bytes: a 96-byte envelope is framed as 100 bytes
        // beginning 00 00 00 64.
        frame.putInt(body.length + 4).put(body);
        return frame.array();
    }

    /**
     * Reads a frame produced by {@link #encode()} (or a bare envelope without the length prefix)
     * and replaces this packet's envelope and values with it. A compressed buffer is kept as is
     * until {@link #setDecoded(byte[])}.
     *
     * @throws JceDecodeException if the frame is truncated or malformed
     */
    public void decode(byte[] frame) {
        if (frame == null) {
            throw new IllegalArgumentException("decode: null data");
        }
        int offset = 0;
        if (frame.length >= 4) {
            // Big-endian length, with each byte masked so bytes above 0x7F do not sign-extend.
            int length = ((frame[0] & 0xff) << 24) | ((frame[1] & 0xff) << 16)
                    | ((frame[2] & 0xff) << 8) | (frame[3] & 0xff);
            // Only an exact match is taken as a prefix; any other value means the data is read as
            // a bare envelope from byte 0.
            if (length == frame.length) {
                offset = 4;
            } else if (length > frame.length && frame[0] == 0) {
                throw new JceDecodeException("truncated packet: " + frame.length + " of " + length + " bytes");
            }
        }
        JceDecoder decoder = new JceDecoder(frame, offset);
        decoder.setServerEncoding(encoding);
        // readFrom keeps sBuffer when tag 7 is absent, so it is cleared first to keep the previous
        // packet's buffer from being read again; other envelope fields still keep earlier values
        // when their tags are missing.
        packet.sBuffer = null;
        packet.readFrom(decoder);
        // Values are cleared before the compression check, so a compressed packet never exposes
        // values left from a previous decode.
        values.clear();
        if (packet.cPacketType == COMMAND_LZ4 || packet.cPacketType == COMMAND_COMPRESSED) {
            decoded = false;
        } else {
            readValues(packet.sBuffer);
            decoded = true;
        }
    }

    private void readValues(byte[] buffer) {
        values.clear();
        if (buffer == null || buffer.length == 0) {
            return;
        }
        JceDecoder decoder = newDecoder(buffer);
        // Only version 2 uses the nested layout; every other version is read as the flat version-3
        // map.
        if (packet.iVersion == 2) {
            Map<String, Map<String, byte[]>> typed = decoder.readMap(V2_TEMPLATE, 0, false);
            if (typed != null) {
                for (Map.Entry<String, Map<String, byte[]>> e : typed.entrySet()) {
                    Map<String, byte[]> inner = e.getValue();
                    if (inner != null && !inner.isEmpty()) {
                        // The inner type name is dropped and only the first inner value is kept;
                        // names whose inner map is empty are left out.
                        values.put(e.getKey(), inner.values().iterator().next());
                    }
                }
            }
        } else {
            Map<String, byte[]> map = decoder.readMap(V3_TEMPLATE, 0, false);
            if (map != null) {
                values.putAll(map);
            }
        }
    }

    /**
     * Each decoder gets the packet's current charset, so the getX reads follow setEncoding.
     */
    private JceDecoder newDecoder(byte[] bytes) {
        JceDecoder decoder = new JceDecoder(bytes);
        decoder.setServerEncoding(encoding);
        return decoder;
    }

    @Override
    public String toString() {
        return "WupPacket{servant=" + packet.sServantName + ", func=" + packet.sFuncName
                + ", requestId=" + packet.iRequestId + ", command=" + packet.cPacketType
                + ", keys=" + values.keySet() + (decoded ? "" : ", compressed") + '}';
    }
}
