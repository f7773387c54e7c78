/*
 * Stands in for a working web engine by showing a fixed red "Page load failed" message in a
 * scrolling view, while every navigation, script and state method does nothing or returns an empty
 * value. It reports itself as never ready, with an empty URL and no back history.
 */
package com.velrodor.sdk.hybrid.engine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * 错误提示组件
 */
public final class UPHybridErrorEngine extends BaseHybridEngine {
    private NestedScrollView scrollView;

    public UPHybridErrorEngine(Context context) {
        // Passes loadOnStart false and persistent true; the base constructor then calls
        // createView.
        super(context, false, true);
    }

    @Override
    public void createView() {
        scrollView = new NestedScrollView(context);
        TextView tv = new TextView(context);
        tv.setTextSize(32);
        tv.setText("\n" +
                "Page load failed\n" +
                "\n" +
                "Please check system settings");
        tv.setTextColor(Color.RED);
        tv.setGravity(Gravity.CENTER);
        scrollView.addView(tv);
    }

    @Override
    public String getEngineName() {
        return "Error";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getTitle() {
        return "Page load failed, please check system settings";
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isRecycled() {
        return false;
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public void setUrl(String url) {
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public void addJsInterface(Object object, String name) {
    }

    @Override
    public void evaluateJavascript(String js, StringCallback resultCallback) {
    }

    @Override
    public void reload() {
    }

    @Override
    public Object saveState(Bundle state) {
        return null;
    }

    @Override
    public Object restoreState(Bundle savedState) {
        return null;
    }

    @Override
    public void setDisplayHandle(ViewHandle handle) {
    }

    @Override
    public void setScrollEnabled(boolean enable) {
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        // The only setter here with an effect: it switches nested scrolling of the message view on
        // or off.
        scrollView.setNestedScrollingEnabled(enable);
    }

    @Override
    public void setProgressColor(int color) {
    }

    @Override
    public void setUserAgent(String userAgent) {
    }
}
