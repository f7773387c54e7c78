/*
 * Shows a fund-flow ranking list for list types 23 and 24; the type picks the column titles, the
 * cell binder and the mapping to a server sort field. requestScrollData builds a StockQuoteData
 * from the current sort column, sort mode and paging settings and registers it with a
 * UPMarketMonitorAgent under id 0. Each result goes to setDataList, and stopRefreshData removes
 * that same id 0, which ends the updates. When auto refresh is off, the first result stops them.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.quote.api.MoneyFlowItem;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.util3.NetworkUtils;
import app.util3.ScreenUtils;

import com.velrodor.common.util.UPToastUtil;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

/**
 * 资金流列表页Fragment
 *
 */
public class MarketListFundFlowFragment extends MarketListBaseFragment<MoneyFlowItem> {

    /**
     * Created on the first request and reused after that, so later requests and stopRefreshData
     * act on one agent; it stays null until requestScrollData runs, which is why stopRefreshData
     * checks it.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Selects titles, cell binding, sort mapping and sortable columns; only 23 and 24 are handled,
     * and any other value gives null titles and sort field 0.
     */
    private int mListType;
    /**
     * Rows asked for per request; when paging is off it also caps the total passed to setDataList.
     */
    private int mRequestNumber;
    private boolean mAutoRefresh;
    /**
     * Cleared before each request and set once a network toast has been shown, so repeated failed
     * results for one request show at most one toast.
     */
    private boolean sIsToastNetError;

    /**
     * Defaults: 30 rows per request, paging on, auto refresh on.
     */
    public static MarketListFundFlowFragment instance(final int listType) {
        return instance(listType, 30, true, true);
    }

    public static MarketListFundFlowFragment instance(final int listType, final int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketListFundFlowFragment fragment = new MarketListFundFlowFragment();
        fragment.mListType = listType;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        String[] titles;
        // Any list type other than 23 or 24 returns null titles.
        if (mListType == 23) {
            titles = getResources().getStringArray(PrimaryResIds.fundFlowTitles23);
        } else if (mListType == 24) {
            titles = getResources().getStringArray(PrimaryResIds.fundFlowTitles24);
        } else {
            titles = null;
        }
        return titles;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        final int width;
        float weight;
        // Columns 4 to 10 share 0.32, and indexes not listed get 0.3.
        switch (index) {
            case 0:
                weight = 0.28f;
                break;
            case 1:
                weight = 0.22f;
                break;
            case 2:
                weight = 0.27f;
                break;
            case 3:
                weight = 0.24f;
                break;
            case 4:
                weight = 0.32f;
                break;
            case 5:
                weight = 0.32f;
                break;
            case 6:
                weight = 0.32f;
                break;
            case 7:
                weight = 0.32f;
                break;
            case 8:
                weight = 0.32f;
                break;
            case 9:
                weight = 0.32f;
                break;
            case 10:
                weight = 0.32f;
                break;
            default:
                weight = 0.3f;
                break;
        }
        // Width is a share of the full screen width, e.g. column 0 on a 1080 px screen is 1080 *
        // 0.28 = 302.4, truncated to 302 px; the weights are not normalised, so all eleven columns
        // together are wider than the screen.
        width = (int) (ScreenUtils.getScreenWidth(getContext()) * weight);

        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onItemLongClick(View view, List<MoneyFlowItem> dataList, int position) {

    }

    @Override
    public void requestScrollData(final int fromPosition) {
        super.requestScrollData(fromPosition);
        // The agent is created lazily because the context is only needed once a request is made.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }

        StockQuoteData parameter = new StockQuoteData(0, null);
        parameter.setLevel(getSortColumn());
        parameter.setMode(mSortType);

        // With paging the request starts at the given row; without it every request reads from row
        // 0 and gets only the first mRequestNumber rows.
        parameter.setStartNo(mLoadByPage ? fromPosition : 0);
        parameter.setWantNum(mRequestNumber);

        parameter.setFlagBool(true);

        // 重置网络错误提示标记
        sIsToastNetError = false;
        // Id 0 is the handle that stopRefreshData removes.
        mMonitor.fetchCode14(0, parameter, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Results that arrive while the fragment is inactive are dropped and the updates
                // stopped.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }
                // The toast shows only when the result is not in default mode and the device
                // reports no network.
                if (!sIsToastNetError && !result.isDefaultMode() && !NetworkUtils.isNetworkAvailable(getContext())) {
                    UPToastUtil.show(getContext(), MarketStringRes.networkErrorTip);
                    sIsToastNetError = true;
                }
                // The total is passed through getTotalNum, so a non-paged list never reports more
                // rows than it asked for.
                setDataList(result.getRankList(), mFromPosition, getTotalNum(result.getTotalCount()), result.isDefaultMode());
                // Without auto refresh the registration is removed after the first delivered
                // result.
                if (!mAutoRefresh) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void sortData(List<MoneyFlowItem> rankyData, int sortColumnIndex, int sortType) {

    }

    private int getTotalNum(int totalCount) {
        // Example: a server total of 500 with 30 rows per request gives 500 when paging and 30
        // when not.
        return mLoadByPage ? totalCount : Math.min(totalCount, mRequestNumber);
    }


    /**
     * 开始刷新数据
     */
    @Override
    public void startRefreshData(int initDelay) {
        requestScrollData(mFromPosition);
    }


    /**
     * 停止刷新数据
     */
    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }

    @Override
    public void updateFixedView(final TextView nameView, final TextView codeView,
                                final TextView tagView, final MoneyFlowItem entity) {

        if (entity == null) {
            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            //根据名称长度调节字体显示大小
            String name = entity.name.trim().replace(" ", "");
            // A fresh Paint with its default text size measures the name after trimming and
            // removing inner spaces; the large threshold is checked first, so the wider the name,
            // the smaller the text size picked.
            float nameWidth = new Paint().measureText(name);
            float mediumWidth = getContext().getResources().getDimension(SecondaryResIds.nameWidthMedium);
            float largeWidth = getContext().getResources().getDimension(SecondaryResIds.nameWidthLarge);
            if (nameWidth > largeWidth) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmall));
            } else if (nameWidth > mediumWidth) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeMedium));
            } else {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeNormal));
            }
            // The displayed text keeps its spaces; only the measurement ignores them.
            nameView.setText(entity.name);
            codeView.setText(entity.code);
            updateStockTag(tagView, entity.stockTag);
        }
    }

    @Override
    public boolean enableSort(int position) {
        // Column 4 is not sortable for list types 23 and 24; every other column and list type is.
        return mListType == 23 && position == 4 ? false : mListType == 24 && position == 4 ? false : true;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // Column 2 is the initial sort column, which getSortColumn then maps to a server field.
        return 2;
    }

    @Override
    public void updateView(View textView, int fromPosition, MoneyFlowItem data) {
        TextView textItem = (TextView) textView;
        Context context = getContext();

        // Other list types leave the cell untouched.
        if (23 == mListType) {
            ListCellTextBinder.bindIndexCell(textItem, context, fromPosition, data);
        } else if (24 == mListType) {
            ListCellTextBinder.bindIndexCellB(textItem, context, fromPosition, data);
        }
    }

    public int getSortColumn() {
        // Maps the column index to a server sort field through a different mapping per list type;
        // other types send 0.
        if (mListType == 23) {
            return ListCellTextBinder.toSortTypeB(mSortColumnIndex);
        } else if (mListType == 24) {
            return ListCellTextBinder.toSortTypeJ(mSortColumnIndex);
        }

        return 0;
    }

    public int getListType() {
        return mListType;
    }
}
