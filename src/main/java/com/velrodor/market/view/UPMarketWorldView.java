/*
 * Lays out quote tiles at fixed spots of a design canvas, scaled to the screen, and fills them
 * with quote text. In full mode a background image is child 0 and twelve tiles follow at
 * primaryPositions on a 1330x750 canvas; otherwise nine tiles sit at secondaryPositions on a
 * 750x368 canvas whose height is derived from the screen width. setLayoutMode creates the children
 * and records each tile's text views in parallel lists by tile index, updateQuotes writes quotes
 * into those lists, onMeasure and onLayout size and place children from the same coordinates, and
 * onClick reports the tapped tile index with the stored quote list.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.NumberFormatter;
import app.market.ChangeColors;
import app.market.chip.MarketDataUtils;
import app.quote.api.BaseConfig;
import app.quote.model.Session2;

/**
 * 行情-指数-全球-自定义宫格内容视图
 */
public class UPMarketWorldView extends ViewGroup implements View.OnClickListener {
    private boolean enabled = true;
    private int screenWidth;
    /**
     * Starts as the display height, but portrait mode overwrites it with the derived layout
     * height, which later scaling and onMeasure then use.
     */
    private int screenHeight;
    private Context context;
    private List<TextView> nameViews;
    private List<TextView> priceViews;
    private List<TextView> changeViews;
    private List<TextView> extraViews;

    /**
     * 行情指标项
     */
    public interface ItemClickListener {
        /**
         * 点击行情指标项
         *
         * @param items 行情指标数据
         * @param index 点击指标项
         */
        void onItemClick(ArrayList<Session2> items, int index);
    }

    public UPMarketWorldView(Context context) {
        super(context);
        init(context);
    }

    public UPMarketWorldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns 0 if the window service lookup throws, which would collapse every scaled size to 0.
     */
    public static int getScreenWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getScreenHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Rounds half up: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
     */
    public static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private void init(Context context) {
        this.context = context;
        screenWidth = getScreenWidth(context);
        screenHeight = getScreenHeight(context);
        nameViews = new ArrayList<>();
        priceViews = new ArrayList<>();
        changeViews = new ArrayList<>();
        extraViews = new ArrayList<>();
    }

    /**
     * Landscape tile origins as {x, y} in design units; row i places tile i, so the twelve rows
     * set the tile count.
     */
    private final double[][] primaryPositions = {
            {40f, 78f},
            {234f, 28f},
            {248f, 228f},
            {236f, 412f},
            {477f, 28f},
            {416f, 188f},
            {568f, 188f},
            {478f, 350f},

            {734f, 207f},
            {1152f, 93f},
            {1160f, 235f},
            {1158f, 377f}
    };
    /**
     * Tile width and height in landscape design units; backgroundSize is the background image's
     * inset from the left and top edges.
     */
    private final double[] primarySize = {162f, 130f};
    private final double[] backgroundSize = {43f, 44f};
    /**
     * Portrait tile origins as {x, y}; the nine rows set the portrait tile count.
     */
    private final double[][] secondaryPositions = {
            {51f, 7f},
            {51f, 144f},
            {325f, 7f},
            {360f, 140f},
            {222f, 203f},
            {363f, 260f},
            {595f, 28f},
            {478f, 156f},
            {606f, 169f}
    };
    private final double[] secondarySize = {140f, 108f};
    /**
     * Design canvas sizes that every position and size above is divided by before scaling to the
     * screen.
     */
    private final double designWidthPortrait = 750f;
    private final double designHeightPortrait = 368f;
    private final double designWidthLandscape = 1330f;
    private final double designHeightLandscape = 750f;

    private boolean fullLayout;

    private ItemClickListener itemClickListener;

    /**
     * Appends to the text-view lists in call order, so list position i matches tile index i only
     * while tiles are added from 0 upwards.
     */
    private void addItemView(int index, View child) {
        TextView name = child.findViewById(R.id.up_mk_stock_world_name);
        TextView price = child.findViewById(R.id.up_mk_stock_world_income);
        TextView change = child.findViewById(R.id.up_mk_stock_world_change);
        TextView extra = child.findViewById(R.id.up_mk_stock_world_single_day_yield);

        nameViews.add(name);
        priceViews.add(price);
        changeViews.add(change);
        extraViews.add(extra);

        addView(child);

        if (!fullLayout) {
            // In portrait mode the item background is applied to this whole view, not to the tile.
            setBackground(ContextCompat.getDrawable(context, R.drawable.up_mk_bg_index_height_item));
        }

        child.setOnClickListener(this);
        // The tag carries the tile index that onClick hands to the listener.
        child.setTag(index);

        requestLayout();
    }

