/*
 * Builds the content view in code: a vertical LinearLayout holds the subclass layout, and a title
 * bar is inserted above it at index 0 when getTitleId() returns text. onCreate fixes the order
 * subclasses rely on: layout from getLayoutId(), then setContentView, then the title (which calls
 * getTitleId()), then initView() and finally initData().
 */
package com.velrodor.webapp.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;

/**
 * Base of the web-app list screens: a title bar showing getTitleId() above the page layout, then
 * initView() and initData().
 */
public abstract class UPBaseWebAppActivity extends UPBaseActivity {
    private LinearLayout mRootLayout;
    private View mTitleBar;
    private TextView mTitleView;

    public abstract int getLayoutId();

    public abstract String getTitleId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootLayout = new LinearLayout(this);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        // Inflated against mRootLayout so its layout attributes resolve, but not attached here;
        // the addView below attaches it with its own weight.
        View content = LayoutInflater.from(this).inflate(getLayoutId(), mRootLayout, false);
        // Height 0 with weight 1 lets the page fill whatever height the title bar leaves.
        mRootLayout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(mRootLayout);
        setTitleLayout();
        // Runs after setContentView, so findViewById in initView() finds the inflated views.
        initView();
        initData();
    }

    /**
     * Shows the title bar with the current getTitleId(), or hides it while the title is empty.
     */
    public void setTitleLayout() {
        String title = getTitleId();
        if (TextUtils.isEmpty(title)) {
            if (mTitleBar != null) {
                mTitleBar.setVisibility(View.GONE);
            }
            return;
        }
        // The bar is built once and reused; a later call with a new title only shows it and
        // updates the text. mTitleView is set inside createTitleBar(), so it is non-null whenever
        // mTitleBar is.
        if (mTitleBar == null) {
            mTitleBar = createTitleBar();
            mRootLayout.addView(mTitleBar, 0);
        }
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleView.setText(title);
    }

    private View createTitleBar() {
        float density = getResources().getDisplayMetrics().density;
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        // With enableImmerseBar() the bar reaches under the status bar by its height and pads its
        // content down by the same amount.
        int top = enableImmerseBar() ? getStatusBarHeight() : 0;
        bar.setPadding(0, top, 0, 0);
        // 44 dp plus the top padding; at density 3.0 with a 72 px status bar that is 132 + 72 =
        // 204 px.
        bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * density) + top));

        TextView back = new TextView(this);
        back.setText("\u2039");
        back.setTextColor(Color.DKGRAY);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back, new FrameLayout.LayoutParams((int) (44 * density), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));

        mTitleView = new TextView(this);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // 48 dp on both sides clears the 44 dp back button and keeps the title centred; longer
        // titles are cut with an ellipsis.
        titleParams.leftMargin = titleParams.rightMargin = (int) (48 * density);
        bar.addView(mTitleView, titleParams);
        return bar;
    }
}
