/*
 * Shows up to four shortcut tiles from a fixed layout, each wrapped in an IconHolder that binds
 * one HomeShortcut and handles that tile's clicks. setData pairs the shortcut list with the four
 * holders by position. Extra entries are ignored and missing ones hide their tile. Each holder
 * remembers the last successfully loaded mark and icon source in the image views' tags, so binding
 * the same data again skips the reload. The shortcut is stored as the tile root's tag, and onClick
 * reads it back to choose how to open its url.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import home.HomeShortcut;

import com.velrodor.base2.ui.imageloader.UPImageLoadCallback;
import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTopIconLayout extends LinearLayout {

    /**
     * Filled by initViews in tile order, so holder i always receives shortcut i; the capacity of
     * four matches the four tile ids.
     */
    final List<IconHolder> items = new ArrayList<>(4);

    public HomeTopIconLayout(Context context) {
        this(context, null);
    }

    public HomeTopIconLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopIconLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the layout is added under this view, and inflate returns this
        // root, so the following lookups search the whole added tree.
        View content = inflater.inflate(R.layout.home_top_icon_layout, this, true);
        items.add(new IconHolder(content.findViewById(R.id.home_top_icon_1)));
        items.add(new IconHolder(content.findViewById(R.id.home_top_icon_2)));
        items.add(new IconHolder(content.findViewById(R.id.home_top_icon_3)));
        items.add(new IconHolder(content.findViewById(R.id.home_top_icon_4)));
    }

    public void setData(List<HomeShortcut> shortcuts) {
        // A null or empty list returns without touching any tile, so the tiles keep whatever was
        // bound before.
        if (shortcuts == null || shortcuts.isEmpty()) {
            return;
        }

        // The loop runs over the holders, not the shortcuts. With six shortcuts only the first
        // four are shown; with two, holders 3 and 4 receive null and their tiles are hidden.
        for (int i = 0; i < items.size(); i++) {
            IconHolder holder = items.get(i);
            HomeShortcut shortcut = null;
            if (i < shortcuts.size()) {
                shortcut = shortcuts.get(i);
            }
            holder.bind(getContext(), shortcut);
        }
    }

    /**
     * Owns one tile's views and is its click listener; the bound shortcut travels through
     * rootView's tag rather than a field.
     */
    static class IconHolder implements View.OnClickListener {
        private View rootView;
        private ImageView markView;
        private ImageView iconView;
        private TextView nameView;

        IconHolder(View rootView) {
            this.rootView = rootView;
            rootView.setOnClickListener(this);
            iconView = rootView.findViewById(R.id.home_top_icon_img);
            markView = rootView.findViewById(R.id.home_top_icon_mark);
            nameView = rootView.findViewById(R.id.home_top_icon_name);
        }

        void bind(final Context context, final HomeShortcut shortcut) {
            if (shortcut != null) {
                rootView.setTag(shortcut);
                rootView.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(shortcut.extra)) {
                    // markView's tag holds the extra value of the last successful load, so an
                    // equal value skips the request. The tag is written only in onSuccess, so a
                    // failed load is retried on the next bind.
                    if (!shortcut.extra.equals(markView.getTag())) {
                        UPImageLoader.load(context, shortcut.extra).into(markView, new UPImageLoadCallback() {
                            @Override
                            public void onSuccess() {
                                markView.setVisibility(View.VISIBLE);
                                markView.setTag(shortcut.extra);
                            }

                            @Override
                            public void onError() {
                                markView.setVisibility(View.GONE);
                                markView.setTag(null);
                            }
                        });
                    }
                } else {
                    // No extra value hides the mark and clears the tag, so a later non-empty value
                    // is loaded fresh.
                    markView.setVisibility(View.GONE);
                    markView.setTag(null);
                }

                if (!TextUtils.isEmpty(shortcut.key)) {
                    // Same tag check as the mark; while loading and on failure the default circle
                    // icon is shown, and the tag stays unset so a later bind retries.
                    if (!shortcut.key.equals(iconView.getTag())) {
                        UPImageLoader.load(context, shortcut.key)
                                .placeholder(R.drawable.up_common_default_circle_icon)
                                .error(R.drawable.up_common_default_circle_icon)
                                .into(iconView, new UPImageLoadCallback() {
                                    @Override
                                    public void onSuccess() {
                                        iconView.setTag(shortcut.key);
                                    }

                                    @Override
                                    public void onError() {
                                        iconView.setTag(null);
                                    }
                                });
                    }
                } else {
                    // With no icon URL, a nonzero local iconRes is used, else the default circle
                    // icon.
                    UPImageLoader.load(context, (shortcut.iconRes != 0) ? shortcut.iconRes : R.drawable.up_common_default_circle_icon).into(iconView);
                    // The tag is cleared so that switching back to a key-based icon is not
                    // mistaken for already loaded.
                    iconView.setTag(null);
                }

                nameView.setText(shortcut.title);
            } else {
                // A null shortcut only hides the tile; its old tag and images are left in place
                // and are reused on the next non-null bind.
                rootView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // A tile that has never been bound has no tag and does nothing on click. Kind 1 opens
            // through openAfterSimLogin; every other kind opens through UrlRouter.
            if (v.getTag() != null) {
                HomeShortcut data = (HomeShortcut) v.getTag();
                Context context = v.getContext();
                if (context == null) {
                    return;
                }
                if (data.kind != 1) {
                    UrlRouter.openUrl(context, data.url);
                } else {
                    UPRouterUtil.openAfterSimLogin(context, data.url);
                }
            }
        }
    }
}
