/*
 * Shows a list of foreign-exchange quote rows in a sortable table, fetched from the quote service
 * and refreshed on a timer. A main-thread Handler carries message 0: each one sends a single list
 * request, and the callback passes the rows to the base class through setDataList. While auto
 * refresh is on and the fragment is active, the callback queues the next message 0 three seconds
 * later. stopRefreshData clears any queued message, so each refresh cycle can be started or
 * stopped from one place. The name column is filled by updateFixedView, which picks a text size
 * from the measured width of the name; the other columns are filled per index by updateView.
 */
package com.velrodor.market.list;

import app.quote.api.BaseConfig;
import app.quote.api.FxInfo;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.util.UPToastUtil;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;

import app.market.chip.MarketNavigator;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NetworkUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketListFXDetailFragment extends MarketListBaseFragment<FxInfo>implements View.OnClickListener, Handler.Callback {

    /**
     * Delay in milliseconds between one finished request and the next queued message 0.
     */
    public static final int INTERVAL_REFRESH = 3000;

    private int mListType;
    private int mRequestNumber;
    private boolean mAutoRefresh;
    /**
     * Market set code sent with every list request and passed to StockQuoteData in handleMessage.
     */
    private int setCode;

    /**
     * Created in initView, so requestScrollData, startRefreshData and stopRefreshData must not run
     * before initView.
     */
    private Handler mHandler;
    /**
     * Cleared when each request is sent, so the network-error toast can appear at most once per
     * request.
     */
    private boolean sIsToastNetError;

    public static MarketListFXDetailFragment instance(int listType) {
        // Defaults: set code 47, 30 rows per page, paged loading and auto refresh both on.
        return instance(listType, 47);
    }

    public static MarketListFXDetailFragment instance(int listType, int setCode) {
        return instance(listType, setCode, 30, true, true);
    }

    public static MarketListFXDetailFragment instance(int listType, int setCode, int requestNumber, boolean loadByPage, boolean isAutoRefresh) {
        MarketListFXDetailFragment fragment = new MarketListFXDetailFragment();
        fragment.mSortType = 2;
        fragment.mListType = listType;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = isAutoRefresh;
        fragment.setCode = setCode;
        return fragment;
    }

    @Override
    public boolean enableSort(int position) {
        return true;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 0;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.primaryLok0);
    }

    @Override
    public void updateView(View view, int position, FxInfo item) {
        updateView((TextView) view, position, item);
    }

    @Override
    public void onItemClick(List<FxInfo> list, int position) {
        // Returns when the list is null or the position is past its end.
        if (list == null || position >= list.size())
            return;

        // Every row is passed, not only the clicked one, together with the position, so the opened
        // screen starts at the clicked row and can step through the rest.
        ArrayList<Session2> stockList = new ArrayList<>();
        for (FxInfo info : list) {
            Session2 stockInfo = new Session2();
            stockInfo.setCode = info.market;
            stockInfo.code = info.code;
            stockList.add(stockInfo);
        }
        MarketNavigator.openStockList(getContext(), stockList, position);
    }

    @Override
    public void onItemLongClick(View view, List<FxInfo> list, int position) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MarketViewIds.addressView) {
            UPToastUtil.show(getContext(), "暂无地址");
        }
    }

    @Override
    public void requestScrollData(int position) {
        super.requestScrollData(position);
        // Clearing queued messages before sending keeps a single refresh loop; otherwise each
        // scroll would start another delayed chain.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public void sortData(List<FxInfo> list, final int index, final int sortOrder) {
        if (list == null)
            return;

        Collections.sort(list, new Comparator<FxInfo>() {
            @Override
            public int compare(FxInfo o1, FxInfo o2) {
                // A column index outside 0 to 10 leaves compareResult at 0, and because
                // Collections.sort is stable, the existing order is kept.
                int compareResult = 0;
                if (index == 0) {
                    compareResult = o1.name.compareTo(o2.name);
                } else if (index == 1) {
                    compareResult = DoubleUtils.compareDoubles(o1.price, o2.price);
                } else if (index == 2) {
                    compareResult = DoubleUtils.compareLongs(o1.type, o2.type);
                } else if (index == 3) {
                    compareResult = DoubleUtils.compareDoubles(o1.volume, o2.volume);
                } else if (index == 4) {
                    compareResult = DoubleUtils.compareLongs(o1.method, o2.method);
                } else if (index == 5) {
                    compareResult = DoubleUtils.compareDoubles(o1.minVolume, o2.minVolume);
                } else if (index == 6) {
                    // Codes are parsed as integers here, so every code in the list must be numeric
                    // or the sort throws NumberFormatException.
                    compareResult = DoubleUtils.compareLongs(Integer.parseInt(o1.code), Integer.parseInt(o2.code));
                } else if (index == 7) {
                    // Range columns compare the low end first and use the high end only on a tie;
                    // for example, 5.00-8.00 sorts before 5.00-9.00.
                    if (o1.lowPrice != o2.lowPrice) {
                        compareResult = DoubleUtils.compareDoubles(o1.lowPrice, o2.lowPrice);
                    } else {
                        compareResult = DoubleUtils.compareDoubles(o1.highPrice, o2.highPrice);
                    }
                } else if (index == 8) {
                    if (o1.minVolume != o2.minVolume) {
                        compareResult = DoubleUtils.compareDoubles(o1.minVolume, o2.minVolume);
                    } else {
                        compareResult = DoubleUtils.compareDoubles(o1.maxVolume, o2.maxVolume);
                    }
                } else if (index == 9) {
                    if (o1.minAmount != o2.minAmount) {
                        compareResult = DoubleUtils.compareDoubles(o1.minAmount, o2.minAmount);
                    } else {
                        compareResult = DoubleUtils.compareDoubles(o1.maxAmount, o2.maxAmount);
                    }
                } else if (index == 10) {
                    if (o1.minAmount != o2.minAmount) {
                        compareResult = DoubleUtils.compareDoubles(o1.minAmount, o2.minAmount);
                    } else {
                        compareResult = DoubleUtils.compareDoubles(o1.maxAmount, o2.maxAmount);
                    }
                }
                // A sortOrder of 1 keeps ascending order; any other value flips the sign and gives
                // descending order.
                return (sortOrder == 1) ? compareResult : -1 * compareResult;
            }
        });
    }

    @Override
    public void startRefreshData(int sortType) {
        stopRefreshData();
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        mHandler.removeMessages(0);
    }

    // Message 0 requests the list; it reschedules itself while auto refresh is on.
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            StockQuoteData data = new StockQuoteData(setCode, null);
            data.setCode(3);
            sIsToastNetError = false;

            Messenger.dispatchType55(getContext(), data, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    // An inactive fragment still shows this one result, but no further refresh
                    // stays queued.
                    if (!mIsActiveState) {
                        stopRefreshData();
                    }
                    // Returns before touching views or resources once the fragment is detached.
                    if (!isAdded()) {
                        return;
                    }

                    // The offline check runs only for a result that is not in default mode, and
                    // only until the toast has shown once for this request.
                    if (!sIsToastNetError && !result.isDefaultMode()) {
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            UPToastUtil.show(getContext(), MarketStringRes.networkError);
                            sIsToastNetError = true;
                        }
                    }
                    setDataList(result.getMinuteList(), mFromPosition, getShowCount(result.getMinuteList()), result.isDefaultMode());

                    // The next request is queued only after this result arrives, so requests never
                    // overlap; any other case clears queued messages.
                    if (mAutoRefresh && mIsActiveState) {
                        mHandler.sendEmptyMessageDelayed(0, INTERVAL_REFRESH);
                    } else {
                        stopRefreshData();
                    }
                }
            });
        }
        return true;
    }

    private int getShowCount(List<FxInfo> list) {
        // A null list gives 0 rows. An unpaged list shows every row. A paged list is capped at
        // mRequestNumber: 45 rows with the default 30 shows 30.
        return (list != null) ? (!mLoadByPage ? list.size() : Math.min(list.size(), mRequestNumber)) : 0;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        float itemWidthRatio;
        switch (position) {
            default:
            case 0:
                // Position 0 and any unlisted position take 4.5 parts.
                itemWidthRatio = 4.5f;
                break;
            case 7:
                itemWidthRatio = 6f;
                break;
            case 8:
            case 9:
            case 10:
                itemWidthRatio = 7f;
        }

        // Widths are parts of 14.5 screen widths. For example, position 7 gives 6 / 14.5 ≈ 0.414,
        // which on a 1080 px screen truncates to 446 px.
        itemWidthRatio = itemWidthRatio / 14.5f;
        return new ViewGroup.LayoutParams((int) (itemWidthRatio * ScreenUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void updateView(TextView view, int index, FxInfo fxInfo) {
        String content = "--";
        switch (index) {
            case 1:
                // A price that formats to "0.00", such as zero, is shown as "--" instead.
                String priceStr = NumberFormatter.formatDecimal(fxInfo.price, 2);
                if (TextUtils.equals("0.00", priceStr)) {
                    view.setText(content);
                } else {
                    view.setText(priceStr);
                }
                break;
            case 2:
                int type = fxInfo.type;
                // Types other than 1 and 2 keep the "--" placeholder.
                if (type == 1) {
                    content = "询价";
                } else if (type == 2) {
                    content = "申购";
                }
                view.setText(content);
                break;
            case 3:
                view.setText(NumberFormatter.formatAmount(fxInfo.volume) + "股");
                break;
            case 4:
                int status = fxInfo.method;
                // Method values outside 0 to 3 keep the "--" placeholder.
                if (status == 0) {
                    content = "未知";
                } else if (status == 1) {
                    content = "询价";
                } else if (status == 2) {
                    content = "定价";
                } else if (status == 3) {
                    content = "竞价";
                }
                view.setText(content);
                break;
            case 5:
                view.setText(String.valueOf(fxInfo.minVolume));
                break;
            case 6:
                view.setText(fxInfo.code);
                break;
            case 7:
                view.setText(NumberFormatter.formatDecimal(fxInfo.lowPrice, 2, false) + "-" + NumberFormatter.formatDecimal(fxInfo.highPrice, 2, false));
                break;
            case 8:
                view.setText(fxInfo.minVolume + "-" + fxInfo.maxVolume);
                break;
            case 9:
                // Columns 9 and 10 share the min-max amount fields: column 9 shows them only for
                // type 1 rows and column 10 only for type 2 rows, and the other column shows "--".
                if (fxInfo.type == 1) {
                    content = NumberFormatter.formatAmount(fxInfo.minAmount) + "-" + NumberFormatter.formatAmount(fxInfo.maxAmount) + "股";
                }
                view.setText(content);
                break;
            case 10:
                if (fxInfo.type == 2) {
                    content = NumberFormatter.formatAmount(fxInfo.minAmount) + "-" + NumberFormatter.formatAmount(fxInfo.maxAmount) + "股";
                }
                view.setText(content);
                break;
            // Index 0 and any index above 10 leave the view's text as it was.
            default:
                break;
        }
    }

    @Override
    public void updateFixedView(TextView idView, TextView nameView, TextView flagView, FxInfo item) {
        // A null item clears both texts to "--" and hides the flag view.
        if (item == null) {
            idView.setText("--");
            nameView.setText("--");
            flagView.setVisibility(View.GONE);
        } else {
            // Trimming and removing spaces only affect the width measurement; the text that is set
            // below is the unmodified item.name.
            String name = item.name.trim().replace(" ", "");
            Paint paint = new Paint();
            // Paint is new and unconfigured, so the width is measured at the Paint default text
            // size, not at the size of idView.
            float width = paint.measureText(name);
            float surSize = getContext().getResources().getDimension(SecondaryResIds.secondaryUpD);
            float surSizeWithoutFlag = getContext().getResources().getDimension(SecondaryResIds.secondaryUpC);
            // The wider threshold is checked first: a name wider than secondaryUpC gets size
            // secondaryUpX, one wider than only secondaryUpD gets secondaryUpY, and any other gets
            // secondaryUpW.
            if (width > surSizeWithoutFlag) {
                idView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.secondaryUpX));
            } else if (width > surSize) {
                idView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.secondaryUpY));
            } else {
                idView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.secondaryUpW));
            }

            // idView receives the name and nameView receives the code, despite what their
            // parameter names suggest.
            idView.setText(item.name);
            nameView.setText(item.code);
        }
    }

}
