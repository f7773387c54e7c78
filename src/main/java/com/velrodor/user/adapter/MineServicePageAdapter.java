/*
 * Splits a flat list of MineIcon entries into ViewPager pages of PAGE_NUM icons each, and reuses
 * page views that the pager destroys. instantiateItem takes a cached IconPage or inflates a new
 * one and attaches its view, then bindPage hands each IconCell the icon for its slot, or null to
 * hide the cell. IconCell picks the day or night image URL and keeps the last loaded URL in each
 * ImageView's tag so an unchanged URL is not loaded again. It also stores the bound icon as the
 * cell view's tag, which onClick reads to choose between login, the footprint screen or URL
 * routing.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.velrodor.common.AppConfig;
import app.theme.ThemeManager;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.user.UserDrawableIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.activity.UserFootPrintActivity;
import com.velrodor.user.entity.MineIcon;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;
import app.user.model.RightsInfo;

/**
 * 我的服务页签Adapter。
 */
public class MineServicePageAdapter extends PagerAdapter {

    /**
     * Number of icons per page; it drives the page count, each page's start offset and the bind
     * loop in bindPage.
     */
    private static final int PAGE_NUM = 3;

    private List<MineIcon> mDataList = new ArrayList<>();
    private Context mContext;
    /**
     * Pool of detached pages that instantiateItem reuses before inflating; destroyItem keeps it at
     * two entries at most.
     */
    private List<IconPage> mIconHolderList = new ArrayList<>();

