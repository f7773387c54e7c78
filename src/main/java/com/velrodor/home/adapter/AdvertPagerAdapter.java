/*
 * Pages through banner entries, one rounded image per entry, and opens the entry's url on tap,
 * first requiring login when its value is "1". Views removed by destroyItem go into a cache that
 * instantiateItem draws from before it creates new ones. Each view is tagged with its entry, so
 * getItemPosition can tell the pager to rebuild pages whose entry left the list after
 * setBannerList.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import home.HomeEntry;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.base2.ui.widget.UPRoundImageView;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.znz.goldfinger.R;

import java.util.LinkedList;
import java.util.List;

public class AdvertPagerAdapter extends PagerAdapter {

    private List<HomeEntry> mBannerList;
    private final int mBannerHeight;
    private final int mBannerWidth;
    private Context mContext;
    /**
     * Unbounded queue of removed pages; instantiateItem takes from its head.
     */
    private final LinkedList<UPRoundImageView> mDestroyViewCache = new LinkedList<>();
    /**
     * Default corner radius, replaced only by the five-argument constructor.
     */
    private int mRoundRadius = 16;

    public AdvertPagerAdapter(Context context, List<HomeEntry> list, int imageWidth, int imageHeight) {
        this.mContext = context;
        this.mBannerList = list;
        this.mBannerHeight = imageHeight;
        this.mBannerWidth = imageWidth;
    }

    public AdvertPagerAdapter(Context context, List<HomeEntry> list, int imageWidth, int imageHeight, int roundRadius) {
        this.mContext = context;
        this.mBannerList = list;
        this.mBannerHeight = imageHeight;
        this.mBannerWidth = imageWidth;
        this.mRoundRadius = roundRadius;
    }

    public void setBannerList(List<HomeEntry> list) {
        mBannerList = list;
        // The pager then calls getItemPosition for each live page to decide which pages to
        // rebuild.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The cast holds because instantiateItem only ever returns UPRoundImageView pages.
        mDestroyViewCache.add((UPRoundImageView) object);
    }

    @Override
    public int getCount() {
        return mBannerList != null ? mBannerList.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof ImageView) {
            Object tag = ((View) object).getTag();
            // A page whose tagged entry is no longer found by contains, and so by HomeEntry's
            // equals, is rebuilt; pages whose entries are still present keep the default result.
            if (mBannerList != null && !mBannerList.contains(tag)) {
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        UPRoundImageView iconImg = null;
        if (mDestroyViewCache.size() > 0) {
            iconImg = mDestroyViewCache.remove();
        }

        if (iconImg == null) {
            iconImg = new UPRoundImageView(mContext);
        }
        iconImg.setRoundRadius(mRoundRadius);
        // With a null or empty list the view is still added, but no tag, image or click handler is
        // set on it here.
        if (mBannerList != null && !mBannerList.isEmpty()) {
            HomeEntry entry = mBannerList.get(position);
            iconImg.setTag(entry);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            iconImg.setLayoutParams(params);
            String iconUrl = entry.key;
            // An empty key shows the placeholder without starting a load; otherwise the image
            // loads at the constructor's width and height.
            if (TextUtils.isEmpty(iconUrl)) {
                iconImg.setImageResource(R.drawable.up_common_default_placeholderhome_banner_img);
            }else {
                UPImageLoader.load(mContext, iconUrl)
                        .resize(mBannerWidth, mBannerHeight)
                        .placeholder(R.drawable.up_common_default_placeholderhome_banner_img)
                        .error(R.drawable.up_common_default_placeholderhome_banner_img)
                        .into(iconImg);
            }
            String url = entry.url;
            iconImg.setOnClickListener(v -> {
                // Value "1" routes through loginThenRoute, which opens the url in its callback;
                // any other value opens it directly. Both paths skip an empty url.
                if (TextUtils.equals(entry.value, "1")) {
                    UPRouterUtil.loginThenRoute(mContext, () -> {
                        if (!TextUtils.isEmpty(url)) {
                            UrlRouter.openUrl(mContext, url);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        UrlRouter.openUrl(mContext, url);
                    }
                }
            });
        }
        container.addView(iconImg);
        return iconImg;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so identity is the match.
        return view == object;
    }

}
