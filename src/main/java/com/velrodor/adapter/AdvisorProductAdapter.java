/*
 * Shows advisor products in a RecyclerView using one of three item layouts, picked by the type
 * fixed at construction. That type is also the only view type, and it tells each holder which
 * extra fields to bind. The adapter keeps its own copy of the products and recomputes the column
 * count whenever it is attached to a RecyclerView with a GridLayoutManager or given new data. Each
 * bound row stores its product in the item view's tag. A click reads that product back, routes
 * through login, and opens its jump url when its pack ids allow it; otherwise it shows a
 * permission dialog.
 */
package com.velrodor.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.base2.ui.widget.UPRoundImageView;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.dialog.UPPermissionCheckDialog;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.taf.protocol.Advisor.QueryAdvisorBasic;
import com.znz.goldfinger.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import product.AdvisorProduct;
import user.UserManager;

/**
 * 投顾首页，课程，直播等产品列表
 */
public class AdvisorProductAdapter extends RecyclerView.Adapter<AdvisorProductAdapter.AdvisorProductViewHolder> {

    private static SimpleDateFormat MMddHHmm = new SimpleDateFormat("yyyyMM月dd日 HH:mm", Locale.getDefault());

    /**
     * Index 0 selects the home_advisor_gd_item layout and bindgdb. Index 1 selects the live
     * layout, bindzb, the stricter column rule and top-only cover rounding. Index 2 selects
     * bindkc. Any other type inflates the kc layout but binds only the shared fields.
     */
    public static final int[] TYPES = { 2, 3, 32 };

    private ArrayList<AdvisorProduct> dataList = new ArrayList<>();
    private final int mType;
    /**
     * Set only in onAttachedToRecyclerView. While it is null, resetSpanCount does nothing, so the
     * column count is first applied on attach.
     */
    private RecyclerView recyclerView;
    //默认展示列数
    private int mDefaultSpanCount = 3;

    public AdvisorProductAdapter(int type) {
        mType = type;
    }

    //设置默认的列数,需要在RecyclerView绑定之前
    public void setDefaultSpanCount(int spanCount) {
        // The new value takes effect at the next resetSpanCount, which runs on attach and on each
        // setDataList.
        mDefaultSpanCount = spanCount;
    }

    private void resetSpanCount() {
        //不超过两个（直播不足六个）时一列，否则最多按默认列数展示
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Worked cases: 2 items always give one column, and a live list of 5 also gives one. A
            // non-live list of 5 with default 3 gives 3. A list of 4 with default 5 gives 4, the
            // item count, so no column stays empty.
            if(dataList.size() > 2 && (mType != TYPES[1] || dataList.size() >= 6)){
                if(dataList.size() < mDefaultSpanCount  ){
                    ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(getItemCount());
                }else {
                    ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(mDefaultSpanCount);
                }
            }else {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(1);
            }
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Recomputed here because data may have been set before attachment, while recyclerView was
        // still null.
        resetSpanCount();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<AdvisorProduct> dataList) {
        this.dataList.clear();
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen until setDataList runs again.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
        resetSpanCount();
    }

    @Override
    public void onBindViewHolder(@NonNull AdvisorProductViewHolder holder, int position) {
        holder.bindData(dataList.get(position), mType);
    }