    public MineServicePageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only two destroyed pages are pooled; any further destroyed page is simply removed from
        // the container and not kept.
        if (mIconHolderList.size() < 2) {
            mIconHolderList.add((IconPage) object);
        }
        container.removeView(((IconPage)object).itemView);
    }

    @Override
    public int getCount() {
        int count = mDataList.size();
        // Ceiling division: 7 icons give 7 / 3 = 2 plus 1 for the remainder, so 3 pages; 6 icons
        // give 2 pages; an empty list gives 0.
        return count / PAGE_NUM + ((count % PAGE_NUM) > 0 ? 1 : 0);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IconPage holder = null;
        if (!mIconHolderList.isEmpty()) {
            // Takes the oldest pooled page first.
            holder = mIconHolderList.remove(0);
        }
        if (holder == null) {
            holder = new IconPage(LayoutInflater.from(mContext).inflate(UserLayoutIds.iconPageLayoutId, container, false));
        }
        container.addView(holder.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The page start is position * PAGE_NUM, so page 2 starts at icon 6.
        holder.bindPage(mContext, mDataList, position * PAGE_NUM, PAGE_NUM);
        return holder;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((IconPage) object).itemView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every
        // page, so new data is rebound instead of leaving stale pages on screen.
        return POSITION_NONE;
    }

    /**
     * 设置数据源
     */
    public void setData(List<MineIcon> dataList) {
        // A null or empty list is ignored, and the icons shown before stay as they are.
        if (dataList != null && !dataList.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Icon页签
     */
    static class IconPage {
        View itemView;
        /**
         * The capacity is only a hint; the constructor adds four cells.
         */
        List<IconCell> iconCells = new ArrayList<>(PAGE_NUM);

        IconPage(View itemView) {
            this.itemView = itemView;
            iconCells.add(new IconCell(itemView.findViewById(UserResourceIds.cell1Id)));
            iconCells.add(new IconCell(itemView.findViewById(UserResourceIds.cell2Id)));
            iconCells.add(new IconCell(itemView.findViewById(UserResourceIds.cell3Id)));
            iconCells.add(new IconCell(itemView.findViewById(UserResourceIds.cell4Id)));
        }

        /**
         * 绑定页面
         *
         * @param context       Context
         * @param iconList      图标列表
         * @param startPosition 绑定的起始位置
         * @param iconNum       一页中图标个数
         */
        void bindPage(Context context, List<MineIcon> iconList, int startPosition, int iconNum) {
            // Both bounds are clamped to the list size. With 7 icons, page 2 gives beginPos 6 and
            // endPos 7, so slot 0 gets icon 6 and slots 1 and 2 (pos 7 and 8) get null and are
            // hidden.
            int beginPos = Math.min(iconList.size(), startPosition);
            int endPos = Math.min(iconList.size(), startPosition + iconNum);
            for (int i = 0; i < PAGE_NUM; i++) {
                IconCell iconCell = iconCells.get(i);
                int pos = i + beginPos;
                iconCell.bind(context, pos < endPos ? iconList.get(pos) : null);
            }
        }
    }

    /**
     * 我的服务图标项
     */
    static class IconCell implements View.OnClickListener {
        private View itemView;

        private ImageView iconImage;

        private ImageView markImage;

        private TextView nameText;

        private String iconUrl;

        private String markUrl;

        IconCell(View itemView) {
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            iconImage = itemView.findViewById(UserResourceIds.iconViewId);
            nameText = itemView.findViewById(UserResourceIds.nameViewId);
            markImage = itemView.findViewById(UserResourceIds.markViewId);
        }

        void bind(Context context, MineIcon icon) {
            if (icon != null) {
                // onClick reads this tag to learn which icon the cell shows.
                itemView.setTag(icon);
                itemView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(icon.markUrl)) {
                    markImage.setVisibility(View.GONE);
                    // Clearing the tag makes a later bind with a mark URL load it again.
                    markImage.setTag(null);
                } else {
                    markUrl = icon.markUrl;
                    // In night mode the black variant replaces the mark URL; if that variant is
                    // empty, no load starts and the mark keeps its current state.
                    if(ThemeManager.isNightMode(context)){
                        markUrl = icon.sFeatureHornIconBlack;
                    }
                    // The tag equals the URL only after a successful load, so rebinding the same
                    // URL skips the network request.
                    if (!TextUtils.isEmpty(markUrl) && !markUrl.equals(markImage.getTag())) {
                        UPImageLoader.load(context, markUrl).into(markImage, new UPImageLoadCallback() {
                            @Override
                            public void onError() {
                                markImage.setVisibility(View.GONE);
                                markImage.setTag(null);
                            }

                            @Override
                            public void onSuccess() {
                                markImage.setVisibility(View.VISIBLE);
                                markImage.setTag(markUrl);
                            }
                        });
                    }
                }
                // The main icon follows the same day/night and tag-caching scheme as the mark.
                iconUrl = icon.iconImgUrl;
                if(ThemeManager.isNightMode(context)){
                    iconUrl = icon.iconBlack;
                }
                if(!TextUtils.isEmpty(iconUrl)){
                    if(!iconUrl.equals(iconImage.getTag())){
                        // The placeholder is shown while loading and on error; onError clears the
                        // tag so the next bind retries the URL.
                        UPImageLoader.load(context, iconUrl).placeholder(UserDrawableIds.iconPlaceholderId).error(UserDrawableIds.iconPlaceholderId).into(iconImage, new UPImageLoadCallback() {

                            @Override
                            public void onSuccess() {
                                iconImage.setTag(iconUrl);
                            }

                            @Override
                            public void onError() {
                                iconImage.setTag(null);
                            }
                        });
                    }
                }else{
                    // Without a URL the local drawable icon.icon is used, or the placeholder when
                    // it is 0; the tag is cleared so a later bind with a URL is not skipped.
                    UPImageLoader.load(context, icon.icon == 0 ? UserDrawableIds.iconPlaceholderId : icon.icon).into(iconImage);
                    iconImage.setTag(null);
                }
                nameText.setText(icon.name);
            } else {
                // A null icon hides the whole cell, which is how slots past the end of the list
                // disappear.
                itemView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // A cell that has never had an icon bound has no tag, so clicks on it do nothing.
            if (v.getTag() != null) {
                MineIcon icon = (MineIcon) v.getTag();
                Context context = v.getContext();
                if (context == null) {
                    return;
                }
                // A null user is treated as logged out, and cells 1 and 3 then open the login
                // screen.
                RightsInfo info = UserManager.getUser(context);
                int vId = v.getId();
                // The first three cells are dispatched by view id with fixed actions; any other
                // cell is dispatched by the icon's loginStatus.
                if (vId == UserResourceIds.cell1Id) {
                    if(info == null) {
                        UPRouterUtil.openUserLogin(context);
                    } else {
                        UPThirdStatistics.onClickEvent(v.getContext(), "grzx_wdyy", 0, 35);
                    }
                } else if (vId == UserResourceIds.cell2Id) {
                    context.startActivity(new Intent(context, UserFootPrintActivity.class));
                } else if(vId == UserResourceIds.cell3Id) {
                    if (info == null) {
                        UPRouterUtil.openUserLogin(context);
                    }
                }else {
                    // loginStatus 1 routes through openAfterLogin, 2 and 3 do nothing, and any
                    // other value opens the URL directly.
                    switch (icon.loginStatus) {
                        case 1:
                            UPRouterUtil.openAfterLogin(context, icon.url);
                            break;
                        case 2:
                        case 3:
                            break;
                        default:
                            UrlRouter.openUrl(context, icon.url);
                            break;
                    }
                }
            }
        }
    }
}
