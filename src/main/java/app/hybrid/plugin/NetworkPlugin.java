/*
 * Gives pages the current connection type and a way to run HTTP requests through the app's
 * HttpClient. getNetworkType answers at once. For request, handleAction checks the URL and then
 * posts the work to a background task. There request() builds an HttpRequest from the page's args,
 * adds the headers, executes it, and reports either the status and body text or an error. Every
 * handled path sends exactly one success or error for the callback id.
 */
package app.hybrid.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network state and plain HTTP requests for pages, e.g. ["Network.request","{\"url\":...}"].
 */
public class NetworkPlugin extends HybridPlugin {

    public NetworkPlugin() {
        super("Network");
    }

    @Override
    public boolean handleAction(final String callbackId, String action, final JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getNetworkType")) {
            JSONObject data = new JSONObject();
            data.put("type", getNetworkType());
            sendSuccess(callbackId, data);
        } else if (TextUtils.equals(action, "request")) {
            final String url = args.optString("url");
            // A missing url reads as "" from optString and is rejected before any background work
            // starts.
            if (TextUtils.isEmpty(url)) {
                sendError(callbackId, "url is empty");
                return true;
            }
            postBackground(new Runnable() {
                @Override
                public void run() {
                    request(callbackId, url, args);
                }
            });
        } else {
            return false;
        }
        return true;
    }

    /**
     * Builds and runs one request; method, data, timeout and headers in args are all optional, and
     * a missing timeout uses HttpRequest.DEFAULT_TIMEOUT.
     */
    private void request(String callbackId, String url, JSONObject args) {
        String method = args.optString("method", "GET");
        // The null fallback tells a missing body apart from an empty one; on POST a missing body
        // becomes zero bytes.
        String body = args.optString("data", null);
        // Only POST, in any letter case, sends a body; every other method, PUT included, goes
        // through HttpRequest.create and the data field is ignored.
        HttpRequest request = "POST".equalsIgnoreCase(method)
                ? HttpRequest.post(url, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), args.optInt("timeout", HttpRequest.DEFAULT_TIMEOUT))
                : HttpRequest.create(url, args.optInt("timeout", HttpRequest.DEFAULT_TIMEOUT));
        JSONObject headers = args.optJSONObject("headers");
        if (headers != null) {
            // Each header value is read with optString, so a non-string value is sent as its
            // string form.
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                request.addHeader(key, headers.optString(key));
            }
        }
        HttpResponse response = HttpClient.getInstance().execute(request);
        try {
            if (response.isSuccessful()) {
                JSONObject data = new JSONObject();
                data.put("status", response.getCode());
                data.put("data", response.getString());
                sendSuccess(callbackId, data);
            } else {
                Throwable error = response.getError();
                // The transport error's message takes precedence; without one the page sees the
                // status, such as "HTTP 404".
                sendError(callbackId, error != null ? error.getMessage() : "HTTP " + response.getCode());
            }
        } catch (JSONException e) {
            sendError(callbackId, e.getMessage());
        }
    }

    private String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // No connectivity service, no active network, or a network that is not connected all read
        // as "none"; any type other than Wi-Fi and mobile reads as "other".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return "other";
    }
}
