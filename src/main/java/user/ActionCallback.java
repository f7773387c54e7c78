/*
 * Callback contract delivering a group operation's result code and group id.
 */
package user;

/**
 * Result of a watchlist group operation: 0 on success, a negative code on failure, and the id
 * of the group concerned (-1 when there is none).
 */
public interface ActionCallback {
    void onResult(int result, int id);
}
