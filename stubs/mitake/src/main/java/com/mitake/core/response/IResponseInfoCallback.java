// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.response;

/**
 * Reply of one request, delivered on an SDK thread.
 */
public interface IResponseInfoCallback<T> {
    void responseInfoCallback(T response);

    default void exceptionCallBack(int code, String message) {
    }
}
