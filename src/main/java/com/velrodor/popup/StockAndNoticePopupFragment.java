/*
 * Builds the subscription or notice dialog in code, reusing NoticePopupFragment.PopupViews. The
 * items and a type travel in the arguments, and onCreateView lists the items in a scroll view and
 * adds two buttons. "我知道了" only closes the dialog, while "不再提示" also queues the id of every item
 * it was built with as read in the news database.
 */
package com.velrodor.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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

import app.news.NewsDatabase;
import app.news.feed.NewsItem;

/**
 * The popup for new-stock subscriptions and notices (type 1): each item with its title, time and
 * summary; an item with a link opens it. "不再提示" marks the shown items as read, so the main
 * screen filters them out from then on.
 */
public class StockAndNoticePopupFragment extends DialogFragment {
    private static final String ARG_ITEMS = "items";
    private static final String ARG_TYPE = "type";

    /**
     * The no-argument constructor lets the fragment manager recreate the popup; the data then
     * comes back from the arguments.
     */
    public StockAndNoticePopupFragment() {
    }

    /**
     * Copies the list into an ArrayList, which the bundle needs, and turns null into an empty
     * list.
     */
    public StockAndNoticePopupFragment(List<NewsItem> items, int type) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ITEMS, items != null ? new ArrayList<>(items) : new ArrayList<NewsItem>());
        args.putInt(ARG_TYPE, type);
        setArguments(args);
    }

    /**
     * Never returns null, falling back to an empty list.
     */
    private List<NewsItem> getItems() {
        List<NewsItem> list = getArguments() != null ? getArguments().getParcelableArrayList(ARG_ITEMS) : null;
        return list != null ? list : new ArrayList<NewsItem>();
    }

    /**
     * Shows the popup unless the state is already saved or one with this tag is showing.
     */
    public void safeShow(FragmentManager manager, String tag) {
        if (manager == null || manager.isStateSaved() || manager.isDestroyed() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        try {
            show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        // A missing type counts as 1. Only 1 gives the subscription title; anything else gives the
        // notice title.
        int type = getArguments() != null ? getArguments().getInt(ARG_TYPE, 1) : 1;
        final List<NewsItem> items = getItems();

        LinearLayout root = NoticePopupFragment.PopupViews.panel(context, type == 1 ? "新股申购" : "公告");
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Unlike in the notice popup, timestamp is already in milliseconds and is shown as
        // month-day and time; zero or less omits the time row.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        for (final NewsItem item : items) {
            String time = item.timestamp > 0 ? format.format(new Date(item.timestamp)) : "";
            View entry = NoticePopupFragment.PopupViews.entry(context, item.title, time, item.summary);
            if (!TextUtils.isEmpty(item.toUrl)) {
                entry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openUrl(v.getContext(), item.toUrl);
                        dismissAllowingStateLoss();
                    }
                });
            }
            list.addView(entry);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(NoticePopupFragment.PopupViews.button(context, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        }));
        // Marks every item in the argument list as read, including those the user never scrolled
        // to.
        View never = NoticePopupFragment.PopupViews.button(context, "不再提示", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDatabase database = NewsDatabase.getInstance(context);
                for (NewsItem item : items) {
                    // Each insert is queued asynchronously, so the popup closes without waiting
                    // for the writes.
                    database.insertReadIdAsync(item.newsId);
                }
                dismissAllowingStateLoss();
            }
        });
        // Replaces the red background that button() sets, so this second action looks distinct.
        never.setBackgroundColor(Color.LTGRAY);
        root.addView(never);
        return root;
    }
}
