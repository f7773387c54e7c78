/*
 * DDE money list: builds its rows from a type-45 request, either monitored for repeated updates or
 * sent once, and fills the fixed and scrolling columns from ExtraConfig rows. Column indexes tie
 * getSortColumn, getTitleLayoutParams and updateView together, so a column change must be made in
 * all three. Access is read from feature 303 when the view is created and again on each
 * rights-change broadcast. Without it, names and codes are masked and taps only lead to login.
 */
package com.velrodor.market.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.market.ChangeColors;
import app.quote.api.ExtraConfig;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

import user.UserManager;

/**
 * 市场资金DDE列表Fragment
 */
public class MarketMoneyDDEFragment extends MarketMoneyBaseFragment<ExtraConfig> {
    /**
     * Cached so that rows are masked consistently; it changes only in onLocalReceive.
     */
    private boolean mIsL2;

    public static MarketMoneyDDEFragment instance(int type, String title) {
        MarketMoneyDDEFragment fragment = new MarketMoneyDDEFragment();
        // Sets the page type and the tab title used by getFragmentTitle.
        fragment.mType = type;
        fragment.mTitle = title;
        return fragment;
    }

    public static MarketMoneyDDEFragment instance(boolean keepRefreshing) {
        MarketMoneyDDEFragment fragment = new MarketMoneyDDEFragment();
        // Leaves mType at -1, which is TYPE_OPTIONAL, so this page lists the user's positions, and
        // mTitle stays null.
        fragment.mKeepRefreshing = keepRefreshing;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.primary_up_t0);
    }

    @Override
    int getSortColumn(int column) {
        // Maps a column index to the request's sort level; columns 1 to 10 have codes, for example
        // column 3 gives 25, and any other index gives 0.
        if (column == 1) {
            return 6;
        } else if (column == 2) {
            return 1;
        } else if (column == 3) {
            return 25;
        } else if (column == 4) {
            return 26;
        } else if (column == 5) {
            return 27;
        } else if (column == 6) {
            return 28;
        } else if (column == 7) {
            return 29;
        } else if (column == 8) {
            return 30;
        } else if (column == 9) {
            return 31;
        } else if (column == 10) {
            return 32;
        }
        return 0;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int column) {
        float widthPercent;
        // Widths are fractions of the screen width; for example, on a 1080px screen column 0 gets
        // (int)(1080 * 0.32) = 345px.
        if (column == 0) {
            widthPercent = 0.32f;
        } else if (column == 1) {
            widthPercent = 0.22f;
        } else if (column == 2) {
            widthPercent = 0.28f;
        } else {
            widthPercent = 0.24f;
        }
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * widthPercent), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Read before the receiver is registered, so later broadcasts compare against this value.
        mIsL2 = FeatureSwitch.isFeature303Enabled(getContext());
        registerLocalReceiver(getContext(), "ACTION_USER_RIGHT_CHANGED");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView.
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onItemClick(List<ExtraConfig> dataList, int position) {

        // Without access, a tap opens no detail; only a logged-out user is sent to login.
        if (!mIsL2) {
            // 没有权限且未登录时，点击列表跳转登录页面
            if (UserManager.getUser(getContext()) == null) {
                UPRouterUtil.openUserLogin(getContext());
            }
        } else {
            super.onItemClick(dataList, position);
        }
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        if ("ACTION_USER_RIGHT_CHANGED".equals(intent.getAction())) {
            boolean isL2 = FeatureSwitch.isFeature303Enabled(getContext());
            // Refreshes only when access actually changes, and the rebuilt rows switch between
            // masked and real names.
            if (isL2 != mIsL2) {
                mIsL2 = isL2;
                startRefreshData(0);
            }
        }
    }

    @Override
    void startRefreshData(StockQuoteData quoteData) {
        if (mKeepRefreshing) {
            // One monitor is reused across refreshes; item -1 here matches removeItem(-1) in the
            // base stopRefreshData.
            if (mMonitor == null) {
                mMonitor = new UPMarketMonitorAgent(getContext());
            }
            mMonitor.fetchCode45(-1, quoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    // Results can arrive after the fragment is detached, so they are dropped then.
                    if (!isAdded()) {
                        return;
                    }
                    setDataList(result.getLimitList(), result.isDefaultMode());
                }
            });
        } else {
            Messenger.dispatchType45(getContext(), quoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    setDataList(result.getLimitList(), result.isDefaultMode());
                }
            });
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView extraView, ExtraConfig data) {
        if (mIsL2) {
            nameView.setText(data.name);
            codeView.setText(data.code);
        } else {
            // Masked while the user lacks access.
            nameView.setText("******");
            codeView.setText("******");
        }
    }

    @Override
    public void updateMarketData(ExtraConfig data, Session2 session) {
        // Copies the row's market identifiers into the session.
        session.setCode = data.setCode;
        session.code = data.code;
    }

    @Override
    public void updateView(View itemView, final int position, final ExtraConfig data) {
        TextView textView = (TextView) itemView;
        // position is the column index: 1 is price, 2 is change ratio, and 3 to 10 are the DD
        // values in the order of getSortColumn.
        if (position == 1) {
            textView.setText(NumberFormatter.formatAmount(data.nowPrice, 2));
            // The price is colored by the change ratio, not by its own value.
            textView.setTextColor(ChangeColors.colorFor(getContext(), data.changeRatio));
            updateTextSize(textView);
        } else if (position == 2) {
            textView.setText(NumberFormatter.formatPercent(data.changeRatio, true));
            textView.setTextColor(ChangeColors.colorFor(getContext(), data.changeRatio));
        } else if (position == 3) {
            setDDText(textView, data.ddx);
        } else if (position == 4) {
            setDDText(textView, data.ddy);
        } else if (position == 5) {
            setDDText(textView, data.ddz);
        } else if (position == 6) {
            setDDText(textView, data.ddf);
        } else if (position == 7) {
            setDDText(textView, data.ddx5);
        } else if (position == 8) {
            setDDText(textView, data.ddy5);
        } else if (position == 9) {
            setDDText(textView, data.ddx60);
        } else if (position == 10) {
            setDDText(textView, data.ddy60);
        }
    }

    /**
     * Shows the value with two decimals and colors it by the value itself.
     */
    private void setDDText(TextView textView, double text) {
        textView.setText(NumberFormatter.formatAmount(text, 2));
        textView.setTextColor(ChangeColors.colorFor(getContext(), text));
    }


}
