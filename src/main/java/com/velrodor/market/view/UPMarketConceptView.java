/*
 * One tappable text line per concept. setData builds the name, two spaces and the signed change
 * into one spannable in which only the change is coloured. It keeps the UPSubjectInfo so the click
 * handler can open that concept by its setCode and code. A null info hides the view and makes
 * clicks do nothing.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.util.UPRouterUtil;

import app.market.ChangeColors;
import app.market.chip.StockTextUtil;

/**
 * One concept of the stock: its name and change ratio (coloured); a click opens the concept.
 */
public class UPMarketConceptView extends AppCompatTextView {
    private UPSubjectInfo data;

    public UPMarketConceptView(Context context) {
        this(context, null);
    }

    public UPMarketConceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        // The handler reads data at click time, so it opens whatever concept was last given to
        // setData.
        setOnClickListener(v -> {
            if (data != null) {
                UPRouterUtil.openSingleStockQuick(getContext(), data.setCode, data.code);
            }
        });
    }

    public void setData(UPSubjectInfo info) {
        data = info;
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        // A missing name shows "--", so the change text still has a label in front of it.
        SpannableStringBuilder text = new SpannableStringBuilder(info.name == null ? "--" : info.name).append("  ");
        int start = text.length();
        // A NaN change ratio shows "--", and the colour below treats it as a zero change.
        text.append(Double.isNaN(info.changeRatio) ? "--" : StockTextUtil.formatSignedPercent(info.changeRatio, info.changeValue));
        // The span covers only the text appended after start, so the name keeps the view's own
        // text colour.
        text.setSpan(new ForegroundColorSpan(ChangeColors.colorFor(getContext(), Double.isNaN(info.changeRatio) ? 0 : info.changeRatio)),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
        // The view is made visible again here because an earlier null call may have hidden it.
        setVisibility(VISIBLE);
    }
}
