/*
 * Binds the fixed left column and builds the scrollable right-hand row for block stock list
 * screens, and remembers the paging offset. For each row, onBindFixedView sets status icons
 * according to which of three item types it receives, then hands the name, code and detail views
 * to updateFixedView and updateFixedIconView. onCreateOtherView makes one cell per title after the
 * first, sized by getTitleLayoutParams. requestScrollData stores the offset that onItemClick later
 * subtracts, and startRefreshData re-requests that same offset.
 */
package com.velrodor.market.stock.fragment;

import app.market.chip.MarketNavigator;
import app.quote.api.MoneyFlowItem;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.common.fragment.DGFixedColumnBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.taf.protocol.QtAst.QBlockStockItem;

import java.util.List;

/**
 * 股票行情-列表界面基类
 */

public abstract class MarketListBlockBaseFragment<T> extends DGFixedColumnBaseFragment<T> {
    /**
     * Page size: MarketListBlockFragment caps the reported total at this when paging is off.
     */
    protected static final int REQUEST_NUMBER = 30;

    /**
     * Returned by supportLoadByPage; the subclass also reads it to choose the request offset and
     * the total count.
     */
    protected boolean mLoadByPage = true;
    /**
     * Absolute list index of the first item in the loaded page, written only by requestScrollData;
     * onItemClick maps positions back through it.
     */
    protected int mFromPosition = 0;

    @Override
    public boolean isDefaultExpand() {
        return false;
    }

    @Override
    public void onBindFixedView(View view, T item, int position) {
        ImageView imgUnionIcon = view.findViewById(MarketViewIds.unionIcon);
        TextView tvName = view.findViewById(MarketViewIds.nameText);
        TextView tvCode = view.findViewById(MarketViewIds.codeText);
        TextView tvDetail = view.findViewById(MarketViewIds.detailText);
        ImageView imgDragon = view.findViewById(MarketViewIds.dragonIcon);
        View imgHasPosition = view.findViewById(MarketViewIds.hasPositionIcon);
        View imgTransaction = view.findViewById(MarketViewIds.transactionIcon);
        View imgTTsS = view.findViewById(MarketViewIds.ttsIcon);
        view.findViewById(MarketViewIds.majorIcon);
        // Session2 rows only toggle the position, transaction and TTS icons from category and set
        // codes; the dragon icon is left as it was.
        if (item instanceof Session2) {
            Session2 data = (Session2) item;
            imgHasPosition.setVisibility(data != null && StatusCodes.isCode27(data.origCategory) ? View.VISIBLE : View.GONE);
            imgTransaction.setVisibility(data != null && StatusCodes.isCode80(data.origCategory) ? View.VISIBLE : View.GONE);
            imgTTsS.setVisibility(data != null && StatusCodes.isCode13To15(data.setCode) ? View.VISIBLE : View.GONE);
        } else if (item instanceof MoneyFlowItem) {
            MoneyFlowItem data = (MoneyFlowItem) item;
            imgHasPosition.setVisibility(data != null && StatusCodes.isCode27(data.origCategory) ? View.VISIBLE : View.GONE);
            imgTransaction.setVisibility(data != null && StatusCodes.isCode80(data.origCategory) ? View.VISIBLE : View.GONE);
        } else if (item instanceof QBlockStockItem) {
            QBlockStockItem data = (QBlockStockItem) item;
            // Hidden first so a recycled row never keeps an old icon; any dragonheadidx other than
            // 1, 2 or 3 (including the default 0) leaves it hidden.
            imgDragon.setVisibility(View.GONE);
            if (data.dragonheadidx == 1) {
                imgDragon.setVisibility(View.VISIBLE);
                imgDragon.setImageResource(TertiaryResIds.dragonFirst);
            } else if (data.dragonheadidx == 2) {
                imgDragon.setVisibility(View.VISIBLE);
                imgDragon.setImageResource(TertiaryResIds.dragonSecond);
            } else if (data.dragonheadidx == 3) {
                imgDragon.setVisibility(View.VISIBLE);
                imgDragon.setImageResource(TertiaryResIds.dragonThird);
            }
        }
        updateFixedView(tvName, tvCode, tvDetail, item);
        updateFixedIconView(imgUnionIcon, item);
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.fixedColumnItem, viewGroup, false);
        // The fixed column uses the width of title column 0.
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int count = mListTitles.length;
        // Starts at 1 because title 0 belongs to the fixed column; each cell is tagged with its
        // title string and gets that column's width.
        for (int i = 1; i < count; i++) {
            View view = LayoutInflater.from(context).inflate(MarketLayoutIds.otherColumnItem, linearLayout, false);
            view.setTag(mListTitles[i]);
            linearLayout.addView(view, getTitleLayoutParams(i));
        }
        return linearLayout;
    }

    @Override
    public void onItemClick(List<T> dataList, int position) {
        // Turns the adapter position into an index within the loaded page, e.g. mFromPosition 30
        // and position 32 give index 2; results outside the list are ignored.
        position = position - mFromPosition;
        if (mMarketDataList != null && position >= 0 && position < mMarketDataList.size()) {
            MarketNavigator.openStockList(getContext(), mMarketDataList, position);
        }
    }

    @Override
    public void requestScrollData(int fromPosition) {
        // Only records the offset; the subclass override also issues the network request.
        mFromPosition = fromPosition;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public void startRefreshData(int count) {
        // Reloads the current page; count is not used.
        requestScrollData(mFromPosition);
    }

    @Override
    public boolean supportLoadByPage() {
        return mLoadByPage;
    }

    @Override
    public void setDataList(List<T> dataList) {
        // Uses -1 for offset and total, meaning the list carries no paging information.
        setDataList(dataList, -1, -1, true);
    }

    @Override
    public void updateMarketData(T dataModel, Session2 item) {
        // Copies the market into setCode and the code into item; other model types leave item
        // unchanged.
        if (dataModel instanceof QBlockStockItem) {
            QBlockStockItem result = (QBlockStockItem) dataModel;
            item.setCode = result.market;
            item.code = result.code;
        }
    }
}
