/*
 * Abstract clickable row that shows an index's name, price, change and change rate, refreshed from
 * a quote feed. Quotes are requested only while the view is active and resumed and has index data.
 * onResume/onPause, setActiveState, setExpandStatus and setIndexData each stop the request at slot
 * 0 and re-request as needed. Results are applied only while attached and only for the current
 * index. A subclass supplies the layout through getViewLayoutId and draws the expanded part in
 * updateExpandView, which setHqData calls on every update. A click toggles the expanded state and
 * notifies the IndexCallback.
 */
package com.velrodor.common.market.indexView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.CommonIds;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

import app.market.ChangeColors;
import app.util3.NumberFormatter;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

public abstract class UPMarketBaseIndexButtonView extends LinearLayout implements View.OnClickListener {
    private UPMarketMonitorAgent monitorAgent;

    private IndexCallback callback;
    private TextView nameView;
    private TextView priceView;
    private TextView changeView;
    private TextView changeRateView;
    protected ImageView arrowIcon;

    private Session2 indexData;
    protected boolean expanded = false;

    /**
     * Last data applied; setExpandStatus reuses it to redraw the expanded part without waiting for
     * a new quote.
     */
    private Session2 hqData;
    private boolean attached = false;
    private boolean resumed = false;
    private boolean active = false;

    public UPMarketBaseIndexButtonView(Context context) {
        this(context, null);
    }

    private void setHqData(Session2 data){
        // Colour 0 means "leave colours unchanged", which happens when the data belongs to a
        // different security than indexData.
        int color = 0;
        hqData = data;
        if (data == null) {
            color = ChangeColors.getEqualColor(getContext());
            priceView.setText("-");
            // changeView may be absent from a subclass layout, so every use of it is null-checked.
            if (changeView != null) {
                changeView.setText("-");
            }
            changeRateView.setText("-");
        } else {
            // A result for a different security leaves the texts as they are, but hqData and the
            // expanded view still receive it.
            if(StockUtils.isSameSecurity(data, indexData)){
                color = ChangeColors.colorFor(getContext(), data.change);
                priceView.setText(NumberFormatter.formatDecimal(data.nowPrice, data.precision));
                if (changeView != null) {
                    changeView.setText(NumberFormatter.formatDecimal(data.change, data.precision, true));
                }
                changeRateView.setText(StockTextUtil.formatSignedPercent(data.changeRatio, data.change));
            }
        }
        if (color != 0) {
            priceView.setTextColor(color);
            if (changeView != null) {
                changeView.setTextColor(color);
            }
            changeRateView.setTextColor(color);
        }
        updateExpandView(expanded, data);

    }

    public void onResume() {
        this.resumed = true;
        requestQuote();
    }

    public void onPause() {
        this.resumed = false;
        stopQuote();
    }

    public void requestQuote() {
        // All three conditions are required; onResume, setActiveState and setIndexData can each
        // supply the last one and trigger the request.
        if (active && resumed && indexData != null) {
            StockQuoteData quoteData = new StockQuoteData();
            quoteData.addPair(this.indexData.setCode, this.indexData.code);
            // The request carries the inverted expanded state, which is why setExpandStatus stops
            // and re-requests when expansion changes.
            quoteData.setFlagBool(!expanded);
            // Slot 0 is the same one stopQuote removes, so each view keeps at most one request on
            // its agent.
            monitorAgent.fetchCached(0, quoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    // Results arriving after detach are ignored; only the first board entry is
                    // used.
                    if (attached && result.isDefaultMode()) {
                        List<Session2> boardList = result.getBoardList();
                        if(boardList != null && !boardList.isEmpty()){
                            Session2 data = boardList.get(0);
                            if (data != null) {
                                setHqData(data);
                            }
                            // The callback is called even when the first entry is null, while
                            // setHqData is skipped in that case.
                            if (callback != null) {
                                callback.onIndexUpdate(data);
                            }
                        }
                    }
                }
            });

        }
    }

    public void stopQuote() {
        monitorAgent.removeItem(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onClick(View v) {
        setExpandStatus(!expanded);
        if(callback != null){
            callback.onIndexExpand(expanded);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    public abstract int getViewLayoutId();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The subclass layout is inflated into this view, and the agent is created here, so
        // requestQuote and stopQuote depend on XML inflation having finished.
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this);
        nameView = (TextView) findViewById(CommonIds.index_button_name);
        priceView = (TextView) findViewById(CommonIds.index_button_price);
        changeView = (TextView) findViewById(CommonIds.index_button_change);
        changeRateView = (TextView) findViewById(CommonIds.index_button_change_rate);
        arrowIcon = (ImageView) findViewById(CommonIds.index_button_arrow);
        this.monitorAgent = new UPMarketMonitorAgent(getContext());
    }

    public UPMarketBaseIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The whole row is the click target for toggling expansion.
        this.setOnClickListener(this);
    }


    /**
     * 设置激活状态，激活后请求行情
     *
     * @param active 是否激活
     */
    public void setActiveState(boolean active) {
        // Repeating the current state does nothing; otherwise the running request is stopped and a
        // new one starts only when activated.
        if (this.active == active) {
            return;
        }
        this.active = active;
        stopQuote();
        if (active) {
            requestQuote();
        }
    }

    /**
     * 设置回调函数
     *
     * @param callback IndexCallback
     */
    public void setCallback(IndexCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置展开状态
     *
     * @param expandStatus 是否展开
     */
    public void setExpandStatus(boolean expandStatus) {
        if (expanded == expandStatus) {
            return;
        }
        // The stop happens before the state change, and the request after it, so the new request
        // carries the updated flag.
        stopQuote();
        this.expanded = expandStatus;
        requestQuote();
        updateExpandView(expandStatus, hqData);
    }


    public interface IndexCallback {
        /**
         * 展开状态回调函数
         *
         * @param isExpand 当前是否展开
         */
        void onIndexExpand(boolean isExpand);

        /**
         * @param data Session2
         *             实时更新数据回调函数
         */
        void onIndexUpdate(Session2 data);
    }

    /**
     * 设置指数数据
     *
     * @param indexData Session2
     *                  指数数据
     */
    public void setIndexData(Session2 indexData) {
        // Compared by reference, so the same object passed again keeps the current display and
        // request.
        if (this.indexData == indexData) {
            return;
        }
        if (active) {
            stopQuote();
            this.indexData = indexData;
            requestQuote();
        } else {
            this.indexData = indexData;
        }
        setNameText(this.indexData.name);
        // Resets price, change and rate to "-" until a quote for the new index arrives.
        setHqData(null);

    }

    protected void setNameText(String name) {
        // A null or empty name shows "-".
        this.nameView.setText(TextUtils.isEmpty(name) ? "-" : name);
    }

    /**
     * @param data       Session2
     * @param isExpanded 当前展开状态
     *                   更新子view数据
     */
    public abstract void updateExpandView(boolean isExpanded, Session2 data);


}
