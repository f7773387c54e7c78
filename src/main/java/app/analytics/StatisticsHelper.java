/*
 * Forwards statistics to the statistics provider through TAFProviderInvoke. setSdkKey sets the
 * user through a provider call, and endEvent inserts a view-exit row keyed by the event id.
 * endEvent uses the application instance, so it needs no context from the caller.
 */
package app.analytics;

import android.content.ContentValues;
import android.content.Context;

import com.velrodor.common.UPApplication2;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.protocol.Base.E_EventType;

/**
 * The app's statistics entry points: the signed-in user the statistics belong to, and named
 * events of the event stream.
 */
public final class StatisticsHelper {

    private StatisticsHelper() {
    }

    /**
     * Sets (or with null clears) the user the following statistics are recorded for.
     */
    public static void setSdkKey(Context context, String uid) {
        // Null becomes an empty string, so the provider always gets a string value.
        TAFProviderInvoke.callProvider(context, "statistics", "SET_UID", uid != null ? uid : "", null);
    }

    /**
     * Records that the event (a screen or step, by its id) has been reached and left.
     */
    public static void endEvent(String eventId) {
        Context context = UPApplication2.getInstance();
        // Before the application instance exists the event is dropped without error.
        if (context == null) {
            return;
        }
        // Sized for the three values put below.
        ContentValues values = new ContentValues(3);
        values.put("type", E_EventType._E_ET_VIEW_EXIT);
        values.put("key", eventId);
        values.put("value", "");
        TAFProviderInvoke.insertProvider(context, "statistics", "statisticsEvent", values);
    }
}
