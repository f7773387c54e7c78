/*
 * Splits shortcuts into pages of ten icons for a view pager. getCount rounds the item count up to
 * whole pages, and instantiateItem binds a page holder to its slice, reusing up to two holders
 * kept by destroyItem. Each IconItemHolder fills one slot, hides slots past the end of the data
 * and keeps the last loaded image URLs in view tags, so rebinding the same URL skips a reload. A
 * click stores the shortcut as a recently used widget and then routes by its kind.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;

import home.HomeShortcut;

import com.velrodor.base2.ui.imageloader.UPImageLoadCallback;
import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.db.UPRecentUsedDBManager;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.taf.protocol.Custom.Widget;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

public class HomeIconAdapter extends PagerAdapter {
    /**
     * Must equal the ten slot ids that IconPageHolder looks up, since bindPage walks that many
     * holders.
     */
    private static final int PAGE_NUM = 10;

    private Context mContext;

    /**
     * Holds a copy of the caller's list, filled by setData.
     */
    private List<HomeShortcut> mDataList = new ArrayList<>();
    private List<IconPageHolder> mIconHolderList = new ArrayList<>();

    public HomeIconAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // At most two spare page holders are kept; further ones are dropped, though the view is
        // removed either way.
        if (mIconHolderList.size() < 2) {
            mIconHolderList.add((IconPageHolder) object);
        }
        container.removeView(((IconPageHolder) object).rootView);
    }

    @Override
    public int getCount() {
        int size = mDataList.size();
        // Ceiling division: 23 items give 2 + 1 = 3 pages, 20 give 2, and 0 give 0.
        return (size / PAGE_NUM) + ((size % PAGE_NUM) > 0 ? 1 : 0);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Always NONE, so each notifyDataSetChanged destroys and re-creates every page through the
        // holder pool.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IconPageHolder pageHolder = null;
        if (!mIconHolderList.isEmpty()) {
            pageHolder = mIconHolderList.remove(0);
        }

        if (pageHolder == null) {
            View pageView = LayoutInflater.from(mContext).inflate(R.layout.home_selection_icon, container, false);
            pageHolder = new IconPageHolder(pageView);
        }

        container.addView(pageHolder.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Page p covers items p*10 to p*10+9; bindPage clamps this to the data.
        pageHolder.bindPage(mContext, mDataList, position * PAGE_NUM, PAGE_NUM);
        return pageHolder;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The pager's object is the holder, so its rootView is what is compared.
        return view == ((IconPageHolder) object).rootView;
    }

    public void setData(List<HomeShortcut> dataList) {
        // Null or empty input is ignored and the previous items stay shown.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    static class IconPageHolder {
        View rootView;
        /**
         * Slot i holds the view home_icon_(i+1), in the order added below.
         */
        List<IconItemHolder> itemHolders = new ArrayList<>(PAGE_NUM);
        LinearLayout row1Layout;

        IconPageHolder(View rootView) {
            this.rootView = rootView;
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_1)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_2)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_3)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_4)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_5)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_6)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_7)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_8)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_9)));
            itemHolders.add(new IconItemHolder(rootView.findViewById(R.id.home_icon_10)));
            row1Layout = rootView.findViewById(R.id.home_icon_row1);
        }

        void bindPage(Context context, List<HomeShortcut> dataList, int fromIndex, int size) {
            // Clamping keeps the slice in range. With 23 items, page 2 gets start 20 and end 23,
            // so slots 0 to 2 show items 20 to 22 and slots 3 to 9 get null and are hidden.
            int startIndex = Math.min(dataList.size(), fromIndex);
            int endIndex = Math.min(dataList.size(), fromIndex + size);
            for (int i = 0; i < PAGE_NUM; i++) {
                IconItemHolder itemHolder = itemHolders.get(i);
                int index = startIndex + i;
                itemHolder.bind(context, index < endIndex ? dataList.get(index) : null);
            }
        }
    }

    static class IconItemHolder implements View.OnClickListener {
        private View rootView;
        private ImageView iconImage;
        private TextView nameText;
        private ImageView markImage;

        IconItemHolder(View rootView) {
            this.rootView = rootView;
            // The listener is set once; the shortcut to act on is read from the tag that bind
            // sets.
            rootView.setOnClickListener(this);
            iconImage = rootView.findViewById(R.id.home_icon_img);
            nameText = rootView.findViewById(R.id.home_icon_name);
            markImage = rootView.findViewById(R.id.home_icon_mark);
        }

        void bind(Context context, HomeShortcut icon) {
            if (icon != null) {
                rootView.setTag(icon);
                rootView.setVisibility(View.VISIBLE);
                // extra is loaded as the mark image's URL; an empty one hides the mark and clears
                // the cached tag.
                if (TextUtils.isEmpty(icon.extra)) {
                    markImage.setVisibility(View.GONE);
                    markImage.setTag(null);
                } else {
                    // The tag holds the URL of the last mark that loaded, so the same URL is not
                    // fetched again. It is set only on success, so a failed URL is retried on the
                    // next bind.
                    if (!icon.extra.equals(markImage.getTag())) {
                        UPImageLoader.load(context, icon.extra).into(markImage, new UPImageLoadCallback() {
                            @Override
                            public void onError() {
                                markImage.setVisibility(View.GONE);
                                markImage.setTag(null);
                            }

                            @Override
                            public void onSuccess() {
                                markImage.setVisibility(View.VISIBLE);
                                markImage.setTag(icon.extra);
                            }
                        });
                    }
                }
                // Without a key the local iconRes is used, or the default circle icon when iconRes
                // is 0. Clearing the tag makes a later URL load again.
                if (TextUtils.isEmpty(icon.key)) {
                    int imgId = icon.iconRes != 0 ? icon.iconRes : R.drawable.up_common_new_default_circle_icon;
                    UPImageLoader.load(context, imgId).into(iconImage);
                    iconImage.setTag(null);
                } else {
                    // Same tag check as the mark: only a new URL, or one that has not loaded yet,
                    // starts a load.
                    if (!icon.key.equals(iconImage.getTag())) {
                        UPImageLoader.load(context, icon.key)
                                .placeholder(R.drawable.up_common_new_default_circle_icon)
                                .error(R.drawable.up_common_new_default_circle_icon)
                                .into(iconImage, new UPImageLoadCallback() {
                                    @Override
                                    public void onError() {
                                        iconImage.setTag(null);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        iconImage.setTag(icon.key);
                                    }
                                });
                    }
                }
                nameText.setText(icon.title);
            } else {
                // A null shortcut marks a slot past the data's end, which is hidden.
                rootView.setVisibility(View.GONE);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onClick(View view) {
            // A slot that was never bound to a shortcut has no tag and ignores the click.
            if (view.getTag() != null) {
                HomeShortcut item = (HomeShortcut) view.getTag();

                Context context = view.getContext();
                if (context == null) {
                    return;
                }

                // Every click on a bound slot is recorded as a recently used widget before any
                // routing.
                Widget widget = new Widget();
                widget.sWidgetCode = item.badge;
                widget.sWidgetName = item.title;
                widget.sLink = item.url;
                widget.sIcon = item.key;
                widget.iLoginStatus = item.kind;
                UPRecentUsedDBManager.getInstance(markImage.getContext()).addWidget(widget);

                // Kind 0 logs a click event only when badge is set, with one event name for
                // "sy_gdyy" and another for all other badges, then opens the url. Kind 1 opens it
                // after a login step. Any other kind logs an event and opens the url with subItems
                // as extras.
                switch (item.kind) {
                    case 0:
                        if(!TextUtils.isEmpty(item.badge)){
                            if(item.badge.equals("sy_gdyy")){
                                UPThirdStatistics.onClickEvent(view.getContext(), "sy_gdgn", 1, 29);
                            }else{
                                UPThirdStatistics.onClickEvent(view.getContext(), "sy_jgq", 1, 29);
                            }
                        }

                        UrlRouter.openUrl(view.getContext(), item.url);
                        break;
                    case 1:
                        UPRouterUtil.openAfterSimLogin(context, item.url);
                        break;
                    default:
                        UPThirdStatistics.onClickEvent(view.getContext(), "sy_jgq", 1, 29);
                        UrlRouter.openUrlWithExtras(view.getContext(), item.url, item.subItems);
                        break;
                }
            }
        }
    }

}
