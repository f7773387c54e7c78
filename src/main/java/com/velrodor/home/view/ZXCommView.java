/*
 * A titled card that lists up to three GeoPoint rows in one of two modes, both read from the XML
 * attributes. The constructor only captures title and mode. onFinishInflate then builds the card
 * and its three rows, so showNoData and setData must not be called before inflation. Mode 0 shows
 * each point's address with a coloured two-decimal latitude value and opens a stock quote. Any
 * other mode shows type and a highlighted count and opens a stock tab by code.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.StyleableAttrs;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.znz.goldfinger.R;

import java.util.List;

import app.market.ChangeColors;

import model.GeoPoint;

public class ZXCommView extends LinearLayout {

    private TextView noDataView;
    private String title;
    private int mode;
    private LinearLayout listParent;
    /**
     * Always three rows, created once in onFinishInflate and reused by every setData call.
     */
    private View[] itemViews = new View[3];

    public ZXCommView(Context context) {
        super(context);
    }

    public ZXCommView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the title string and index 1 is the mode, defaulting to 0. The one-argument
        // constructor skips this, leaving title null and mode 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,StyleableAttrs.zxCommViewAttrs);
        title = typedArray.getString(0);
        mode = typedArray.getInt(1,0);
        typedArray.recycle();
    }

    /**
     * The market comes from the upper-cased label and is checked in order: SH gives 1, SZ gives 0,
     * BJ gives 7, and anything else falls back to 1. For "600000.sh", the upper-cased label gives
     * market 1 and the code is "600000", the text before the first dot. Any exception ends the
     * click without navigating.
     */
    private void onStockClick(GeoPoint data, View view) {
        try {
            String string=data.getLabel().toUpperCase();
            int market;
            if(string.contains("SH")){
                market=1;
            }else if(string.contains("SZ")){
                market=0;
            }else if(string.contains("BJ")){
                market=7;
            }else {
                market=1;
            }
            String stock=data.getLabel().split("\\.")[0];
            UPRouterUtil.openSingleStockQuick(getContext(),market,stock);
        } catch (Exception e) {

        }

    }
    private void onRankClick(GeoPoint data, View view) {
        UPRouterUtil.openSingleStockTabEx(getContext(), 1, data.getCode(), "101", "31","zx_ltmx_llgg");
    }

    /**
     * Depends on onFinishInflate having set listParent and noDataView.
     */
    public void showNoData() {
        listParent.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.view_zx_lhb, this, true);
        noDataView = content.findViewById(R.id.tv_no_data);
        ((TextView) content.findViewById(R.id.tv_title)).setText(title);

        listParent = content.findViewById(R.id.ll_list_parent);

        LayoutInflater listInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < 3; i++) {
            View view = listInflater.inflate(R.layout.list_zx_main_child_item, listParent, false);
            this.itemViews[i] = view;
            listParent.addView(view);
        }
    }

    public void setData(List<GeoPoint> data) {
        // Rows past the data are made INVISIBLE rather than GONE, so the card keeps its three-row
        // height. With two items, rows 0 and 1 show and row 2 is blank.
        int rank = Math.min(data.size(), 3);
        for (int i = 0; i < 3; i++) {
            View view = itemViews[i];
            view.setVisibility(i < rank ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = 0; i < rank; i++) {

            GeoPoint item = data.get(i);
            View view = itemViews[i];

            TextView nameView = view.findViewById(R.id.tv_name);
            TextView valueView = view.findViewById(R.id.tv_value);
            // Mode 0 formats the latitude to two decimals, with "--" as the fallback text, and
            // colours it through ChangeColors by that value.
            if(mode==0){
                String name = item.getAddress();
                double value = item.getLatitude();
                nameView.setText(name);
                valueView.setText(ChangeFormatUtil.format(value, 2, "--"));
                valueView.setTextColor(ChangeColors.colorFor(getContext(), value));
                view.setOnClickListener(v -> onStockClick(item, v));
            }else {
                String name=item.getType();
                String value=item.getCount()+" 家上榜";
                // the count is highlighted, the trailing three characters are not
                SpannableString spannableString=new SpannableString(value);
                // For a count of 12 the text is "12 家上榜", six characters long, so the span covers
                // indexes 0 to 3: "12" and the space.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F54949")),0,value.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueView.setText(spannableString);
                nameView.setText(name);
                view.setOnClickListener(v -> onRankClick(item, v));
            }
        }
    }
}
