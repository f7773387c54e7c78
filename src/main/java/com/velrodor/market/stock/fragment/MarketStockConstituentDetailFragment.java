/*
 * Lists the constituent stocks of a board, sorted on the server, with price, change and valuation
 * columns. startRefreshData requests the list using a server sort field mapped from the chosen
 * column and mSortType as mode, passes the result to setDataList, and stops if the fragment is
 * inactive. For boards with category 8 it also requests a history snapshot, whose stock list
 * setThemeData turns into tags. Tags live in mTagList under a MurmurHash of market and code, and
 * updateFixedView looks up the same key to label each name.
 */
package com.velrodor.market.stock.fragment;

import app.market.ChangeColors;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import hash.MurmurHash32;
import app.util3.NetworkUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.util.UPToastUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.taf.protocol.DataCenter.StockInfo;

import app.market.request.MarketRequests;
import app.market.request.MarketSnapshot;
import app.market.request.ResultCallback;

import java.util.List;
import java.util.Map;

import app.market.chip.StockTextUtil;

/**
 * 行情版块详情成分股列表Fragment
 */
public class MarketStockConstituentDetailFragment extends MarketListBaseFragment<Session2> {

    private UPMarketMonitorAgent mMonitor;

    /**
     * One hasher shared by all instances and reset on each call, so stockHashCode must not run on
     * two threads at once.
     */
    private static final MurmurHash32 sMurmurHash32 = MurmurHash32.create();

    /**
     * Keys are built from market and code alike, so putTag (iMarket, sStockCode) and getTag
     * (setCode, code) find the same entry when those fields hold equal values.
     */
    private static int stockHashCode(int market, String code) {
        sMurmurHash32.reset();
        sMurmurHash32.putInt(market);
        sMurmurHash32.putString(code);
        return sMurmurHash32.hash().asInt();
    }

    private SparseArray<StockTag> mTagList = new SparseArray<>();

