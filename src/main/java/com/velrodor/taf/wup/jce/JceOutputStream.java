package com.velrodor.taf.wup.jce;

import java.nio.ByteBuffer;

/**
 * Stream spelling of {@link JceEncoder}; it encodes exactly the same way. Built from another
 * encoder it writes into that encoder's buffer (if it has to grow, the new buffer is available
 * from {@link #getByteBuffer()}).
 */
public class JceOutputStream extends JceEncoder {

    public JceOutputStream() {
        super();
    }

    public JceOutputStream(int capacity) {
        super(capacity);
    }

    public JceOutputStream(ByteBuffer buffer) {
        super(buffer);
    }

    /** A view writing at the same buffer and position as {@code encoder}, with its settings. */
    public JceOutputStream(JceEncoder encoder) {
        super(encoder.bs);
        this.charset = encoder.charset;
        this.doublePrecision = encoder.doublePrecision;
    }
}
