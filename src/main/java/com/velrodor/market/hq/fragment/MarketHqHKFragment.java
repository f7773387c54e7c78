/*
 * Shows the Hong Kong market tab, made of a header with a balance and a net-flow figure for each
 * of two channels (沪股通 and 深港通), and a child list fragment below it. initView creates the monitor
 * agent, binds the four header TextViews and installs the list fragment. startRefreshData and
 * stopRefreshData then start and stop the header subscription and the list together. Header data
 * comes from a cached fetch keyed by TAG_SOUTH_MONEY, and its callback writes each matching board
 * entry into its pair of views.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import app.quote.model.BalanceKeys;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

/**
 * 市场模块的行情Tab下的港股Tab
 *
 */
public class MarketHqHKFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Subscription tag used by both startRefreshGGTData and stopRefreshGGTData, so the request
     * that one adds is the one the other removes.
     */
    private static final int TAG_SOUTH_MONEY = 100;
    private MarketListFragment mListFragment;
    private TextView mShKyyeView;
    private TextView mShZjlrView;
    private TextView mSzKyyeView;
    private TextView mSzZjlrView;
    /**
     * Created in initView; both refresh paths call it, so initView must run before any refresh
     * starts.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Binds the balance and net-flow views for each channel and routes taps on the whole header
     * area to onClick.
     */
    private void initGGTView(View rootView) {
        mShKyyeView = rootView.findViewById(MarketViewIds.SH_KYYE);
        mShZjlrView = rootView.findViewById(MarketViewIds.SH_ZJLR);
        mSzKyyeView = rootView.findViewById(MarketViewIds.SZ_KYYE);
        mSzZjlrView = rootView.findViewById(MarketViewIds.SZ_ZJLR);
        rootView.findViewById(MarketViewIds.GGT_CLICK).setOnClickListener(this);
    }

    private void initListFragment() {
        mListFragment = MarketListFragment.instance(4);
        // The child starts in this fragment's current active state; later start and stop calls
        // keep the two in step.
        mListFragment.setActiveState(mIsActiveState);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(MarketViewIds.LIST_CONTAINER, mListFragment);
        fragmentTransaction.commit();
    }


    /**
     * 刷新港股通数据
     */
    private void startRefreshGGTData() {
        StockQuoteData stockQuoteData = new StockQuoteData();

        // Both balance keys go into one request, so a single result can update both channels.
        stockQuoteData.addPair(61, BalanceKeys.SHGT_BALANCE_KEY);
        stockQuoteData.addPair(61, BalanceKeys.SSGT_BALANCE_KEY);
        // The callback stops the refresh indicator before anything else, so it ends even when the
        // result is not in default mode or has no board list.
        mMonitor.fetchCached(TAG_SOUTH_MONEY, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult r) {
                //结束刷新
                stopRefreshLayout();
                if (r.isDefaultMode() && r.getBoardList() != null) {
                    // Each entry is compared case-insensitively against both keys; an entry that
                    // matches neither key leaves the views unchanged.
                    for (Session2 hqData : r.getBoardList()) {
                        if (hqData.code.equalsIgnoreCase(BalanceKeys.SHGT_BALANCE_KEY)) { // 沪股通
                            // The balance is nowPrice scaled by 1E06, so 52.3 becomes 52,300,000
                            // before formatting; a near-zero result shows "--" instead.
                            double balance = hqData.nowPrice * 1E06; // 余额
                            if (DoubleUtils.allNearZero(balance)) {
                                mShKyyeView.setText("--");
                            } else {
                                mShKyyeView.setText(NumberFormatter.formatAmount(balance));
                            }

                            // Net flow is (avgPrice − nowPrice) × 1E06; avgPrice 60 and nowPrice
                            // 52.3 give about 7,700,000, and its sign picks the color; near zero
                            // shows "--" in the color for 0.0.
                            double select = (hqData.avgPrice - hqData.nowPrice) * 1E06;
                            if (DoubleUtils.allNearZero(select)) {
                                mShZjlrView.setText("--");
                                mShZjlrView.setTextColor(StockUtils.getChangeColor(getContext(), 0.0));
                            } else {
                                mShZjlrView.setText(NumberFormatter.formatAmount(select));
                                mShZjlrView.setTextColor(StockUtils.getChangeColor(getContext(), select));
                                // When the formatted text is longer than 7 characters, the view
                                // switches to the smaller pixel size so the value still fits.
                                if (mShZjlrView.getText().length() > 7) {
                                    mShZjlrView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.velrodor.market.MarketDimenRes.SMALL_VALUE_TEXT_SIZE));
                                }
                            }

                        }
                        // The same steps as the Shanghai block, written to the Shenzhen views.
                        if (hqData.code.equalsIgnoreCase(BalanceKeys.SSGT_BALANCE_KEY)) {//深港通
                            double balance = hqData.nowPrice * 1E06; // 余额
                            if (DoubleUtils.allNearZero(balance)) {
                                mSzKyyeView.setText("--");
                            } else {
                                mSzKyyeView.setText(NumberFormatter.formatAmount(balance));
                            }

                            double select = (hqData.avgPrice - hqData.nowPrice) * 1E06;
                            if (DoubleUtils.allNearZero(select)) {
                                mSzZjlrView.setText("--");
                                mSzZjlrView.setTextColor(StockUtils.getChangeColor(getContext(), 0.0));
                            } else {
                                mSzZjlrView.setText(NumberFormatter.formatAmount(select));
                                mSzZjlrView.setTextColor(StockUtils.getChangeColor(getContext(), select));
                                if (mSzZjlrView.getText().length() > 7) {
                                    mSzZjlrView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.velrodor.market.MarketDimenRes.SMALL_VALUE_TEXT_SIZE));
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void stopRefreshGGTData() {
        // Drops the subscription by its tag, and the header keeps the last values it showed.
        mMonitor.removeItem(TAG_SOUTH_MONEY);
    }


    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.HQ_HK_LAYOUT;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.TITLE_HK);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        initGGTView(rootView);
        initListFragment();

        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketViewIds.REFRESH_LAYOUT));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MarketViewIds.GGT_CLICK) { //港股通
            UrlRouter.openUrl(getContext(),"");
        }
    }


    @Override
    public void startRefreshData(int refreshType) {
        startRefreshGGTData();
        // The list fragment only exists after initView, so a refresh that comes earlier skips it.
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshGGTData();
        if (mListFragment != null) {
            // Stopping always deactivates the list, and starting restores mIsActiveState.
            mListFragment.setActiveState(false);
        }
    }

}
