package com.velrodor.taf.wup.jce;

import java.nio.ByteBuffer;

/**
 * Stream spelling of {@link JceDecoder}; it decodes exactly the same way. Built from another
 * decoder it shares that decoder's buffer and position.
 */
public class JceInputStream extends JceDecoder {

    public JceInputStream() {
        super();
    }

    public JceInputStream(byte[] data) {
        super(data);
    }

    public JceInputStream(byte[] data, int offset) {
        super(data, offset);
    }

    public JceInputStream(ByteBuffer buffer) {
        super(buffer);
    }

    /** A view reading from the same buffer and position as {@code decoder}, with its settings. */
    public JceInputStream(JceDecoder decoder) {
        super(decoder.bs);
        this.charset = decoder.charset;
        this.doublePrecision = decoder.doublePrecision;
    }
}
