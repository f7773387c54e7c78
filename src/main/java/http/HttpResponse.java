package http;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A finished HTTP exchange with its body fully read. A failed connection gives code -1 and the
 * cause in getError().
 */
public final class HttpResponse {

    private final int code;
    private final byte[] body;
    private final Throwable error;

    HttpResponse(int code, byte[] body, Throwable error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public Throwable getError() {
        return error;
    }

    public byte[] getBody() {
        return body;
    }

    public String getString() {
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The body parsed as a JSON object, or null when the request failed or the body is not JSON.
     */
    public JSONObject getJson() {
        if (!isSuccessful() || body == null) {
            return null;
        }
        try {
            return new JSONObject(getString());
        } catch (Exception e) {
            return null;
        }
    }

    public InputStream getInputStream() throws IOException {
        if (body == null) {
            throw error instanceof IOException ? (IOException) error : new IOException("HTTP " + code, error);
        }
        return new ByteArrayInputStream(body);
    }
}
