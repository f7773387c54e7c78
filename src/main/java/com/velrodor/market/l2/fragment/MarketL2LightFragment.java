/*
 * Shows a sortable table of Snapshot lightData rows in an up or down mode, chosen by TYPE_UP or
 * TYPE_DOWN and carried through the arguments Bundle as in the other typed lists. startRefreshData
 * sends request code 0x13 or 0x14 through Messenger.dispatchType22, guarded by mIsRequesting. The
 * callback pushes the notice list into setDataList. The table has ten columns: indexes 1 to 5 are
 * text, and indexes 6 to 9 are MarketL2RatingBar star views built in onCreateView and filled in
 * updateView. Column 3 turns a packed hour-and-minute number into "HH:MM", and column 4 turns a
 * flag into one of four strings.
 */
package com.velrodor.market.l2.fragment;

import app.quote.api.Snapshot;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.market.ChangeColors;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.l2.view.MarketL2RatingBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.quote.model.Messenger;

public class MarketL2LightFragment extends MarketL2BaseFragment<Snapshot> {

    public static final int TYPE_UP = 0;
    public static final int TYPE_DOWN = 1;

    /**
     * Picks the title, the request code and the wording of the flag column; TYPE_UP selects 0x13
     * and any other value selects 0x14.
     */
    private int mType;

