/*
 * Lets web pages record statistics through TAFStatistics. handleAction reads key, name, extras and
 * value from the JSON arguments. It then picks a click, counter, event or value record by action
 * name and replies with an empty success. The recorder is created in onAttached under the "H5"
 * tag, so actions must arrive only after attachment.
 */
package app.hybrid.plugin;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.statistics.TAFStatistics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计处理类
 */
public class StatisticsHandler extends HybridPlugin
{
    /**
     * Stays null until onAttached runs, so every action depends on the plugin having been
     * attached.
     */
    private TAFStatistics statistics;

    public StatisticsHandler()
    {
        super("Statistics");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException
    {
        // 统计参数：
        // key: 统计的key，uiClick 以外的方法必填
        // name: 事件或数据的名称
        // extras: 额外属性，可为空
        // value: sum 与 avg 使用的数值
        String key = args.optString("key");
        String name = args.optString("name");
        JSONArray arrExtras = args.optJSONArray("extras");
        String[] extras = null;
        // A missing or empty extras array leaves extras null rather than a zero-length array.
        if(arrExtras != null && arrExtras.length() > 0) {
            extras = new String[arrExtras.length()];
            for(int i = 0; i < arrExtras.length(); ++i) {
                extras[i] = arrExtras.optString(i);
            }
        }
        // A missing or non-numeric value falls back to 0, and avg or sum then records that 0.
        int value = args.optInt("value", 0);

        if(TextUtils.equals(action, "uiClick")) {
            // 用于页面事件上报的统计，无需key参数
            statistics.recordClickWithParts(name, extras);
            sendSuccess(callbackId, null);
            return true;
        }

        // An empty key sends an error reply but still returns true, so the action counts as
        // handled.
        if(TextUtils.isEmpty(key)) {
            // 针对非uiClick方法，key参数必填
            sendError(callbackId, "statistics key is empty");
            return true;
        }

        if(TextUtils.equals(action, "avg")) {
            // 用于某数据平均值的统计
            statistics.recordCounter(key, name, extras, value);
            sendSuccess(callbackId, null);
        } else if(TextUtils.equals(action, "count")) {
            // 用于事件计数的统计
            statistics.recordEventWithParts(key, name, extras);
            sendSuccess(callbackId, null);
        } else if(TextUtils.equals(action, "sum")) {
            // 用于某数据总值的统计
            statistics.recordValue(key, name, extras, value);
            sendSuccess(callbackId, null);
        } else {
            // Unknown actions return false without sending any reply.
            return false;
        }
        return true;
    }

    @Override
    public void onAttached()
    {
        super.onAttached();
        statistics = new TAFStatistics(context, "H5");
    }
}
