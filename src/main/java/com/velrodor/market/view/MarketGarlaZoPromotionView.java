/*
 * Header for the promotion list that shows either a title or a toggle labeled 收起 or 未晋级, depending
 * on whether the board has a yList. The toggle flips the expanded flag, updates its text and
 * arrow, and reports the new state to PromotionListener. Children are inflated and found in
 * onFinishInflate, so bindBoard must come after inflation.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import resources.LayoutRes2;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.ViewIds;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailBoardItem;

/**
 * 行情复盘的晋级榜视图
 */
public class MarketGarlaZoPromotionView extends LinearLayout {

    public PromotionListener listener;
    private TextView titleView;
    private LinearLayout toggleLayout;
    private TextView toggleText;
    private ImageView toggleIcon;

    /**
     * Starts expanded until bindBoard supplies a state.
     */
    private boolean expanded = true;

    public MarketGarlaZoPromotionView(Context context) {
        super(context);
    }

    public MarketGarlaZoPromotionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 点击展开/合起
     */
    private void onToggle(View v) {
        // The listener must be set before the toggle can be clicked, since it is called without a
        // null check.
        expanded = !expanded;
        toggleText.setText(expanded ? "收起" : "未晋级");
        toggleIcon.setImageResource(expanded ? TertiaryResIds.tertiaryLoc0 : TertiaryResIds.tertiaryLod0);
        listener.onExpandChanged(expanded);
    }

    /**
     * 绑定晋级榜数据
     */
    public void bindBoard(ZtStageDetailBoardItem board,boolean isExpand) {
        expanded = isExpand;
        // A null or empty yList shows the title and hides the toggle, and otherwise the reverse,
        // so exactly one of the two is visible.
        titleView.setVisibility(board.yList == null || board.yList.length == 0 ? VISIBLE : GONE);
        toggleLayout.setVisibility(board.yList == null || board.yList.length == 0 ? GONE : VISIBLE);
        toggleText.setText(expanded ? "收起" : "未晋级");
        toggleIcon.setImageResource(expanded ? TertiaryResIds.tertiaryLoc0 : TertiaryResIds.tertiaryLod0);
        toggleLayout.setOnClickListener(v -> onToggle(v));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The two-argument inflate attaches the content to this view before the lookups below.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.m1,this);
        titleView = findViewById(ViewIds.z2);
        toggleLayout = findViewById(ViewIds.v);
        toggleText = findViewById(ViewIds.B3);
        toggleIcon = findViewById(ViewIds.b0);
    }

    public void setListener(PromotionListener listener) {
        this.listener = listener;
    }
    public interface PromotionListener {
        void onExpandChanged(boolean expander);
    }
}
