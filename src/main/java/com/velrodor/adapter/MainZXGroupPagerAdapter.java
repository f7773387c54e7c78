/*
 * Pages through hot combination entries in a ViewPager, one inflated view per entry. setData
 * ignores null or empty input; otherwise it replaces the entries, appends one new view per entry
 * to viewLists and refreshes. instantiateItem attaches the view stored at that position and binds
 * it, and destroyItem detaches the same view, so each page object is the view itself.
 */
package com.velrodor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.dataCenter.entity.UPZxHotCombInfo;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

public class MainZXGroupPagerAdapter extends PagerAdapter {
    private List<UPZxHotCombInfo> mDataList = new ArrayList<>();
    private ArrayList<View> viewLists = new ArrayList<>();
    private Context mContext;

    public MainZXGroupPagerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<UPZxHotCombInfo> data) {
        if (data != null && !data.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(data);
            for (int i = 0; i < mDataList.size(); i++) {
                // Views are created up front and looked up by page position, both when pages are
                // added and when they are removed.
                viewLists.add(View.inflate(mContext, R.layout.up_main_zx_group_layout, null));
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        // Binding runs each time a page is attached, so its texts, image and click target follow
        // the entry currently at that position.
        bindView(position);
        return viewLists.get(position);
    }

    private void bindView(int position) {
        View view = viewLists.get(position);
        UPZxHotCombInfo info = mDataList.get(position);

        TextView titleView = view.findViewById(R.id.tv_group_name);
        TextView descView = view.findViewById(R.id.tv_group_desc);
        ImageView groupIconView = view.findViewById(R.id.img_group);

        titleView.setText(info.name);
        descView.setText(info.introduce);
        UPImageLoader.load(mContext, info.fileUrl).into(groupIconView);
        view.setOnClickListener((v -> UrlRouter.openUrl(mContext, info.jumpUrl)));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewLists.get(position));
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This comparison holds because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // new data is rebound.
        return POSITION_NONE;
    }
}
