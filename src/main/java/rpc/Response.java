/*
 * Immutable outcome of one call. Success means only that error is null, so a successful response
 * may still carry null data.
 */
package rpc;

import com.velrodor.taf.wup.WupPacket;

/**
 * Outcome of one call: the parsed payload (data) and the reply packet,
 * or the error that stopped it. Timeouts and connection failures arrive here as error, never as
 * an exception.
 */
public final class Response<T> {

    public final T data;
    public final Throwable error;
    public final WupPacket packet;

    public Response(T result, Throwable error, WupPacket packet) {
        this.data = result;
        this.error = error;
        this.packet = packet;
    }

    public static <T> Response<T> create(T result, WupPacket packet) {
        return new Response<>(result, null, packet);
    }

    /**
     * Can hold both data and an error. It never has a packet.
     */
    public static <T> Response<T> wrap(T result, Throwable error) {
        return new Response<>(result, error, null);
    }

    public static <T> Response<T> error(Throwable error) {
        // A null error is replaced, so isSuccess() is false for every result of error().
        return new Response<>(null, error != null ? error : new Exception("unknown error"), null);
    }

    public boolean isSuccess() {
        // Does not look at data, which may be null on success.
        return error == null;
    }

    @Override
    public String toString() {
        return error == null ? "Response{" + data + "}" : "Response{error=" + error + "}";
    }
}
