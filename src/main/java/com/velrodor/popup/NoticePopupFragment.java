/*
 * Builds an announcement dialog in code, without a layout file. The notices travel in the fragment
 * arguments, and onCreateView turns each one into a title, date and text entry inside a scroll
 * view, with a confirm button that closes the dialog. Creating the view stores the current time in
 * preferences. PopupViews holds the view builders that StockAndNoticePopupFragment also uses.
 * setNoticeData must be called before showing, since onCreateView reads the list from the
 * arguments.
 */
package com.velrodor.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velrodor.common.UrlRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.market.chip.SharedPrefsUtil;
import message.ArticleItem;

/**
 * The announcement popup of the main screen: each notice with its title, date and text; a notice
 * with a link opens it. Showing it records the day, so the popup appears at most once a day.
 */
public class NoticePopupFragment extends DialogFragment {
    private static final String ARG_NOTICES = "notices";
    /**
     * Preference key under which the time of the latest showing is stored, as milliseconds written
     * as text.
     */
    private static final String SHOW_NOTICE_TIME_STAMP = "SHOW_NOTICE_TIME_STAMP";

    /**
     * Merges into any existing arguments instead of replacing them. Keeping the list in the
     * arguments lets it be read again when the fragment is recreated.
     */
    public void setNoticeData(ArrayList<ArticleItem> notices) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putParcelableArrayList(ARG_NOTICES, notices);
        setArguments(args);
    }

    /**
     * Never returns null: without arguments or a stored list it returns a new empty list, so the
     * loop in onCreateView simply shows no entries.
     */
    public List<ArticleItem> getNoticeData() {
        List<ArticleItem> list = getArguments() != null ? getArguments().getParcelableArrayList(ARG_NOTICES) : null;
        return list != null ? list : new ArrayList<ArticleItem>();
    }

    /**
     * Shows the popup unless the state is already saved or one with this tag is showing.
     */
    public void safeShow(FragmentManager manager, String tag) {
        // show() after the state is saved would throw, and a fragment already found under the tag
        // would lead to a second copy of the popup; in either case the method returns silently.
        if (manager == null || manager.isStateSaved() || manager.isDestroyed() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        try {
            // Any IllegalStateException the checks did not foresee is swallowed, so a failed show
            // leaves the popup unshown instead of crashing the caller.
            show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title bar so that only the panel built in onCreateView is seen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window background turns transparent so that the panel's own white background and
            // padding set the visible edges.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Written on every view creation, including after recreation, so the stored time is that
        // of the latest showing.
        SharedPrefsUtil.putPreference(context, "DATA_MARKET", SHOW_NOTICE_TIME_STAMP, String.valueOf(System.currentTimeMillis()));

        LinearLayout root = PopupViews.panel(context, "公告");
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (final ArticleItem item : getNoticeData()) {
            // beginTime is in seconds and is scaled to milliseconds, with the L suffix keeping the
            // product in long arithmetic. A value of zero or less gives an empty date, which
            // entry() then leaves out.
            String date = item.beginTime > 0 ? format.format(new Date(item.beginTime * 1000L)) : "";
            // Full content wins; an empty content shows the summary instead.
            String text = !TextUtils.isEmpty(item.content) ? item.content : item.summary;
            View entry = PopupViews.entry(context, item.title, date, text);
            // Only notices with a link get a click listener; a click opens the link through
            // UrlRouter and closes the popup.
            if (!TextUtils.isEmpty(item.contentUrl)) {
                entry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openUrl(v.getContext(), item.contentUrl);
                        // dismissAllowingStateLoss does not throw when the host's state is already
                        // saved.
                        dismissAllowingStateLoss();
                    }
                });
            }
            list.addView(entry);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Height 0 with weight 1 lets the scroll view take only the space that is left, so a long
        // list scrolls while the button below stays on screen.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(PopupViews.button(context, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        }));
        return root;
    }

    /**
     * Plain views shared by the two popups.
     */
    static final class PopupViews {
        private PopupViews() {
        }

        /**
         * Converts dp to pixels with the screen density and truncates the result; for example,
         * 16dp at density 2.0 gives 32 px.
         */
        static int dp(Context context, float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        /**
         * Starts a white vertical panel at least 280dp wide with a bold centred title; callers add
         * the list and buttons below it.
         */
        static LinearLayout panel(Context context, String title) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = dp(context, 16);
            root.setPadding(pad, pad, pad, pad);
            root.setMinimumWidth(dp(context, 280));
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, dp(context, 12));
            root.addView(titleView);
            return root;
        }

        /**
         * Always shows the title. The date and text rows are added only when they are not empty,
         * so a notice without them becomes a single line.
         */
        static View entry(Context context, String title, String date, String text) {
            LinearLayout entry = new LinearLayout(context);
            entry.setOrientation(LinearLayout.VERTICAL);
            entry.setPadding(0, dp(context, 6), 0, dp(context, 6));
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.BLACK);
            entry.addView(titleView);
            if (!TextUtils.isEmpty(date)) {
                TextView dateView = new TextView(context);
                dateView.setText(date);
                dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                dateView.setTextColor(Color.GRAY);
                entry.addView(dateView);
            }
            if (!TextUtils.isEmpty(text)) {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.DKGRAY);
                entry.addView(textView);
            }
            return entry;
        }

        /**
         * The layout params, with a 12dp top margin, are set on the button itself, so adding it
         * with plain addView keeps the full width and the margin. Callers may override the red
         * background afterwards.
         */
        static TextView button(Context context, String text, View.OnClickListener listener) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(0xFFE03030);
            button.setGravity(Gravity.CENTER);
            int pad = dp(context, 10);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(listener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(context, 12);
            button.setLayoutParams(lp);
            return button;
        }
    }
}
