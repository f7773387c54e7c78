/*
 * Callback contract carrying a stock operation's integer result code only.
 */
package user;

/**
 * Result of a watchlist stock operation: 0 on success, a negative code on failure.
 */
public interface OnDeleteResultListener {
    void onResult(int result);
}