    @NonNull
    @Override
    public AdvisorProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mType == TYPES[1]) {
            return new AdvisorProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_advisor_zb_item, parent, false));
        } else if (mType == TYPES[0]) {
            return new AdvisorProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_advisor_gd_item, parent, false));
        } else {
            return new AdvisorProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_advisor_kc_item, parent, false));
        }
    }

    public static class AdvisorProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView coverView;

        private TextView titleView;

        private ImageView avatarView;
        private TextView nameView;

        private TextView likeView;
        private TextView dateView;

        //观看数
        private TextView viewCountView;

        //直播内容专用 start
        private View zbContainer;
        private TextView zbStatusView;
        private TextView zbDescView;
        //直播内容专用 end

        private View line;

        /**
         * One holder class serves all three layouts. Ids missing from the inflated layout leave
         * their field null, which is why dateView, likeView, viewCountView and line are
         * null-checked before use.
         */
        public AdvisorProductViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.home_tg_zb_img);
            titleView = itemView.findViewById(R.id.home_tg_zb_title);
            avatarView = itemView.findViewById(R.id.home_tg_zb_avatar);
            nameView = itemView.findViewById(R.id.home_tg_zb_name);
            likeView = itemView.findViewById(R.id.home_tg_zb_like);
            dateView = itemView.findViewById(R.id.home_tg_zb_date);
            viewCountView = itemView.findViewById(R.id.home_tg_zb_view_count);
            zbContainer = itemView.findViewById(R.id.home_tg_zb_container);
            zbStatusView = itemView.findViewById(R.id.home_tg_zb_status);
            zbDescView = itemView.findViewById(R.id.home_tg_zb_desc);
            line = itemView.findViewById(R.id.line);
            // One listener per holder. The clicked product is not captured here; onClick reads it
            // from the item view's tag that bindData sets.
            itemView.setOnClickListener(this);

        }

        private void bindgdb(AdvisorProduct item) {
            if (dateView != null) {
                // publishTime is reformatted to month-day hour:minute, or shown as received if it
                // cannot be parsed.
                dateView.setText(formatDate(item.publishTime, "MM-dd HH:mm"));
            }
            if (likeView != null) {

                // The counts are written, but both count views are hidden in this branch.
                likeView.setText(item.likeCount + "");
                likeView.setVisibility(View.GONE);
            }

            if (viewCountView != null) {
                viewCountView.setText(item.viewCount + "");
                viewCountView.setVisibility(View.GONE);
            }
            RecyclerView.Adapter adapter = getBindingAdapter();
            if (line != null && adapter != null) {
                // The divider is hidden on the last row only. With 4 items, the row at position 3
                // hides it and positions 0 to 2 show it.
                line.setVisibility(adapter.getItemCount() - 1 != getBindingAdapterPosition() ? View.VISIBLE : View.GONE);
            }

        }

        private void bindzb(AdvisorProduct item) {
            String descText = "";
            String statusText = "";
            int statusBg = 0;
            int statusIcon = 0;
            int containerBg = 0;
            // liveStatus 1 and 3 are both treated as live. Status 2 leaves statusBg at 0, so the
            // badge is hidden and the clock icon goes onto the description instead. Status 4 is
            // replay. Any other value leaves every field empty and hides the container and badge.
            if (item.liveStatus == 1 || item.liveStatus == 3) {//直播中
                descText = "" + item.onlineCount + "人";
                statusBg = R.drawable.home_live_video_now_bg;
                statusText = "直播中";
                containerBg = R.drawable.home_live_video_bg;
                statusIcon = R.drawable.home_video_playing_icon;

            } else if (item.liveStatus == 2) {//未开播
                descText = " 预告 " + formatDate(item.liveTime, "MM月dd日 HH:mm");

                containerBg = R.drawable.home_live_video_notice;

                statusIcon = R.drawable.home_video_time_icon;

            } else if (item.liveStatus == 4) {//回放
                descText = item.viewCount + "观看";
                statusBg = R.drawable.home_live_video_play_back;
                statusText = "直播回放";
                containerBg = R.drawable.home_live_video_bg;

            }
            if(containerBg != 0){
                zbContainer.setBackgroundResource(containerBg);
                zbContainer.setVisibility(View.VISIBLE);
            }else {
                zbContainer.setVisibility(View.GONE);
            }
            if(statusBg != 0){
                zbStatusView.setText(statusText);
                zbStatusView.setCompoundDrawablesWithIntrinsicBounds(statusIcon, 0, 0, 0);
                zbStatusView.setBackgroundResource(statusBg);
                zbStatusView.setVisibility(View.VISIBLE);
            }else {
                zbStatusView.setVisibility(View.GONE);
            }

            // The description is shown once filled; with an empty description it keeps whatever
            // text and drawable the recycled view had.
            if(!TextUtils.isEmpty(descText)){
                zbDescView.setText(descText);
                // The icon goes on the description only when there is no status text, which is the
                // preview case. Otherwise any icon sits on the badge, and the description's
                // drawable is cleared.
                if(TextUtils.isEmpty(statusText)){
                    zbDescView.setCompoundDrawablesWithIntrinsicBounds(statusIcon, 0, 0, 0);
                }else {
                    zbDescView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                zbDescView.setVisibility(View.VISIBLE);
            }
            // In the live branch, likeView carries the formatted live time instead of a count.
            if (likeView != null) {
                //设置时间
                likeView.setText(formatDate(item.liveTime, "MM-dd HH:mm"));
            }
        }

        //type 取自 TYPES，决定按哪种内容绑定
        public void bindData(AdvisorProduct item, int type) {

            // The tag is the only link from a click back to its product; onClick ignores views
            // without it.
            itemView.setTag(item);

            if (TextUtils.isEmpty(item.coverUrl)) {
                UPImageLoader.load(coverView.getContext(), R.drawable.launch_introduce_login).apply(new RequestOptions().transform(new CenterCrop())).into(coverView);
            } else {

                UPImageLoader.load(coverView.getContext(), item.coverUrl).apply(new RequestOptions().transform(new CenterCrop())).into(coverView);
            }

            //直播的封面圆角单独处理
            if (coverView instanceof UPRoundImageView && type == TYPES[1]) {
                // The radius is set on every bind because a recycled view may have held either
                // shape. Live covers get an eight-value array with only its first four entries
                // non-zero; other types get one uniform radius.
                int radius = coverView.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8);
                ((UPRoundImageView) coverView).setRoundRadius(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
            } else if (coverView instanceof UPRoundImageView) {
                int radius = coverView.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8);
                ((UPRoundImageView) coverView).setRoundRadius(radius);
            }

            titleView.setText(item.title);
            QueryAdvisorBasic advisor = item.advisor;
            // With no advisor the avatar falls back to the placeholder and the name is cleared.
            if (advisor != null) {
                if (TextUtils.isEmpty(advisor.avatar)) {
                    UPImageLoader.load(coverView.getContext(), R.drawable.up_common_default_placeholder_img)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
                } else {
                    UPImageLoader.load(coverView.getContext(), item.advisor.avatar)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
                }
                nameView.setText(item.advisor.name);
            } else {
                UPImageLoader.load(coverView.getContext(), R.drawable.up_common_default_placeholder_img)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
                nameView.setText("");
            }
            // Only type-specific fields are bound below; a type outside TYPES stops after the
            // shared fields.
            if (type == TYPES[0]) {
                bindgdb(item);
            } else if (type == TYPES[1]) {
                bindzb(item);
            } else if (type == TYPES[2]) {
                bindkc(item);
            }

        }

        private void bindkc(AdvisorProduct item) {
            if (dateView != null) {
                dateView.setText(formatDate(item.createTime, "MM-dd HH:mm"));
            }

            if (likeView != null) {
                likeView.setText(item.viewCount + "人学过");
                likeView.setVisibility(View.GONE);
            }
        }

        public String formatDate(String dateStr, String inputFormat) {
            try {
                // The pattern argument is the output pattern; the input is always parsed with
                // DateUtils.fullDateTimeFormat.
                return DateUtils.formatDateWithPattern(DateUtils.fullDateTimeFormat.parse(dateStr), inputFormat);
            } catch (Exception e) {
                // Any exception from parsing or formatting is printed and the raw string is
                // returned, so an unparseable date still shows as text.
                e.printStackTrace();
                return dateStr;
            }
        }

        @Override
        public void onClick(View v) {
            AdvisorProduct item = (AdvisorProduct) v.getTag();
            // Rows without a tagged product or without a jump url ignore the click.
            if (item == null || TextUtils.isEmpty(item.jumpUrl)) {
                return;
            }
            UPRouterUtil.loginThenRoute(v.getContext(), new UPRouterUtil.RouterCallback() {
                @Override
                public void onRouted() {
                    // Login state is checked again inside the callback, so nothing opens if the
                    // user is still not logged in when routing finishes.
                    if (UserManager.isLoggedIn(v.getContext())) {
                        // No pack ids means open access; otherwise at least one listed id must
                        // have an active feature switch. For example, "a,b" with only b active
                        // opens the url, and with neither active it shows the permission dialog.
                        String[] packIds = TextUtils.isEmpty(item.packIds) ? null : item.packIds.split(",");
                        boolean canShow = true;
                        if (packIds != null) {
                            canShow = false;
                            for (String packId : packIds) {
                                if (FeatureSwitch.isFeatureActive(v.getContext(), packId)) {
                                    canShow = true;
                                    break;
                                }
                            }
                        }
                        if (canShow) {
                            UrlRouter.openUrl(v.getContext(), item.jumpUrl);
                        } else {
                            new UPPermissionCheckDialog(v.getContext()).show();
                        }
                    }
                }
            });
        }
    }
}
