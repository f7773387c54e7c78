/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package app.quote.model;

/**
 * Receives the result of one market request, on the main thread.
 */
public interface QuoteCallback {

    void onResult(MarketDataResult result);
}
