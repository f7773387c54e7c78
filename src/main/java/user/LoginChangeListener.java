/*
 * Listener contract notified with the current watchlist stocks whenever that list changes.
 */
package user;

import java.util.List;

import app.user.model.OptionalStock;

/**
 * Told on the main thread whenever the watchlist changes, including after a login switch.
 */
public interface LoginChangeListener {
    void onOptionalDataChange(List<OptionalStock> stocks);
}
