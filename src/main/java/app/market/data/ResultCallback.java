/*
 * Receives each ResponseData that RequestManager accepts for a current task.
 */
package app.market.data;

public interface ResultCallback {
    void onResult(ResponseData result);
}
