package com.velrodor.taf.wup.jce;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of every JCE struct. A struct reads its fields in {@code readFrom} and writes them in
 * {@code writeTo}; both come in two spellings, one taking {@link JceDecoder}/{@link JceEncoder}
 * and one taking {@link JceInputStream}/{@link JceOutputStream}. A struct overrides one spelling
 * of each and the other one forwards to it, so either can be called on any struct.
 */
public abstract class JceStruct implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final int READ_DECODER = 1;
    private static final int READ_STREAM = 2;
    private static final int WRITE_ENCODER = 4;
    private static final int WRITE_STREAM = 8;
    private static final ConcurrentHashMap<Class<?>, Integer> OVERRIDES =
            new ConcurrentHashMap<Class<?>, Integer>();

    /** Double precision returned by JceDecoder.endRead and handed back to JceEncoder.setDoublePrecision. */
    public int _jce_double_precision_ = 0;

    /** Reads this struct's fields from the decoder's current position. */
    public void readFrom(JceDecoder decoder) {
        check(READ_STREAM, "readFrom");
        readFrom(decoder instanceof JceInputStream ? (JceInputStream) decoder : new JceInputStream(decoder));
    }

    /** Stream spelling of {@link #readFrom(JceDecoder)}. */
    public void readFrom(JceInputStream in) {
        check(READ_DECODER, "readFrom");
        readFrom((JceDecoder) in);
    }

    /** Writes this struct's fields (without struct begin/end heads) at the encoder's position. */
    public void writeTo(JceEncoder encoder) {
        check(WRITE_STREAM, "writeTo");
        if (encoder instanceof JceOutputStream) {
            writeTo((JceOutputStream) encoder);
        } else {
            JceOutputStream out = new JceOutputStream(encoder);
            writeTo(out);
            // The stream may have grown into a new buffer; hand it back to the encoder.
            encoder.bs = out.bs;
        }
    }

    /** Stream spelling of {@link #writeTo(JceEncoder)}. */
    public void writeTo(JceOutputStream out) {
        check(WRITE_ENCODER, "writeTo");
        writeTo((JceEncoder) out);
    }

    /** Appends a readable dump of the fields; empty by default. */
    public void display(StringBuilder sb, int level) {
    }

    /** This struct's fields encoded with {@link #writeTo(JceEncoder)} in UTF-8. */
    public byte[] toByteArray() {
        JceEncoder encoder = new JceEncoder();
        writeTo(encoder);
        return encoder.toByteArray();
    }

    /** This struct's fields encoded with strings in the given charset. */
    public byte[] toByteArray(String encoding) {
        JceEncoder encoder = new JceEncoder();
        encoder.setServerEncoding(encoding);
        writeTo(encoder);
        return encoder.toByteArray();
    }

    /** Reads this struct's fields from bytes produced by {@link #toByteArray()}. */
    public void readFromBytes(byte[] data) {
        readFrom(new JceDecoder(data));
    }

    /** Reads this struct's fields from bytes whose strings use the given charset. */
    public void readFromBytes(byte[] data, String encoding) {
        JceDecoder decoder = new JceDecoder(data);
        decoder.setServerEncoding(encoding);
        readFrom(decoder);
    }

    /** Throws if the spelling a default method would forward to is not overridden either. */
    private void check(int needed, String name) {
        Class<?> c = getClass();
        Integer flags = OVERRIDES.get(c);
        if (flags == null) {
            flags = overrides(c);
            OVERRIDES.put(c, flags);
        }
        if ((flags & needed) == 0) {
            throw new UnsupportedOperationException(c.getName() + " does not override " + name);
        }
    }

    private static int overrides(Class<?> c) {
        int flags = 0;
        for (Class<?> k = c; k != null && k != JceStruct.class; k = k.getSuperclass()) {
            flags |= declares(k, "readFrom", JceDecoder.class) ? READ_DECODER : 0;
            flags |= declares(k, "readFrom", JceInputStream.class) ? READ_STREAM : 0;
            flags |= declares(k, "writeTo", JceEncoder.class) ? WRITE_ENCODER : 0;
            flags |= declares(k, "writeTo", JceOutputStream.class) ? WRITE_STREAM : 0;
        }
        return flags;
    }

    private static boolean declares(Class<?> k, String name, Class<?> param) {
        try {
            k.getDeclaredMethod(name, param);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
