/*
 * Exposes native pickers and toasts to a hybrid web page under the plugin name "Widget".
 * handleAction dispatches the "pick", "datePick" and "showToast" actions to native UI. The two
 * pickers answer later, from their listeners, through sendSuccess with the original callbackId.
 * The JSON reply carries "ret" 0 and a "value", or "ret" -1 when the option picker is cancelled.
 * The FragmentManager passed to the constructor is needed to show the calendar dialog, and the
 * inherited context must be an Activity for the option picker.
 */
package app.hybrid;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.pickview.CancelListener;
import app.pickview.SelectListener;

import com.velrodor.base2.ui.pickview.ChoosePopView;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.sdk.hybrid.HybridPlugin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPlugin extends HybridPlugin {
    private FragmentManager fragmentManager;
    /**
     * Uses a day-only pattern in the default locale, read only when params carry no startDate.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The manager is kept for the plugin's lifetime and reused every time datePick opens the
     * calendar dialog.
     */
    public WidgetPlugin(FragmentManager manager) {
        super("Widget");
        fragmentManager = manager;
    }

    /**
     * Reads the optional fields startDate, defaultDate and endDate as epoch milliseconds; the day
     * the dialog opens on comes from defaultDate, or from the current time when that field is
     * absent.
     */
    private void showDatePicker(final String callbackId, JSONObject params) throws JSONException {
        long current = new Date().getTime();
        long startDate, endDate, stamp = current;
        if (params.has("startDate")) {
            startDate = params.getLong("startDate");
        } else {
            try {
                startDate = dateFormat.parse("2016-12-01").getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (params.has("defaultDate")) {
            stamp = params.getLong("defaultDate");
        }
        if (params.has("endDate")) {
            endDate = params.getLong("endDate");
        } else {
            endDate = current;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(stamp));
        // Calendar.MONTH is zero-based, so adding 1 turns January (0) into 1 and December (11)
        // into 12.
        UPCalenderPickDialog dialog = new UPCalenderPickDialog(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // The chosen day goes back as epoch milliseconds under "value", with "ret" 0.
        dialog.setOnCalendarSelectListener(new UPCalenderPickDialog.CalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar) {
                try {
                    Log.e("dateChoice", calendar.getTime().getTime() + "");
                    JSONObject json = new JSONObject();
                    json.put("ret", 0);
                    json.put("value", calendar.getTime().getTime());
                    sendSuccess(callbackId, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show(fragmentManager);
    }

    /**
     * texts and values are parallel lists built by handleAction, so a selected position indexes
     * both.
     */
    private void showOptionPicker(final String callbackId, List<String> texts,
                                  final List<String> values) {
        ChoosePopView choosePopView = new ChoosePopView(context);
        choosePopView.setItems(texts);
        choosePopView.setSelectListener(new SelectListener() {
            @Override
            public void onSelect(int position) {
                // Out-of-range positions return without a reply, so values.get cannot throw.
                if (position < 0 || position >= values.size()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("ret", 0);
                    json.put("value", values.get(position));
                    sendSuccess(callbackId, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // A cancel is reported as "ret" -1 with no value, still through sendSuccess, so the page
        // receives it as a normal response.
        choosePopView.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("ret", -1);
                    sendSuccess(callbackId, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The popup anchors to the activity's decor view, so a context that is not an Activity
        // makes this cast throw ClassCastException.
        choosePopView.show(((Activity) context).getWindow().getDecorView());
    }

    @Override
    public boolean handleAction(final String callbackId, String action, JSONObject params) throws JSONException {
        Log.d("Widget", "callbackId : " + callbackId + " action: " + action);
        Log.d("Widget", "args : " + params.toString());
        if (TextUtils.equals(action, "pick")) {
            String jsonArrayStr = null;
            if (params.has("options")) {
                // "options" is read as text holding a JSON array, and each element is again read
                // as text and parsed into a JSONObject with label and value.
                jsonArrayStr = params.getString("options");
            }
            if (!TextUtils.isEmpty(jsonArrayStr)) {
                JSONArray array = new JSONArray(jsonArrayStr);
                if (array.length() > 0) {
                    List<String> labels = new ArrayList<>(array.length());
                    List<String> values = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        String entry = array.getString(i);
                        JSONObject json = new JSONObject(entry);
                        // Entries that lack label or value are skipped together, which keeps the
                        // two lists the same length; if every entry is skipped, the picker opens
                        // with no items.
                        if (json.has("label") && json.has("value")) {
                            labels.add(json.getString("label"));
                            values.add(json.getString("value"));
                        }
                    }
                    showOptionPicker(callbackId, labels, values);
                }
            }
        } else if (TextUtils.equals(action, "datePick")) {
            showDatePicker(callbackId, params);
        } else if (TextUtils.equals(action, "showToast")) {
            String content = null;
            if (params.has("content")) {
                content = params.getString("content");
            }
            // Missing or empty content shows nothing, but the action still counts as handled.
            if (!TextUtils.isEmpty(content)) {
                showToast(content);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        UPToastUtil.show(context, message);
    }
}
