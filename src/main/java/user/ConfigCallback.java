/*
 * Callback contract handing over a list of guest watchlist stocks for merging.
 */
package user;

import java.util.List;

import app.user.model.OptionalStock;

/**
 * Receives the guest watchlist that a logged-in user may merge into the account.
 */
public interface ConfigCallback {
    void onResult(List<OptionalStock> stocks);
}
