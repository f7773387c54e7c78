/*
 * Connects hybrid pages to the user's optional stocks and their groups through
 * OptionalDataGateway. Read actions build and send a JSON reply immediately. The add, remove and
 * group-creation actions send their reply later from a gateway callback, with the result code in
 * "ret". Stock lists arrive as a JSON string under "stocks" and are parsed by parseStocks. When
 * that yields nothing usable, the action replies -1 immediately.
 */
package app.hybrid;

import android.text.TextUtils;
import android.util.Log;

import app.optional.OptionalDataGateway;
import user.ActionCallback;
import user.OnDeleteResultListener;
import app.user.model.OptionalStock;
import app.user.model.RecordInfo;

import com.velrodor.sdk.hybrid.HybridPlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionalPlugin extends HybridPlugin {

    public OptionalPlugin() {
        super("Optional");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Optional", "callbackId : " + callbackId + " action: " + action);
        Log.d("Optional", "args : " + args.toString());
        if (TextUtils.equals(action, "getAllOptionals")) {
            JSONObject jsonObject = new JSONObject();
            List<OptionalStock> optionalSocks = OptionalDataGateway.getPositionsInAllGroups(context);
            // With no stocks, the reply has no "ret" key at all rather than an empty array.
            if (optionalSocks != null && optionalSocks.size() > 0) {
                JSONArray data = new JSONArray();
                for (OptionalStock item : optionalSocks) {
                    // Entries without a code are skipped, so the array can be shorter than the
                    // list.
                    if (item == null || TextUtils.isEmpty(item.code)) {
                        continue;
                    }
                    JSONObject jo = new JSONObject();
                    jo.put("setCode", item.setCode);
                    jo.put("code", item.code);
                    data.put(jo);
                }
                jsonObject.put("ret", data);
            }
            sendSuccess(callbackId, jsonObject);
            return true;
        } else if (TextUtils.equals(action, "addOptionals")) {
            final List<OptionalStock> stocks = parseStocks(args);
            final JSONObject jsonObject = new JSONObject();
            // With nothing valid to add, the method replies -1 immediately and returns false, even
            // though a reply was sent.
            if (stocks.isEmpty()) {
                jsonObject.put("ret", -1);
                sendSuccess(callbackId, jsonObject);
                return false;
            }
            // The reply goes out only when the gateway reports a code, so callbackId must stay
            // usable until then. Meanwhile, the method returns true through the shared exit below.
            OptionalDataGateway.addPositions(context, stocks, new OnDeleteResultListener() {
                @Override
                public void onResult(int code) {
                    try {
                        jsonObject.put("ret", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendSuccess(callbackId, jsonObject);
                }
            });
        } else if (TextUtils.equals(action, "removeOptionals")) {
            // Follows the same flow as addOptionals, but removes the stocks instead of adding
            // them.
            final List<OptionalStock> stocks = parseStocks(args);
            final JSONObject jsonObject = new JSONObject();
            if (stocks.isEmpty()) {
                jsonObject.put("ret", -1);
                sendSuccess(callbackId, jsonObject);
                return false;
            }
            OptionalDataGateway.removePositions(context, stocks, new OnDeleteResultListener() {
                @Override
                public void onResult(int code) {
                    try {
                        jsonObject.put("ret", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendSuccess(callbackId, jsonObject);
                }
            });
        } else if (TextUtils.equals(action, "addOptionalGroup")) {
            // optString returns an empty string for a missing groupName, so missing and blank
            // names both reply -1.
            final String groupName = args.optString("groupName");
            final JSONObject jsonObject = new JSONObject();
            if (TextUtils.isEmpty(groupName)) {
                jsonObject.put("ret", -1);
                sendSuccess(callbackId, jsonObject);
                return false;
            }

            OptionalDataGateway.createGroup(context, groupName, new ActionCallback() {
                @Override
                public void onResult(int code, int id) {
                    try {
                        jsonObject.put("ret", code);
                        // The reply pairs the result code with the group id reported by the
                        // gateway.
                        jsonObject.put("groupId", id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendSuccess(callbackId, jsonObject);
                }
            });
        } else if (TextUtils.equals(action, "getOptionalGroups")) {
            JSONObject jsonObject = new JSONObject();
            // Groups without a name are skipped; position and status are passed through as stored.
            List<RecordInfo> groups = OptionalDataGateway.getGroupsWithDefault(context);
            if (groups != null && groups.size() > 0) {
                JSONArray data = new JSONArray();
                for (RecordInfo item : groups) {
                    if (item == null || TextUtils.isEmpty(item.groupName)) {
                        continue;
                    }
                    JSONObject jo = new JSONObject();
                    jo.put("groupId", item.groupId);
                    jo.put("groupName", item.groupName);
                    jo.put("position", item.position);
                    jo.put("status", item.status);
                    data.put(jo);
                }
                jsonObject.put("ret", data);
            }
            sendSuccess(callbackId, jsonObject);
            return true;
        } else {
            return false;
        }
        // Reached only by the three callback-based branches once their gateway request has
        // started.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    /**
     * Builds OptionalStock objects from the "stocks" JSON string. Only entries with a non-empty
     * code and a setCode present are kept, and groupId defaults to 0. Any parse error stops
     * parsing but keeps the stocks found so far. For example,
     * [{"code":"600000","setCode":1},{"code":""}] yields one stock.
     */
    private List<OptionalStock> parseStocks(JSONObject args) {
        String string = args.optString("stocks");
        List<OptionalStock> stocks = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(string)) {
                JSONArray jsonArray = new JSONArray(string);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String code = jsonObject.optString("code");
                        // -1 marks a missing setCode, so an entry whose setCode really is -1 is
                        // dropped as well.
                        int setCode = jsonObject.optInt("setCode", -1);
                        int groupId = jsonObject.optInt("groupId");
                        if (code.length() > 0 && setCode != -1) {
                            OptionalStock stock = new OptionalStock();
                            stock.setCode = setCode;
                            stock.code = code;
                            stock.groupId = groupId;
                            stocks.add(stock);
                        }

                    }
                }
            }
        } catch (Exception e) {

        }
        return stocks;
    }
}
