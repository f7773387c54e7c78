/*
 * Shows a bottom-sheet dialog that explains the price-cage suspension rule for a given number of
 * days. The day count travels through the fragment's argument Bundle. initView reads it back, uses
 * it to pick the title and fill in the numbers in the description, and then styles chosen
 * paragraphs with spans through setSpanForText. show adds the dialog only when it is not already
 * added.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;

import java.util.Locale;

/**
 * 股票笼子说明界面
 *
 */
public class MarketStockPriceCageDescFragment extends UPBottomSheetDialogFragmentWrapper {

    /**
     * Stays 0 when no arguments were set, so the title falls back to the default and the text
     * reads "0天" with a 200% threshold.
     */
    private int day = 0;

    public MarketStockPriceCageDescFragment() {
    }

    /**
     * The day goes into the argument Bundle rather than straight into the field, because Android
     * restores arguments when it recreates the fragment, and initView reads it from there.
     */
    public MarketStockPriceCageDescFragment(int day) {
        Bundle args = new Bundle();
        args.putInt("day", day);
        setArguments(args);
    }

    /**
     * Colors and styles only the first occurrence of text in the builder; the text must be present
     * there, since the span range comes from indexOf.
     */
    private void setSpanForText(SpannableStringBuilder spanBuilder, String text, int color, int bold) {
        int index = spanBuilder.toString().indexOf(text);
        spanBuilder.setSpan(new ForegroundColorSpan(color), index, index + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new StyleSpan(bold), index, index + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getLayoutResId() {
        return MarketLayoutIds.priceCageDescFragment;
    }

    @Override
    public void show(FragmentManager manager) {
        // Guards against adding the same dialog twice when show is called again while it is
        // attached; the simple class name serves as the fragment tag.
        if (!isAdded()) {
            super.show(manager, this.getClass().getSimpleName());
        }
    }


    @Override
    public void initView() {
        if (getArguments() != null) {
            day = getArguments().getInt("day");
        }
        //设置title
        TextView tvTitle = (TextView) findViewById(MarketViewIds.priceCageTitle);
        // Only a day value of exactly 10 selects the ten-day title; every other value, including
        // 0, gets the default title.
        tvTitle.setText(day == 10 ? MarketStringRes.priceCageTitleTenDay : MarketStringRes.priceCageTitleDefault);

        //关闭按钮
        findViewById(MarketViewIds.priceCageClose).setOnClickListener(v -> dismiss());

        //说明
        TextView tvDescription = (TextView) findViewById(MarketViewIds.priceCageDescription);
        String t1 = "2023年04月10日，沪深主板注册制首批新股上市，宣告A股市场正式进入全面注册制时代。";
        String t2 = "新停牌规则，其中就包括：";
        // For day = 10 this reads "股票10天涨幅超过100%将面临停牌" and any other day uses 200; %1$d is reused
        // for both day mentions, and %% produces a literal percent sign.
        String t3 = String.format(Locale.CHINA, "股票%1$d天涨幅超过%2$d%%将面临停牌。\n%1$d日价笼空间：xx%%  价笼价格：xx元。", day, day == 10 ? 100 : 200);
        String t4 = "注解：";
        String t5 = String.format(Locale.CHINA, "%1$d日价笼空间：指这只股票距离触发此停牌条件的涨幅空间还有xx%%。\n价笼价格：指这只股票距离触发此停牌条件的股价xx元。", day);
        String t6 = "股市有风险，投资需谨慎。\n";
        // Paragraphs are separated by blank lines; t6 ends in its own newline, so the whole text
        // ends with a trailing line break.
        String text = String.format("%s\n\n%s\n%s\n\n%s\n%s\n\n%s", t1, t2, t3, t4, t5, t6);

        SpannableStringBuilder spanTotal = new SpannableStringBuilder(text);

        //首先给全部设置默认颜色和字号
        int backColor = getResources().getColor(ColorRes2.textBody);
        // The default color and size cover the whole text first; the substring spans added below
        // come later, so they are applied over these defaults where they overlap.
        spanTotal.setSpan(new ForegroundColorSpan(backColor), 0,
                text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag makes 15 a density-independent size rather than raw pixels.
        spanTotal.setSpan(new AbsoluteSizeSpan(15, true), 0,
                text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int backColorGrey = getResources().getColor(ColorRes2.textSecondary);

        int primaryColor = getResources().getColor(ColorRes2.textPrimary);
        setSpanForText(spanTotal, t2, primaryColor, Typeface.BOLD);
        setSpanForText(spanTotal, t4, primaryColor, Typeface.BOLD);
        // The closing risk warning gets the secondary grey at normal weight, unlike the two bold
        // primary-colored headings above.
        setSpanForText(spanTotal, t6, backColorGrey, Typeface.NORMAL);

        tvDescription.setText(spanTotal);
    }

}
