/*
 * Single-method callback interface, so it can be given as a lambda.
 */
package sms;

/**
 * Result of an SMS send or check: the error code (0 = success) and the code id from the send.
 */
public interface BaseMarketHandler {
    void onResult(int errCode, String codeId);
}
