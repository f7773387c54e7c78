/*
 * Shows native UI for web pages: a wheel picker built from label/value options, a date dialog
 * bounded by millisecond timestamps, and a reused Toast. handleAction parses the arguments and
 * opens the widget. The picker and dialog listeners reply later through sendSuccess, with ret 0
 * and the chosen value, or ret -1 on cancel. The picker casts context to Activity, so this plugin
 * needs an Activity context.
 */
package app.hybrid.plugin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.base2.ui.pickview.ChoosePopView;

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

import app.pickview.CancelListener;
import app.pickview.SelectListener;

/**
 * 小部件：选择器、日期选择与 Toast
 */
public class WidgetHandler extends HybridPlugin
{

    /**
     * Created on the first showToast and reused afterwards, so a new message updates the existing
     * toast's text.
     */
    private Toast toast;

    private SimpleDateFormat dateFormat;
    /**
     * Lower date bound used when the caller gives no startDate. It is parsed as local midnight in
     * the default time zone.
     */
    public String defaultStartDate = "2015-12-01";

    public WidgetHandler()
    {
        super("Widget");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    // 竖向滚轮选择器，labels 为显示的文本，values 为选中后回传的数据
    private void showChoosePopView(final String callbackId, List<String> labels, final List<String> values) {
        ChoosePopView pickView = new ChoosePopView(context);
        pickView.setItems(labels);
        pickView.setSelectListener(new SelectListener() {
            @Override
            public void onSelect(int pos) {
                // Ignores any position outside the values list, so no reply is sent in that case.
                if (pos >= 0 && pos < values.size()) {
                    try {
                        JSONObject dataResult = new JSONObject();
                        dataResult.put("ret", 0);
                        dataResult.put("value", values.get(pos));
                        sendSuccess(callbackId, dataResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        pickView.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                try {
                    JSONObject dataResult = new JSONObject();
                    dataResult.put("ret", -1);
                    sendSuccess(callbackId, dataResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Anchors the popup to the activity's decor view; a non-Activity context fails this cast.
        pickView.show(((Activity) context).getWindow().getDecorView());
    }

    private void showDatePicker(final String callbackId, final JSONObject args) throws JSONException {

        Date currentDate = new Date();
        // If parsing the default start fails, this stays 0 and the minimum date becomes the epoch.
        long startDateValue = 0l;
        if (args.has("startDate")) {
            startDateValue = args.getLong("startDate");
        } else {
            try {
                startDateValue = dateFormat.parse(defaultStartDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // startDate, defaultDate and endDate are epoch milliseconds. Missing defaultDate and
        // endDate both fall back to now, so by default today is both the preselected day and the
        // latest allowed day.
        long defaultDateValue = args.has("defaultDate") ? args.getLong("defaultDate") : currentDate.getTime();
        long endDateValue = args.has("endDate") ? args.getLong("endDate") : currentDate.getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(defaultDateValue));

        DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // DatePicker months are zero-based, like Calendar's, so they pass through
                    // directly. set only changes year, month and day, so the hour, minute, second
                    // and millisecond stay those of the moment of selection. Picking day 5 at
                    // 14:30 returns that day's 14:30 timestamp, not midnight.
                    calendar.set(year, month, day);
                    Log.e("dateChoice", String.valueOf(calendar.getTime().getTime()));

                    JSONObject dataResult = new JSONObject();
                    dataResult.put("ret", 0);
                    dataResult.put("value", calendar.getTime().getTime());
                    sendSuccess(callbackId, dataResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        DatePicker picker = datePicker.getDatePicker();
        // The bounds limit what the user can pick; the preselected date comes from
        // defaultDateValue and is not clamped here.
        picker.setMinDate(startDateValue);
        picker.setMaxDate(endDateValue);
        datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                try {
                    JSONObject dataResult = new JSONObject();
                    dataResult.put("ret", -1);
                    sendSuccess(callbackId, dataResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        datePicker.show();

    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException
    {
        Log.d("Widget", "callbackId : " + callbackId + " action: " + action);
        Log.d("Widget", "args : " + args.toString());
        if(TextUtils.equals(action, "pick")) {
            // options 为 JSON 数组字符串，每项含 label 与 value
            String data = null;
            if (args.has("options")) {
                data = args.getString("options");
            }
            // Missing, empty or zero-length options open no picker and send no reply, but the
            // action still returns true.
            if (!TextUtils.isEmpty(data)) {
                JSONArray items = new JSONArray(data);
                if (items.length() > 0) {
                    List<String> labels = new ArrayList<>(items.length());
                    List<String> values = new ArrayList<>(items.length());

                    for (int i = 0; i < items.length(); ++i) {
                        // Each array entry is read as a string and parsed again as a JSON object,
                        // so entries may be objects or JSON strings.
                        data = items.getString(i);
                        JSONObject item = new JSONObject(data);
                        // Entries lacking label or value are skipped for both lists, keeping
                        // labels and values index-aligned for onSelect.
                        if (item.has("label") && item.has("value")) {
                            labels.add(item.getString("label"));
                            values.add(item.getString("value"));
                        }
                    }

                    showChoosePopView(callbackId, labels, values);
                }
            }
        } else if (TextUtils.equals(action, "datePick")) {
            showDatePicker(callbackId, args);
        } else if (TextUtils.equals(action, "showToast")) {
            // content: 需要显示的 Toast 内容
            String content = null;
            if (args.has("content")) {
                content = args.getString("content");
            }
            // Empty content shows nothing and sends no reply.
            if (!TextUtils.isEmpty(content)) {
                showToast(content);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onAttached()
    {
        super.onAttached();
    }

    public void showToast(String content) {
        // Guards direct callers too, since this method is public.
        if (TextUtils.isEmpty(content)) return;
        if (toast != null) {
            toast.setText(content);
        } else {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
