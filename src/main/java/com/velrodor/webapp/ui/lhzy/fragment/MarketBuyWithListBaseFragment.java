/*
 * Abstract base for paged stock lists that have a fixed first column and an expandable analysis
 * area. It requests 30 rows per page, always supports paging and sorts by refreshed data, and it
 * supplies the footer, bottom and fixed-column layouts. A row click opens the stock list at that
 * position. The first title toggles its label, colour and arrows according to whether the bottom
 * view is visible. Row binding fills columns 1 onward by tag, and FullDetail rows copy their seq
 * and exchange into the Session2 market data.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.SimpleColorFilter;
import com.velrodor.common.ColorIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import com.velrodor.common.fragment.DGFixedColumnBaseFragment;

import app.market.chip.MarketNavigator;
import app.model3.FullDetail;
import app.quote.model.Session2;

import java.util.List;

import app.res.ColorRes2;
import resources.LayoutRes2;

public abstract class MarketBuyWithListBaseFragment<T> extends DGFixedColumnBaseFragment<T> {

    protected boolean mLoadByPage = true;
    protected static final int REQUEST_NUMBER = 30;
    /**
     * Holds the last value passed to requestScrollData; it starts at 0.
     */
    protected int mFromPosition = 0;

    /**
     *  点击列表跳转详情页面
     */
    @Override
    public void onItemClick(List<T> data, int position) {
        // The bounds are checked against mMarketDataList, not against the data argument, because
        // mMarketDataList is the list passed on to the navigator.
        if (mMarketDataList != null && position >= 0 && position < mMarketDataList.size()) {
            MarketNavigator.openStockList(getContext(), mMarketDataList, position);
        }
    }

    @Override
    public boolean isDefaultExpand() {
        return true;
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes2.list_bottom, parent, false);
    }

    @Override
    protected View onCreateFooterView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutRes2.list_footer, parent, false);
    }

    @Override
    public boolean supportLoadByPage() {
        return true;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public int getRequestNum() {
        return REQUEST_NUMBER;
    }

    @Override
    public void requestScrollData(int mid) {
        mFromPosition = mid;
    }

    @Override
    protected void updateFirstTitleView(TextView titleView) {
        Drawable drawableLeft;
        Drawable drawableRight;
        // The label, text colour and arrow tint switch on bottom view visibility, and new
        // drawables are fetched on every call.
        if (mListView.isBottomViewVisible()) {
            titleView.setText("收起分析");
            titleView.setTextColor(getResources().getColor(ColorIds.title_expanded_text));
            drawableLeft = ContextCompat.getDrawable(getContext(), DrawableRes2.icon_collapse_left);
            drawableRight = ContextCompat.getDrawable(getContext(), DrawableRes2.icon_collapse_right);
            drawableLeft.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.title_arrow_expanded)));
            drawableRight.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.title_arrow_expanded)));
        } else {
            titleView.setText("展开分析");
            titleView.setTextColor(getResources().getColor(ColorIds.title_collapsed_text));
            drawableLeft = ContextCompat.getDrawable(getContext(), DrawableRes2.icon_expand_left);
            drawableRight = ContextCompat.getDrawable(getContext(), DrawableRes2.icon_expand_right);
            drawableLeft.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.title_arrow_collapsed)));
            drawableRight.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.title_arrow_collapsed)));
        }
        // setCompoundDrawables draws each drawable at its own bounds, so without these bounds the
        // arrows would not show; they are set to each drawable's minimum size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        titleView.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        // Only the start side gets padding; top, end and bottom are set to 0.
        titleView.setPadding(getResources().getDimensionPixelSize(DimenRes2.title_padding_start), 0, 0, 0);
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void updateMarketData(T data, Session2 dgMarketData) {
        // Only FullDetail rows carry seq and exchange; for any other row type dgMarketData is left
        // unchanged.
        if (data instanceof FullDetail) {
            dgMarketData.seq = ((FullDetail) data).getSeq();
            dgMarketData.exchange = ((FullDetail) data).getExchange();
        }
    }

    @Override
    public void onBindOtherView(View root, T item, int position) {
        // The loop starts at 1 because column 0 comes from the fixed view. Each value view is
        // found by a tag equal to its title, and a null item shows "--" in every column.
        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            TextView valueView = (TextView) root.findViewWithTag(mListTitles[i]);
            if (item == null) {
                valueView.setText("--");
                valueView.setTextColor(getResources().getColor(ColorRes2.empty_value_text));
            } else {
                updateView(valueView, i, item);
            }
        }
    }

    @Override
    public int getFixedView(){
        // Layout for the fixed first column that the parent fragment keeps in place while the
        // other columns bind through onBindOtherView.
        return LayoutRes2.list_fixed_column;
    }
}
