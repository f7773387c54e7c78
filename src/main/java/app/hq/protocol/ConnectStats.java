/*
 * Reports connection attempts and request outcomes to ActivityStatistics, keyed by "ip:port" for
 * connections and by ip plus the response's servant and function names for requests.
 */
package app.hq.protocol;

import app.hq.request.MarketRequest;
import com.velrodor.taf.statistics.ActivityStatistics;

public class ConnectStats {

    public static void reportConnectResult(String ip, int port, boolean suc) {
        // Success is sent as 0 and failure as -1.
        ActivityStatistics.recordEventDetail(1, ip + ":" + port, "connect",
                "", 0, 0, suc ? 0 : -1, "");
    }

    public static void reportConnectEvent(String ip, int port) {
        ActivityStatistics.recordValue(1, ip + ":" + port,
                "connect", "", 0);
    }

    public static void reportRequestResult(String ip, MarketRequest request, int code) {
        if (request != null && request.response != null) {
            // A zero code is sent with status 0 and any other code with status 3, together with
            // the raw code; requests without a response object are not reported.
            ActivityStatistics.recordEventDetail(1, ip, request.response.getServantName(),
                    request.response.getFuncName(), request.requestId, code == 0 ? 0 : 3, code, "");
        }
    }


    public static void reportRequestEvent(String ip, MarketRequest request) {
        if (request != null && request.response != null) {
            ActivityStatistics.recordValue(1, ip, request.response.getServantName(),
                    request.response.getFuncName(), request.requestId);
        }
    }
}
