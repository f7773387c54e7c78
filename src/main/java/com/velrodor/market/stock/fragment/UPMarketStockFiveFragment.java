/*
 * Shows a five-level buy/sell order ladder for one quote. initView builds one row per label string
 * in the sell and buy containers, and each update from setData or initWithData rewrites every
 * row's price and volume from the quote's details2 arrays. Tapping a row parses the price it shows
 * and hands it to the callback, and tapping the entrance view reports an entrance click. The
 * callback given to newInstance also decides whether the entrance is visible, and setData asks it
 * again only when the quote's category changes. Rows must exist before anything is drawn, so
 * initView has to run before any setData or initWithData that renders.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.market.ChangeColors;
import app.quote.model.Session2;
import app.util3.NumberFormatter;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;

/**
 * 五档看盘行情界面
 */
public class UPMarketStockFiveFragment extends UPMarketStockBaseFragment implements View.OnClickListener {

    /**
     * 传递事件的回调
     */
    public interface FiveFragmentCallback {
        /**
         * 十档入口图标点击的回调
         *
         * @param context Context
         */
        void onEntranceClick(Context context);

        /**
         * 价格点击事件的回调
         *
         * @param context Context
         * @param price   价格
         */
        void onPriceClick(Context context, double price);

        /**
         * 判断十档入口图标是否显示
         *
         * @param context Context
         * @return true表示显示，false表示不显示
         */
        boolean shouldShowEntrance(Context context, Session2 data);
    }

    private View mTenEntrance;

    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;

    private int mTvSize;
    private int mTvSmallSize;

