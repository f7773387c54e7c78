/*
 * Unchecked exception that carries only a message; the encoder throws it for bad tags, values with
 * no JCE form and output too large to buffer.
 */
package com.velrodor.taf.wup.jce;

/**
 * Thrown when a value cannot be JCE-encoded: an unsupported runtime type, a tag outside 0..255, or
 * a list/map whose elements have no JCE form.
 */
public class JceEncodeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public JceEncodeException(String message) {
        super(message);
    }
}
