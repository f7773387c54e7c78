/*
 * Lists Snapshot rows for one of two modes, attack or retreat, chosen by the int passed to
 * newInstance and restored from the arguments in onCreate. The mode picks the title, the color of
 * columns 3 and 4 and the request code. startRefreshData asks for the data and passes the result
 * to the base setDataList. updateView and sortData both read the Snapshot's edge fields, with the
 * same column numbers 1 to 5 in each.
 */
package com.velrodor.market.l2.fragment;

import app.market.ChangeColors;
import app.quote.api.Snapshot;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketL2EyeFragment extends MarketL2BaseFragment<Snapshot> {

    public static final int TYPE_ATTACK = 0;
    public static final int TYPE_RETREAT = 1;

    private static final String ARG_TYPE = "type";

    private int mType;

    /**
     * Use this instead of the constructor so that the mode survives recreation through the
     * arguments.
     */
    public static MarketL2EyeFragment newInstance(int type) {
        MarketL2EyeFragment fragment = new MarketL2EyeFragment();
        // Set on the instance and in arguments, so it is restored if the fragment is
        // recreated by the system.
        fragment.mType = type;
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to the field value if the key is absent.
            mType = args.getInt(ARG_TYPE, mType);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        if (mType == TYPE_ATTACK) {
            return context.getString(MarketStringRes.eye_attack_title);
        } else if (mType == TYPE_RETREAT) {
            return context.getString(MarketStringRes.eye_retreat_title);
        }
        // Any other mode value has no title.
        return null;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.eye_list_titles);
    }

    /**
     * Width is a share of the screen width over 13.5. Example: on a 1080 px screen column 0 gets
     * 4/13.5 ≈ 0.296, which is 320 px, and column 3 gets 200 px. The weights for positions 0 to 5
     * add up to 20, so those columns together span about 1.48 screen widths. Position 4 and any
     * position above 5 use 3.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        float base = 3;
        switch (position){
            case 0:
                base = 4;
                break;
            case 3:
                base = 2.5f;
                break;
            case 1:
            case 2:
            case 5:
                base = 3.5f;
                break;
        }
        float weight = base/13.5f;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * weight), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int position) {
        TextView view = (TextView) super.onCreateView(context, parent, position);
        // Columns 3 and 4 take the rise color in attack mode and the fall color otherwise.
        if (position == 3 || position == 4) {
            int color = mType == TYPE_ATTACK ?
                    ChangeColors.getRiseColor(context) :
                    ChangeColors.getFallColor(context);
            view.setTextColor(color);
        }
        return view;
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tag, Snapshot model) {
        nameView.setText(model.description);
        codeView.setText(model.name);
    }

    /**
     * Binds columns 1 to 5 from snapshot.edge; other columns are left untouched. For column 5, a
     * zero or negative net amount shows the fall color.
     */
    @Override
    public void updateView(View view, int column, Snapshot snapshot) {
        final TextView tv = (TextView) view;
        Context context = getContext();
        if (column == 1) {
            tv.setText(NumberFormatter.formatDecimal(snapshot.edge.start, 2));
            tv.setTextColor(ChangeColors.colorFor(context, snapshot.edge.end));
        } else if (column == 2) {
            tv.setText(StockTextUtil.formatSignedPercent(snapshot.edge.end, snapshot.edge.end));
            tv.setTextColor(ChangeColors.colorFor(context, snapshot.edge.end));
        } else if (column == 3) {
            tv.setText(String.valueOf(snapshot.edge.dealCount));
        } else if (column == 4) {
            tv.setText(NumberFormatter.formatDecimal(snapshot.edge.volume, 0));
        } else if (column == 5) {
            tv.setTextColor(snapshot.edge.netAmount > 0 ? ChangeColors.getRiseColor(context) : ChangeColors.getFallColor(context));
            tv.setText(NumberFormatter.formatDecimal(snapshot.edge.netAmount, 2));
        }
    }

    /**
     * Sorts in place. Columns outside 1 to 5 compare equal, so Collections.sort, being stable,
     * keeps their order. Type 1 sorts ascending and any other type is negated into descending
     * order.
     */
    @Override
    public void sortData(List<Snapshot> data, final int column, final int sortType) {
        if (data == null) {
            return;
        }
        Collections.sort(data, new Comparator<Snapshot>() {
            @Override
            public int compare(Snapshot o1, Snapshot o2) {
                int value = 0;

                if (column == 1) {
                    value = DoubleUtils.compareDoubles(o1.edge.start, o2.edge.start);
                } else if (column == 2) {
                    value = DoubleUtils.compareDoubles(o1.edge.end, o2.edge.end);
                } else if (column == 3) {
                    value = DoubleUtils.compareLongs(o1.edge.dealCount, o2.edge.dealCount);
                } else if (column == 4) {
                    value = DoubleUtils.compareDoubles(o1.edge.volume, o2.edge.volume);
                }  else if (column == 5) {
                    value = DoubleUtils.compareDoubles(o1.edge.netAmount, o2.edge.netAmount);
                }

                if (sortType != 1) {
                    value = -value;
                }
                return value;
            }
        });
    }

    /**
     * The type argument is not read. The guard drops calls while a request is in flight, and the
     * callback clears it before handing the list to setDataList.
     */
    @Override
    public void startRefreshData(int type) {
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;

        // Attack mode requests code 15 and every other mode requests 16.
        int dataType = mType == TYPE_ATTACK ? 15 : 16;

        StockQuoteData quoteData = new StockQuoteData();
        quoteData.setCode(dataType);
        Messenger.dispatchType22(getContext(), quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult data) {
                mIsRequesting = false;
                // The result's default-mode flag is passed as refrsh, so when it is false the
                // current rows are kept.
                setDataList(data.getNoticeList(), data.isDefaultMode());
            }
        });
    }
}
