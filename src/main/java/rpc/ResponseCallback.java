/*
 * Implementations write only onResult. The default onResponse forwards to it with the same
 * arguments, so either entry point reaches the same code.
 */
package rpc;

/**
 * Untyped form of {@link ResultCallback} for callers that handle any call's response.
 */
public interface ResponseCallback extends ResultCallback {

    void onResult(Call call, Response response);

    @Override
    default void onResponse(Call call, Response response) {
        onResult(call, response);
    }
}
