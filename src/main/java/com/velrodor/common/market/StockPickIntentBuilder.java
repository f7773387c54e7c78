/*
 * Builds the Intent that opens UPStockPickActivity and reads the picked stocks back from its
 * result. A caller chains create(), optionally withFilter(), then start() or startForFragment(),
 * which sets the target class on the same Intent just before launching. The picked list comes back
 * under KEY_RESULT, and getResults() unpacks it.
 */
package com.velrodor.common.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.quote.model.Session2;

/**
 * 股票选择页面的意图构建器。
 */
public class StockPickIntentBuilder {

    /**
     * One Intent per builder instance, so extras added by withFilter() stay on it until start or
     * startForFragment sends it.
     */
    private final Intent intent = new Intent();

    private StockPickIntentBuilder() {
    }

    private Intent buildIntent(Context context) {
        // The target class is set here, at launch time, so it is added to the extras already put
        // on this Intent rather than replacing them.
        intent.setClass(context, UPStockPickActivity.class);
        return intent;
    }

    /**
     * 从选择页面返回的Intent中解析选中的股票列表.
     *
     * @param data 页面返回的Intent意图.
     * @return 选中的股票数据, data为null时返回null.
     */
    public static List<Session2> getResults(Intent data) {
        // The activity stores a one-element ArrayList under KEY_RESULT, so a normal pick yields a
        // list of size 1.
        return data != null ? data.<Session2>getParcelableArrayListExtra(KEY_RESULT) : null;
    }

    /**
     * 创建新的股票选择意图
     */
    public static StockPickIntentBuilder create() {
        return new StockPickIntentBuilder();
    }

    /**
     * 启动股票选择Activity
     *
     * @param activity    启动股票选择Activity的Activity
     * @param requestCode 请求标识
     */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(buildIntent(activity), requestCode);
    }

    /**
     * 从Fragment启动股票选择Activity
     *
     * @param context      上下文
     * @param fragment     启动股票选择Activity的Fragment
     * @param requestCode  请求标识
     */
    public void startForFragment(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(buildIntent(context), requestCode);
    }

    /**
     * 设置传给股票选择页面的过滤条件
     */
    public StockPickIntentBuilder withFilter(String filter) {
        intent.putExtra(KEY_FILTER, filter);
        return this;
    }

    /**
     * The activity reads KEY_FILTER from its launch Intent and writes KEY_RESULT into the result
     * Intent, so both sides depend on these strings matching.
     */
    public static final String KEY_FILTER = "filter";
    public static final String KEY_RESULT = "result";
}