    /**
     * 设置是否为全屏横屏形态
     */
    public void setLayoutMode(boolean fullLayout, ItemClickListener itemClickListener) {
        // Creates and adds children; onLayout assumes the child order built here, background first
        // in full mode.
        this.fullLayout = fullLayout;
        this.itemClickListener = itemClickListener;

        nameViews.clear();
        priceViews.clear();
        changeViews.clear();

        if (fullLayout) {
            // Inset scaled per axis: 43 / 1330 * 2400 = 77 on a 2400px-wide screen, so the image
            // is 2400 - 2 * 77 = 2246px wide.
            int backgroundWidth = (int) (backgroundSize[0] / designWidthLandscape * screenWidth);
            int backgroundHeight = (int) (backgroundSize[1] / designHeightLandscape * screenHeight);
            LinearLayout.LayoutParams backgroundParams = new LinearLayout.LayoutParams(screenWidth - 2 * backgroundWidth, screenHeight - 2 * backgroundHeight);
            ImageView background = new ImageView(context);
            background.setScaleType(ImageView.ScaleType.FIT_XY);
            background.setImageResource(R.drawable.up_mk_ic_indices_world_background);

            background.setLayoutParams(backgroundParams);
            addView(background);

            for (int i = 0; i < primaryPositions.length; i++) {
                View child = LayoutInflater.from(context).inflate(R.layout.up_mk_stock_world_quote_view, this, false);
                int currentWidth;
                // Base tile width, e.g. 162 / 1330 * 2400 = 292px; the branches below narrow
                // particular tiles by fixed dp amounts.
                currentWidth = (int) (primarySize[0] / designWidthLandscape * screenWidth);
                int currentHeight = (int) (primarySize[1] / designHeightLandscape * screenHeight);
                if (i == 2) {
                    currentWidth = (int) (primarySize[0] / designWidthLandscape * screenWidth) - dp2px(4f);
                } else if (i == 5 || i == 6) {
                    currentWidth = (int) (primarySize[0] / designWidthLandscape * screenWidth) - dp2px(5f);
                } else if (i == 9 || i == 10 || i == 11) {
                    currentWidth = (int) (primarySize[0] / designWidthLandscape * screenWidth) - dp2px(7f);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(currentWidth, currentHeight);
                child.setLayoutParams(params);

                addItemView(i, child);
            }
        } else {
            // Height keeps the 368:750 ratio, e.g. 1080px width gives 529px; storing it in
            // screenHeight makes tile heights and onMeasure use it.
            int layoutHeight = (int) (getScreenWidth(context) * (designHeightPortrait / designWidthPortrait));
            screenHeight = layoutHeight;

            for (int i = 0; i < secondaryPositions.length; i++) {
                View child = LayoutInflater.from(context).inflate(R.layout.up_mk_stock_world_quote_vertical_view, this, false);
                int currentWidth;
                // On a 1080px width with height 529, a tile is 140 / 750 * 1080 = 201px wide and
                // 108 / 368 * 529 = 155px high.
                currentWidth = (int) (secondarySize[0] / designWidthPortrait * screenWidth);
                int currentHeight = (int) (secondarySize[1] / designHeightPortrait * screenHeight);
                if (i == 3 || i == 7) {
                    currentWidth = (int) (secondarySize[0] / designWidthPortrait * screenWidth) - dp2px(8f);
                } else if (i == 4 || i == 8) {
                    currentWidth = (int) (secondarySize[0] / designWidthPortrait * screenWidth) - dp2px(6f);
                }
                // Tile 0 is widened by 10dp from the base width instead of narrowed.
                if (i == 0) {
                    currentWidth = (int) (secondarySize[0] / designWidthPortrait * screenWidth) + dp2px(10f);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(currentWidth, currentHeight);
                child.setLayoutParams(params);

                addItemView(i, child);
            }
        }
    }

    /**
     * Snapshot of the first non-null dataList passed to updateQuotes; later calls never replace
     * it.
     */
    private ArrayList<Session2> items;

    public void updateQuotes(List<Session2> allQuotes, List<Session2> dataList) {
        if (items == null && dataList != null) {
            // A copy, so the in-place replacements in the loop below do not alter items.
            items = new ArrayList<>(dataList);
        }
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            // Entries past the number of tiles are skipped via AndroidUtils.isValidIndex on
            // nameViews.
            if (AndroidUtils.isValidIndex(nameViews, i)) {
                // Looks the entry's code up in allQuotes; with no match the tile keeps its
                // previous text.
                BaseConfig config = MarketDataUtils.findByCode(allQuotes, dataList.get(i).code);
                if (config == null) {
                    continue;
                }
                ((List) dataList).set(i, config);

                nameViews.get(i).setText(TextUtils.isEmpty(config.name) ? "--" : config.name);

                // tradeStatus 1 together with a category other than 15 shows the closed label
                // instead of change figures.
                boolean isClosed = config.tradeStatus == 1;
                double change = config.change;
                double price = config.nowPrice;

                // A price of zero or below displays "--".
                if (price > 0) {
                    priceViews.get(i).setText(NumberFormatter.formatDecimal(price, config.precision));
                } else {
                    priceViews.get(i).setText("--");
                }

                priceViews.get(i).setTextColor(ChangeColors.colorFor(getContext(), change));

                if (isClosed && config.category != 15) {
                    changeViews.get(i).setText("已收盘");
                    changeViews.get(i).setTextColor(getResources().getColor(R.color.upFocusLabelColor));
                } else {
                    changeViews.get(i).setText(ChangeFormatUtil.formatChangeValue(change, config.precision, price));
                    changeViews.get(i).setTextColor(ChangeColors.colorFor(getContext(), change));
                }
                // The change line is filled but kept hidden; the extra line shows the signed
                // percent instead.
                changeViews.get(i).setVisibility(View.GONE);

                if (isClosed && config.category != 15) {
                    extraViews.get(i).setText("已收盘");
                    extraViews.get(i).setTextColor(getResources().getColor(R.color.upFocusLabelColor));
                } else {
                    extraViews.get(i).setText(StockTextUtil.formatSignedPercentOrDash(config.changeRatio, change, price));
                    extraViews.get(i).setTextColor(ChangeColors.colorFor(getContext(), change));
                }
            }

        }
    }

    /**
     * Nothing is reported until updateQuotes has stored items; the index comes from the tag set in
     * addItemView.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null && items != null) {
            int index = (int) v.getTag();
            itemClickListener.onItemClick(items, index);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (fullLayout) {
            // Placed at the same inset used to size it in setLayoutMode, so it is centred with
            // equal margins.
            View background = getChildAt(0);
            if (background instanceof ImageView) {
                int l1;
                int t1;
                int r1;
                int b1;
                l1 = (int) (backgroundSize[0] / designWidthLandscape * screenWidth);
                t1 = (int) (backgroundSize[1] / designHeightLandscape * screenHeight);
                r1 = l1 + background.getMeasuredWidth();
                b1 = t1 + background.getMeasuredHeight();
                background.layout(l1, t1, r1, b1);
            }
        }

        // In full mode child 0 is the background, so child i uses position row i - 1: on a
        // 2400x1080 screen, child 2 uses {234, 28} and lands at left 422, top 40.
        for (int i = fullLayout ? 1 : 0; i < getChildCount(); i++) {
            int index = fullLayout ? i - 1 : i;
            View child = getChildAt(i);
            int left = fullLayout ? (int) (primaryPositions[index][0] / designWidthLandscape * screenWidth) : (int) (secondaryPositions[index][0] / designWidthPortrait * screenWidth);
            int top = fullLayout ? (int) (primaryPositions[index][1] / designHeightLandscape * screenHeight) : (int) (secondaryPositions[index][1] / designHeightPortrait * screenHeight);

            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured with this view's specs, though their own fixed pixel params decide
        // their size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 指标框填充有父容器
        if (modeWidth == MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY) {
            setMeasuredDimension(sizeWidth, sizeHeight);
            return;
        }

        setMeasuredDimension(screenWidth, screenHeight);
    }
}
