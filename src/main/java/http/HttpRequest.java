/*
 * Describes one HTTP request that is built up by chained calls. Factory methods fix the base url
 * and the timeout. Further calls add query parameters, headers, a path segment and a body. Setting
 * a body switches the method from GET to POST, and nothing switches it back. getUrl rebuilds the
 * full address on every call: it joins base and path with one slash and appends the parameters
 * URL-encoded in insertion order.
 */
package http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: base url, optional path segment, query parameters, headers and, for POST, a
 * body.
 */
public final class HttpRequest {

    /**
     * Used by create(url), and in place of any timeout that is zero or negative.
     */
    public static final int DEFAULT_TIMEOUT = 15000;

    private final String url;
    private final int timeout;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String path;
    private String method = "GET";
    private byte[] body;

    private HttpRequest(String url, int timeout) {
        this.url = url;
        this.timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url, DEFAULT_TIMEOUT);
    }

    public static HttpRequest create(String url, int timeout) {
        return new HttpRequest(url, timeout);
    }

    /**
     * The timeout follows the same rule as in create; setBody makes the request a POST.
     */
    public static HttpRequest post(String url, byte[] body, int timeout) {
        HttpRequest request = new HttpRequest(url, timeout);
        request.setBody(body);
        return request;
    }

    /**
     * A null key is ignored. A null value is stored as an empty string, so it still appears as
     * "key=". A repeated key replaces its value but keeps its first position in the query.
     */
    public HttpRequest addParam(String key, String value) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
        return this;
    }

    /**
     * A pair with a null key or a null value is dropped; repeating a key overwrites the earlier
     * value.
     */
    public HttpRequest addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    public HttpRequest setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Any call makes the request a POST, even one with a null body.
     */
    public HttpRequest setBody(byte[] body) {
        this.body = body;
        this.method = "POST";
        return this;
    }

    public String getMethod() {
        return method;
    }

    public byte[] getBody() {
        return body;
    }

    public int getTimeout() {
        return timeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        // Example: base "a/" with path "/b" drops one slash and gives "a/b". Base "a" with path
        // "b" gets a slash added and also gives "a/b". When exactly one side has the slash, the
        // two are joined as they are.
        if (path != null && !path.isEmpty()) {
            boolean slashEnd = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean slashStart = path.startsWith("/");
            if (slashEnd && slashStart) {
                sb.append(path, 1, path.length());
            } else if (slashEnd || slashStart) {
                sb.append(path);
            } else {
                sb.append('/').append(path);
            }
        }
        if (!params.isEmpty()) {
            // If the base or path already holds a '?', the parameters continue with '&' rather
            // than starting a second query.
            sb.append(sb.indexOf("?") >= 0 ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // URLEncoder turns spaces into '+'. UTF-8 is always available on Java, so the fallback
            // to the raw text is not expected to run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return method + " " + getUrl();
    }
}
