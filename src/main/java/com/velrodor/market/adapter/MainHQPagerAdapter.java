/*
 * Splits a flat list of configured icon entries into ViewPager pages of five icons each. setData
 * replaces the list, and because getItemPosition always answers POSITION_NONE, every page is
 * rebuilt on the next refresh. instantiateItem takes a holder from a small reuse pool or inflates
 * a new page, then binds the slice of the list that starts at position * PAGE_NUM. destroyItem
 * puts holders back into the pool. Each icon cell loads its image, shows its name, and on a tap
 * logs a click event and opens the entry's url through UrlRouter.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.base2.ui.imageloader.UPImageLoadCallback;
import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.sdk.service.config.UPConfigIconInfo;

import java.util.ArrayList;
import java.util.List;

public class MainHQPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<UPConfigIconInfo> mDataList = new ArrayList<>();
    private List<IconPageHolder> mIconHolderList = new ArrayList<>();
    /**
     * Icons per page, used for paging and for binding. IconPageHolder wires exactly five cell
     * views, so changing this value also needs a matching constructor and layout.
     */
    private static final int PAGE_NUM = 5;

    public MainHQPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        int size = mDataList.size();
        // Ceiling division: 12 entries give 12 / 5 = 2 full pages plus 1 for the remainder of 2,
        // so 3 pages. An empty list gives 0 pages.
        return size / PAGE_NUM + (size % PAGE_NUM > 0 ? 1 : 0);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so new data reaches pages already on screen through
        // instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object handed to the ViewPager is the IconPageHolder, so its root view is what gets
        // matched.
        return view == ((IconPageHolder) object).rootView;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IconPageHolder holder = null;
        // A pooled holder is reused and rebound below, which avoids inflating a new page layout.
        if (!mIconHolderList.isEmpty()) {
            holder = mIconHolderList.remove(0);
        }
        if (holder == null) {
            holder = new IconPageHolder(LayoutInflater.from(mContext).inflate(MarketLayoutIds.iconPage, container, false));
        }
        container.addView(holder.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Page 2 binds the entries from offset 10 onward. Cells past the end of the list get null
        // and are hidden.
        holder.bindItems(mContext, mDataList, position * PAGE_NUM, PAGE_NUM);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // At most two holders are pooled and any extra one is dropped. The view is removed from
        // the container in every case.
        if (mIconHolderList.size() <2)
        mIconHolderList.add((IconPageHolder) object);
        container.removeView(((IconPageHolder) object).rootView);
    }

    public void setData(List<UPConfigIconInfo> dataList) {
        // A null or empty list is ignored, so the pages already shown stay as they are.
        if (dataList != null && !dataList.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    static class IconPageHolder {
        List<IconItemHolder> items;
        View rootView;

        IconPageHolder(View rootView) {
            items = new ArrayList<>(PAGE_NUM);
            this.rootView = rootView;
            items.add(new IconItemHolder(rootView.findViewById(MarketViewIds.iconItem1)));
            items.add(new IconItemHolder(rootView.findViewById(MarketViewIds.iconItem2)));
            items.add(new IconItemHolder(rootView.findViewById(MarketViewIds.iconItem3)));
            items.add(new IconItemHolder(rootView.findViewById(MarketViewIds.iconItem4)));
            items.add(new IconItemHolder(rootView.findViewById(MarketViewIds.iconItem5)));
        }

        void bindItems(Context context, List<UPConfigIconInfo> dataList, int offset, int length) {
            // Both bounds are clamped to the list size. With 12 entries, offset 10 and length 5
            // give fromIndex 10 and endIndex 12, so cells 0 and 1 are bound and cells 2 to 4
            // receive null.
            int fromIndex = Math.min(dataList.size(), offset);
            int endIndex = Math.min(dataList.size(), offset + length);
            for (int i = 0; i < PAGE_NUM; i++) {
                IconItemHolder holder = items.get(i);
                holder.bind(context, i + fromIndex < endIndex ? dataList.get(i + fromIndex) : null);
            }
        }
    }

    static class IconItemHolder implements View.OnClickListener {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;
        private ImageView badgeView;

        IconItemHolder(View rootView) {
            this.rootView = rootView;
            rootView.setOnClickListener(this);
            iconView = rootView.findViewById(MarketViewIds.iconImage);
            nameView = rootView.findViewById(MarketViewIds.iconName);
            badgeView = rootView.findViewById(MarketViewIds.iconBadge);
        }

        void bind(final Context context, final UPConfigIconInfo info) {
            if (info != null) {
                // The tag carries the entry for onClick to read when the cell is tapped.
                rootView.setTag(info);
                rootView.setVisibility(View.VISIBLE);
                // iconView's tag holds the url of the last successful load, so rebinding the same
                // url skips reloading. onError clears the tag so the next bind tries again.
                if (!TextUtils.isEmpty(info.iconUrl) && !info.iconUrl.equals(iconView.getTag())) {
                    UPImageLoader.load(context, info.iconUrl).placeholder(TertiaryResIds.iconPlaceholder).error(TertiaryResIds.iconPlaceholder).into(iconView, new UPImageLoadCallback() {
                        @Override
                        public void onError() {
                            iconView.setTag(null);
                        }

                        @Override
                        public void onSuccess() {
                            iconView.setTag(info.iconUrl);
                        }
                    });
                }
                nameView.setText(info.name);
            } else {
                // A null entry hides the whole cell. A GONE view takes no taps, so the tag left
                // from an earlier bind is not acted on.
                rootView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // A cell that was never bound has no tag and ignores taps.
            if (v.getTag() != null) {
                UPConfigIconInfo info = (UPConfigIconInfo) v.getTag();
                Context context = v.getContext();
                if (context == null) {
                    return;
                }
                UPThirdStatistics.onClickEvent(v.getContext(), "jp_kjcd", 1, 30, "", "");
                UrlRouter.openUrl(context, info.url);
            }
        }
    }
}
