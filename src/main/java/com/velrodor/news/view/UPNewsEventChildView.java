/*
 * Builds a horizontal row in code: a fixed-width grey time on the left and a title of up to two
 * lines taking the rest of the row. setNewsInfo fills both views and keeps the item, and a tap on
 * the row routes to the item's URL.
 */
package com.velrodor.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.news.feed.NewsItem;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.DateUtils;

/**
 * One follow-up of a news event: its time and title; a tap opens the item's page.
 */
public class UPNewsEventChildView extends LinearLayout implements View.OnClickListener {
    private final TextView mTimeView;
    private final TextView mTitleView;
    private NewsItem mNewsInfo;

    public UPNewsEventChildView(Context context) {
        this(context, null);
    }

    public UPNewsEventChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 6dp of vertical padding. Twice that value separates the time from the title.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mTimeView = new TextView(context);
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimeView.setTextColor(0xFF999999);
        mTimeView.setPadding(0, 0, padding * 2, 0);
        addView(mTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setTextColor(0xFF333333);
        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // A width of 0 with weight 1 makes the title fill the width left after the time.
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(this);
    }

    public void setNewsInfo(NewsItem item) {
        mNewsInfo = item;
        // The item is dereferenced directly, so it must not be null. The timestamp is in seconds
        // and is turned into milliseconds for formatting, and 0 or less leaves the time blank.
        mTimeView.setText(item.timestamp > 0 ? DateUtils.formatShortTime(item.timestamp * 1000L) : "");
        // Falls back to the summary when the title is empty.
        mTitleView.setText(!TextUtils.isEmpty(item.title) ? item.title : item.summary);
    }

    @Override
    public void onClick(View v) {
        // Does nothing before setNewsInfo is called or when the item has no URL.
        if (mNewsInfo != null && !TextUtils.isEmpty(mNewsInfo.toUrl)) {
            UrlRouter.openUrl(getContext(), mNewsInfo.toUrl);
        }
    }
}
