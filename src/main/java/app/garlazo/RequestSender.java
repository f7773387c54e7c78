/*
 * Sends garlazo requests. send builds a PendingRequest through RequestDispatcher and hands it to
 * execute. execute queues it on the request's own transport and passes the reply to
 * ResponseHandler: handleResponse on success, notifyFailure with a local code otherwise.
 */
package app.garlazo;

import android.content.Context;

import app.market.data.ResultCallback;

/**
 * Sends garlazo / super_list requests over the TAF call layer and routes each reply to
 * ResponseHandler on the main thread.
 */
public final class RequestSender {

    private RequestSender() {
    }

    /**
     * Builds the request for the type and sends it once; params is a StockQuoteData or a
     * RequestParams, as RequestDispatcher.createRequest accepts.
     */
    public static void send(Context context, int reqType, Object params, ResultCallback callback) {
        // Passes null as the second argument, and whatever createRequest returns, null included,
        // goes straight to execute.
        execute(context, RequestDispatcher.createRequest(context, null, reqType, params, callback));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void execute(final Context context, final PendingRequest request) {
        // A null request, for example one createRequest could not build, is dropped without
        // calling back.
        if (request == null) {
            return;
        }
        if (request.transport == null) {
            // -1 marks a request that has no transport and so was never sent; no error object is
            // passed.
            ResponseHandler.notifyFailure(context, request, -1, null);
            return;
        }
        // The raw cast lets the lambda stand in for the transport's callback type; call is not
        // used.
        request.transport.enqueue((rpc.ResultCallback) (call, response) -> {
            if (response != null && response.isSuccess()) {
                ResponseHandler.handleResponse(context, request, response);
            } else {
                // -3 covers both a missing reply and a reply that reports failure; the reply's
                // error is passed on when there is one.
                ResponseHandler.notifyFailure(context, request, -3, response == null ? null : response.error);
            }
        });
    }
}
