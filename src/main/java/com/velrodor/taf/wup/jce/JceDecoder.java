/*
 * Decodes JCE fields from a ByteBuffer, one field per readX call, serving both hand-written struct
 * readFrom methods and the generic template-driven reads. Each read goes through seek, which walks
 * heads via peekHead and passes over unwanted values with skipValue, and then decodes the payload
 * with the bounds-checked get helpers. Containers carry their element count as an int field at tag
 * 0, checked by readSize. List elements sit at tag 0, while map keys and values sit at tags 0 and
 * 1. The read position and the last-peeked head fields are mutable state, so one instance serves
 * one sequential pass over ascending tags on one thread.
 */
package com.velrodor.taf.wup.jce;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads JCE tag/type/value data from a byte buffer.
 *
 * <p>Every readX(default, tag, required) call scans forward from the current position: heads with
 * a lower tag are skipped together with their values, the wanted tag is consumed and decoded, and
 * a higher tag, a struct end or the end of the buffer means the field is absent. An absent field
 * returns the given default (primitives, boxed values and strings), null (arrays, lists, maps,
 * structs and byte arrays, whose argument is only a type template), or throws
 * {@link JceDecodeException} when {@code required} is true.
 *
 * <p>Numbers accept any narrower integer encoding and the zero tag; doubles also accept floats.
 * A wider encoding than the target type is a type mismatch.
 *
 * <p>beginRead does nothing; endRead returns the decoder's double precision (0 unless set with
 * {@link #setDoublePrecision(int)}), which structs keep in {@code _jce_double_precision_}. Neither
 * moves the read position.
 */
public class JceDecoder {

    /**
     * A shared zero-length backing array, so null input reads as an empty buffer whose first
     * peekHead reports the end.
     */
    private static final byte[] EMPTY = new byte[0];
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Caches the no-argument constructor found for each struct class, so the reflective lookup and
     * setAccessible run once per class; it is a ConcurrentHashMap because the cache is static and
     * may be filled by several decoders at once.
     */
    private static final ConcurrentHashMap<Class<?>, Constructor<?>> CONSTRUCTORS =
            new ConcurrentHashMap<Class<?>, Constructor<?>>();

    /**
     * Position is the read cursor that every read advances, and limit marks the end of the data;
     * package-private, so classes in this package can reach it directly.
     */
    ByteBuffer bs;
    Charset charset = UTF_8;
    /**
     * Returned by endRead; it stays 0 unless setDoublePrecision is called, and reading never
     * changes it.
     */
    int doublePrecision;

    /** Tag, type and byte length of the head last looked at by peekHead. */
    private int headTag;
    /**
     * Overwritten by every peekHead, including those inside nested skipValue calls, so a caller
     * that needs the type after a recursive call must copy it to a local first.
     */
    private int headType;
    /**
     * Either 1 or 2: a tag below 15 fits in the head byte, and a larger tag takes one extra byte.
     */
    private int headLen;

    /**
     * Starts with an empty buffer; wrap supplies the data later.
     */
    public JceDecoder() {
        this.bs = ByteBuffer.wrap(EMPTY);
    }

    public JceDecoder(byte[] data) {
        wrap(data);
    }

    /** Reads data starting at {@code offset}, e.g. 4 to skip a length prefix. */
    public JceDecoder(byte[] data, int offset) {
        wrap(data);
        // An offset equal to the limit is accepted and leaves nothing to read, so every later read
        // finds its tag absent.
        if (offset < 0 || offset > bs.limit()) {
            throw new IllegalArgumentException("offset " + offset + " outside buffer of " + bs.limit());
        }
        bs.position(offset);
    }

    /** Reads from the given buffer's position up to its limit; the buffer is used, not copied. */
    public JceDecoder(ByteBuffer buffer) {
        // Because the buffer is shared, reads through this decoder also move the caller's buffer
        // position.
        this.bs = buffer == null ? ByteBuffer.wrap(EMPTY) : buffer;
    }

    // ------------------------------------------------------------------ buffer and settings

    /** Replaces the data to read; reading restarts at its first byte. Null reads as empty. */
    public JceDecoder wrap(byte[] data) {
        this.bs = ByteBuffer.wrap(data == null ? EMPTY : data);
        return this;
    }

    /** Replaces the data to read with {@code length} bytes of {@code data} from {@code offset}. */
    public JceDecoder wrap(byte[] data, int offset, int length) {
        // ByteBuffer.wrap sets the position to offset and the limit to offset + length, so
        // position() reports offsets into the whole array, not into the slice.
        this.bs = ByteBuffer.wrap(data, offset, length);
        return this;
    }

    public ByteBuffer getByteBuffer() {
        return bs;
    }

    /** Current read position in the underlying buffer. */
    public int position() {
        return bs.position();
    }

    /** Bytes left to read. */
    public int remaining() {
        return bs.remaining();
    }

    /** Charset for strings, "UTF-8" by default. */
    public void setServerEncoding(String encoding) {
        // Charset.forName throws for an unknown or unsupported name, and in that case the previous
        // charset stays in place.
        this.charset = Charset.forName(encoding);
    }

    public String getServerEncoding() {
        return charset.name();
    }

    public void setDoublePrecision(int precision) {
        this.doublePrecision = precision;
    }

    // ------------------------------------------------------------------ struct start / end

    /** No-op start of a struct's fields. */
    public void beginRead() {
    }

    /** End of a struct's fields: returns the double precision. */
    public int endRead() {
        return doublePrecision;
    }

    // ------------------------------------------------------------------ heads and skipping

    /** Looks at the head at the current position without consuming it; false at end of buffer. */
    private boolean peekHead() {
        int p = bs.position();
        int limit = bs.limit();
        if (p >= limit) {
            return false;
        }
        // Head byte layout: the high nibble is the tag and the low nibble the type, so 0x12 is tag
        // 1, type 2, with a one-byte head.
        int b = bs.get(p) & 0xff;
        headType = b & 0x0f;
        int tag = b >> 4;
        // Tag nibble 15 means the real tag follows in the next byte; 0xF2 0x14 is tag 20 of type 2
        // with a two-byte head, and this is how tags 15 to 255 are written.
        if (tag == 15) {
            // A final byte with tag nibble 15 is a truncated head, not the end of data, so this
            // throws instead of returning false.
            if (p + 1 >= limit) {
                throw new JceDecodeException("truncated head at " + p);
            }
            tag = bs.get(p + 1) & 0xff;
            headLen = 2;
        } else {
            headLen = 1;
        }
        headTag = tag;
        return true;
    }

    /** Consumes the next head; its tag and type are left in headTag/headType. */
    private void nextHead() {
        if (!peekHead()) {
            throw new JceDecodeException("unexpected end of buffer at " + bs.position());
        }
        // Advances past the head only; the value bytes are left for the caller to decode or skip.
        bs.position(bs.position() + headLen);
    }

    /**
     * Moves to the field with the given tag and consumes its head. Returns false, without
     * consuming anything, at a higher tag, a struct end or the end of the buffer.
     */
    private boolean seek(int tag) {
        // Fields must appear in ascending tag order: heads with lower tags are consumed and their
        // values skipped, so once a field has been passed it can no longer be read by a later
        // call.
        while (peekHead()) {
            // A struct end or a higher tag is left unconsumed, so the next read for a higher tag,
            // or skipToStructEnd, still sees it.
            if (headType == JceType.STRUCT_END || headTag > tag) {
                return false;
            }
            // The head is consumed before the tag check so that a match leaves the position at the
            // value, ready for the type switch in the calling read.
            bs.position(bs.position() + headLen);
            if (headTag == tag) {
                return true;
            }
            skipValue(headType);
        }
        return false;
    }

    /**
     * When it returns at all it returns true; callers ignore the result and return their own
     * default on the next line.
     */
    private boolean absent(int tag, boolean required) {
        if (required) {
            throw new JceDecodeException("require field not exist, tag: " + tag);
        }
        return true;
    }

    /**
     * Returned rather than thrown, so callers can write throw mismatch(...) as the last branch of
     * a switch and satisfy the compiler's return check.
     */
    private JceDecodeException mismatch(int tag, int type, String wanted) {
        return new JceDecodeException("type mismatch, tag: " + tag + ", type: " + JceType.name(type)
                + ", wanted: " + wanted);
    }

    private void need(int n) {
        // Negative counts are rejected too, so a length decoded as a negative int fails here
        // instead of moving the position backwards or sizing an array negatively.
        if (n < 0 || bs.remaining() < n) {
            throw new JceDecodeException("buffer overflow: need " + n + " bytes, have " + bs.remaining()
                    + " at " + bs.position());
        }
    }

    private void skip(int n) {
        need(n);
        bs.position(bs.position() + n);
    }

    private byte getByte() {
        need(1);
        return bs.get();
    }

    /**
     * Multi-byte values use the buffer's byte order, which is big-endian for buffers made by wrap;
     * a ByteBuffer passed to the constructor keeps its own order.
     */
    private short getShort() {
        need(2);
        return bs.getShort();
    }

    private int getInt() {
        need(4);
        return bs.getInt();
    }

    private long getLong() {
        need(8);
        return bs.getLong();
    }

    private float getFloat() {
        need(4);
        return bs.getFloat();
    }

    private double getDouble() {
        need(8);
        return bs.getDouble();
    }

    /** Reads a container size at tag 0 and checks that at least {@code minBytesEach} * size bytes remain. */
    private int readSize(int minBytesEach) {
        // The size is itself a required int field at tag 0, so it may be encoded as zero tag,
        // byte, short or int.
        int n = readInt(0, 0, true);
        // Each element needs at least minBytesEach bytes (one head per list element, a key head
        // and a value head per map entry), so impossible sizes fail before any allocation. For
        // example, a map size of 1000 with 1500 bytes left fails because 2 * 1000 > 1500. The long
        // cast keeps n * 2 from overflowing near Integer.MAX_VALUE.
        if (n < 0 || (long) n * minBytesEach > bs.remaining()) {
            throw new JceDecodeException("invalid size " + n + " at " + bs.position());
        }
        return n;
    }

    /** Skips the value of a field whose head (of the given type) was just consumed. */
    private void skipValue(int type) {
        switch (type) {
            case JceType.BYTE:
                skip(1);
                break;
            case JceType.SHORT:
                skip(2);
                break;
            case JceType.INT:
            case JceType.FLOAT:
                skip(4);
                break;
            case JceType.LONG:
            case JceType.DOUBLE:
                skip(8);
                break;
            case JceType.STRING1:
                // Same length rules as readString: one unsigned byte here and four signed bytes
                // for STRING4 below.
                skip(getByte() & 0xff);
                break;
            case JceType.STRING4:
                skip(getInt());
                break;
            case JceType.MAP: {
                int n = readSize(2);
                // A map of n entries holds 2n consecutive fields (key at tag 0, value at tag 1),
                // each skipped through its own head; headType is passed by value before the
                // recursive call overwrites it.
                for (int i = 0; i < 2 * n; i++) {
                    nextHead();
                    skipValue(headType);
                }
                break;
            }
            case JceType.LIST: {
                int n = readSize(1);
                for (int i = 0; i < n; i++) {
                    nextHead();
                    skipValue(headType);
                }
                break;
            }
            case JceType.STRUCT_BEGIN:
                // Nested structs are skipped recursively, each level stopping at its own
                // struct-end head, so an inner end is never taken for the outer one.
                skipToStructEnd();
                break;
            case JceType.STRUCT_END:
            // Zero tag and struct end carry no value bytes.
            case JceType.ZERO_TAG:
                break;
            case JceType.SIMPLE_LIST: {
                // A simple list is a head naming the element type, then the size at tag 0, then
                // that many raw bytes.
                nextHead();
                if (headType != JceType.BYTE && headType != JceType.ZERO_TAG) {
                    throw new JceDecodeException("bad simple list element type " + JceType.name(headType));
                }
                skip(readSize(1));
                break;
            }
            default:
                throw new JceDecodeException("invalid type " + type + " at " + bs.position());
        }
    }

    /** Skips the remaining fields of the current struct, including its struct-end head. */
    public void skipToStructEnd() {
        // Must be called with the struct-begin head already consumed. It consumes each following
        // field, recursing into nested structs through skipValue, and stops after the first
        // struct-end head at this level; running out of data first throws from nextHead.
        while (true) {
            nextHead();
            // The type is copied because skipValue can overwrite headType through nested peekHead
            // calls, while the end check below needs this field's own type.
            int type = headType;
            skipValue(type);
            if (type == JceType.STRUCT_END) {
                return;
            }
        }
    }

    /** True when a field with this tag follows (skipping lower tags); nothing is consumed at the tag. */
    public boolean hasTag(int tag) {
        // Unlike seek, a matching head is left in place so that a following readX with the same
        // tag consumes it; lower tags are still consumed, so the position can move.
        while (peekHead()) {
            if (headType == JceType.STRUCT_END || headTag > tag) {
                return false;
            }
            if (headTag == tag) {
                return true;
            }
            bs.position(bs.position() + headLen);
            skipValue(headType);
        }
        return false;
    }

    // ------------------------------------------------------------------ primitives

    public boolean readBoolean(boolean def, int tag, boolean required) {
        // Any nonzero byte reads as true; def is passed through as 1 or 0, so an absent field
        // returns def unchanged.
        return readByte(def ? (byte) 1 : (byte) 0, tag, required) != 0;
    }

    public byte readByte(byte def, int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return def;
        }
        switch (headType) {
            // The zero tag stands for the value 0 with no payload bytes, which is why every
            // numeric read accepts it.
            case JceType.ZERO_TAG:
                return 0;
            case JceType.BYTE:
                return getByte();
            default:
                throw mismatch(tag, headType, "byte");
        }
    }

    public short readShort(short def, int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return def;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0;
            case JceType.BYTE:
                // A byte field is sign-extended, so wire byte 0xFF reads as -1, not 255; the same
                // holds in readInt and readLong.
                return getByte();
            case JceType.SHORT:
                return getShort();
            default:
                throw mismatch(tag, headType, "short");
        }
    }

    public int readInt(int def, int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return def;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0;
            case JceType.BYTE:
                return getByte();
            case JceType.SHORT:
                return getShort();
            case JceType.INT:
                return getInt();
            // A LONG or any other wider encoding lands here, so a value is never silently
            // truncated.
            default:
                throw mismatch(tag, headType, "int");
        }
    }

    public long readLong(long def, int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return def;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0;
            case JceType.BYTE:
                return getByte();
            case JceType.SHORT:
                return getShort();
            case JceType.INT:
                return getInt();
            case JceType.LONG:
                return getLong();
            default:
                throw mismatch(tag, headType, "long");
        }
    }

    public float readFloat(float def, int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return def;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0f;
            case JceType.FLOAT:
                return getFloat();
            default:
                throw mismatch(tag, headType, "float");
        }
    }

    public double readDouble(double def, int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return def;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0d;
            case JceType.FLOAT:
                // A float field widens to double exactly, while a double field read with readFloat
                // is a mismatch.
                return getFloat();
            case JceType.DOUBLE:
                return getDouble();
            default:
                throw mismatch(tag, headType, "double");
        }
    }

    /** Reads a string; an absent optional tag returns {@code def}. */
    public String readString(String def, int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return def;
        }
        int len;
        switch (headType) {
            // STRING1 is followed by a one-byte unsigned length (0 to 255 bytes), STRING4 by a
            // four-byte signed length that need rejects if negative.
            case JceType.STRING1:
                len = getByte() & 0xff;
                break;
            case JceType.STRING4:
                len = getInt();
                break;
            default:
                throw mismatch(tag, headType, "string");
        }
        return getString(len);
    }

    private String getString(int len) {
        // The length is checked before the array is allocated; new String replaces malformed byte
        // sequences for the charset instead of rejecting them.
        need(len);
        byte[] b = new byte[len];
        bs.get(b);
        return new String(b, charset);
    }

    /** Reads a string; an absent optional tag returns "". */
    public String readString(int tag, boolean required) {
        return readString("", tag, required);
    }

    // ------------------------------------------------------------------ byte[] and primitive arrays

    /**
     * Reads a byte array written as a simple list (or as a list of bytes). The template only marks
     * the type; an absent optional tag returns null.
     */
    public byte[] readBytes(byte[] template, int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return null;
        }
        switch (headType) {
            case JceType.SIMPLE_LIST: {
                // Consumes the element-type head, which must be byte or zero tag; the size follows
                // at tag 0, and readSize(1) has already confirmed that n bytes remain, so the bulk
                // get below cannot run past the limit.
                nextHead();
                if (headType != JceType.BYTE && headType != JceType.ZERO_TAG) {
                    throw new JceDecodeException("bad simple list element type " + JceType.name(headType)
                            + ", tag: " + tag);
                }
                int n = readSize(1);
                byte[] out = new byte[n];
                bs.get(out);
                return out;
            }
            case JceType.LIST: {
                // A byte array may also arrive as a general list with one byte field at tag 0 per
                // element; a zero-tag element reads as 0.
                int n = readSize(1);
                byte[] out = new byte[n];
                for (int i = 0; i < n; i++) {
                    out[i] = readByte((byte) 0, 0, true);
                }
                return out;
            }
            default:
                throw mismatch(tag, headType, "bytes");
        }
    }

    /**
     * Lets the generic readArray overloads cover byte[] too, in either the simple-list or the list
     * form.
     */
    public byte[] readArray(byte[] template, int tag, boolean required) {
        return readBytes(template, tag, required);
    }

    /** Consumes a list head at the tag and returns its size, or -1 when the tag is absent. */
    private int beginList(int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return -1;
        }
        if (headType != JceType.LIST) {
            throw mismatch(tag, headType, "list");
        }
        // Only the general LIST type is accepted here; arrays of primitives other than byte are
        // never read from a simple list.
        return readSize(1);
    }

    public boolean[] readArray(boolean[] template, int tag, boolean required) {
        int n = beginList(tag, required);
        if (n < 0) {
            return null;
        }
        boolean[] out = new boolean[n];
        for (int i = 0; i < n; i++) {
            // Each element is a required field at tag 0, so a missing element throws instead of
            // quietly defaulting.
            out[i] = readBoolean(false, 0, true);
        }
        return out;
    }

    public short[] readArray(short[] template, int tag, boolean required) {
        int n = beginList(tag, required);
        if (n < 0) {
            return null;
        }
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            out[i] = readShort((short) 0, 0, true);
        }
        return out;
    }

    public int[] readArray(int[] template, int tag, boolean required) {
        int n = beginList(tag, required);
        if (n < 0) {
            return null;
        }
        int[] out = new int[n];
        for (int i = 0; i < n; i++) {
            // Elements may mix encodings, for example a zero tag, a byte and an int in one list,
            // since each goes through readInt.
            out[i] = readInt(0, 0, true);
        }
        return out;
    }

    public long[] readArray(long[] template, int tag, boolean required) {
        int n = beginList(tag, required);
        if (n < 0) {
            return null;
        }
        long[] out = new long[n];
        for (int i = 0; i < n; i++) {
            out[i] = readLong(0L, 0, true);
        }
        return out;
    }

    public float[] readArray(float[] template, int tag, boolean required) {
        int n = beginList(tag, required);
        if (n < 0) {
            return null;
        }
        float[] out = new float[n];
        for (int i = 0; i < n; i++) {
            out[i] = readFloat(0f, 0, true);
        }
        return out;
    }

    public double[] readArray(double[] template, int tag, boolean required) {
        int n = beginList(tag, required);
        if (n < 0) {
            return null;
        }
        double[] out = new double[n];
        for (int i = 0; i < n; i++) {
            out[i] = readDouble(0d, 0, true);
        }
        return out;
    }

    public boolean[] readBooleanArray(boolean[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    public short[] readShortArray(short[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    public int[] readIntArray(int[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    public long[] readLongArray(long[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    public float[] readFloatArray(float[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    public double[] readDoubleArray(double[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    // ------------------------------------------------------------------ object arrays, lists, maps

    /**
     * Reads a list into an array of the template's component type; each element is decoded with
     * {@code template[0]} as its type (or, when that is null, a default template for the component
     * type). An absent optional tag returns null.
     */
    @SuppressWarnings("unchecked")
    public <T> T[] readArray(T[] template, int tag, boolean required) {
        if (template == null) {
            throw new IllegalArgumentException("readArray: null template, tag: " + tag);
        }
        // The array's runtime component type, not T, decides what Array.newInstance creates, so a
        // String[] template yields a String[] result.
        Class<?> component = template.getClass().getComponentType();
        Object elementTemplate = template.length > 0 ? template[0] : null;
        // The default template is resolved before the tag is looked up, so a component type with
        // no sample element and no default throws even when the field is absent.
        if (elementTemplate == null) {
            elementTemplate = defaultTemplate(component);
        }
        int n = beginList(tag, required);
        if (n < 0) {
            return null;
        }
        T[] out = (T[]) Array.newInstance(component, n);
        for (int i = 0; i < n; i++) {
            // Every element is read as required at tag 0 with the same element template; a struct
            // template yields a fresh instance per element.
            out[i] = (T) readElement(elementTemplate, 0);
        }
        return out;
    }

    public String[] readStringArray(String[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    public <T extends JceStruct> T[] readStructArray(T[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    public <T> T[] readObjectArray(T[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    /**
     * With no sample map in the template, each element gets an empty HashMap template and is read
     * as an untyped map through readAny.
     */
    @SuppressWarnings("rawtypes")
    public Map[] readMapArray(Map[] template, int tag, boolean required) {
        return readArray(template, tag, required);
    }

    /**
     * Reads a list; the template's first element gives the element type (without one, elements
     * are decoded by their wire type). The result has the template's class when that class has a
     * public no-argument constructor, else it is an ArrayList. An absent optional tag returns null.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> readList(List<T> template, int tag, boolean required) {
        return (List<T>) readCollection(template, tag, required);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Collection<Object> readCollection(Collection<?> template, int tag, boolean required) {
        // Only the template's first element is used as the type for all elements; an empty or null
        // template makes every element untyped.
        Object elementTemplate = null;
        if (template != null) {
            Iterator<?> it = template.iterator();
            if (it.hasNext()) {
                elementTemplate = it.next();
            }
        }
        int n = beginList(tag, required);
        if (n < 0) {
            return null;
        }
        // newLike returns an empty instance of the template's own class when it can, so a
        // LinkedList template produces a LinkedList; null only comes back if even ArrayList cannot
        // be built.
        Collection<Object> out = (Collection<Object>) newLike(template, ArrayList.class);
        if (out == null) {
            out = new ArrayList<Object>(n);
        }
        for (int i = 0; i < n; i++) {
            out.add(elementTemplate == null ? readAny(0, true) : readElement(elementTemplate, 0));
        }
        return out;
    }

    /**
     * Reads a map; the template's first entry gives the key and value types (without one, keys and
     * values are decoded by their wire type). The result has the template's class when that class
     * has a public no-argument constructor, else it is a HashMap (TreeMap for sorted templates). An
     * absent optional tag returns null.
     */
    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> readMap(Map<K, V> template, int tag, boolean required) {
        Object keyTemplate = null;
        Object valueTemplate = null;
        // Only the first entry matters, so a template of {"": ""} means string keys and string
        // values, and an empty or null template makes both untyped.
        if (template != null && !template.isEmpty()) {
            Map.Entry<K, V> first = template.entrySet().iterator().next();
            keyTemplate = first.getKey();
            valueTemplate = first.getValue();
        }
        if (!seek(tag)) {
            absent(tag, required);
            return null;
        }
        if (headType != JceType.MAP) {
            throw mismatch(tag, headType, "map");
        }
        int n = readSize(2);
        // A SortedMap template falls back to a TreeMap when its own class cannot be built, and any
        // other template falls back to HashMap.
        Map<Object, Object> out = (Map<Object, Object>) newLike(template,
                template instanceof SortedMap ? TreeMap.class : HashMap.class);
        if (out == null) {
            out = new HashMap<Object, Object>();
        }
        // Each entry is a key field at tag 0 followed by a value field at tag 1; a repeated key
        // keeps the last value because put replaces it.
        for (int i = 0; i < n; i++) {
            Object key = keyTemplate == null ? readAny(0, true) : readElement(keyTemplate, 0);
            Object value = valueTemplate == null ? readAny(1, true) : readElement(valueTemplate, 1);
            out.put(key, value);
        }
        return (Map<K, V>) out;
    }

    // ------------------------------------------------------------------ structs

    /**
     * Reads a nested struct into a new instance of the template's class (the template itself is
     * used when the class cannot be instantiated), skipping fields it does not know. An absent
     * optional tag returns null.
     */
    public <T extends JceStruct> T readStruct(T template, int tag, boolean required) {
        return readStruct(template, tag, required, false);
    }

    /**
     * Like {@link #readStruct(JceStruct, int, boolean)}; when {@code reuse} is true the fields are
     * decoded into {@code template} itself, which is returned.
     */
    @SuppressWarnings("unchecked")
    public <T extends JceStruct> T readStruct(T template, int tag, boolean required, boolean reuse) {
        if (template == null) {
            throw new IllegalArgumentException("readStruct: null template, tag: " + tag);
        }
        if (!seek(tag)) {
            absent(tag, required);
            return null;
        }
        if (headType != JceType.STRUCT_BEGIN) {
            throw mismatch(tag, headType, "struct");
        }
        // Without reuse, a fresh instance from newInstance receives the fields; if the class
        // cannot be constructed, newInstance hands back the template, which is then filled in
        // place.
        T struct = reuse ? template : (T) newInstance(template);
        // readFrom reads the fields it knows, then skipToStructEnd consumes any fields it left and
        // the struct-end head, leaving the position just after the whole struct.
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    // ------------------------------------------------------------------ generic reads

    /**
     * Reads a value of the template's runtime type: boxed primitives and String (absent → the
     * template as default), byte[] and primitive arrays, object arrays, lists, maps and structs
     * (absent → null). Nested containers are decoded through their own first element/entry.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T template, int tag, boolean required) {
        return (T) dispatch(template, tag, required);
    }

    public boolean read(boolean def, int tag, boolean required) {
        return readBoolean(def, tag, required);
    }

    public byte read(byte def, int tag, boolean required) {
        return readByte(def, tag, required);
    }

    public short read(short def, int tag, boolean required) {
        return readShort(def, tag, required);
    }

    public int read(int def, int tag, boolean required) {
        return readInt(def, tag, required);
    }

    public long read(long def, int tag, boolean required) {
        return readLong(def, tag, required);
    }

    public float read(float def, int tag, boolean required) {
        return readFloat(def, tag, required);
    }

    public double read(double def, int tag, boolean required) {
        return readDouble(def, tag, required);
    }

    public String read(String def, int tag, boolean required) {
        return readString(def, tag, required);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object dispatch(Object template, int tag, boolean required) {
        if (template == null) {
            throw new IllegalArgumentException("read: null template, tag: " + tag);
        }
        // Boxed and String templates are unboxed into the default of the matching readX call, so
        // an absent optional field returns a value equal to the template.
        if (template instanceof Byte) {
            return readByte((Byte) template, tag, required);
        } else if (template instanceof Boolean) {
            return readBoolean((Boolean) template, tag, required);
        } else if (template instanceof Short) {
            return readShort((Short) template, tag, required);
        } else if (template instanceof Integer) {
            return readInt((Integer) template, tag, required);
        } else if (template instanceof Long) {
            return readLong((Long) template, tag, required);
        } else if (template instanceof Float) {
            return readFloat((Float) template, tag, required);
        } else if (template instanceof Double) {
            return readDouble((Double) template, tag, required);
        } else if (template instanceof String) {
            return readString((String) template, tag, required);
        } else if (template instanceof JceStruct) {
            return readStruct((JceStruct) template, tag, required);
        } else if (template instanceof Map) {
            return readMap((Map) template, tag, required);
        } else if (template instanceof Collection) {
            return readCollection((Collection) template, tag, required);
        } else if (template instanceof byte[]) {
            return readBytes((byte[]) template, tag, required);
        } else if (template instanceof boolean[]) {
            return readArray((boolean[]) template, tag, required);
        } else if (template instanceof short[]) {
            return readArray((short[]) template, tag, required);
        } else if (template instanceof int[]) {
            return readArray((int[]) template, tag, required);
        } else if (template instanceof long[]) {
            return readArray((long[]) template, tag, required);
        } else if (template instanceof float[]) {
            return readArray((float[]) template, tag, required);
        } else if (template instanceof double[]) {
            return readArray((double[]) template, tag, required);
        } else if (template instanceof Object[]) {
            return readArray((Object[]) template, tag, required);
        }
        throw new JceDecodeException("unsupported template type " + template.getClass().getName()
                + ", tag: " + tag);
    }

    /** Reads a required container element; numbers and strings get a zero/empty default. */
    private Object readElement(Object template, int tag) {
        return dispatch(template, tag, true);
    }

    /**
     * Reads a value by its wire type when no template is available: Byte, Short, Integer (also for
     * the zero tag), Long, Float, Double, String, byte[], ArrayList and HashMap of such values.
     * Nested structs cannot be typed without a template; they are skipped and read as null.
     */
    private Object readAny(int tag, boolean required) {
        if (!seek(tag)) {
            absent(tag, required);
            return null;
        }
        switch (headType) {
            // Each case returns the Java type of the wire encoding, so an untyped value keeps its
            // encoded width: 5 sent as a byte comes back as a Byte, not an Integer.
            case JceType.ZERO_TAG:
                return 0;
            case JceType.BYTE:
                return getByte();
            case JceType.SHORT:
                return getShort();
            case JceType.INT:
                return getInt();
            case JceType.LONG:
                return getLong();
            case JceType.FLOAT:
                return getFloat();
            case JceType.DOUBLE:
                return getDouble();
            case JceType.STRING1:
            case JceType.STRING4: {
                int len = headType == JceType.STRING1 ? getByte() & 0xff : getInt();
                return getString(len);
            }
            case JceType.SIMPLE_LIST: {
                // Consumes the simple list's element-type head, then reads the size at tag 0 and
                // that many raw bytes.
                nextHead();
                int n = readSize(1);
                byte[] out = new byte[n];
                bs.get(out);
                return out;
            }
            case JceType.LIST: {
                int n = readSize(1);
                List<Object> out = new ArrayList<Object>(n);
                for (int i = 0; i < n; i++) {
                    out.add(readAny(0, true));
                }
                return out;
            }
            case JceType.MAP: {
                int n = readSize(2);
                Map<Object, Object> out = new HashMap<Object, Object>();
                for (int i = 0; i < n; i++) {
                    Object k = readAny(0, true);
                    out.put(k, readAny(1, true));
                }
                return out;
            }
            case JceType.STRUCT_BEGIN:
                // The whole struct is skipped, so a list or map holding structs gets null in that
                // slot.
                skipToStructEnd();
                return null;
            default:
                throw mismatch(tag, headType, "any");
        }
    }

    // ------------------------------------------------------------------ instantiation helpers

    /** A template for arrays whose sample element is missing. */
    private static Object defaultTemplate(Class<?> component) {
        // Boxed and String components get a zero or empty sample, so their elements are read as
        // that type.
        if (component == String.class) {
            return "";
        } else if (component == Integer.class) {
            return 0;
        } else if (component == Long.class) {
            return 0L;
        } else if (component == Short.class) {
            return (short) 0;
        } else if (component == Byte.class) {
            return (byte) 0;
        } else if (component == Boolean.class) {
            return Boolean.FALSE;
        } else if (component == Float.class) {
            return 0f;
        } else if (component == Double.class) {
            return 0d;
        } else if (component.isArray()) {
            // An array component gets a one-element array of its own component type, whose empty
            // slot is resolved again when the inner array is read; a String[][] template yields a
            // String[1] sample, whose null slot in turn becomes "".
            return Array.newInstance(component.getComponentType(), 1);
        } else if (JceStruct.class.isAssignableFrom(component)
                && !Modifier.isAbstract(component.getModifiers())) {
            // If construction fails, control falls through to the throw at the end, so an abstract
            // or unconstructible struct class needs a sample element in the template.
            Object o = construct(component);
            if (o != null) {
                return o;
            }
        } else if (component == Map.class || component == HashMap.class) {
            // Only the interfaces and the exact HashMap and ArrayList classes get an empty sample,
            // which makes their contents untyped; other map or list classes need a sample element.
            return new HashMap<Object, Object>();
        } else if (component == List.class || component == ArrayList.class) {
            return new ArrayList<Object>();
        }
        throw new JceDecodeException("array template has no sample element for " + component.getName());
    }

    /** A new struct of the template's class, or the template itself if that is not possible. */
    static JceStruct newInstance(JceStruct template) {
        // When the fallback is taken, decoding overwrites the caller's template object.
        Object o = construct(template.getClass());
        return o != null ? (JceStruct) o : template;
    }

    /**
     * A new empty container of the template's class when it is a public, non-anonymous class with
     * a public no-argument constructor; else a new {@code fallback}; null if that fails too.
     */
    private static Object newLike(Object template, Class<?> fallback) {
        // When the template already is the fallback class, the reflective attempt is skipped and
        // the fallback branch builds it.
        if (template != null && template.getClass() != fallback) {
            Class<?> c = template.getClass();
            // getConstructor finds only public constructors; anonymous subclasses such as
            // double-brace initialised maps skip this step and get the plain fallback class.
            if (!c.isAnonymousClass() && Modifier.isPublic(c.getModifiers())) {
                try {
                    Constructor<?> ctor = c.getConstructor();
                    return ctor.newInstance();
                } catch (Exception ignored) {
                    // fall through to the fallback class
                }
            }
        }
        try {
            return fallback.getConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object construct(Class<?> c) {
        // Uses getDeclaredConstructor with setAccessible, so private no-argument constructors work
        // too; a class without one gives null, and since nothing is cached for it the lookup
        // repeats on every call.
        Constructor<?> ctor = CONSTRUCTORS.get(c);
        try {
            if (ctor == null) {
                ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                // Two threads may both look up the constructor, in which case the second put
                // replaces the first with an equivalent one.
                CONSTRUCTORS.put(c, ctor);
            }
            return ctor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
