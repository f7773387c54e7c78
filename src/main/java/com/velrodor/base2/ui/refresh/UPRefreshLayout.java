/*
 * Wraps SmartRefreshLayout with a ready-made header, a ClassicsFooter and one RefreshListener for
 * both pull-to-refresh and load-more. The constructor reads optional XML attributes to style the
 * UPRefreshLayoutHeader: text, colors, icon, orientation and Lottie animation. It then installs
 * the header and footer and turns off load-more and over-scroll by default. The two library
 * listeners forward to whatever RefreshListener is set when an event fires, so setRefreshListener
 * works at any time. The other public methods are short names for the library's state checks, auto
 * triggers and finish calls.
 */
package com.velrodor.base2.ui.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.velrodor.sdk.hybrid.ColorRes;
import res.DrawableRes;
import com.velrodor.common.StyleableRes;

/**
 * 通用UI组件：刷新布局控件
 *
 */
public class UPRefreshLayout extends SmartRefreshLayout {

    /**
     * May be null, in which case refresh and load-more events are dropped.
     */
    private RefreshListener mListener;

    /**
     * Registered once in the constructor; it reads mListener each time an event fires.
     */
    private final OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (mListener != null) {
                mListener.onRefresh(UPRefreshLayout.this);
            }
        }

    };

    private final OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (mListener != null) {
                mListener.onLoadMore(UPRefreshLayout.this);
            }
        }
    };

    /**
     * 初始化UPRefreshLayout
     *
     * @param context 上下文
     */
    public UPRefreshLayout(Context context) {
        // Null attributes take the branch without XML, so the header keeps its own defaults.
        this(context, null);
    }

    /**
     * 是否正在执行加载更多
     *
     * @return true 执行加载更多
     */
    public boolean isLoading() {
        // True only while the library state is Loading, not during the pull phases before it.
        return getState() == RefreshState.Loading;
    }

    /**
     * 是否正在刷新
     *
     * @return true 正在刷新
     */
    public boolean isRefreshing() {
        return getState() == RefreshState.Refreshing;
    }

    /**
     * 设置是否允许加载更多
     *
     * @param enabled 是否允许加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // The constructor turns load-more off, so this must be called with true before onLoadMore
        // can fire.
        setEnableLoadMore(enabled);
    }

    /**
     * 设置是否允许刷新
     *
     * @param enabled 是否允许刷新
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnableRefresh(enabled);
    }

    /**
     * 设置加载更多和刷新监听
     *
     * @param listener 刷新监听
     */
    public void setRefreshListener(RefreshListener listener) {
        mListener = listener;
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        // Triggers load-more from code, which reaches mListener through mLoadMoreListener.
        autoLoadMore();
    }

    /**
     * 开始刷新
     */
    public void startRefreshing() {
        autoRefresh();
    }

    /**
     * 停止刷新和加载
     */
    public void stop() {
        // Refresh finishes after a 500 ms delay, while load-more is finished at once.
        stopRefreshing();
        stopLoading();
    }

    /**
     * 停止加载
     */
    public void stopLoading() {
        finishLoadMore();
    }

    /**
     * 停止刷新
     */
    public void stopRefreshing() {
        // 500 is the delay in milliseconds before the refresh is marked finished.
        finishRefresh(500);
    }

    public UPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both branches below assign the same two field listeners, so the registered listeners do
        // not depend on attrs.
        OnRefreshListener refreshListener;
        OnLoadMoreListener loadMoreListener;
        UPRefreshLayoutHeader header = new UPRefreshLayoutHeader(context);
        if (attrs != null) {
            // Values come from the UPRefreshLayout styleable, and the array is recycled at the end
            // of this branch.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.UPRefreshLayout);

            int textColor = typedArray.getColor(StyleableRes.textColor, ContextCompat.getColor(getContext(), ColorRes.defaultTextColor));
            int defCircleColor = ContextCompat.getColor(getContext(), ColorRes.defaultCircleColor);
            int circleColor = typedArray.getColor(StyleableRes.circleColor, defCircleColor);
            int drawableResource = typedArray.getResourceId(StyleableRes.drawableResource, DrawableRes.refreshArrow);

            boolean circleFill = typedArray.getBoolean(StyleableRes.circleFill, false);
            boolean needAnim = typedArray.getBoolean(StyleableRes.needAnim, true);
            // The boolean attribute picks the layout: true, the default, gives VERTICAL and false
            // gives HORIZONTAL.
            int orientation = typedArray.getBoolean(StyleableRes.orientation, true) ?
                    LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
            boolean lottieEnabled = typedArray.getBoolean(StyleableRes.lottieEnabled, false);
            String lottieAsset = typedArray.getString(StyleableRes.lottieAsset);
            int lottieWidth = typedArray.getDimensionPixelSize(StyleableRes.lottieWidth, 0);
            loadMoreListener = mLoadMoreListener;
            int lottieHeight = typedArray.getDimensionPixelSize(StyleableRes.lottieHeight, 0);
            refreshListener = mRefreshListener;
            int lottieMargin = typedArray.getDimensionPixelSize(StyleableRes.lottieMargin, 0);
            // Lottie size is applied only when both width and height are positive; a margin set
            // without them is ignored.
            if (lottieWidth > 0 && lottieHeight > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lottieWidth, lottieHeight);
                layoutParams.rightMargin = lottieMargin;
                header.setLottieLayoutParams(layoutParams);
            }

            int loadingIconWidth = typedArray.getDimensionPixelSize(StyleableRes.loadingIconWidth, 0);
            int loadingIconHeight = typedArray.getDimensionPixelSize(StyleableRes.loadingIconHeight, 0);
            // The icon size is likewise applied only when both dimensions are positive.
            if (loadingIconWidth > 0 && loadingIconHeight > 0) {
                header.setLoadingIconSize(loadingIconWidth, loadingIconHeight);
            }
            // Texts are passed on only when set, so otherwise the header falls back to its string
            // resources.
            if (typedArray.hasValue(StyleableRes.refreshPullText)) {
                header.setRefreshPullText(typedArray.getString(StyleableRes.refreshPullText));
            }

            if (typedArray.hasValue(StyleableRes.refreshReleaseText)) {
                header.setRefreshReleaseText(typedArray.getString(StyleableRes.refreshReleaseText));
            }

            if (typedArray.hasValue(StyleableRes.refreshRefreshingText)) {
                header.setRefreshRefreshingText(typedArray.getString(StyleableRes.refreshRefreshingText));
            }

            // The padding becomes the icon's right margin and is read only for the horizontal
            // layout.
            if (orientation == LinearLayout.HORIZONTAL) {
                int drawablePadding = typedArray.getDimensionPixelSize(StyleableRes.drawablePadding, 0);
                header.setDrawablePadding(drawablePadding);
            }

            // The size is in pixels, and the header ignores a value of 0 or less.
            if (typedArray.hasValue(StyleableRes.textSize)) {
                header.setTextSize(typedArray.getDimensionPixelSize(StyleableRes.textSize, 0));
            }
            header.setTextColor(textColor);
            header.setCircleColors(circleColor, circleFill);
            header.setIsNeedAnim(needAnim);
            header.setOrientation(orientation);
            header.setDrawableResource(drawableResource);
            header.setEnableLottie(lottieEnabled);
            // A missing attribute gives null here, which leaves the Lottie view without an
            // animation.
            header.setLottieAsset(lottieAsset);
            typedArray.recycle();
        } else {
            refreshListener = mRefreshListener;
            loadMoreListener = mLoadMoreListener;
        }
        // The header moves with the content, while the footer stays fixed behind it.
        header.setSpinnerStyle(SpinnerStyle.Translate);
        ClassicsFooter footer = new ClassicsFooter(context);
        footer.setSpinnerStyle(SpinnerStyle.FixedBehind);
        setRefreshHeader(header);
        setRefreshFooter(footer);
        // Load-more starts off, over-scroll drag and bounce are off, and load-more never fires
        // when the content is shorter than the view.
        setEnableLoadMore(false);
        setEnableOverScrollDrag(false);
        setEnableOverScrollBounce(false);
        setEnableLoadMoreWhenContentNotFull(false);
        setOnRefreshListener(refreshListener);
        setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * One callback for both gestures; each method receives this UPRefreshLayout.
     */
    public interface RefreshListener {

        /**
         * 加载更多
         *
         * @param layout 刷新
         */
        void onLoadMore(UPRefreshLayout layout);

        /**
         * 刷新数据
         *
         * @param layout 刷新layout
         */
        void onRefresh(UPRefreshLayout layout);

    }

}
