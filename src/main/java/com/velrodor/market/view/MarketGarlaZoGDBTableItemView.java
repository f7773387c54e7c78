/*
 * Renders one ladder row: an icon and title header above a MarketGarlaZoThreeBlockView that lists
 * the stage items. Each data setter picks a background, icon, block height, title text and color
 * for its kind of row, then hands the list and a flag to the block view. The limit-up setter
 * passes false and the yesterday setters pass true. Views are inflated and looked up in the
 * constructors, so the setters can run right after construction.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.market.chip.ChineseNumberConverter;
import app.util3.ScreenUtils;

import app.res.ColorRes2;
import resources.LayoutRes2;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.ViewIds;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块视图
 */
public class MarketGarlaZoGDBTableItemView extends LinearLayout {

    private TextView titleView;//标题
    private ImageView iconView;//图标
    private MarketGarlaZoThreeBlockView blockView;
    private ConstraintLayout rootLayout;



    public MarketGarlaZoGDBTableItemView(Context context) {
        super(context);
        initViews(context);
    }

    public MarketGarlaZoGDBTableItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(LayoutRes2.R, this, true);
        iconView = findViewById(ViewIds.O);
        titleView = findViewById(ViewIds.F2);
        blockView = findViewById(ViewIds.c);
        rootLayout = findViewById(ViewIds.x2);
    }

    /**
     * 首板
     */
    public void setFirstYData(ZtStageDetailItem[] yList) {
        // Copies the array into a list for the block view; this row's block is 66 dp high.
        List<ZtStageDetailItem> data = new ArrayList<>();
        for(int i = 0; i < yList.length; i++){
            data.add(yList[i]);
        }
        blockView.setHeight(ScreenUtils.dpToPx(66));
        rootLayout.setBackgroundResource(TertiaryResIds.tertiaryLoj);
        iconView.setImageResource(TertiaryResIds.tertiaryUpG);
        titleView.setText("昨首板");
        titleView.setTextColor(Color.parseColor("#9BA5B8"));
        blockView.setDataList(data, true);
    }

    /**
     * 二板
     */
    public void setSecondYData(ZtStageDetailItem[] yList) {
        // Same as setFirstYData except for the 76 dp height and the title.
        List<ZtStageDetailItem> data = new ArrayList<>();
        for(int i = 0; i < yList.length; i++){
            data.add(yList[i]);
        }
        blockView.setHeight(ScreenUtils.dpToPx(76));
        rootLayout.setBackgroundResource(TertiaryResIds.tertiaryLoj);
        iconView.setImageResource(TertiaryResIds.tertiaryUpG);
        titleView.setText("昨二板");
        titleView.setTextColor(Color.parseColor("#9BA5B8"));
        blockView.setDataList(data, true);
    }

    /**
     * 涨停
     */
    public void setLimitUpData(List<ZtStageDetailItem> dataList, int weight) {
        // Current limit-up rows get their own background, icon, title color from resources and a
        // 50 dp block. The title is the weight as converted by ChineseNumberConverter followed by
        // 板.
        rootLayout.setBackgroundResource(TertiaryResIds.tertiaryLoi);
        iconView.setImageResource(TertiaryResIds.tertiaryUpF);
        blockView.setHeight(ScreenUtils.dpToPx(50));
        titleView.setText(ChineseNumberConverter.toChinese(weight) + "板");
        titleView.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.l));
        blockView.setDataList(dataList,false);
    }

    /**
     * 昨日涨停/昨日连板
     */
    public void setPrevLimitUpData(List<ZtStageDetailItem> dataList, int weight) {
        // Yesterday rows share the grey title color and the 76 dp block with setSecondYData; the
        // title is 昨, then the converted weight, then 板.
        rootLayout.setBackgroundResource(TertiaryResIds.tertiaryLoj);
        iconView.setImageResource(TertiaryResIds.tertiaryUpG);
        blockView.setHeight(ScreenUtils.dpToPx(76));
        titleView.setText("昨" + ChineseNumberConverter.toChinese(weight) + "板");
        titleView.setTextColor(Color.parseColor("#9BA5B8"));
        blockView.setDataList(dataList,true);
    }

    /**
     * Overridden to color only the block view, so this layout's own background is never set
     * through this method.
     */
    @Override
    public void setBackgroundColor(int color) {
        blockView.setBackgroundColor(color);
    }

    /**
     * 设置高度
     */
    public void setHeight(int height) {
        // Requests layout explicitly, which the data setters do not do after setting their
        // heights.
        blockView.setHeight(height);
        blockView.requestLayout();
    }
}
