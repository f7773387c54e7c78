/*
 * Shows the constituents of a set and code pair, fetched one page at a time through
 * UPMarketMonitorAgent. instance() writes the configuration into both the fields and the
 * arguments. onCreate reads the arguments back only when the title map is empty, which happens
 * when the fragment was built by the public no-arg constructor. requestScrollData builds a
 * StockQuoteData with the sort column, sort mode, start row and count; fetchCode5's callback then
 * passes the result to setDataList, and stopRefreshData removes the monitor item. Titles, cell
 * binding and sort-column mapping all branch first on setCode 47 and then on mListType.
 */
package com.velrodor.market.list;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NetworkUtils;
import app.util3.ScreenUtils;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

public class MarketListConstituentFragment extends MarketListBaseFragment<Session2> {
    private static final String ARG_SET_CODE = "set_code";
    private static final String ARG_CODE = "code";
    private static final String ARG_LIST_TYPE = "list_type";
    private static final String ARG_NUMBER = "number";
    private static final String ARG_LOAD_BY_PAGE = "load_by_page";
    private static final String ARG_AUTO_REFRESH = "auto_refresh";
    /**
     * Maps a list type to the string-array resource id of its column titles; an empty map in
     * onCreate means the fields must be restored from the arguments.
     */
    private final SparseIntArray mListTitlesIdMap;
    /**
     * Lets the network-error toast appear at most once per request.
     */
    private boolean sIsToastNetError;
    private int mSetCode;
    private int mListType;
    private String mCode;
    private UPMarketMonitorAgent mMonitor;
    private int mRequestNumber;
    private boolean mAutoRefresh;

    {
        // Instance initializer, so the map exists whichever constructor runs.
        mListTitlesIdMap = new SparseIntArray(7);
    }

    /**
     * Android uses this constructor when it recreates the fragment; it leaves the map empty so
     * that onCreate restores the state from the arguments.
     */
    public MarketListConstituentFragment() {
    }

