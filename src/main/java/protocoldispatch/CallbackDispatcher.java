/*
 * Reduces a report response to the single int code a ProtocolCallback takes, with -1 standing for
 * any failure before the server's answer.
 */
package protocoldispatch;

import com.velrodor.taf.protocol.CenterManager.Reporter;

import callback.ProtocolCallback;
import rpc.Response;

/**
 * Hands the outcome of a protocol report to its callback: the server's code when the call went
 * through, -1 when it failed on the way.
 */
public final class CallbackDispatcher {
    public static final int CODE_REQUEST_FAILED = -1;

    private CallbackDispatcher() {
    }

    public static void dispatch(Response<Reporter.ReportResult> response, ProtocolCallback<Void> callback) {
        // With no callback there is no one to notify, so the response is ignored.
        if (callback == null) {
            return;
        }
        // A transport success with a null data body also counts as failure, so callers get -1
        // instead of a null dereference.
        if (response == null || !response.isSuccess() || response.data == null) {
            callback.onResult(CODE_REQUEST_FAILED, null);
        } else {
            callback.onResult(response.data.code, null);
        }
    }
}
