/*
 * Signals malformed or incomplete JCE input from JceDecoder and WupPacket.decode; as a
 * RuntimeException it need not be declared by callers.
 */
package com.velrodor.taf.wup.jce;

/**
 * Thrown when JCE data cannot be decoded: a required tag is absent, a value has an unexpected
 * wire type, the buffer ends early or a length is out of range.
 */
public class JceDecodeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public JceDecodeException(String message) {
        super(message);
    }

    public JceDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
