package com.velrodor.sdk.market;

import android.content.Context;

import app.hq.request.PushManager;
import app.hq.request.QuoteMonitor;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;

import java.util.List;

/**
 * Thin wrapper over one PushManager; every request goes through it, and only fetchCached falls back
 * to the shared QuoteMonitor, keyed by this instance's hash code.
 */
public final class UPMarketMonitorAgent {
    private final Context context;
    private final PushManager engine;

    /**
     * 构造请求管理器
     * @param context 上下文
     */
    public UPMarketMonitorAgent(Context context) {
        // A tag of -1 is passed on to PushManager unchanged; what it means there is up to the
        // engine.
        this(context, -1);
    }

    /**
     * 构造请求管理器
     * @param context 上下文
     * @param tag 管理器标志
     */
    public UPMarketMonitorAgent(Context context, int tag) {
        this(context, tag, false);
    }

    /**
     * 构造请求管理器
     * @param context 上下文
     * @param tag 管理器标志
     * @param needAmendRet 传给请求引擎的开关
     */
    public UPMarketMonitorAgent(Context context, int tag, boolean needAmendRet) {
        this.context = context;
        // Each agent owns its own engine, so requests sent through one agent are cancelled only by
        // that agent's removeItem or clearAll.
        engine = new PushManager(context, tag, needAmendRet);
    }

    /**
     * 发送类型为 4 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode4(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 4, data, callback);
    }

    /**
     * 发送类型为 5 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode5(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 5, data, callback);
    }

    /**
     * 以模式 1 发送类型为 61 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode61(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequestWithMode(code, 61, data, callback, 1);
    }

    /**
     * 标记股票对象后以模式 1 发送类型为 6 的请求
     * @param code 请求索引
     * @param data {@link StockQuoteData}
     * @param callback 接收返回数据的回调
     */
    public void fetchReset(int code, StockQuoteData data, QuoteCallback callback) {
        // This mutates the caller's object before sending, and the flags stay set afterwards, so a
        // later fetchCode8 or fetchCached with the same object takes the isChecked branch.
        data.setChecked(true);
        data.setDebug(true);
        engine.sendRequestWithMode(code, 6, data, callback, 1);
    }

    /**
     * 以模式 1 发送类型为 7 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode7(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequestWithMode(code, 7, data, callback, 1);
    }

    /**
     * 以模式 2 发送类型为 47 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode47(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequestWithMode(code, 47, data, callback, 2);
    }

    /**
     * 以模式 2 发送类型为 48 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode48(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequestWithMode(code, 48, data, callback, 2);
    }

    /**
     * 发送类型为 9 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode9(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 9, data, callback);
    }

    /**
     * 发送类型为 12 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode12(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 12, data, callback);
    }

    /**
     * 根据股票对象状态发送类型为 8 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode8(int code, StockQuoteData data, QuoteCallback callback) {
        // Checked objects go through plain sendRequest; unchecked ones are sent with mode 1.
        // Calling fetchReset first flips this choice.
        if (data.isChecked()) {
            engine.sendRequest(code, 8, data, callback);
        } else {
            engine.sendRequestWithMode(code, 8, data, callback, 1);
        }
    }

    /**
     * 发送类型为 62 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode62(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 62, data, callback);
    }

    /**
     * 发送类型为 13 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode13(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 13, data, callback);
    }

    /**
     * 发送类型为 14 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode14(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 14, data, callback);
    }

    /**
     * 以模式 1 发送类型为 15 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode15(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequestWithMode(code, 15, data, callback, 1);
    }

    /**
     * 以模式 1 发送类型为 16 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode16(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequestWithMode(code, 16, data, callback, 1);
    }

    /**
     * 发送类型为 18 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode18(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 18, data, callback);
    }

    /**
     * 发送类型为 19 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode19(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 19, data, callback);
    }

    /**
     * 发送类型为 22 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode22(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 22, data, callback);
    }

    /**
     * 发送类型为 21 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode21(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 21, data, callback);
    }

    /**
     * 发送类型为 53 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode53(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 53, data, callback);
    }

    /**
     * 发送类型为 26 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode26(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 26, data, callback);
    }

    /**
     * 发送类型为 28 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode28(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 28, data, callback);
    }

    /**
     * 以模式 1 发送类型为 50 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode50(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequestWithMode(code, 50, data, callback, 1);
    }

    /**
     * 发送类型为 57 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode57(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 57, data, callback);
    }

    /**
     * 发送类型为 58 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode58(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 58, data, callback);
    }

    /**
     * 发送类型为 45 的请求
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCode45(int code, StockQuoteData data, QuoteCallback callback) {
        engine.sendRequest(code, 45, data, callback);
    }

    /**
     * 根据股票对象状态直接请求或订阅类型为 6 的数据
     * @param code 请求索引
     * @param data 股票对象
     * @param callback 接收返回数据的回调
     */
    public void fetchCached(int code, StockQuoteData data, QuoteCallback callback) {
        // Flag 3, a source, or the checked mark sends a one-off mode 1 request of type 6;
        // otherwise the data is subscribed through the shared monitor instead.
        if (data.getFlag() == 3 || data.hasSource() || data.isChecked()) {
            engine.sendRequestWithMode(code, 6, data, callback, 1);
        } else {
            // The subscription key is this agent's hashCode, an underscore, and code, e.g.
            // 12345_7, so keys from different agents sharing the monitor stay apart.
            QuoteMonitor.getInstance(context).subscribe(hashCode() + "_" + code, 6, data, context, callback);
        }
    }

