/*
 * A refresh header view for SmartRefreshLayout, inflated from a layout with a title TextView, a
 * circular progress view and a Lottie view, only one of the two indicators visible at a time. The
 * library drives it through onMoving and onStateChanged. Below the trigger distance the pull text
 * shows and the animation stops; at or past it the release text shows and the animation starts;
 * once the refresh is released the refreshing text shows. Custom texts fall back to string
 * resources when null or empty. The setters that style it depend on initView having run, which
 * every constructor does.
 */
package com.velrodor.base2.ui.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velrodor.base2.ui.widget.UPCircleRefreshView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.util3.ScreenUtils;

import res.IdRes;
import resources.LayoutRes;
import res.StringRes;

/**
 * 通用UI组件：刷新Header布局，使用时不建议直接使用，建议配合SmartRefreshLayout使用
 *
 */
public class UPRefreshLayoutHeader extends LinearLayout implements RefreshHeader {

    /**
     * Custom texts; a null or empty value makes the header show its string resource instead.
     */
    private String refreshingText;

    /**
     * Returned by getSpinnerStyle, which the library reads to decide how the header moves with the
     * content.
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * Chooses which indicator onMoving animates, and is kept in step with visibility by
     * setEnableLottie.
     */
    private boolean lottieEnabled;

    private String pullText;
    private String releaseText;

    private UPCircleRefreshView circleRefreshView;
    private LottieAnimationView lottieView;
    private TextView titleView;

