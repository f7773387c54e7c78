/*
 * Receives a CenterResult from the requester on the main thread; any JSONException thrown is
 * swallowed.
 */
package center;

import org.json.JSONException;

public interface ResultCallback {
    void onResult(CenterResult center) throws JSONException;
}