    public static MarketStockConstituentDetailFragment instance() {
        MarketStockConstituentDetailFragment fragment = new MarketStockConstituentDetailFragment();
        // mSortType is sent as the request mode in startRefreshData; the whole list is loaded at
        // once rather than by page.
        fragment.mSortType = 2;
        fragment.mLoadByPage = false;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.constituentDetailTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Each column's width is its weight over 14.5 times the screen width. On a 1080 px screen,
        // column 0 gets 5/14.5·1080 = 372 px and column 1 gets 260 px, after truncation.
        float weight;
        if (index == 0) {
            weight = 5f;
        } else if (index == 1) {
            weight = 3.5f;
        } else if (index == 2 || index == 3) {
            weight = 4f;
        } else {
            weight = 4.5f;
        }
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * (weight / 14.5f)),
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView labelView, Session2 item) {
        if (item == null) {
            nameView.setText("--");
            codeView.setText("--");
        } else {
            nameView.setText(item.name);
            codeView.setText(item.code);
            StockTag tag = getTag(item);
            // A label appears only for a tag with a non-empty name. A tag holding only a
            // description hides the label.
            if (null != tag && !TextUtils.isEmpty(tag.tagName)) {
                labelView.setVisibility(View.VISIBLE);
                // An empty BitmapDrawable replaces any background the label view had.
                labelView.setBackgroundDrawable(new BitmapDrawable());
                labelView.setTextColor(getResources().getColor(ColorRes2.constituentTagTextColor));
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SecondaryResIds.constituentTagTextSize));
                labelView.setText(tag.tagName);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateView(View view, int type, Session2 item) {
        TextView textView = (TextView) view;
        // Each column type reads one Session2 field. The price and change columns, and open, high
        // and low, are all colored from changeRatio rather than from their own value.
        if (type == 1) {
            textView.setText(NumberFormatter.formatDecimal(item.nowPrice, item.precision));
            textView.setTextColor(ChangeColors.colorFor(getContext(), item.changeRatio));
        } else if (type == 2) {
            textView.setText(NumberFormatter.formatPercent(item.changeRatio, true));
            textView.setTextColor(ChangeColors.colorFor(getContext(), item.changeRatio));
        } else if (type == 3) {
            textView.setText(NumberFormatter.formatDecimal(item.change, item.precision, true));
            textView.setTextColor(ChangeColors.colorFor(getContext(), item.changeRatio));
        } else if (type == 4) {
            textView.setText(NumberFormatter.formatDecimal(item.avgPrice, item.precision));
        } else if (type == 5) {
            textView.setText(NumberFormatter.formatAmount(item.totalMarketValue));
        } else if (type == 6) {
            textView.setText(NumberFormatter.formatAmount(item.circulationValue));
        } else if (type == 7) {
            textView.setText(NumberFormatter.formatDecimal(item.openPrice, item.precision));
            textView.setTextColor(ChangeColors.colorFor(getContext(), item.changeRatio));
        } else if (type == 8) {
            textView.setText(NumberFormatter.formatDecimal(item.highPrice, item.precision));
            textView.setTextColor(ChangeColors.colorFor(getContext(), item.changeRatio));
        } else if (type == 9) {
            textView.setText(NumberFormatter.formatDecimal(item.lowPrice, item.precision));
            textView.setTextColor(ChangeColors.colorFor(getContext(), item.changeRatio));
        } else if (type == 10) {
            textView.setText(StockTextUtil.formatDoubleOrNa(getContext(), item.peDynamic));
        } else if (type == 11) {
            textView.setText(NumberFormatter.formatAmount(item.amount));
        }
    }


    @Override
    public  void onItemLongClick(View view, List<Session2> itemList, int index) {
    }

    @Override
    public void sortData(List<Session2> srcList, int column, int columnType) {

    }

    // 列表列序号转换为服务端排序字段
    private int getSortColumn(int index) {
        // Maps a column index to the server's sort field. Indices not listed here, such as 0 and
        // 2, fall back to 1.
        if (index == 1) {
            return 6;
        } else if (index == 3) {
            return 10;
        } else if (index == 10) {
            return 13;
        } else if (index == 5) {
            return 15;
        } else if (index == 6) {
            return 16;
        } else if (index == 7) {
            return 34;
        } else if (index == 11) {
            return 5;
        }else if (index == 4) {
            return 7;
        }else if (index == 8) {
            return 35;
        } else if (index == 9) {
            return 36;
        }
        return 1;
    }

    static class StockTag {
        int tagType;
        String tagName;
        String relaDesc;

        StockTag(int type, String name, String desc) {
            tagType = type;
            tagName = name;
            relaDesc = desc;
        }
    }

    StockTag getTag(Session2 stockInfo) {
        if (null != stockInfo && !TextUtils.isEmpty(stockInfo.code)) {
            return mTagList.get(stockHashCode(stockInfo.setCode, stockInfo.code));
        }
        return null;
    }

    /**
     * Once set, no further network toast is shown for this fragment instance.
     */
    private boolean sIsToastNetError;
    @Override
    public void startRefreshData(int sort) {
        if (this.mData == null) {
            return;
        }
        // The agent is created on first refresh, which is why stopRefreshData checks it for null.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        StockQuoteData stockQuoteData = new StockQuoteData(this.mData.setCode, this.mData.code);
        stockQuoteData.setLevel(getSortColumn(mSortColumnIndex));
        stockQuoteData.setMode(mSortType);
        mMonitor.fetchCode5(0, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                // A toast appears only when the result failed and the device has no network; a
                // failure with the network up shows nothing.
                if (!sIsToastNetError && !result.isDefaultMode()) {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        UPToastUtil.show(mActivity, MarketStringRes.networkError);
                        sIsToastNetError = true;
                    }
                }
                // The list is handed over even on failure, along with the success flag, so the
                // base class decides what to display.
                setDataList(result.getBoardList(), 0, result.getTotalCount(), result.isDefaultMode());
                // Fragment不在活动状态时，调用{@link #stopRefreshData}停掉数据刷新
                if (!mIsActiveState) {
                    MarketStockConstituentDetailFragment.this.stopRefreshData();
                }
            }
        });
        // Only category 8 boards fetch the snapshot that supplies constituent tags.
        if ((this.mData).category == 8) {
            MarketRequests.requestSeHistory(getContext(), mData.code, new ResultCallback() {
                @Override
                public void onResult(MarketSnapshot marketSnapshot) {
                    if (!isAdded()) {
                        return;
                    }
                    // A theme with no stocks comes back ok with no list.
                    if (marketSnapshot.isStatusOk() && marketSnapshot.getStockList() != null) {
                        MarketStockConstituentDetailFragment.this.setThemeData(marketSnapshot.getStockList());
                    }
                }
            });
        }

    }
    void setThemeData(List<StockInfo> list){
        // Cleared first so that tags from an earlier snapshot do not survive for stocks missing
        // from this one.
        mTagList.clear();
        for (StockInfo t : list) {
            // The entry with the highest key wins: {1:"A", 3:"B"} gives type 3 and name "B". With
            // no map, the type stays -1.
            int tagType = -1;
            String tagName = "";
            Map<Integer, String> stockTag = t.stTag;
            if (null != stockTag) {
                for (Map.Entry<Integer, String> entry : stockTag.entrySet()) {
                    if (entry.getKey() > tagType) {
                        tagType = entry.getKey();
                        tagName = entry.getValue();
                    }
                }
            }
            String relaDesc = t.sRelaDesc;
            // Stocks with neither a tag nor a description are skipped. A stock with only a
            // description is stored with type -1 and an empty name, which updateFixedView does not
            // display.
            if (tagType == -1 && TextUtils.isEmpty(relaDesc)){
                continue;
            }
            putTag(t, tagType, tagName, relaDesc);
        }
        // Redraws rows so that updateFixedView picks up the new tags.
        mListView.notifyDataChanged();
    }

    @Override
    public void stopRefreshData() {
        if (this.mMonitor != null) {
            this.mMonitor.removeItem(0);
        }
    }

    private void putTag(StockInfo stockInfo, int tagType, String tagName, String relaDesc) {
        // Stocks without a code get no tag, just as getTag returns null for them.
        if (null == stockInfo || TextUtils.isEmpty(stockInfo.sStockCode)) {
            return;
        }
        int stockCode = stockHashCode(stockInfo.iMarket, stockInfo.sStockCode);
        mTagList.put(stockCode, new StockTag(tagType, tagName, relaDesc));
    }

}
