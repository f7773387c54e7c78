/*
 * Unchecked exception whose four constructors hand message and cause straight to RuntimeException,
 * so callers need not declare it.
 */
package com.velrodor.common.widget.wheel.common;

/**
 * 异常。
 */
public class WheelViewException extends RuntimeException {
    public WheelViewException() {
    }
    public WheelViewException(String message) {
        super(message);
    }
    public WheelViewException(String message, Throwable cause) {
        super(message, cause);
    }
    public WheelViewException(Throwable cause) {
        super(cause);
    }
}
