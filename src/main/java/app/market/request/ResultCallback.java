/*
 * Receives the MarketSnapshot for a query. onResult may throw any Exception, which callers have to
 * catch or declare.
 */
package app.market.request;

public interface ResultCallback {
    void onResult(MarketSnapshot usn) throws Exception;
}
