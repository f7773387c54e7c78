/*
 * Turns Java values into tagged JCE bytes: every value starts with a head from putHead and is
 * followed by its payload. The integer writers form a narrowing chain (writeLong to writeInt to
 * writeShort to writeByte), so each number takes the smallest form that holds it. Arrays, lists,
 * maps and structs write a head and an element count, then recurse through write(Object) with
 * element tag 0 (map values use tag 1). Every put is preceded by reserve, which may replace the
 * shared field bs, so no code may keep a reference to bs across a call that writes. A nested
 * struct's fields are written by its own writeTo, which calls back into this encoder.
 */
package com.velrodor.taf.wup.jce;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Writes JCE tag/type/value data into a growable {@link ByteBuffer}.
 *
 * <p>The buffer's position is the write position: {@link #getByteBuffer()} returns the live
 * buffer (callers may {@code clear()} it to start over) and {@link #toByteArray()} copies the
 * bytes written so far. The buffer is replaced by a larger one when it fills up, so fetch it again
 * after writing.
 *
 * <p>Integers are written in the smallest type that holds them (0 as the zero tag), booleans as a
 * byte 0/1, strings with a 1-byte length when shorter than 256 bytes, byte[] as a simple list.
 * Null values are not written at all; null list elements and map entries with a null key or value
 * are left out.
 *
 * <p>setDoublePrecision, called before a struct's fields, records its double precision;
 * it is carried, not applied: doubles are always written in full. endWrite does nothing.
 */
public class JceEncoder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Shared write target whose position marks the end of the encoded data; reserve swaps in a
     * larger buffer when needed.
     */
    ByteBuffer bs;
    Charset charset = UTF_8;
    /**
     * Stored and returned only; no write method reads it.
     */
    int doublePrecision;

    public JceEncoder() {
        this(128);
    }

    public JceEncoder(int capacity) {
        // A negative capacity would make allocate throw and zero would start with no room, so both
        // fall back to 128.
        this.bs = ByteBuffer.allocate(capacity > 0 ? capacity : 128);
    }

    /** Writes into the given buffer from its position on; it is replaced if it runs out of room. */
    public JceEncoder(ByteBuffer buffer) {
        // A supplied buffer is written from its current position, and toByteArray counts any bytes
        // before that position as output too.
        this.bs = buffer == null ? ByteBuffer.allocate(128) : buffer;
    }

    // ------------------------------------------------------------------ buffer and settings

    /** The live buffer; its position is the number of bytes written. */
    public ByteBuffer getByteBuffer() {
        return bs;
    }

    /** A copy of the bytes written so far (buffer start up to its position). */
    public byte[] toByteArray() {
        // The duplicate shares content but has its own position and limit, so flipping it leaves
        // the position of bs untouched and writing can continue.
        ByteBuffer d = bs.duplicate();
        d.flip();
        byte[] out = new byte[d.remaining()];
        d.get(out);
        return out;
    }

    /** Charset for strings, "UTF-8" by default. */
    public void setServerEncoding(String encoding) {
        // Charset.forName throws for an unknown or illegal name, and the previous charset then
        // stays in place.
        this.charset = Charset.forName(encoding);
    }

    public String getServerEncoding() {
        return charset.name();
    }

    /** Makes room for {@code n} more bytes. */
    public void reserve(int n) {
        if (bs.remaining() >= n) {
            return;
        }
        // Growth doubles the capacity, or goes straight to position + n when doubling is not
        // enough; e.g. capacity 128, position 120, n 300 gives max(256, 420) = 420. The long
        // arithmetic keeps the doubling from overflowing int.
        long wanted = Math.max((long) bs.capacity() * 2, (long) bs.position() + n);
        // Keeps the new size inside int range with a small margin, so the cast below cannot
        // overflow.
        if (wanted > Integer.MAX_VALUE - 8) {
            throw new JceEncodeException("encoded data too large: " + wanted);
        }
        ByteBuffer nb = ByteBuffer.allocate((int) wanted);
        // flip limits bs to the written bytes and rewinds it, so put copies exactly those bytes
        // and leaves nb positioned where writing resumes.
        bs.flip();
        nb.put(bs);
        bs = nb;
    }

    // ------------------------------------------------------------------ struct start / end

    /** Records the double precision of the struct being written. */
    public void setDoublePrecision(int precision) {
        this.doublePrecision = precision;
    }

    public int getDoublePrecision() {
        return doublePrecision;
    }

    /** End of a struct's fields; nothing to do. */
    public void endWrite() {
    }

    // ------------------------------------------------------------------ heads

    private void putHead(int type, int tag) {
        if (tag < 0 || tag > 255) {
            throw new JceEncodeException("tag out of range 0..255: " + tag);
        }
        // Tags 0..14 share the head byte with the type: tag in the high nibble, type in the low
        // one, so the type must fit in four bits. A high nibble of 15 flags a second byte holding
        // the tag; e.g. tag 200 writes 0xF0|type, then 200 as a byte that is negative when read as
        // a signed byte.
        if (tag < 15) {
            reserve(1);
            bs.put((byte) ((tag << 4) | type));
        } else {
            reserve(2);
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        }
    }

    // ------------------------------------------------------------------ primitives

    public void writeBoolean(boolean v, int tag) {
        writeByte(v ? (byte) 1 : (byte) 0, tag);
    }

    public void writeByte(byte v, int tag) {
        // Zero gets only a head with the zero-tag type and no payload, so false and 0 at any
        // integer width cost one head.
        if (v == 0) {
            putHead(JceType.ZERO_TAG, tag);
        } else {
            putHead(JceType.BYTE, tag);
            reserve(1);
            bs.put(v);
        }
    }

    public void writeShort(short v, int tag) {
        // In-range values fall down the chain; e.g. writeInt(300) goes to writeShort(300), which
        // is outside byte range and so writes a SHORT head plus 2 bytes, while writeLong(5) ends
        // as a BYTE head plus 1 byte.
        if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            writeByte((byte) v, tag);
        } else {
            putHead(JceType.SHORT, tag);
            reserve(2);
            // ByteBuffer defaults to big-endian, so multi-byte payloads are written most
            // significant byte first here and below.
            bs.putShort(v);
        }
    }

    public void writeInt(int v, int tag) {
        if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            writeShort((short) v, tag);
        } else {
            putHead(JceType.INT, tag);
            reserve(4);
            bs.putInt(v);
        }
    }

    public void writeLong(long v, int tag) {
        if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            writeInt((int) v, tag);
        } else {
            putHead(JceType.LONG, tag);
            reserve(8);
            bs.putLong(v);
        }
    }

    /**
     * Floats and doubles are never narrowed; even 0.0 writes the full payload.
     */
    public void writeFloat(float v, int tag) {
        putHead(JceType.FLOAT, tag);
        reserve(4);
        bs.putFloat(v);
    }

    public void writeDouble(double v, int tag) {
        putHead(JceType.DOUBLE, tag);
        reserve(8);
        bs.putDouble(v);
    }

    /** Writes a string in the encoder's charset; null is not written. */
    public void writeString(String v, int tag) {
        if (v == null) {
            return;
        }
        byte[] b = v.getBytes(charset);
        // The length is the encoded byte count, not the char count; e.g. 200 chars that each take
        // 2 bytes in UTF-8 make 400 bytes and take STRING4. Lengths 128..255 become negative in
        // the byte cast.
        if (b.length < 256) {
            putHead(JceType.STRING1, tag);
            reserve(1 + b.length);
            bs.put((byte) b.length);
        } else {
            putHead(JceType.STRING4, tag);
            reserve(4 + b.length);
            bs.putInt(b.length);
        }
        // The reserve call above covers both the length prefix and these bytes.
        bs.put(b);
    }

    // ------------------------------------------------------------------ byte[] and arrays

    /** Writes a byte array as a simple list; null is not written. */
    public void writeBytes(byte[] v, int tag) {
        if (v == null) {
            return;
        }
        // Layout: list head with the caller's tag, a BYTE head at tag 0 with no payload, the
        // length as an integer at tag 0, then the raw bytes; an empty array writes its length as a
        // zero tag and nothing after it.
        putHead(JceType.SIMPLE_LIST, tag);
        putHead(JceType.BYTE, 0);
        writeInt(v.length, 0);
        reserve(v.length);
        bs.put(v);
    }

    public void writeArray(byte[] v, int tag) {
        writeBytes(v, tag);
    }

    /**
     * The count goes through writeInt, so its width follows its value; a count of 0 becomes one
     * zero-tag head.
     */
    private void listHead(int size, int tag) {
        putHead(JceType.LIST, tag);
        writeInt(size, 0);
    }

    public void writeArray(boolean[] v, int tag) {
        if (v == null) {
            return;
        }
        // e.g. {true, false} writes the list head, count 2 as a BYTE, then BYTE 1, then a zero-tag
        // head.
        listHead(v.length, tag);
        for (boolean e : v) {
            writeBoolean(e, 0);
        }
    }

    public void writeArray(short[] v, int tag) {
        if (v == null) {
            return;
        }
        listHead(v.length, tag);
        for (short e : v) {
            writeShort(e, 0);
        }
    }

    public void writeArray(int[] v, int tag) {
        if (v == null) {
            return;
        }
        listHead(v.length, tag);
        for (int e : v) {
            writeInt(e, 0);
        }
    }

    public void writeArray(long[] v, int tag) {
        if (v == null) {
            return;
        }
        listHead(v.length, tag);
        for (long e : v) {
            writeLong(e, 0);
        }
    }

    public void writeArray(float[] v, int tag) {
        if (v == null) {
            return;
        }
        listHead(v.length, tag);
        for (float e : v) {
            writeFloat(e, 0);
        }
    }

    public void writeArray(double[] v, int tag) {
        if (v == null) {
            return;
        }
        listHead(v.length, tag);
        for (double e : v) {
            writeDouble(e, 0);
        }
    }

    /** Writes an object array as a list; null elements are left out. */
    public void writeArray(Object[] v, int tag) {
        if (v == null) {
            return;
        }
        // The count must precede the elements, hence a counting pass; both loops must see the same
        // elements or the count and the entries disagree.
        int n = 0;
        for (Object e : v) {
            if (e != null) {
                n++;
            }
        }
        listHead(n, tag);
        for (Object e : v) {
            if (e != null) {
                // An element of unsupported type throws after the list head and earlier elements
                // are already in the buffer, and nothing is rolled back.
                write(e, 0);
            }
        }
    }

    public void writeBooleanArray(boolean[] v, int tag) {
        writeArray(v, tag);
    }

    public void writeShortArray(short[] v, int tag) {
        writeArray(v, tag);
    }

    public void writeIntArray(int[] v, int tag) {
        writeArray(v, tag);
    }

    public void writeLongArray(long[] v, int tag) {
        writeArray(v, tag);
    }

    public void writeFloatArray(float[] v, int tag) {
        writeArray(v, tag);
    }

    public void writeDoubleArray(double[] v, int tag) {
        writeArray(v, tag);
    }

    public void writeStringArray(String[] v, int tag) {
        writeArray(v, tag);
    }

    /**
     * Goes to the Object[] overload, so each non-null struct reaches writeStruct through
     * write(Object).
     */
    public void writeStructArray(JceStruct[] v, int tag) {
        writeArray(v, tag);
    }

    public void writeObjectArray(Object[] v, int tag) {
        writeArray(v, tag);
    }

    // ------------------------------------------------------------------ lists, maps, structs

    /** Writes a collection as a list; null elements are left out. */
    public void writeList(Collection<?> v, int tag) {
        if (v == null) {
            return;
        }
        // Same two-pass scheme as for Object[]; the collection must yield the same elements on
        // both iterations.
        int n = 0;
        for (Object e : v) {
            if (e != null) {
                n++;
            }
        }
        listHead(n, tag);
        for (Object e : v) {
            if (e != null) {
                write(e, 0);
            }
        }
    }

    /** Writes a map; entries with a null key or value are left out. */
    public void writeMap(Map<?, ?> v, int tag) {
        if (v == null) {
            return;
        }
        int n = 0;
        for (Map.Entry<?, ?> e : v.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                n++;
            }
        }
        // A map head with the caller's tag, then the kept entry count at tag 0.
        putHead(JceType.MAP, tag);
        writeInt(n, 0);
        for (Map.Entry<?, ?> e : v.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                // Keys use tag 0 and values tag 1; entry order is the map's own iteration order.
                write(e.getKey(), 0);
                write(e.getValue(), 1);
            }
        }
    }

    /** Writes a nested struct: struct-begin head, its fields, struct-end head. Null is not written. */
    public void writeStruct(JceStruct v, int tag) {
        if (v == null) {
            return;
        }
        putHead(JceType.STRUCT_BEGIN, tag);
        // The struct writes its fields through this same encoder, so nested structs recurse, and a
        // struct that throws leaves a partial struct in the buffer.
        v.writeTo(this);
        putHead(JceType.STRUCT_END, 0);
    }

    // ------------------------------------------------------------------ generic writes

    public void write(boolean v, int tag) {
        // Primitive overloads are chosen at compile time over write(Object), so primitive
        // arguments reach the typed writers without boxing.
        writeBoolean(v, tag);
    }

    public void write(byte v, int tag) {
        writeByte(v, tag);
    }

    public void write(short v, int tag) {
        writeShort(v, tag);
    }

    public void write(int v, int tag) {
        writeInt(v, tag);
    }

    public void write(long v, int tag) {
        writeLong(v, tag);
    }

    public void write(float v, int tag) {
        writeFloat(v, tag);
    }

    public void write(double v, int tag) {
        writeDouble(v, tag);
    }

    public void write(String v, int tag) {
        writeString(v, tag);
    }

    /**
     * Writes a value according to its runtime type: Byte, Boolean, Short, Integer, Long, Float,
     * Double, String, byte[] and the other primitive arrays, Object[], Collection, Map, JceStruct.
     * Null is not written; any other type throws {@link JceEncodeException}.
     */
    public void write(Object v, int tag) {
        if (v == null) {
            return;
        }
        // Check order matters: JceStruct is tested before Map and Collection, and Map before
        // Collection, so an object that is both a Map and a Collection is written as a map.
        if (v instanceof Byte) {
            writeByte((Byte) v, tag);
        } else if (v instanceof Boolean) {
            writeBoolean((Boolean) v, tag);
        } else if (v instanceof Short) {
            writeShort((Short) v, tag);
        } else if (v instanceof Integer) {
            writeInt((Integer) v, tag);
        } else if (v instanceof Long) {
            writeLong((Long) v, tag);
        } else if (v instanceof Float) {
            writeFloat((Float) v, tag);
        } else if (v instanceof Double) {
            writeDouble((Double) v, tag);
        } else if (v instanceof String) {
            writeString((String) v, tag);
        } else if (v instanceof JceStruct) {
            writeStruct((JceStruct) v, tag);
        } else if (v instanceof Map) {
            writeMap((Map<?, ?>) v, tag);
        } else if (v instanceof Collection) {
            writeList((Collection<?>) v, tag);
        } else if (v instanceof byte[]) {
            writeBytes((byte[]) v, tag);
        } else if (v instanceof boolean[]) {
            writeArray((boolean[]) v, tag);
        } else if (v instanceof short[]) {
            writeArray((short[]) v, tag);
        } else if (v instanceof int[]) {
            writeArray((int[]) v, tag);
        } else if (v instanceof long[]) {
            writeArray((long[]) v, tag);
        } else if (v instanceof float[]) {
            writeArray((float[]) v, tag);
        } else if (v instanceof double[]) {
            writeArray((double[]) v, tag);
        } else if (v instanceof Object[]) {
            writeArray((Object[]) v, tag);
        } else {
            // Values written before this point stay in the buffer; the position is not restored.
            throw new JceEncodeException("unsupported type " + v.getClass().getName() + ", tag: " + tag);
        }
    }
}