    /**
     * 取消某个索引的请求和订阅
     * @param code 请求索引
     */
    public void removeItem(int code) {
        // Both sides are cancelled because fetchCached may have used either the engine or the
        // monitor for this code, and the caller cannot tell which.
        engine.cancelRequestPair(code);
        QuoteMonitor.getInstance(context).unsubscribe(hashCode() + "_" + code);
    }

    /**
     * 取消请求管理器持有的所有请求和订阅
     */
    public void clearAll() {
        engine.cancelAll();
        // Prefix removal drops every key built as hashCode_code in fetchCached; the trailing
        // underscore keeps a hash of 12 from matching keys of 123.
        QuoteMonitor.getInstance(context).unsubscribeByPrefix(hashCode() + "_");
    }

    /**
     * 更新某个索引的代码
     * @param index 代码pair的index(即传递请求时传递的index)
     * @param data 股票对象
     */
    public void updateRequest(int index, StockQuoteData data) {
        // Each index is paired with Integer.MAX_VALUE - index, and both slots get the same update;
        // index 0 pairs with 2147483647. A negative index overflows, e.g. -1 gives
        // Integer.MIN_VALUE.
        engine.updateRequest(index, data);
        engine.updateRequest(Integer.MAX_VALUE - index, data);
    }

    /**
     * 更新某个索引的代码列表
     * @param index 代码pair的index(即传递请求时传递的index)
     * @param marketList 市场列表
     * @param codeList 代码列表
     */
    public void updateCodeList(int index, List<Integer> marketList, List<String> codeList) {
        // Same pairing as updateRequest: index and Integer.MAX_VALUE - index both get the new lists,
        // which are passed through as given.
        engine.updateCodeList(index, marketList, codeList);
        engine.updateCodeList(Integer.MAX_VALUE - index, marketList, codeList);
    }

    /**
     * 设置某个索引的请求起始序号
     * @param index 代码pair的索引(即传入请求时传入的index)
     * @param startNo 起始序号
     */
    public void setStartNo(int index, int startNo) {
        // The start is written to both slots of the pair so they stay in step.
        engine.setStartNo(index, startNo);
        engine.setStartNo(Integer.MAX_VALUE - index, startNo);
    }

    /**
     * 设置某个索引的请求数量
     * @param index 代码pair的索引(即传入请求时传入的index)
     * @param wantNum 请求数量
     */
    public void setWantNum(int index, int wantNum) {
        // The number is written to both slots of the pair, as with the other pair setters.
        engine.setWantNum(index, wantNum);
        engine.setWantNum(Integer.MAX_VALUE - index, wantNum);
    }
}
