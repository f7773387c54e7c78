/*
 * Holds static helpers for the watchlist views; refresh only hands the context to the data
 * gateway's server fetch.
 */
package com.velrodor.optional.view;

import android.content.Context;

import app.optional.OptionalDataGateway;

/**
 * Helpers for the watchlist views.
 */
public final class OptionalViewHelper {
    /**
     * Not instantiable; use the static methods.
     */
    private OptionalViewHelper() {
    }

    /**
     * Called when the watchlist tab becomes active: asks the data layer to sync with the server,
     * and the lists then update through their data-change listeners.
     */
    public static void refresh(Context context) {
        OptionalDataGateway.fetchServerData(context);
    }
}
