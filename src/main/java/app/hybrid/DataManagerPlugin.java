/*
 * Registers a hybrid plugin named DataManager that adds no actions of its own; every call goes
 * straight to the base HybridPlugin handling.
 */
package app.hybrid;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class DataManagerPlugin extends HybridPlugin {

    public DataManagerPlugin() {
        super("DataManager");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        return super.handleAction(callbackId, action, args);
    }
}