    /**
     * The Bundle copy lets onCreate restore the mode after the fragment is recreated by the
     * framework.
     */
    public static MarketL2LightFragment newInstance(int type) {
        MarketL2LightFragment result = new MarketL2LightFragment();
        result.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field is the fallback when the Bundle has no "type" key.
            mType = getArguments().getInt("type", mType);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        switch (mType) {
            case TYPE_UP:
                return context.getString(MarketStringRes.l2LightUpTitle);
            case TYPE_DOWN:
                return context.getString(MarketStringRes.l2LightDownTitle);
        }
        // Any mType other than TYPE_UP or TYPE_DOWN gives a null title.
        return null;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.l2LightTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Widths are multiple/14.0 of the screen width, and indexes 5 to 9 fall to the default of
        // 3.5 units; on a 1080 px screen, index 4 gets 4.0/14.0*1080 = 308.6, truncated to 308 px.
        // All ten columns together take 35.5 units.
        float multiple = 4.0f;
        switch (index) {
            case 0:
                multiple = 4.0f;
                break;
            case 1:
                multiple = 3.0f;
                break;
            case 2:
                multiple = 3.5f;
                break;
            case 3:
                multiple = 3.5f;
                break;
            case 4:
                multiple = 4.0f;
                break;
            default:
                multiple = 3.5f;
                break;
        }
        multiple /= 14.0f;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * multiple), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup, int index) {
        // Indexes 6 to 9 must stay in step with updateView, which casts those views to
        // MarketL2RatingBar; every other index gets the base view, which updateView casts to
        // TextView.
        switch (index) {
            case 6:
            case 7:
            case 8:
            case 9:
                MarketL2RatingBar result = new MarketL2RatingBar(context);
                result.setGravity(Gravity.RIGHT);
                // The stars are right-aligned, with an end padding taken from a dimension
                // resource.
                result.setPadding(0, 0,getResources().getDimensionPixelSize(SecondaryResIds.l2RatingBarPaddingEnd), 0);
                return result;
        }
        return super.onCreateView(context, viewGroup, index);
    }

    @Override
    public void sortData(List<Snapshot> dataList, final int column, final int order) {
        if (dataList == null) {
            return;
        }
        Collections.sort(dataList, new Comparator<Snapshot>() {
            @Override
            public int compare(Snapshot o1, Snapshot o2) {
                int result = 0;
                // Price and change ratio are compared as doubles; time, flag, count and the four
                // star counts are compared as longs.
                if (column == 1) {
                    result = DoubleUtils.compareDoubles(o1.lightData.price, o2.lightData.price);
                } else if (column == 2) {
                    result = DoubleUtils.compareDoubles(o1.lightData.changeRatio, o2.lightData.changeRatio);
                } else if (column == 3) {
                    result = DoubleUtils.compareLongs(o1.lightData.time, o2.lightData.time);
                } else if (column == 4) {
                    result = DoubleUtils.compareLongs(o1.lightData.flag, o2.lightData.flag);
                } else if (column == 5) {
                    result = DoubleUtils.compareLongs(o1.lightData.count, o2.lightData.count);
                } else if (column == 6) {
                    result = DoubleUtils.compareLongs(o1.lightData.firstStars, o2.lightData.firstStars);
                } else if (column == 7) {
                    result = DoubleUtils.compareLongs(o1.lightData.secondStars, o2.lightData.secondStars);
                } else if (column == 8) {
                    result = DoubleUtils.compareLongs(o1.lightData.thirdStars, o2.lightData.thirdStars);
                } else if (column == 9) {
                    result = DoubleUtils.compareLongs(o1.lightData.fourthStars, o2.lightData.fourthStars);
                }
                // An order of 1 means ascending, and any other value reverses the result; a column
                // with no branch compares equal, so the stable sort keeps the current order.
                return order == 1 ? result : -result;
            }
        });
    }

    @Override
    public void startRefreshData(int reason) {
        // Skips the call while a request is pending; only the callback resets the flag.
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        int type = mType == TYPE_UP ? 0x13 : 0x14;
        final StockQuoteData quoteData = new StockQuoteData();
        quoteData.setCode(type);
        Messenger.dispatchType22(getContext(), quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                mIsRequesting = false;
                // The result's notice list replaces the table, together with its default-mode
                // flag.
                setDataList(result.getNoticeList(), result.isDefaultMode());
            }
        });
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, Snapshot item) {
        // The description goes into the name slot and the name into the code slot; tagView is
        // unused.
        nameView.setText(item.description);
        codeView.setText(item.name);
    }

    @Override
    public void updateView(View view, int index, Snapshot item) {
        Context context = getContext();
        if (index == 1) {
            TextView tv = (TextView) view;
            tv.setText(NumberFormatter.formatDecimal(item.lightData.price, 2));
            // The price takes the color of the change ratio's sign.
            tv.setTextColor(ChangeColors.colorFor(context, item.lightData.changeRatio));
        } else if (index == 2) {
            TextView tv = (TextView) view;
            tv.setText(StockTextUtil.formatSignedPercent(item.lightData.changeRatio, item.lightData.changeRatio));
            tv.setTextColor(ChangeColors.colorFor(context, item.lightData.changeRatio));
        } else if (index == 3) {
            // time is read as an HHMM or HMM number: 930 becomes "930", is padded to "0930", then
            // becomes "09:30", while 1445 becomes "14:45". The value needs at least two digits for
            // the insert at offset 2.
            StringBuilder timeBuf = new StringBuilder(String.valueOf(item.lightData.time));
            if (timeBuf.length() == 3) {
                timeBuf.insert(0, '0');
            }
            timeBuf.insert(2, ':');
            ((TextView)view).setText(timeBuf.toString());
        } else if (index == 4) {
            // A flag equal to 1 picks the flagged string and any other value the unflagged one,
            // and mType decides whether the up or the down wording is used.
            int res = 0;
            if (mType == TYPE_UP) {
                res = item.lightData.flag == 1 ? MarketStringRes.l2LightUpFlagged : MarketStringRes.l2LightUpUnflagged;
            } else {
                res = item.lightData.flag == 1 ? MarketStringRes.l2LightDownFlagged : MarketStringRes.l2LightDownUnflagged;
            }
            ((TextView) view).setText(res);
        } else if (index == 5) {
            ((TextView)view).setText(String.valueOf(item.lightData.count));
        } else if (index == 6) {
            ((MarketL2RatingBar)view).setStarNumber(item.lightData.firstStars);
        } else if (index == 7) {
            ((MarketL2RatingBar)view).setStarNumber(item.lightData.secondStars);
        } else if (index == 8) {
            ((MarketL2RatingBar)view).setStarNumber(item.lightData.thirdStars);
        } else if (index == 9) {
            ((MarketL2RatingBar)view).setStarNumber(item.lightData.fourthStars);
        }
    }
}
