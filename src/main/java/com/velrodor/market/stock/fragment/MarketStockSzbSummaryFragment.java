/*
 * Fills a six-row summary table for digital currencies. initWithData chooses a static value array
 * by code prefix, inserts a white-paper entry at row 3 and a website entry at row 4, and then
 * binds each row to its view. Rows that are SpannableStrings get LinkMovementMethod so their
 * ClickableUrlSpan receives taps, and the span forwards its URL to UrlRouter. Codes with none of
 * the four prefixes leave the value rows as the layout defines them.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.quote.model.Session2;

import com.velrodor.common.UrlRouter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数字币入口概括的Fragment
 *
 */
public class MarketStockSzbSummaryFragment extends MarketBaseFragment {
    //标题
    private TextView[] mTvTitles;
    //值
    private TextView[] mTvValues;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.szbSummaryFragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.summaryTitle);
    }

    @Override
    public void initView(View view) {
        mTvTitles = new TextView[]{
                (TextView) view.findViewById(MarketViewIds.summaryTitle1),
                (TextView) view.findViewById(MarketViewIds.summaryTitle2),
                (TextView) view.findViewById(MarketViewIds.summaryTitle3),
                (TextView) view.findViewById(MarketViewIds.summaryTitle4),
                (TextView) view.findViewById(MarketViewIds.summaryTitle5),
                (TextView) view.findViewById(MarketViewIds.summaryTitle6),
        };

        mTvValues = new TextView[]{
                (TextView) view.findViewById(MarketViewIds.summaryValue1),
                (TextView) view.findViewById(MarketViewIds.summaryValue2),
                (TextView) view.findViewById(MarketViewIds.summaryValue3),
                (TextView) view.findViewById(MarketViewIds.summaryValue4),
                (TextView) view.findViewById(MarketViewIds.summaryValue5),
                (TextView) view.findViewById(MarketViewIds.summaryValue6),
        };
    }

    @Override
    public void initWithData(View view, @NonNull Session2 data) {
        String[] titleStrings = getResources().getStringArray(PrimaryResIds.szbSummaryTitles);
        // Titles drive both loops; with six cached views the title array may hold at most six
        // entries, and the value list must hold at least as many.
        for (int i = 0; i < titleStrings.length; i++) {
            mTvTitles[i].setText(titleStrings[i]);
        }
        // A list is used so that inserting at indexes 3 and 4 shifts the later resource entries
        // down; a resource array of n entries yields n + 2 rows.
        List<CharSequence> values = new ArrayList<>();
        // Prefix matching means a code such as "BTCUSD" also matches, and the branches are checked
        // in order, so the first matching prefix wins.
        if (data.code.startsWith("BTC")) {
            values.addAll(Arrays.asList(getResources().getStringArray(PrimaryResIds.btcSummaryValues)));
            try {
                // The span covers only the first four characters of the white-paper label, so the
                // label needs at least four characters.
                SpannableString spannableString = new SpannableString(getString(MarketStringRes.whitePaperLink));
                String url = "https://bitcoin.org/bitcoin.pdf";
                url = URLEncoder.encode(url, "utf-8");
                url = "velrodor://pdf/main?url=" + url;
                spannableString.setSpan(new ClickableUrlSpan(url), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                values.add(3, spannableString);
            } catch (UnsupportedEncodingException e) {
            }

            String addresses = "https://bitcoin.org/en\nhttps://www.bitcoin.com";
            SpannableString webSpan = new SpannableString(addresses);
            webSpan.setSpan(new ClickableUrlSpan("https://bitcoin.org/en"), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            webSpan.setSpan(new ClickableUrlSpan("https://www.bitcoin.com"), 23, webSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, webSpan);
        } else if (data.code.startsWith("ETH")) {
            values.addAll(Arrays.asList(getResources().getStringArray(PrimaryResIds.ethSummaryValues)));
            SpannableString spannableString = new SpannableString(getString(MarketStringRes.whitePaperLink));
            String url = "https://github.com/ethereum/wiki/wiki/White-Paper";
            // Unlike the BTC and XRP entries, the ETH white paper is passed to the router as a
            // plain web address, not wrapped in the pdf link.
            spannableString.setSpan(new ClickableUrlSpan(url), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(3, spannableString);

            url = "https://www.ethereum.org";
            SpannableString webSpan = new SpannableString(url);
            webSpan.setSpan(new ClickableUrlSpan(url), 0, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, webSpan);
        } else if (data.code.startsWith("XRP")) {
            values.addAll(Arrays.asList(getResources().getStringArray(PrimaryResIds.xrpSummaryValues)));
            try {
                SpannableString spannableString = new SpannableString(getString(MarketStringRes.whitePaperLink));
                String url = "https://ripple.com/files/ripple_consensus_whitepaper.pdf";
                url = URLEncoder.encode(url, "utf-8");
                url = "velrodor://pdf/main?url=" + url;
                spannableString.setSpan(new ClickableUrlSpan(url), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                values.add(3, spannableString);
            } catch (UnsupportedEncodingException e) {
            }

            String url = "https://ripple.com";
            SpannableString webSpan = new SpannableString(url);
            webSpan.setSpan(new ClickableUrlSpan(url), 0, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, webSpan);
        } else if (data.code.startsWith("LTC")) {
            values.addAll(Arrays.asList(getResources().getStringArray(PrimaryResIds.ltcSummaryValues)));
            // LTC has no white-paper link; a plain "--" placeholder fills row 3, so that row gets
            // no link handling.
            values.add(3, "--");

            String url = "https://litecoin.com\nhttps://litecoin.org";
            SpannableString webSpan = new SpannableString(url);
            webSpan.setSpan(new ClickableUrlSpan("https://litecoin.com"), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            webSpan.setSpan(new ClickableUrlSpan("https://litecoin.org"), 21, webSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, webSpan);
        } else {
            return;
        }
        for (int i = 0; i < titleStrings.length; i++) {
            CharSequence v = values.get(i);
            // Without LinkMovementMethod a TextView does not deliver taps to URLSpans; plain
            // String rows keep their default movement method.
            if (v instanceof SpannableString) {
                mTvValues[i].setMovementMethod(LinkMovementMethod.getInstance());
            }
            mTvValues[i].setText(v);
        }
    }

    @Override
    public void startRefreshData(int type) {

    }


    @Override
    public void stopRefreshData() {

    }

    /**
     * URLSpan whose click opens its URL through UrlRouter and which draws without an underline.
     */
    private static class ClickableUrlSpan extends URLSpan {

        ClickableUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            UrlRouter.openUrl(widget.getContext(), getURL());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the link color first, and then only the underline is removed.
            ds.setUnderlineText(false);
        }
    }
}
