/*
 * Shows the new-stock tab, made of an alert box with a count of new stocks and an expandable
 * section that holds a MarketRiseFallFragment list. The count is fetched through a main-looper
 * Handler: startRefreshNewStockData posts one TAG_NEW_STOCK_NUM message, handleMessage issues the
 * request, and the callback rewrites the alert only when the count changes. Expanding the title
 * view runs the same start path and collapsing runs the stop path. The section's expand state
 * therefore drives both the count request and the list's active flag.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.widget.ShadowDrawable;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketColorRes;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.hq.MarketRiseFallFragment;
import com.velrodor.market.view.MarketExpandableTitleView;

import app.market.chip.MarketNavigator;
import app.market.request.MarketRequests;
import app.util3.ScreenUtils;

/**
 * 市场模块行情Tab下的新股Tab
 *
 */
public class MarketHqNewStockFragment extends MarketBaseFragment implements View.OnClickListener, MarketExpandableTitleView.ExpandListener, Handler.Callback {
    public static final int INTERVAL_REFRESH = 3000;

    /**
     * Message code for the count request, also used as the title view's tag; once boxed it is
     * non-null, so onExpand acts on it.
     */
    private static final int TAG_NEW_STOCK_NUM = 0;

    /**
     * Created in initView; both refresh methods use it, so they depend on initView having run.
     */
    private Handler mHandler;

    private MarketRiseFallFragment mNewStockFragment;

    private TextView mNewStockAlertView;
    /**
     * The last count shown; it starts at 0, so the first draw shows 0, and later results redraw
     * only when they differ.
     */
    private int mNewStockNum;

    private void initListFragment() {
        // Pull-to-refresh is turned off in the child, and this fragment's own refresh layout
        // handles refreshing.
        mNewStockFragment = MarketRiseFallFragment.newInstance(103, 20, false, true, 0);
        mNewStockFragment.setEnablePullToRefresh(false);
        mNewStockFragment.setActiveState(mIsActiveState);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(MarketViewIds.NEW_STOCK_CONTAINER, mNewStockFragment);
        fragmentTransaction.commit();
    }

    private void setNewStockAlertData(int num) {
        SpannableString alertString = new SpannableString(getString(MarketStringRes.NEW_STOCK_COUNT_FORMAT, num));
        // Colors a span that starts at index 3 and is as long as num's decimal digits, so num 12
        // colors characters 3 to 5 (end exclusive); the format string has to put the number at
        // index 3.
        alertString.setSpan(new ForegroundColorSpan(getResources().getColor(MarketColorRes.COLOR_ALERT)), 3, 3 + String.valueOf(num).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mNewStockAlertView.setText(alertString);
    }

    private void startRefreshNewStockData() {
        // Removing any pending message before sending keeps at most one request queued, so
        // repeated starts do not stack.
        mHandler.removeMessages(TAG_NEW_STOCK_NUM);
        mHandler.sendEmptyMessage(TAG_NEW_STOCK_NUM);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.HQ_NEW_STOCK_LAYOUT;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.TITLE_NEW_STOCK);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == TAG_NEW_STOCK_NUM) {
            // The reply can arrive after the tab is hidden or detached, and it is ignored in that
            // case.
            MarketRequests.requestNewStocks(getContext(), snapshot -> {
                if (!isVisibleToUser() || !isAdded()) {
                    return;
                }
                if (snapshot.isStatusOk()) {
                    int newStockNum = snapshot.getNewStockInfo().newStockNum;
                    if (newStockNum != mNewStockNum) {
                        mNewStockNum = newStockNum;
                        setNewStockAlertData(newStockNum);
                    }
                }
            });
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }

    @Override
    public void initView(View rootView) {
        mHandler = new Handler(Looper.getMainLooper(), this);

        initListFragment();

        ShadowDrawable.applyShadowBackground(rootView.findViewById(MarketViewIds.NEW_STOCK_BOX), ScreenUtils.dpToPx(5.0F), getResources().getColor(MarketColorRes.COLOR_BOX), ScreenUtils.dpToPx(3.0F), 0, ScreenUtils.dpToPx(1.0F));
        mNewStockAlertView = rootView.findViewById(MarketViewIds.NEW_STOCK_ALERT);
        rootView.findViewById(MarketViewIds.NEW_STOCK_MORE).setOnClickListener(this);
        rootView.findViewById(MarketViewIds.NEW_STOCK_BOX).setOnClickListener(this);
        // Draws the alert right away with the stored count, before any request has finished.
        setNewStockAlertData(mNewStockNum);

        MarketExpandableTitleView titleView = rootView.findViewById(MarketViewIds.NEW_STOCK_TITLE_VIEW);
        titleView.setTitle(getString(MarketStringRes.NEW_STOCK_TITLE));
        titleView.setSubTitle("（近30个自然日上市新股）");
        // Binds the list container to the title view under TAG_NEW_STOCK_NUM; expand and collapse
        // come back through onExpand with that tag.
        titleView.bindContentState(rootView.findViewById(MarketViewIds.NEW_STOCK_CONTAINER), TAG_NEW_STOCK_NUM, false, this);

        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketViewIds.REFRESH_LAYOUT));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == MarketViewIds.NEW_STOCK_MORE || id == MarketViewIds.NEW_STOCK_BOX) { // 次新股更多
            UrlRouter.openUrl(getContext(), "https://stocks.example/newstock");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {
        // Expanding runs startRefreshData(1) and collapsing runs stopRefreshData; a null tag does
        // nothing.
        if (tag != null) {
            if (isExpand) {
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Ends the pull indicator at once, and the count updates later through the handler.
        stopRefreshLayout();

        startRefreshNewStockData();
        if (mNewStockFragment != null) {
            // The list is set active directly instead of being given mIsActiveState.
            mNewStockFragment.setActiveState(true);
        }
    }

    @Override
    public void stopRefreshData() {
        // Removing the queued message cancels a request that has not been sent yet; a request
        // already in flight still replies, but its callback checks visibility first.
        mHandler.removeMessages(TAG_NEW_STOCK_NUM);
        if (mNewStockFragment != null) {
            mNewStockFragment.setActiveState(false);
        }
    }

    @Override
    public void onClick(Object tag, int viewId) {
        // A tap on the title opens the full top list for the same code, using the section's title;
        // a null tag is ignored.
        if (tag != null) {
            MarketNavigator.openTopList(getContext(), 103, 1, getString(MarketStringRes.NEW_STOCK_TITLE));
        }
    }
}
