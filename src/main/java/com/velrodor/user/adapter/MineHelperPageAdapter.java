/*
 * Splits a list of MineIcon entries into pages of three for a ViewPager, each page being one
 * inflated layout with three fixed slots. getCount rounds the entry count up to whole pages;
 * instantiateItem binds the slice starting at position times three, and slots with no entry turn
 * invisible. Pages removed by destroyItem go into a small pool that the next instantiateItem draws
 * from first. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged from
 * setData rebuilds every page. A click on a slot reads the MineIcon stored in its tag and routes
 * by loginStatus.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.user.UserDrawableIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.dialog.UPCustomerPhoneDialog;
import com.velrodor.user.entity.MineIcon;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

/**
 * 我的-帮助页面的ViewPager适配器
 */
public class MineHelperPageAdapter extends PagerAdapter {
    /**
     * Slots per page; it has to agree with the three slot views PageHolder looks up.
     */
    private static final int PAGE_NUM = 3;

    private Context mContext;
    private List<MineIcon> mDataList = new ArrayList<>();
    /**
     * Detached page holders kept for reuse by instantiateItem.
     */
    private List<PageHolder> mIconHolderList = new ArrayList<>();

    public MineHelperPageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        int count = mDataList.size();
        // Ceiling division: 7 entries give 7 / 3 = 2 plus 1 for the remainder, so 3 pages; 6 give
        // exactly 2; 0 give 0.
        return count / PAGE_NUM + (count % PAGE_NUM > 0 ? 1 : 0);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageHolder holder = null;
        // Reuse the oldest pooled page when one exists, otherwise inflate a new one.
        if (!mIconHolderList.isEmpty()) {
            holder = mIconHolderList.remove(0);
        }
        if (holder == null) {
            holder = new PageHolder(LayoutInflater.from(mContext).inflate(UserLayoutIds.mine_helper_page, container, false));
        }
        container.addView(holder.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every slot is rebound here, so a reused page loses whatever it showed before.
        holder.bindPage(mContext, mDataList, position * PAGE_NUM, PAGE_NUM);
        // The holder is the page key; isViewFromObject matches it back to its rootView.
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pool keeps at most two holders; any extra holder is just removed from the container.
        if (mIconHolderList.size() < 2) {
            mIconHolderList.add((PageHolder) object);
        }
        container.removeView(((PageHolder) object).rootView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((PageHolder) object).rootView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The pager cannot match old pages to new data, so it is told to destroy and recreate them
        // all.
        return POSITION_NONE;
    }

    public void setData(List<MineIcon> data) {
        // Null or empty input is ignored and the current pages stay.
        if (data == null || data.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    static class PageHolder {
        View rootView;
        List<IconHolder> itemHolders = new ArrayList<>(PAGE_NUM);

        PageHolder(View rootView) {
            this.rootView = rootView;
            // Slot order sets display order: the page's first, second and third entries.
            itemHolders.add(new IconHolder(rootView.findViewById(UserResourceIds.helper_customer_service)));
            itemHolders.add(new IconHolder(rootView.findViewById(UserResourceIds.helper_phone)));
            itemHolders.add(new IconHolder(rootView.findViewById(UserResourceIds.helper_feedback)));

        }

        void bindPage(Context context, List<MineIcon> data, int index, int count) {
            // Both bounds are clamped to the list size: with 7 entries on the third page, index 6
            // and count 3 give left 6 and right 7, so slot 0 gets entry 6 and slots 1 and 2 get
            // null and hide.
            int left = Math.min(data.size(), index);
            int right = Math.min(data.size(), index + count);
            for (int i = 0; i < PAGE_NUM; ++i) {
                IconHolder itemHolder = itemHolders.get(i);
                int pos = left + i;
                MineIcon item = pos < right ? data.get(pos) : null;
                itemHolder.bind(context, item);
            }
        }
    }

    static class IconHolder implements View.OnClickListener {
        private View rootView;
        private ImageView iconView;
        private TextView titleView;
        private ImageView cornerView;

        IconHolder(View rootView) {
            this.rootView = rootView;
            rootView.setOnClickListener(this);
            iconView = rootView.findViewById(UserResourceIds.icon);
            titleView = rootView.findViewById(UserResourceIds.title);
            cornerView = rootView.findViewById(UserResourceIds.corner);
        }

        /**
         * Binding tags the slot with its icon, so a click routes through onClick using the bound
         * icon's url and login status.
         */
        void bind(final Context context, MineIcon item) {
            // 当前页不足三项时隐藏空位
            if (item == null) {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining icons
                // keep their positions.
                rootView.setVisibility(View.INVISIBLE);
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            // Without an image url the local icon resource is used; otherwise the remote image
            // loads with default_icon as both placeholder and error image.
            if (TextUtils.isEmpty(item.iconImgUrl)) {
                iconView.setImageResource(item.icon);
            } else {
                UPImageLoader.load(context, item.iconImgUrl).placeholder(UserDrawableIds.default_icon).error(UserDrawableIds.default_icon).into(iconView);
            }
            titleView.setText(item.name);
            rootView.setTag(item);
            rootView.setOnClickListener(this);
        }

        private void handleClick(final Context context, View view) {
            // Branches on the clicked view's id, matching the three slot ids that PageHolder looks
            // up.
            int tag = view.getId();
            if (tag == UserResourceIds.helper_customer_service) {
                if (!UserManager.isLoggedIn(view.getContext())) {
                    UPRouterUtil.openUserLogin(view.getContext());
                } else {
                    UPRouterUtil.openCustomerService(view.getContext());
                }
            } else if (tag == UserResourceIds.helper_phone) {
                UPCustomerPhoneDialog dialog = new UPCustomerPhoneDialog(rootView.getContext());
                dialog.show();
            } else if (tag == UserResourceIds.helper_feedback) {
                if (UserManager.getLoginInfo(context) == null) {
                    UPRouterUtil.openUserLogin(context);
                } else {
                    UrlRouter.openUrl(context, "https://helpdesk.example/feedback/#/send");
                }
            }
        }

        @Override
        public void onClick(View view) {
            // A view with no tag has not been bound, so the click does nothing.
            Object tag = view.getTag();
            if (tag != null) {
                MineIcon mineIcon = (MineIcon) tag;
                Context context = view.getContext();
                if (context == null) {
                    return;
                }
                // loginStatus 1 goes through login first, 2 and 3 do nothing here, and any other
                // value opens the url directly.
                if (mineIcon.loginStatus == 1) { // 1：需要登录
                    UPRouterUtil.openAfterLogin(context, mineIcon.url);
                } else if (mineIcon.loginStatus != 2 && mineIcon.loginStatus != 3) {
                    UrlRouter.openUrl(context, mineIcon.url);
                }
            }
        }
    }
}
