/*
 * Shows a quote list whose titles, request codes, sort columns, cell binding and column widths all
 * depend on two integers: the list type and the source type. instance stores the settings both in
 * fields and in the arguments Bundle, and the private constructor fills the two lookup maps.
 * onCreate restores the settings and refills the maps when the fragment was rebuilt through the
 * no-argument constructor. requestScrollData builds a StockQuoteData request and sends it through
 * a lazily created UPMarketMonitorAgent keyed by list type. Its callback passes the rows to
 * setDataList, and stopRefreshData removes that same key.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.hq.MarketHqMainFragment;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NetworkUtils;
import app.util3.ScreenUtils;

public class MarketListDetailFragment extends MarketListBaseFragment<Session2> {
    /**
     * Makes sure the network-unavailable toast appears at most once per request; requestScrollData
     * resets it before each fetch.
     */
    private boolean sIsToastNetError;
    /**
     * Created on the first requestScrollData and reused after that; until then stopRefreshData
     * does nothing.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Maps a list type to a string-array resource for the column titles. A missing key reads back
     * as 0, which getListTitles replaces with the default titles.
     */
    private final SparseIntArray mListTitlesIdMap = new SparseIntArray(7);
    /**
     * Maps a list type to the business code sent through setCode; a missing key reads back as 0.
     */
    private final SparseIntArray mBusinessMap = new SparseIntArray(4);
    /**
     * When false, the fetch callback stops monitoring after the first data delivery.
     */
    private boolean mAutoRefresh;
    private int mListType;
    private int mSrcType;
    /**
     * Rows asked for per request, 30 by default; getTotalNum also uses it to cap the total when
     * paging is off.
     */
    private int mRequestNumber = 30;

    /**
     * Picks the sort-field converter by source type; any source other than 2, 7, 4 or 6 falls
     * through to getHSSortColumn. For example, source 4 gives toSortTypeF(mSortColumnIndex).
     */
    private int getSortColumn() {
        if (mSrcType == 2) {
            return getXSBSortColumn(mSortColumnIndex);
        } else if (mSrcType == 7) {
            return getGZSortColumn();
        } else if (mSrcType == 4) {
            return getHKSortColumn();
        } else if (mSrcType == 6) {
            return getUSSortColumn();
        } else {
            return getHSSortColumn();
        }
    }


    /**
     * Unmatched indexes, including 0 and 2, keep the default of 1. For example, index 4 gives 33
     * and index 10 gives 4.
     */
    private int getXSBSortColumn(int sortIndex) {
        int result = 1;
        switch (sortIndex) {
            case 1:
                result = 6;
                break;
            case 3:
                result = 10;
                break;
            case 4:
                result = 33;
                break;
            case 5:
                result = 11;
                break;
            case 6:
                result = 5;
                break;
            case 7:
                result = 34;
                break;
            case 8:
                result = 35;
                break;
            case 9:
                result = 36;
                break;
            case 10:
                result = 4;
                break;
            case 11:
                result = 13;
                break;
        }
        return result;
    }

    /**
     * Sources 3, 7, 9 and 8 use fixed codes whatever the list type; every other source reads
     * mBusinessMap. For example, source 4 with list type 35 gives 28, and an unmapped list type
     * gives 0.
     */
    private int getBusinessType() {
        int result;
        if (mSrcType == 3) {
            result = 52;
        } else if (mSrcType == 7 || mSrcType == 9) {
            result = 116;
        } else if (mSrcType == 8) {
            result = 118;
        } else {
            result = mBusinessMap.get(mListType);
        }
        return result;
    }

    /**
     * Without paging, the reported total is capped at the request size so the list expects no more
     * rows. For example, a total of 120 with mRequestNumber 30 gives 30, while paging keeps 120.
     */
    private int getTotalNum(final int total) {
        if (!mLoadByPage) {
            return Math.min(total, mRequestNumber);
        } else {
            return total;
        }
    }

    @Override
    public void updateView(View item, int position, Session2 body) {
        if (mSrcType == 2) {
            updateGZView(item, position, body);
        } else if (mSrcType == 4) {
            updateHKView(item, position, body);
        } else if (mSrcType == 6) {
            updateUSView(item, position, body);
        } else if (mSrcType == 7) {
            updateBJView(item, position, body);
        } else {
            updateHSView(item, position, body);
        }
    }


    @Override
    public void updateFixedView(TextView nameTv, TextView codeTv, TextView tagTv, Session2 info) {
        // A null quote shows placeholders and hides the tag view.
        if (info == null) {
            nameTv.setText("--");
            codeTv.setText("--");
            tagTv.setVisibility(View.GONE);
        } else {
            // The name is trimmed and all spaces are removed before it is measured and shown.
            String title = StockUtils.getDisplayName(info).trim().replace(" ", "");

            // The width is measured with a new Paint at its default text size, not at nameTv's
            // size, and compared with the two dimension limits.
            final Paint paint = new Paint();
            // 按名称宽度选择字体大小
            float progress = paint.measureText(title);
            final float MATCH_T1 = getContext().getResources().getDimension(SecondaryResIds.nameWidthLimitMedium);
            final float MATCH_T2 = getContext().getResources().getDimension(SecondaryResIds.nameWidthLimitLong);
            // The longer limit is checked first. Above it the name gets the small size, between
            // the two limits the medium size, and otherwise the large size.
            if (progress > MATCH_T2) {
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmall));
            } else if (progress > MATCH_T1) {
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeMedium));
            } else {
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeLarge));
            }

            nameTv.setText(title);
            codeTv.setText(info.code);
            // The code always uses the medium size, whatever the name width.
            codeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeMedium));
            updateStockTag(tagTv,info.stockTag);
        }
    }

    @Override
    public void sortData(List<Session2> list, int index, int type) {
    }

    /**
     * Defaults to 30 rows, paging on and auto refresh on.
     */
    public static MarketListDetailFragment instance(int listType, int fromSrc) {
        return instance(listType, fromSrc, 30, true, true);
    }

    /**
     * The settings are also written to the arguments so that onCreate can restore them if the
     * system recreates the fragment through the no-argument constructor.
     */
    public static MarketListDetailFragment instance(int listType, int fromSrc, int reqNum, boolean byPage, boolean autoRefresh) {
        MarketListDetailFragment fragment = new MarketListDetailFragment(fromSrc);
        fragment.mListType = listType;
        fragment.mSrcType = fromSrc;
        fragment.mRequestNumber = reqNum;
        fragment.mLoadByPage = byPage;
        fragment.mAutoRefresh = autoRefresh;
        Bundle args = new Bundle();
        args.putInt("list_type", listType);
        args.putInt("src_type", fromSrc);
        args.putInt("req_num", reqNum);
        args.putBoolean("by_page", byPage);
        args.putBoolean("auto_refresh", autoRefresh);
        fragment.setArguments(args);
        // 默认排序方式
        fragment.mSortType = 2;
        // onCreate applies the same rule when it restores the settings.
        if (listType == 21) {
            fragment.mSortType = 1;
        }
        return fragment;
    }

    @Override
    public void onItemLongClick(View view, List<Session2> tList, int position) {
    }

    /**
     * The no-argument constructor leaves both maps empty; onCreate restores the settings and fills
     * the maps from the arguments set by instance.
     */
    public MarketListDetailFragment() {
    }

    /**
     * Filling the maps here keeps them non-empty, so onCreate skips restoring from the arguments.
     */
    private MarketListDetailFragment(int srcType) {
        initMaps(srcType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && mListTitlesIdMap.size() == 0) {
            mListType = args.getInt("list_type", mListType);
            mSrcType = args.getInt("src_type", mSrcType);
            mRequestNumber = args.getInt("req_num", mRequestNumber);
            mLoadByPage = args.getBoolean("by_page", mLoadByPage);
            mAutoRefresh = args.getBoolean("auto_refresh", mAutoRefresh);
            mSortType = (mListType == 21) ? 1 : 2;
            initMaps(mSrcType);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The source type picks which list types get titles and business codes. Sources 2 and 6 map
     * each list type to itself as its business code. Source 7 maps only list type 93, and every
     * other source, including 3, 8 and 9, takes the last branch.
     */
    private void initMaps(int srcType) {
        if (srcType == 2) {
            // The flag is read only when the maps are filled, so a later change has no effect on
            // this fragment.
            if (!MarketHqMainFragment.isBJSOpen) {
                mListTitlesIdMap.put(93, PrimaryResIds.xsbListTitles);
            }
            mListTitlesIdMap.put(71, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(72, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(68, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(69, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(70, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(94, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(100, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(101, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(73, PrimaryResIds.xsbListTitles);
            mListTitlesIdMap.put(74, PrimaryResIds.xsbListTitles);

            if (!MarketHqMainFragment.isBJSOpen) {
                mBusinessMap.put(93, 93);
            }
            mBusinessMap.put(71, 71);
            mBusinessMap.put(72, 72);
            mBusinessMap.put(68, 68);
            mBusinessMap.put(69, 69);
            mBusinessMap.put(70, 70);
            mBusinessMap.put(94, 94);
            mBusinessMap.put(100, 100);
            mBusinessMap.put(101, 101);
            mBusinessMap.put(73, 73);
            mBusinessMap.put(74, 74);
        } else if (srcType == 4) {
            mListTitlesIdMap.put(32, PrimaryResIds.hkListTitles);
            mListTitlesIdMap.put(33, PrimaryResIds.hkListTitles);
            mListTitlesIdMap.put(34, PrimaryResIds.hkListTitles);
            mListTitlesIdMap.put(35, PrimaryResIds.hkListTitles);
            mListTitlesIdMap.put(36, PrimaryResIds.hkListTitles);
            mListTitlesIdMap.put(37, PrimaryResIds.hkListTitles);
            mListTitlesIdMap.put(38, PrimaryResIds.hkListTitles);
            mListTitlesIdMap.put(39, PrimaryResIds.hkListTitles);
            mListTitlesIdMap.put(41, PrimaryResIds.hkListTitles);
            // List type 32 has business code 0; requestScrollData also builds its request with the
            // two-argument StockQuoteData constructor.
            mBusinessMap.put(32, 0);
            mBusinessMap.put(33, 5);
            mBusinessMap.put(34, 6);
            mBusinessMap.put(35, 28);
            mBusinessMap.put(36, 26);
            mBusinessMap.put(37, 27);
            mBusinessMap.put(38, 83);
            mBusinessMap.put(39, 84);
            mBusinessMap.put(41, 127);
        } else if (srcType == 6) {
            mListTitlesIdMap.put(7, PrimaryResIds.usListTitles);
            mListTitlesIdMap.put(113, PrimaryResIds.usListTitles);
            mListTitlesIdMap.put(8, PrimaryResIds.usListTitles);
            mListTitlesIdMap.put(34, PrimaryResIds.usListTitles);
            mBusinessMap.put(7, 7);
            mBusinessMap.put(113, 113);
            mBusinessMap.put(8, 8);
            mBusinessMap.put(34, 34);
        } else if (srcType == 7) {
            mListTitlesIdMap.put(93, PrimaryResIds.xsbListTitles);
            mBusinessMap.put(93, 93);
        } else {
            // List types 0 and 21 share the default titles, as any unmapped list type does in
            // getListTitles.
            mListTitlesIdMap.put(0, PrimaryResIds.defaultListTitles);
            mListTitlesIdMap.put(21, PrimaryResIds.defaultListTitles);
            mListTitlesIdMap.put(22, PrimaryResIds.listTitlesType22);
            mListTitlesIdMap.put(2, PrimaryResIds.listTitlesType2);
            mListTitlesIdMap.put(3, PrimaryResIds.listTitlesType3);
            mListTitlesIdMap.put(4, PrimaryResIds.listTitlesType4);
            mListTitlesIdMap.put(5, PrimaryResIds.listTitlesType5);
            mListTitlesIdMap.put(6, PrimaryResIds.listTitlesType6);
            mListTitlesIdMap.put(7, PrimaryResIds.listTitlesType7);
            mListTitlesIdMap.put(8, PrimaryResIds.listTitlesType8);
            mListTitlesIdMap.put(9, PrimaryResIds.listTitlesType9);
            mListTitlesIdMap.put(102, PrimaryResIds.listTitlesType102);
            mListTitlesIdMap.put(26, PrimaryResIds.listTitlesType26);
            mListTitlesIdMap.put(103, PrimaryResIds.listTitlesType103);

            // Only these list types get a business code here. Others with titles, such as 2, 22 or
            // 26, give 0 unless the source is 3, 7, 8 or 9.
            mBusinessMap.put(6, 41);
            mBusinessMap.put(7, 42);
            mBusinessMap.put(8, 43);
            mBusinessMap.put(9, 81);
            mBusinessMap.put(103, 103);
            mBusinessMap.put(102, 102);
        }
    }

    /**
     * Each list type with its own title array has its own converter; any other type, including 0
     * and 21, uses toSortTypeM.
     */
    private int getHSSortColumn() {
        int result;
        if (mListType == 2) {
            result = ListCellTextBinder.toSortTypeQ(mSortColumnIndex);
        } else if (mListType == 3) {
            result = ListCellTextBinder.toSortTypeO(mSortColumnIndex);
        } else if (mListType == 4) {
            result = ListCellTextBinder.toSortTypeR(mSortColumnIndex);
        } else if (mListType == 5) {
            result = ListCellTextBinder.toSortTypeA(mSortColumnIndex);
        } else if (mListType == 6) {
            result = ListCellTextBinder.toSortTypeI(mSortColumnIndex);
        } else if (mListType == 7) {
            result = ListCellTextBinder.toSortTypeL(mSortColumnIndex);
        } else if (mListType == 8) {
            result = ListCellTextBinder.toSortTypeS(mSortColumnIndex);
        } else if (mListType == 9) {
            result = ListCellTextBinder.toSortTypeC(mSortColumnIndex);
        } else if (mListType == 22) {
            result = ListCellTextBinder.toSortTypeN(mSortColumnIndex);
        } else if (mListType == 102) {
            result = ListCellTextBinder.toSortTypeH(mSortColumnIndex);
        } else if (mListType == 26) {
            result = ListCellTextBinder.toSortTypeK(mSortColumnIndex);
        } else if (mListType == 103) {
            result = ListCellTextBinder.toSortTypeG(mSortColumnIndex);
        } else {
            result = ListCellTextBinder.toSortTypeM(mSortColumnIndex);
        }
        return result;
    }

    private int getHKSortColumn() {
        return ListCellTextBinder.toSortTypeF(mSortColumnIndex);
    }

    private int getUSSortColumn() {
        return ListCellTextBinder.toSortTypeP(mSortColumnIndex);
    }

    private int getGZSortColumn() {
        return ListCellTextBinder.toSortTypeD(mSortColumnIndex);
    }

    @Override
    public void startRefreshData(int position) {
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.removeItem(mListType);
        }
    }

    public int getListType() {
        return mListType;
    }

    @Override
    public void requestScrollData(int fromPosition) {
        // The base class runs first, then the agent is created once with the current context.
        super.requestScrollData(fromPosition);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        StockQuoteData reqData ;
        if (mListType == 32) {
            reqData = new StockQuoteData(2,"");
        } else {
            reqData = new StockQuoteData();
        }
        reqData.setLevel(getSortColumn());
        reqData.setMode(mSortType);
        // Without paging, the request always starts at 0, so each fetch returns the first
        // mRequestNumber rows.
        reqData.setStartNo(mLoadByPage ? fromPosition : 0);
        // The row count is sent through setWantNum, and the start position through setStartNo.
        reqData.setWantNum(mRequestNumber);
        reqData.setFlagBool(false);
        reqData.setCode(getBusinessType());

        // Reset so that each request can show the network toast once.
        sIsToastNetError = false;
        mMonitor.fetchCode4(mListType, reqData, data -> {
            // Data may still arrive after the fragment goes inactive; stopping the monitor ends
            // further deliveries. When the fragment is detached, the callback returns before it
            // touches the context or the list.
            if (!mIsActiveState) {
                stopRefreshData();
                return;
            }
            if (!isAdded()) {
                return;
            }
            // The toast shows only for data that is not in default mode while the network is
            // unavailable.
            if (!sIsToastNetError && !data.isDefaultMode() && !NetworkUtils.isNetworkAvailable(getContext())) {
                UPToastUtil.show(getContext(), MarketStringRes.networkUnavailable);
                sIsToastNetError = true;
            }
            // Rows are placed at mFromPosition, not at the fromPosition of this request, and the
            // total passes through getTotalNum.
            setDataList(data.getBoardList(), mFromPosition, getTotalNum(data.getTotalCount()), data.isDefaultMode());
            // With auto refresh off, each request yields a single delivery.
            if (!mAutoRefresh) {
                stopRefreshData();
            }
        });
    }

    @Override
    public String[] getListTitles() {
        // A missing key reads back as 0, which is treated as no entry.
        int resId = mListTitlesIdMap.get(mListType);
        if (resId == 0) {
            resId = PrimaryResIds.defaultListTitles;
        }
        return getResources().getStringArray(resId);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        final float f;
        switch (index) {
            case 0:
                f = 4.5f;
                break;
            case 1:
                if (mSrcType == 6) {
                    f = 5f;
                } else {
                    f = 3.1f;
                }
                break;
            case 2:
                // List type 26 gets 3.7 whatever the source; otherwise source 6 widens column 2 to
                // 5.
                if (mListType == 26) {
                    f = 3.7f;
                } else {
                    if (mSrcType == 6) {
                        f = 5f;
                    } else {
                        f = 3.7f;
                    }
                }
                break;
            case 3:
                if (mListType == 26) {
                    f = 3.6f;
                } else {
                    f = 3.8f;
                }
                break;
            default:
                // Column 4 and above use 5.4 for list type 6 and 4.5 for all other list types.
                f = (mListType == 6) ? 5.4f : 4.5f;
                break;
        }
        final float ratio = f / 14.5f;
        int w = (int) (ScreenUtils.getScreenWidth(getContext()) * ratio);
        return new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The item view is cast to TextView. Unmatched list types, including 0 and 21, use
     * bindQuoteCell.
     */
    private void updateHSView(View view, int index, Session2 market) {
        TextView textView = (TextView) view;
        Context context = getContext();
        if (mListType == 2) {
            ListCellTextBinder.bindQuoteCellD(textView, context, index, market);
        } else if (mListType == 3) {
            ListCellTextBinder.bindQuoteCellB(textView, context, index, market);
        } else if (mListType == 4) {
            ListCellTextBinder.bindQuoteCellE(textView, context, index, market);
        } else if (mListType == 5) {
            ListCellTextBinder.bindQuoteCellG(textView, context, index, market);
        } else if (mListType == 6) {
            ListCellTextBinder.bindQuoteCellN(textView, context, index, market);
        } else if (mListType == 7) {
            ListCellTextBinder.bindQuoteCellP(textView, context, index, market);
        } else if (mListType == 8) {
            ListCellTextBinder.bindQuoteCellF(textView, context, index, market);
        } else if (mListType == 9) {
            ListCellTextBinder.bindQuoteCellH(textView, context, index, market);
        } else if (mListType == 22) {
            ListCellTextBinder.bindQuoteCellA(textView, context, index, market);
        } else if (mListType == 102) {
            ListCellTextBinder.bindQuoteCellM(textView, context, index, market);
        } else if (mListType == 26) {
            ListCellTextBinder.bindQuoteCellO(textView, context, index, market);
        } else if (mListType == 103) {
            ListCellTextBinder.bindQuoteCellL(textView, context, index, market);
        } else {
            ListCellTextBinder.bindQuoteCell(textView, context, index, market);
        }
    }

    private void updateUSView(View view, int index, Session2 market) {
        ListCellTextBinder.bindQuoteCellC((TextView) view, getContext(), index, market);
    }

    private void updateHKView(View view, int index, Session2 market) {
        ListCellTextBinder.bindQuoteCellK((TextView) view, getContext(), index, market);
    }

    private void updateBJView(View view, int index, Session2 market) {
        ListCellTextBinder.bindQuoteCellI((TextView) view, getContext(), index, market);
    }

    private void updateGZView(View view, int index, Session2 market) {
        ListCellTextBinder.bindQuoteCellI((TextView) view, getContext(), index, market);
    }

    @Override
    public boolean enableSort(int index) {
        if (mListType == 2
                || mListType == 3
                || mListType == 4
                || mListType == 5
                || mListType == 22
                || mListType == 26) {
            if (index == 4) {
                return false;
            }
        } else if (mListType == 102 || mListType == 0 || mListType == 21) {
            if (index == 3) {
                return false;
            }
        } else if (mListType == 8 || mListType == 34 || mListType == 113 || mListType == 7) {
            if (index == 0) {
                return false;
            }
        }
        return true;
    }

}
