/*
 * Splits records into pages of five icons for a ViewPager. getCount rounds the page count up.
 * instantiateItem takes a page holder from a pool of up to two detached pages, or inflates a new
 * one, then binds that position's five-record slice. Each icon slot shows its record's image and
 * title and opens the record's summary url on click, and slots past the end of the data are
 * hidden. Returning POSITION_NONE makes every page rebind after setData.
 */
package com.velrodor.adapter;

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
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import model.Record;

public class MainZXPagerAdapter extends PagerAdapter {

    /**
     * This is also the number of icon slots each PageViewHolder looks up, and bindPage reads
     * exactly this many.
     */
    private static final int PAGE_NUM = 5;

    private List<Record> mDataList = new ArrayList<>();
    private List<PageViewHolder> mIconHolderList = new ArrayList<>();
    private Context mContext;

    public MainZXPagerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Record> data) {
        // Null or empty data is ignored, so the previous records stay shown.
        if (data != null && !data.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        int dataCount = mDataList.size();
        // Ceiling division: 12 records give 2 full pages plus 1 partial page, so 3 pages; 10
        // records give exactly 2.
        return (dataCount / PAGE_NUM) + (dataCount % PAGE_NUM > 0 ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the PageViewHolder, so the check compares against its root view.
        return view == ((PageViewHolder) object).rootView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuses a detached page when one is pooled; recycled pages are fully rebound below.
        PageViewHolder holder = mIconHolderList.isEmpty() ? null : mIconHolderList.remove(0);
        if (holder == null) {
            holder = new PageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.up_main_zx_icon_layout, container, false));
        }
        container.addView(holder.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.bindPage(mContext, mDataList, position * PAGE_NUM, PAGE_NUM);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // At most two detached pages are kept for reuse; any beyond that are dropped.
        if (mIconHolderList.size() < 2) {
            mIconHolderList.add(((PageViewHolder) object));
        }
        container.removeView(((PageViewHolder) object).rootView);
    }

    static class PageViewHolder {
        View rootView;
        List<IconViewHolder> iconHolders;

        PageViewHolder(View itemView) {
            iconHolders = new ArrayList<>(PAGE_NUM);
            rootView = itemView;
            iconHolders.add(new IconViewHolder(itemView.findViewById(R.id.home_icon_1)));
            iconHolders.add(new IconViewHolder(itemView.findViewById(R.id.home_icon_2)));
            iconHolders.add(new IconViewHolder(itemView.findViewById(R.id.home_icon_3)));
            iconHolders.add(new IconViewHolder(itemView.findViewById(R.id.home_icon_4)));
            iconHolders.add(new IconViewHolder(itemView.findViewById(R.id.home_icon_5)));
        }

        void bindPage(Context context, List<Record> dataList, int start, int num) {
            // Both bounds are clamped to the list size. With 12 records, page 2 starts at 10 and
            // ends at 12, so slots 0 and 1 get records 10 and 11, and slots 2 to 4 get null and
            // are hidden.
            int startPos = Math.min(dataList.size(), start);
            int endPos = Math.min(dataList.size(), start + num);
            for (int i = 0; i < PAGE_NUM; i++) {
                IconViewHolder holder = iconHolders.get(i);
                int dataPos = startPos + i;
                Record record = dataPos < endPos ? dataList.get(dataPos) : null;
                holder.bind(context, record);
            }
        }
    }

    static class IconViewHolder implements View.OnClickListener {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;
        private ImageView markView;

        IconViewHolder(View itemView) {
            rootView = itemView;
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(R.id.home_icon_img);
            nameView = itemView.findViewById(R.id.home_icon_name);
            markView = itemView.findViewById(R.id.home_icon_mark);
        }

        void bind(Context context, Record record) {
            if (record != null) {
                rootView.setTag(record);
                rootView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(record.detail)) {
                    // With no image url, record.position is used as a drawable resource id,
                    // falling back to the default circle icon when it is 0. The icon tag is
                    // cleared so that a later url is always loaded.
                    int iconPosition = record.position == 0 ? R.drawable.up_common_default_circle_icon : record.position;
                    UPImageLoader.load(context, iconPosition).into(iconView);
                    iconView.setTag(null);
                } else if (!record.detail.equals(iconView.getTag())) {
                    UPImageLoader.load(context, record.detail)
                            .placeholder(R.drawable.up_common_default_circle_icon)
                            .error(R.drawable.up_common_default_circle_icon)
                            .into(iconView, new UPImageLoadCallback() {
                                @Override
                                public void onError() {
                                    iconView.setTag(null);
                                }

                                @Override
                                public void onSuccess() {
                                    iconView.setTag(record.detail);
                                }
                            });
                }
                nameView.setText(record.title);
            } else {
                // A null record hides the slot, and its old tag is left in place.
                rootView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Only slots that have been bound to a record respond, and the url opened is the
            // record's summary field.
            if (v.getTag() != null) {
                Record record = (Record) v.getTag();
                Context context = v.getContext();

                if (context == null) {
                    return;
                }
                UrlRouter.openUrl(context, record.summary);
            }
        }
    }
}
