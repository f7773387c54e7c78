package rpc;

/**
 * Receives the outcome of {@link Call#enqueue} on the main thread.
 */
public interface ResultCallback<T> {
    void onResponse(Call<T> call, Response<T> response);
}
