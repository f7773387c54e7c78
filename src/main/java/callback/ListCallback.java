/*
 * Single-method callback delivering a success flag and a list of results.
 */
package callback;

import java.util.List;

/**
 * Result of a list operation, reported with its success flag.
 */
public interface ListCallback<T> {
    void onResult(boolean success, List<T> list);
}