    public UPRefreshLayoutHeader(Context context) {
        // Chains to the three-argument constructor, which runs initView.
        this(context, null);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // A minimum height of 35 dp, converted to pixels.
        setMinimumHeight(ScreenUtils.dpToPx(35.0F));
        LayoutInflater.from(context).inflate(LayoutRes.refreshLayoutHeader, this);
        titleView = findViewById(IdRes.titleView);
        circleRefreshView = findViewById(IdRes.circleRefreshView);
        lottieView = findViewById(IdRes.lottieView);
        // The Lottie animation loops until onMoving cancels it.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        // Starts with the circle indicator visible and the Lottie view hidden.
        setEnableLottie(false);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Only vertical pulls are handled, which is why onHorizontalDrag does nothing.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case RefreshReleased:
                // Shown once the pull is released into refreshing; before that, onMoving sets the
                // texts.
                titleView.setText(TextUtils.isEmpty(refreshingText) ? getContext().getString(StringRes.refreshingText) : refreshingText);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
//        如果没有在加载，且到达终点，则开始加载动画
        if (percent >= 1.0f && !circleRefreshView.isRunning() && !lottieView.isAnimating()) {
            // At or past the trigger (percent 1.0) and only while no animation runs, so the
            // animation starts once rather than on every moving callback.
            titleView.setText(TextUtils.isEmpty(releaseText) ? getContext().getString(StringRes.releaseText) : releaseText);
            if (lottieEnabled) {
                lottieView.playAnimation();
            } else {
                circleRefreshView.nextFrame();
            }
        }
//        如果没到达刷新终点距离，则停止
        if (percent < 1.0f) {
            // Every callback below the trigger resets the text and stops the animation, so pulling
            // back under the trigger undoes the release state.
            titleView.setText(TextUtils.isEmpty(pullText) ? getContext().getString(StringRes.pullText) : pullText);
            if (lottieEnabled) {
                lottieView.cancelAnimation();
            } else {
                circleRefreshView.stop();
            }
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the library adds to the layout.
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // 500 is passed to the library as the delay in milliseconds before the header closes;
        // success is ignored.
        return 500;
    }

    /**
     * 设置加载icon的尺寸
     *
     * @param loadingIconWidth  加载icon的宽度
     * @param loadingIconHeight 加载icon的高度
     */
    public void setLoadingIconSize(int loadingIconWidth, int loadingIconHeight) {
        // Only LinearLayout params are changed in place, and they take effect on the next layout
        // pass.
        if (circleRefreshView != null && circleRefreshView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) circleRefreshView.getLayoutParams()).width = loadingIconWidth;
            ((LinearLayout.LayoutParams) circleRefreshView.getLayoutParams()).height = loadingIconHeight;
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    /**
     * 设置Loading环的颜色和是否填充
     * @param circleColor 颜色
     * @param fill 环是否填充
     */
    public void setCircleColors(int circleColor, boolean fill) {
        circleRefreshView.setColor(circleColor, fill);
    }

    /**
     * 设置icon和文字之间的间隔
     * @param drawablePadding 间隔距离
     */
    public void setDrawablePadding(int drawablePadding) {
        // The gap between icon and title is set as the icon's right margin.
        if (circleRefreshView != null && circleRefreshView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) circleRefreshView.getLayoutParams()).rightMargin = drawablePadding;
        }
    }

    /**
     * 设置加载图标的资源
     * @param drawableResource 图标资源
     */
    public void setDrawableResource(int drawableResource) {
        circleRefreshView.setDrawableResource(drawableResource);
    }

    /**
     * 设置是否使用lottie加载
     * @param enableLottie 是否使用lottie
     */
    public void setEnableLottie(boolean enableLottie) {
        this.lottieEnabled = enableLottie;
        // Visibility is switched so that only the chosen indicator shows.
        if (lottieView != null && circleRefreshView != null) {
            if (enableLottie) {
                circleRefreshView.setVisibility(GONE);
                lottieView.setVisibility(VISIBLE);
            } else {
                circleRefreshView.setVisibility(VISIBLE);
                lottieView.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置时候需要用转场动画
     * @param needAnim 是否需要转场
     */
    public void setIsNeedAnim(boolean needAnim) {
        circleRefreshView.setIsNeedAnim(needAnim);
    }

    /**
     * 设置icon的布局参数
     * @param layoutParams 布局参数
     */
    public void setLoadingIconParams(LinearLayout.LayoutParams layoutParams) {
        circleRefreshView.setLayoutParams(layoutParams);
    }

    /**
     * 设置lottie的图标
     * @param lottieAsset lottie的图标资源
     */
    public void setLottieAsset(String lottieAsset) {
        // Null keeps the current animation; UPRefreshLayout passes null when no asset attribute is
        // set.
        if (lottieAsset != null) {
            lottieView.setAnimation(lottieAsset);
        }
    }

    /**
     * 设置lottie的布局参数
     * @param layoutParams 布局参数
     */
    public void setLottieLayoutParams(LinearLayout.LayoutParams layoutParams) {
        if (lottieView != null) {
            lottieView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置刷新的下拉提示语
     * @param pullText 提示语
     */
    public void setRefreshPullText(String pullText) {
        this.pullText = pullText;
    }

    /**
     * 设置刷新过程中的提示语
     * @param refreshingText 提示语
     */
    public void setRefreshRefreshingText(String refreshingText) {
        this.refreshingText = refreshingText;
    }

    /**
     * 设置松手立即刷新的提示语
     * @param releaseText 提示语
     */
    public void setRefreshReleaseText(String releaseText) {
        this.releaseText = releaseText;
    }

    /**
     * 设置刷新样式展示规则
     * @param spinnerStyle 展示样式
     */
    public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
    }

    /**
     * 设置提示语的文字颜色
     * @param textColor 颜色
     */
    public void setTextColor(int textColor) {
        titleView.setTextColor(textColor);
    }

    /**
     * 设置提示语的文字大小
     * @param textSize 文字大小
     */
    public void setTextSize(float textSize) {
        // The value is treated as raw pixels; 0 or less keeps the layout's size.
        if (textSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public UPRefreshLayoutHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPRefreshLayoutHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView inflates and finds the child views that the setters use, so it must run before
        // any setter is called.
        initView(context);
    }
}