    private MarketListConstituentFragment(int setCode) {
        mRequestNumber = REQUEST_NUMBER;
        putListTitles(setCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A fragment made by instance() already has its titles, so its fields are not read back.
        if (args != null && mListTitlesIdMap.size() == 0) {
            mSetCode = args.getInt(ARG_SET_CODE);
            mCode = args.getString(ARG_CODE);
            mListType = args.getInt(ARG_LIST_TYPE);
            mRequestNumber = args.getInt(ARG_NUMBER, REQUEST_NUMBER);
            mLoadByPage = args.getBoolean(ARG_LOAD_BY_PAGE, true);
            mAutoRefresh = args.getBoolean(ARG_AUTO_REFRESH, true);
            // Type 21 uses sort mode 1 and every other type mode 2, matching instance().
            mSortType = mListType == 21 ? 1 : 2;
            putListTitles(mSetCode);
        }
        super.onCreate(savedInstanceState);
    }

    private void putListTitles(int setCode) {
        // The title sets depend on setCode. List types 0 and 21 share one title array and type 3 has
        // its own; outside setCode 47, types 2, 4, 5, 7, 9, 22, 102 and 26 have theirs too. Any other
        // list type has no entry, so getListTitles takes the titles of type 0 for it.
        if (setCode == 47){
            mListTitlesIdMap.put(0, PrimaryResIds.gzListTitles);
            mListTitlesIdMap.put(21, PrimaryResIds.gzListTitles);
            mListTitlesIdMap.put(3, PrimaryResIds.gzType3ListTitles);
        }else{
            mListTitlesIdMap.put(0, PrimaryResIds.hsListTitles);
            mListTitlesIdMap.put(21, PrimaryResIds.hsListTitles);
            mListTitlesIdMap.put(3, PrimaryResIds.hsType3ListTitles);
            mListTitlesIdMap.put(2, PrimaryResIds.listTitlesType2);
            mListTitlesIdMap.put(4, PrimaryResIds.listTitlesType4);
            mListTitlesIdMap.put(5, PrimaryResIds.listTitlesType5);
            mListTitlesIdMap.put(7, PrimaryResIds.listTitlesType7);
            mListTitlesIdMap.put(9, PrimaryResIds.listTitlesType9);
            mListTitlesIdMap.put(22, PrimaryResIds.listTitlesType22);
            mListTitlesIdMap.put(102, PrimaryResIds.listTitlesType102);
            mListTitlesIdMap.put(26, PrimaryResIds.listTitlesType26);
        }
    }

    public static MarketListConstituentFragment instance(int setCode, String code, int listType) {
        return instance(setCode, code, listType, REQUEST_NUMBER, true, true);
    }

    public static MarketListConstituentFragment instance(int setCode, String code, int listType, int number, boolean loadByPage, boolean autoRefresh) {
        // The same values are also put into the arguments so that a recreated fragment gets the
        // same setup.
        MarketListConstituentFragment fragment = new MarketListConstituentFragment(setCode);
        fragment.mSetCode = setCode;
        fragment.mCode = code;
        fragment.mRequestNumber = number;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;
        fragment.mListType = listType;
        fragment.mSortType = 2;
        if(listType == 21) {
            fragment.mSortType = 1;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_SET_CODE, setCode);
        args.putString(ARG_CODE, code);
        args.putInt(ARG_LIST_TYPE, listType);
        args.putInt(ARG_NUMBER, number);
        args.putBoolean(ARG_LOAD_BY_PAGE, loadByPage);
        args.putBoolean(ARG_AUTO_REFRESH, autoRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    public int getListType() {
        return mListType;
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, Session2 data) {
        // A null row shows dashes and hides the tag.
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            nameView.setText(StockUtils.getDisplayName(data));
            codeView.setText(data.code);
            updateStockTag(tagView, data.stockTag);
        }
    }

    @Override
    public void updateView(View textView, int position, Session2 data) {
        // Chooses the binder from the row's own setCode, not from mSetCode.
        if (data.setCode == 47){
            updateGZView(textView, position, data);
        }else{
            updateHSView(textView, position, data);
        }
    }

    private void updateGZView(View view, int position, Session2 session) {
        if (mListType == 3) {
            ListCellTextBinder.bindQuoteCellJ((TextView) view, getContext(), position, session);
        } else {
            ListCellTextBinder.bindQuoteCellI((TextView) view, getContext(), position, session);
        }
    }

    private void updateHSView(View textView, int position, Session2 session) {
        TextView view = (TextView) textView;
        Context context = getContext();
        // Types 6 and 8 have binders here but no entry in the title map, so they show the type 0
        // titles.
        if (mListType == 2) {
            ListCellTextBinder.bindQuoteCellD(view, context, position, session);
        } else if (mListType == 3) {
            ListCellTextBinder.bindQuoteCellB(view, context, position, session);
        } else if (mListType == 4) {
            ListCellTextBinder.bindQuoteCellE(view, context, position, session);
        } else if (mListType == 5) {
            ListCellTextBinder.bindQuoteCellG(view, context, position, session);
        } else if (mListType == 6) {
            ListCellTextBinder.bindQuoteCellN(view, context, position, session);
        } else if (mListType == 7) {
            ListCellTextBinder.bindQuoteCellP(view, context, position, session);
        } else if (mListType == 8) {
            ListCellTextBinder.bindQuoteCellF(view, context, position, session);
        } else if (mListType == 9) {
            ListCellTextBinder.bindQuoteCellH(view, context, position, session);
        } else if (mListType == 22) {
            ListCellTextBinder.bindQuoteCellA(view, context, position, session);
        } else if (mListType == 102) {
            ListCellTextBinder.bindQuoteCellM(view, context, position, session);
        } else if (mListType == 26) {
            ListCellTextBinder.bindQuoteCellO(view, context, position, session);
        } else {
            ListCellTextBinder.bindQuoteCell(view, context, position, session);
        }
    }

    /**
     * Without paging the total is capped at the page size: count 120 with mRequestNumber 30 gives
     * 30, while with paging it stays 120.
     */
    private int getTotalNum(int count) {
        return mLoadByPage ? count : Math.min(count, mRequestNumber);
    }

    @Override
    public void onItemLongClick(View view, List<Session2> adapter, int position) {

    }

    @Override
    public void requestScrollData(int position) {
        super.requestScrollData(position);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }

        StockQuoteData quoteData = new StockQuoteData(mSetCode, mCode);
        quoteData.setLevel(getSortColumn());
        quoteData.setMode(mSortType);
        // Without paging, the request always starts at row 0. The page size goes in setWantNum and
        // the start position in setStartNo.
        quoteData.setStartNo(mLoadByPage ? position : 0);
        quoteData.setWantNum(mRequestNumber);

        // Resets the guard so this request can show the network toast once.
        sIsToastNetError = false;
        mMonitor.fetchCode5(mListType, quoteData, new QuoteCallback() {

            @Override
            public void onResult(MarketDataResult result) {
                // Once the fragment is inactive, results are dropped and the monitor item is
                // removed.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }
                if (!isAdded()) return;
                // Shows the toast only for a non-default result with no network; isDefaultMode is
                // also passed as refresh, so a non-default result keeps the current list.
                if (!sIsToastNetError && (!result.isDefaultMode() && !NetworkUtils.isNetworkAvailable(getContext()))) {
                    UPToastUtil.show(getContext(), MarketStringRes.networkErrorTip);
                    sIsToastNetError = true;
                }
                // Reads mFromPosition at callback time, and the total follows getTotalNum's cap.
                setDataList(result.getBoardList(), mFromPosition, getTotalNum(result.getTotalCount()), result.isDefaultMode());
                // Without auto refresh the monitor item is removed after the result has been
                // handled.
                if(!mAutoRefresh){
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void startRefreshData(int position) {
        // Ignores its argument and reloads from the current page start.
        requestScrollData(mFromPosition);
    }

    @Override
    public void sortData(List<Session2> dataList, int sortIndex, int sortType) {
        // by server side
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.removeItem(mListType);
        }
    }

    @Override
    public String[] getListTitles() {
        // Uses the titles for mListType, falling back to the type 0 titles; returns null while the
        // map is still empty.
        return mListTitlesIdMap.size() == 0 ? null : getResources().getStringArray(mListTitlesIdMap.get(mListType, mListTitlesIdMap.get(0)));
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Widths are shares of 14.5 units of screen width, truncated to int. On a 1080 px screen,
        // columns 0, 2 and 3 get 4 units, which is 297 px; column 1 gets 3.3 units, 245 px; later
        // columns get 4.5 units, 335 px, or 5.4 units, 402 px, for type 6.
        float count = 4F;
        switch (position) {
            case 0:
                break;
            case 1:
                count = 3.3F;
                break;
            case 2:
            case 3:
                break;
            default:
                count = 4.5F;
                if (mListType == 6) {
                    count = 5.4f;
                }
                break;
        }
        float total = 14.5F;
        float width = count / total;
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        return new ViewGroup.LayoutParams((int) (screenWidth * width), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean enableSort(int columnIdx) {
        // Every column can be sorted for setCode 47; for other set codes, some list types turn off
        // sorting on column 4 or column 3.
        if (mSetCode == 47){
            return true;
        }
        if (mListType == 2 || mListType == 3 || mListType == 4 || mListType == 5 || mListType == 22 || mListType == 26) {
            if (columnIdx == 4) return false;
        } else if (mListType == 102 || mListType == 0 || mListType == 21) {
            if (columnIdx == 3) return false;
        }
        return true;
    }

    /**
     * Turns mSortColumnIndex into the field id sent with setLevel, using one ListCellTextBinder
     * mapping for each list type.
     */
    private int getSortColumn() {
        if (mSetCode == 47) {
            return getGZSortColumn();
        } else {
            return getHSSortColumn();
        }
    }

    private int getHSSortColumn() {
        return mListType == 2 ? ListCellTextBinder.toSortTypeQ(mSortColumnIndex)
                : (mListType == 3 ? ListCellTextBinder.toSortTypeO(mSortColumnIndex)
                : (mListType == 4 ? ListCellTextBinder.toSortTypeR(mSortColumnIndex)
                : (mListType == 5 ? ListCellTextBinder.toSortTypeA(mSortColumnIndex)
                : (mListType == 6 ? ListCellTextBinder.toSortTypeI(mSortColumnIndex)
                : (mListType == 7 ? ListCellTextBinder.toSortTypeL(mSortColumnIndex)
                : (mListType == 8 ? ListCellTextBinder.toSortTypeS(mSortColumnIndex)
                : (mListType == 9 ? ListCellTextBinder.toSortTypeC(mSortColumnIndex)
                : (mListType == 22 ? ListCellTextBinder.toSortTypeN(mSortColumnIndex)
                : (mListType == 102 ? ListCellTextBinder.toSortTypeH(mSortColumnIndex)
                : (mListType == 26 ? ListCellTextBinder.toSortTypeK(mSortColumnIndex)
                : ListCellTextBinder.toSortTypeM(mSortColumnIndex)))))))))));
    }

    private int getGZSortColumn() {
        // For setCode 47, list type 3 has its own mapping and every other type uses the D mapping.
        return mListType == 3 ? ListCellTextBinder.toSortTypeE(mSortColumnIndex) : ListCellTextBinder.toSortTypeD(mSortColumnIndex);
    }
}
