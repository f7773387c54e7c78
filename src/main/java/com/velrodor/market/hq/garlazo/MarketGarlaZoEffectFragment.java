/*
 * Combines a statistics bar, a radio group of stock types and a child
 * MarketGarlaZoPoolListFragment that shows the pool for the selected type. Date and request
 * arguments come from a GarlaZoArgProvider. startRefreshData fetches the bar data through
 * RequestManager and then calls switchFragmentIfNeed, which either refreshes the child or replaces
 * it; onCheckedChanged calls the same method after mapping the checked button to mStockType. The
 * child reports per-type counts back through showPoolNum, which relabels the buttons, and
 * showTipsView keeps the tip text in step with the type.
 */
package com.velrodor.market.hq.garlazo;

import app.chart.model.RichTextItem;
import app.market.chip.MarketStatsBuilder;
import fupandata.GarlaZoArg;
import app.market.data.RequestManager;
import app.market.data.RequestParams;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.UPGarlaZoBarScrollerView;

import java.util.List;
import java.util.Map;

public class MarketGarlaZoEffectFragment extends MarketBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
        , MarketGarlaZoPoolListFragment.PoolNumListener {

    private UPGarlaZoBarScrollerView mBarScrollView;
    private RadioGroup mRadioGroup;
    private TextView mTvArticleTitle;
    private TextView mTvArticleContent;
    private String mLimitResearchUrl;
    private RequestManager mMonitor;
    private GarlaZoArgProvider mCallback;
    private HorizontalScrollView mStockTypeScrollerView;
    private MarketGarlaZoPoolListFragment mFragment;
    private View mTipView;
    private TextView mTvTips;

    /**
     * Type code of the checked button: 0, 101, 4, 5, 6, 8 or 9. It picks the tip text and decides
     * whether the child fragment must be replaced.
     */
    private int mStockType = 0;
    /**
     * Static, so closing the tip hides it for every instance of this fragment for as long as the
     * class stays loaded.
     */
    private static boolean mIsShowTip = true;

    public MarketGarlaZoEffectFragment() {
    }

    public MarketGarlaZoEffectFragment(GarlaZoArgProvider callback) {
        mCallback = callback;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_garlazo_effect;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.garlazo_effect_title);
    }

    @Override
    public void initView(View containerView) {
        // A constructor-supplied provider takes precedence; otherwise the parent fragment is used
        // if it implements GarlaZoArgProvider.
        if (mCallback == null && getParentFragment() instanceof GarlaZoArgProvider) {
            mCallback = (GarlaZoArgProvider) getParentFragment();
        }
        mBarScrollView = containerView.findViewById(MarketViewIds.garlazo_effect_bar_scroll);
        mRadioGroup = containerView.findViewById(MarketViewIds.garlazo_effect_type_group);
        // The button is checked before the listener is attached, so the initial selection does not
        // run onCheckedChanged and its fragment switch; mStockType already starts at 0 to match.
        mRadioGroup.check(MarketViewIds.garlazo_effect_type_0);
        mTvArticleTitle = containerView.findViewById(MarketViewIds.garlazo_effect_article_title);
        mTvArticleContent = containerView.findViewById(MarketViewIds.garlazo_effect_article_content);
        mTipView = containerView.findViewById(MarketViewIds.garlazo_effect_tip_layout);
        mTvTips = containerView.findViewById(MarketViewIds.garlazo_effect_tip_text);
        mStockTypeScrollerView = containerView.findViewById(MarketViewIds.garlazo_effect_type_scroller);

        mRadioGroup.setOnCheckedChangeListener(this);
        containerView.findViewById(MarketViewIds.garlazo_effect_tip_close).setOnClickListener(this);
        containerView.findViewById(MarketViewIds.garlazo_effect_pool_entry).setOnClickListener(this);
        showTipsView();
    }

    private void showTipsView() {
        mTipView.setVisibility(mIsShowTip ? View.VISIBLE : View.GONE);
        // A type with no case here leaves the previous tip text in place.
        switch (mStockType) {
            case 0:
                mTvTips.setText(getString(MarketStringRes.garlazo_tip_type_0));
                break;
            case 101:
                mTvTips.setText(getString(MarketStringRes.garlazo_tip_type_101));
                break;
            case 4:
                mTvTips.setText(getString(MarketStringRes.garlazo_tip_type_4));
                break;
            case 5:
                mTvTips.setText(getString(MarketStringRes.garlazo_tip_type_5));
                break;
            case 6:
                mTvTips.setText(getString(MarketStringRes.garlazo_tip_type_6));
                break;
            case 8:
                mTvTips.setText(getString(MarketStringRes.garlazo_tip_type_8));
                break;
            case 9:
                mTvTips.setText(getString(MarketStringRes.garlazo_tip_type_9));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == MarketViewIds.garlazo_effect_type_6) {
            mStockType = 6;
        } else if (checkedId == MarketViewIds.garlazo_effect_type_0) {
            mStockType = 0;
        } else if (checkedId == MarketViewIds.garlazo_effect_type_101) {
            mStockType = 101;
        } else if (checkedId == MarketViewIds.garlazo_effect_type_4) {
            mStockType = 4;
        } else if (checkedId == MarketViewIds.garlazo_effect_type_5) {
            mStockType = 5;
        } else if (checkedId == MarketViewIds.garlazo_effect_type_8) {
            mStockType = 8;
        } else if (checkedId == MarketViewIds.garlazo_effect_type_9) {
            mStockType = 9;
        }
        // The selected button is scrolled to the middle of the strip before the child is switched.
        scrollToCenter(group.findViewById(checkedId));
        switchFragmentIfNeed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.garlazo_effect_tip_close) {
            // 关闭提示条
            mIsShowTip = false;
            mTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshData(int action) {
        GarlaZoArg marketFPArg = mCallback.getMarketFPArg();
        Pair<Integer, Integer> timeStamp = mCallback.getTradeDateAndTime();
        int date = marketFPArg.tradeDate == 0 ? timeStamp.first : marketFPArg.tradeDate;
        // Created once and reused, so stopRefreshData cancels request 0 on the same manager that
        // started it.
        if(mMonitor == null) {
            mMonitor = new RequestManager(getContext(), 10000);
        }
        RequestParams requestParams = new RequestParams(marketFPArg);
        requestParams.period = date;
        mMonitor.fetchBatch(0, requestParams, response -> {
            if (!isAdded()) {
                return;
            }
            // A response that is not the first request clears the bar instead of updating it.
            if (response.isFirstRequest()) {
                int param = response.getZtStatistics().tradeDate;
                List<RichTextItem> data = MarketStatsBuilder.buildZtxyRows(mActivity, response.getZtStatistics());
                mBarScrollView.setData(data);
            } else {
                mBarScrollView.resetData();
            }
        });

        // Runs right after the request is sent rather than in its callback, so the child pool
        // refreshes alongside the bar.
        switchFragmentIfNeed();

    }


    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if(mMonitor != null) {
            mMonitor.cancel(0);
        }
    }

    private void switchFragmentIfNeed() {
        GarlaZoArg marketFPArg = mCallback.getMarketFPArg();
        Pair<Integer, Integer> timeStamp = mCallback.getTradeDateAndTime();
        int date = marketFPArg.tradeDate == 0 ? timeStamp.first : marketFPArg.tradeDate;
        // A child of the same type is refreshed in place. For example, a refresh while type 4 is
        // selected only passes the new date and arguments, whereas switching from type 0 to 4
        // builds a new child.
        if (mFragment != null && mFragment.getStockType() == mStockType) {
            mFragment.updateRefreshData(date, marketFPArg);
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mFragment = MarketGarlaZoPoolListFragment.newInstance(date, marketFPArg, mStockType, this);
            transaction.replace(MarketViewIds.garlazo_effect_pool_container, mFragment);
            mFragment.setActiveState(true);
            // commitAllowingStateLoss lets the replace commit even after the host has saved its
            // state, instead of throwing.
            transaction.commitAllowingStateLoss();
        }
        showTipsView();
    }

    private void scrollToCenter(View currentView) {
        // Centres the button in the strip: with left 400, scroller width 360 and button width 120,
        // the target is 400 - 180 + 60 = 280.
        int scrollX = currentView.getLeft() - mStockTypeScrollerView.getWidth() / 2 + currentView.getWidth() / 2;
        mStockTypeScrollerView.smoothScrollTo(scrollX, 0);
    }

    @Override
    public void showPoolNum(Map<Integer, Integer> map) {
        // Every child of the group is cast to RadioButton, so the group must contain only radio
        // buttons.
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
            int id = rb.getId();
            int count = 0;
            String text = "";
            if (id == MarketViewIds.garlazo_effect_type_6) {
                count = map.get(6);
                text = getString(MarketStringRes.garlazo_label_type_6);
            } else if (id == MarketViewIds.garlazo_effect_type_0) {
                count = map.get(0);
                text = getString(MarketStringRes.garlazo_label_type_0);
            } else if (id == MarketViewIds.garlazo_effect_type_101) {
                count = map.get(101);
                text = getString(MarketStringRes.garlazo_label_type_101);
            } else if (id == MarketViewIds.garlazo_effect_type_4) {
                count = map.get(4);
                text = getString(MarketStringRes.garlazo_label_type_4);
            } else if (id == MarketViewIds.garlazo_effect_type_5) {
                count = map.get(5);
                text = getString(MarketStringRes.garlazo_label_type_5);
            } else if (id == MarketViewIds.garlazo_effect_type_8) {
                count = map.get(8);
                text = getString(MarketStringRes.garlazo_label_type_8);
            } else if (id == MarketViewIds.garlazo_effect_type_9) {
                count = map.get(9);
                text = getString(MarketStringRes.garlazo_label_type_9);
            }
            // A count of 0 keeps the plain label; a count of 3 for type 6 formats the type 6 label
            // together with 3.
            if (count > 0) {
                text = getString(MarketStringRes.garlazo_label_with_count, text, count);
            }
            rb.setText(text);
        }
    }

}
