/*
 * Hosts three block views inflated from one layout and hands each one the item at its own position
 * in a list or array of stage items. The list setters return early on null or empty input and
 * leave every block as it was. The array setters instead reset any block that has no matching
 * item.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailItem;

import java.util.List;

public class MarketGarlaZoThreeBlockView extends LinearLayout {
    private MarketGarlaZoBlockView[] blockViews = new MarketGarlaZoBlockView[3];

    public MarketGarlaZoThreeBlockView(Context context) {
        super(context);
        initViews(context);
    }

    public MarketGarlaZoThreeBlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(MarketLayoutIds.garlaZoThreeBlockView, this, true);
        blockViews[0] = findViewById(MarketViewIds.garlaZoBlockFirst);
        blockViews[1] = findViewById(MarketViewIds.garlaZoBlockSecond);
        blockViews[2] = findViewById(MarketViewIds.garlaZoBlockThird);
    }

    /**
     * A list shorter than three makes get(i) throw for the missing positions, and the catch resets
     * those blocks; with two items, the third block is reset. Any other exception thrown by the
     * block's own setData also ends in a reset.
     */
    public void setData(List<ZtStageDetailItem> itemList) {
        if (itemList == null || itemList.size() == 0) return;
        for (int i = 0; i < blockViews.length; i++) {
            try {
                blockViews[i].setData(itemList.get(i));
            } catch (Exception e) {
                blockViews[i].reset();
            }
        }
    }

    public void setDataList(List<ZtStageDetailItem> itemList, boolean isIndex) {
        if (itemList == null || itemList.size() == 0)
            return;
        for (int i = 0; i < blockViews.length; i++) {
            try {
                blockViews[i].bindItem(itemList.get(i), isIndex);
            } catch (Exception e) {
                blockViews[i].reset();
            }
        }
    }

    /**
     * Null or short arrays are handled by an index check rather than a catch, so an exception
     * thrown inside bindItem still propagates to the caller.
     */
    public void setDataArray(ZtStageDetailItem[] itemList, boolean isIndex) {
        for (int i = 0; i < blockViews.length; i++) {
            if (itemList == null || i >= itemList.length) {
                blockViews[i].reset();
                continue;
            }
            blockViews[i].bindItem(itemList[i], isIndex);
        }
    }

    public void setData(ZtStageDetailItem[] itemList) {
        for (int i = 0; i < blockViews.length; i++) {
            if (itemList == null || i >= itemList.length) {
                blockViews[i].reset();
                continue;
            }
            blockViews[i].setData(itemList[i]);
        }
    }

    /**
     * Super is not called, so the color goes to each block and not to this container.
     */
    @Override
    public void setBackgroundColor(int color) {
        for (int i = 0; i < blockViews.length; i++) {
            blockViews[i].setBackgroundColor(color);
        }
    }

    /**
     * getLayoutParams must return non-null params here, so this view needs a parent or assigned
     * params first.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        requestLayout();
    }
}