    /**
     * One listener is shared by every ladder row. It reads the price text the row currently shows
     * rather than the data model, so the callback gets exactly the value the user saw.
     */
    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView price = v.findViewById(MarketViewIds.itemPrice);
            if (price == null || price.getText() == null) {
                return;
            }
            String value = price.getText().toString();
            // "--" is the placeholder written for empty levels, so tapping those rows produces no
            // callback.
            if ("--".equals(value)) {
                return;
            }
            if (mCallback != null) {
                // Text that Double.parseDouble rejects is caught and ignored, so no callback fires
                // for it.
                try {
                    double dbPrice = Double.parseDouble(value);
                    mCallback.onPriceClick(getContext(), dbPrice);
                } catch (Exception ignored) {
                }
            }
        }
    };
    /**
     * Set only through newInstance and may be null; then row and entrance taps do nothing and the
     * entrance stays hidden.
     */
    private FiveFragmentCallback mCallback;

    @Override
    public void setData(Session2 data) {
        // Read before the base call, so the comparison below uses the category held before this
        // update. With no earlier data it starts at 0.
        int nBefore = (null != mData) ? mData.category : 0;
        super.setData(data);
        // Before the fragment is started, the data only goes to the base class and nothing is
        // drawn here.
        if (mIsStarted) {
            if (null != data
                    && data.category != nBefore) {
                // Entrance visibility is checked again only when the category changes, so the
                // callback is not queried on every update of the same instrument.
                setTenEntranceVisibility(data);
            }
            updateView(data);
        }
    }

    /**
     * 初始化数据
     *
     * @param container 父容器
     */
    private void initContentView(ViewGroup container) {
        String[] itemArray;
        // One method fills both containers. Identity with mSellContent picks the sell labels, and
        // anything else gets the buy labels.
        if (container == mSellContent) {
            itemArray = getResources().getStringArray(PrimaryResIds.fiveSellLabels);
        } else {
            itemArray = getResources().getStringArray(PrimaryResIds.fiveBuyLabels);
        }
        for (String item : itemArray) {
            // attachToRoot is false so the row can get its listener and label before it is added
            // explicitly below.
            View view = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.fiveItem, container, false);
            view.setOnClickListener(mItemClickListener);
            TextView tvLabel = view.findViewById(MarketViewIds.itemLabel);
            tvLabel.setText(item);
            container.addView(view);
        }
    }

    public static UPMarketStockFiveFragment newInstance(FiveFragmentCallback callback) {
        UPMarketStockFiveFragment fragment = new UPMarketStockFiveFragment();
        fragment.mCallback = callback;
        return fragment;
    }

    /**
     * 设置十档入口显示状态
     */
    private void setTenEntranceVisibility(Session2 data) {
        // This hides or shows the ten-level entrance according to the callback for the given data.
        if (null == mCallback
                || !mCallback.shouldShowEntrance(getContext(), data)) {
            mTenEntrance.setVisibility(View.GONE);
        } else {
            mTenEntrance.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 更新界面数据
     *
     * @param parentLayout 包含内容的父容器
     */
    private void updateContentView(ViewGroup parentLayout, @NonNull Session2 data) {
        final double[] priceArray;
        final long[] volumeArray;
        // With no data or no details2, both arrays stay null and every row falls through to the
        // "--" placeholders.
        if (null != data && null != data.details2) {
            if (parentLayout == mSellContent) {
                priceArray = data.details2.sellPrices;
                volumeArray = data.details2.sellVolumes;
            } else {
                priceArray = data.details2.buyPrices;
                volumeArray = data.details2.buyVolumes;
            }
        } else {
            priceArray = null;
            volumeArray = null;
        }
        // The row count comes from the label arrays used in initContentView, not from the price
        // arrays. The bounds checks below cover levels the arrays lack.
        int childCount = parentLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = parentLayout.getChildAt(i);
            TextView tvPrice = itemView.findViewById(MarketViewIds.itemPrice);
            TextView tvVolume = itemView.findViewById(MarketViewIds.itemVolume);
            int position;
            // Sell rows are filled in reverse: with 5 rows, row 0 shows index 4 and row 4 shows
            // index 0, so index 0 lands in the last sell row.
            if (parentLayout == mSellContent) {
                position = childCount - 1 - i;
            } else {
                position = i;
            }
            // A zero price counts as no quote for that level and is shown as "--" in the neutral
            // colour, the same as a missing index.
            if (null != priceArray
                    && position < priceArray.length
                    && 0 != priceArray[position]) {
                if (null != data) {
                    tvPrice.setText(NumberFormatter.formatDecimal(priceArray[position], data.precision));
                    // For these ids or categories, the colour is judged against prevSettlePrice
                    // instead of refPrice.
                    if (data.setCode == 8
                            || data.category == 13
                            || mData.category == 23) {
                        tvPrice.setTextColor(ChangeColors.colorForChange(getContext(), priceArray[position], data.prevSettlePrice));
                    } else {
                        tvPrice.setTextColor(ChangeColors.colorForChange(getContext(), priceArray[position], data.refPrice));
                    }
                } else {
                    tvPrice.setTextColor(ChangeColors.getEqualColor(getContext()));
                }
            } else {
                tvPrice.setText("--");
                tvPrice.setTextColor(ChangeColors.getEqualColor(getContext()));
            }
            // Volume is checked separately from price, so a level can show a price with a "--"
            // volume, or the reverse.
            if (null != volumeArray
                    && position < volumeArray.length
                    && 0 != volumeArray[position]) {
                tvVolume.setText(NumberFormatter.formatVolume(volumeArray[position]));
            } else {
                tvVolume.setText("--");
            }
        }
    }

    /**
     * 更新界面数据
     */
    private void updateView(@NonNull Session2 data) {
        // Both containers are redrawn from the same snapshot, so the two sides never mix data from
        // different updates.
        updateContentView(mSellContent, data);
        updateContentView(mBuyContent, data);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.fiveFragment;
    }

    @Override
    public void initView(View rootView) {
        mTvSize = getResources().getDimensionPixelSize(SecondaryResIds.textSize);
        mTvSmallSize = getResources().getDimensionPixelSize(SecondaryResIds.smallTextSize);
        mTenEntrance = rootView.findViewById(MarketViewIds.tenEntrance);
        mSellContent = rootView.findViewById(MarketViewIds.sellContent);
        mBuyContent = rootView.findViewById(MarketViewIds.buyContent);
        mTenEntrance.setOnClickListener(this);
        initContentView(mSellContent);
        initContentView(mBuyContent);
    }

    @Override
    public void initWithData(View rootView, @NonNull Session2 data) {
        // On first data the entrance visibility is always set, unlike setData, which only sets it
        // again on a category change.
        setTenEntranceVisibility(data);
        updateView(data);
    }

    @Override
    public void onClick(View v) {
        // The fragment itself listens only to the entrance; row taps go through
        // mItemClickListener.
        if (v.getId() == MarketViewIds.tenEntrance) {
            if (null != mCallback) {
                mCallback.onEntranceClick(getContext());
            }
        }
    }

    /**
     * Empty: this fragment fetches nothing and only redraws what setData passes in.
     */
    @Override
    public void startRefreshData() {
    }

    @Override
    public void stopRefreshData() {
    }
}
