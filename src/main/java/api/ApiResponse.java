/*
 * Holds one account request result as immutable code, data and message.
 */
package api;

/**
 * Outcome of an account request: code 0 means success, any other value is the server's or a
 * local failure code; message is the server's text, possibly empty.
 */
public class ApiResponse<T> {
    private final int code;
    private final T data;
    private final String message;

    public ApiResponse(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        // Only code 0 counts as success; data may still be null on success.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
