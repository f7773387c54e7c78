/*
 * A horizontal row of six square buttons built in code from two parallel arrays of ids and
 * backgrounds. The first button toggles an expanded state that shows or hides the four middle
 * buttons. The last button stays visible, and its background follows a night flag read once at
 * construction. Clicks on any button other than the toggle reach ItemClickListener with the
 * button's id. The two hold buttons repeat their click at a shrinking interval while long-pressed.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.market.chip.StockTextUtil;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.ViewIds;

public class MarketKLineExpandView extends LinearLayout implements View.OnClickListener {
    /**
     * Index i in itemIds matches index i in itemBackgrounds: index 0 is the toggle and index 5 is
     * the fixed button.
     */
    private final static int[] itemIds = new int[] {ViewIds.klineExpandToggle,
            ViewIds.klineExpandPrimary, ViewIds.klineExpandSecondary, ViewIds.klineExpandHoldPrimary, ViewIds.klineExpandHoldSecondary, ViewIds.klineExpandFixed};
    private final static int[] itemBackgrounds = new int[] {TertiaryResIds.klineExpandCollapsedBg,
            TertiaryResIds.klineExpandPrimaryBg, TertiaryResIds.klineExpandSecondaryBg, TertiaryResIds.klineExpandHoldPrimaryBg, TertiaryResIds.klineExpandHoldSecondaryBg, TertiaryResIds.klineExpandFixedBg};
    private View[] itemViews = new View[itemIds.length];
    private boolean expanded;                           // 是否展开
    private ItemClickListener itemClickListener;		// 点击事件的监听器
    /**
     * Read once in initViews from StockTextUtil.isInStockLandActivity; it picks the fixed button's
     * background in both initViews and setIsExpand.
     */
    private boolean nightMode;

    public MarketKLineExpandView(Context context) {
        this(context, null);
    }

    public MarketKLineExpandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketKLineExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setLastItemHidden(boolean hidden){
        if(itemViews.length >= 5){
            // Index 5 is the fixed button, the only one that setIsExpand never hides.
            itemViews[5].setVisibility(hidden? GONE: VISIBLE);
        }
    }

    /**
     * Uses identity comparison against the created buttons; returns -1 for any other view.
     */
    private int indexOfView(View view) {
        for(int i = 0; i < itemViews.length; i++) {
            if(view == itemViews[i]) {
                return i;
            }
        }
        return -1;
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        nightMode = StockTextUtil.isInStockLandActivity(context);

        int btnSize = getResources().getDimensionPixelOffset(SecondaryResIds.klineExpandButtonSize);
        int padding = getResources().getDimensionPixelOffset(SecondaryResIds.klineExpandButtonSpacing);
        // Each pass creates one square button of btnSize pixels with a left margin of padding,
        // except the first, so the buttons are laid out side by side.
        for(int i = 0; i < itemIds.length; i++) {
            View innerView = new InnerView(context);
            innerView.setId(itemIds[i]);
            innerView.setBackgroundResource(itemBackgrounds[i]);
            innerView.setOnClickListener(this);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(btnSize, btnSize);
            if(i == 0) {
                // expanded is still false here, so the toggle starts with its collapsed
                // background, replacing the one set from itemBackgrounds.
                innerView.setBackgroundResource(expanded ? TertiaryResIds.klineExpandExpandedBg : TertiaryResIds.klineExpandCollapsedBg);
            } else {
                lp.leftMargin = padding;
                if (itemIds[i] == ViewIds.klineExpandFixed){
                    innerView.setBackgroundResource(nightMode ? TertiaryResIds.klineExpandFixedNightBg : TertiaryResIds.klineExpandFixedBg);
                }else {
                    // The middle buttons start hidden and only appear through setIsExpand(true).
                    innerView.setVisibility(GONE);
                }
            }

            // InnerView's constructor registers a long-click listener, which makes every button
            // long-clickable. Clearing the flag here limits auto-repeat to the two hold buttons.
            if (itemIds[i] == ViewIds.klineExpandHoldPrimary || itemIds[i] == ViewIds.klineExpandHoldSecondary){
                innerView.setLongClickable(true);
            }else {
                innerView.setLongClickable(false);
            }
            addView(innerView, lp);
            itemViews[i] = innerView;
        }
    }

    /**
     * 判断是否展开
     */
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onClick(View view) {
        int index = indexOfView(view);
        // Index 0 flips the expanded state; every other button reports its id, which
        // ItemClickListener receives widened to long.
        if(index == 0) {
            setIsExpand(!expanded);
        } else {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(view.getId());
            }
        }
    }

    /**
     * 设置是否展开
     */
    public void setIsExpand(boolean expanded) {
        // Returning early on an unchanged state skips redundant background and visibility updates.
        if(this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        for(int i = 0; i < itemViews.length; i++) {
            View view = itemViews[i];
            if(i == 0) {
                view.setBackgroundResource(expanded ? TertiaryResIds.klineExpandExpandedBg : TertiaryResIds.klineExpandCollapsedBg);
            } else {
                if (view.getId() == ViewIds.klineExpandFixed){
                    // The fixed button only has its background refreshed and is never hidden here.
                    view.setBackgroundResource(nightMode ? TertiaryResIds.klineExpandFixedNightBg : TertiaryResIds.klineExpandFixedBg);
                }else {
                    view.setVisibility(expanded ? VISIBLE : GONE);
                }
            }
        }
    }

    /**
     * 设置菜单项点击事件的监听器
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        /**
         * 点击事件的回调
         *
         * @param id    点击项的id
         */
        void onItemClick(long id);
    }

    /**
     * A plain square view that turns a long press into a stream of repeated clicks until the
     * finger lifts.
     */
    private static class InnerView extends View implements View.OnLongClickListener {

        public InnerView(Context context) {
            super(context);
            setOnLongClickListener(this);

        }
        /**
         * Each run fires performClick, which reaches MarketKLineExpandView.onClick, then divides
         * the interval by 1.3, truncating to int, and reposts itself. Starting at 200 ms this
         * gives 153, 117, 90 and so on, until the interval reaches 1 ms and stays there.
         */
        private Runnable repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (pressed) {
                    // 处理重复点击事件
                    performClick();
                    if (repeatInterval > 1) {
                        repeatInterval /= 1.3f;
                    }
                    postDelayed(this, repeatInterval);
                }
            }
        };

        @Override
        public boolean onLongClick(View view) {
            pressed = true;
            repeatInterval = 200;
            // The first repeat comes 200 ms after the long press is detected.
            postDelayed(repeatRunnable, repeatInterval);
            // Returning true consumes the long press, so lifting the finger does not also produce
            // a normal click.
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel clears pressed and removes the pending runnable, which
                    // ends the repeat loop.
                    pressed = false;
                    // 手指离开屏幕，停止重复点击
                    removeCallbacks(repeatRunnable);
                    break;
            }

            // super still handles click and long-press detection, so both listeners keep working.
            return super.onTouchEvent(event);
        }

        private boolean pressed;            // 是否是长按点击事件
        private int repeatInterval;         // 点击事件的间隔时间
    }
}
