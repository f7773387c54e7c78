/*
 * Renders a RecyclerView feed of NewsItem rows as ad banners, important-news rows, paid-news rows
 * or event-timeline rows, below the header and footer rows that UPHeaderAndFooterAdapter manages.
 * setDataList fills or extends mDataList, and setEventChildMap fills the per-event child items
 * keyed by parent newsId. getItemViewType picks a layout per data row from listType and newsType,
 * or forces the event layout when setEventList(true) was called. createHolder inflates the layout
 * and bindHolder dispatches on the holder class. Read state is kept in mIsReadNewsIds: it is
 * loaded asynchronously from NewsDatabase after each data change and appended to when a row is
 * clicked, and rows are tinted by it.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsDatabase;
import app.news.feed.NewsItem;
import app.news.feed.StockItem;
import app.news.feed.TagItem;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.base2.ui.recyclerview.UPHeaderAndFooterAdapter;
import com.velrodor.base2.ui.widget.TagDrawableBuilder;
import com.velrodor.base2.ui.widget.UPRoundImageView;
import com.velrodor.common.UrlRouter;
import com.velrodor.news.view.UPNewsEventChildView;
import com.velrodor.taf.protocol.News.NewsListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.res.ColorRes2;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

import text.span.CenteredImageSpan;

import com.velrodor.common.util.DateUtils;
import app.util3.ScreenUtils;

public class NewsImportantAdapter extends UPHeaderAndFooterAdapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-specific view types. For any other data-row type the value is the item's newsType,
     * and createHolder inflates the important-news layout for every type except these two.
     */
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_EVENT_LIST = 2;

    /**
     * Backing list for all data rows. Holders receive a data index (adapter position minus
     * headers) and read straight from it.
     */
    private List<NewsItem> mDataList = new ArrayList<>();
    /**
     * Child events per parent newsId, filled by setEventChildMap and read by EvetListViewHolder; a
     * key may map to null when the source array was null.
     */
    private Map<String,NewsItem[]> mDataMap = new HashMap<>();
    private Context mContext;
    /**
     * Replaced wholesale when the database query returns and appended to on click. As an
     * ArrayList, each contains() check during binding is a linear scan.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * database callbacks are posted back to that thread.
     */
    private final Handler mHandler = new Handler();
    private int mReadColor;
    private int mUnReadColor;
    /**
     * Expanded or collapsed flags for event rows, keyed by data index (adapter position less
     * the header rows).
     */
    private SparseArray<Boolean> mExpandList =new SparseArray<>();
    private boolean isEventList = false;

    /**
     * Both colors are resolved once here; other colors are looked up again on each bind.
     */
    public NewsImportantAdapter(Context context) {
        mContext = context;
        mReadColor = ContextCompat.getColor(context, ColorRes2.news_read_text);
        mUnReadColor = ContextCompat.getColor(context, ColorRes2.news_unread_text);
    }

    /**
     * Item timestamps are in seconds; for example 1,700,000,000 becomes 1,700,000,000,000 ms. The
     * long literal keeps the product from overflowing int arithmetic.
     */
    private long getTimeMills(long timesecond) {
        return timesecond * 1000L;
    }

    /**
     * The callback may arrive on a database thread, so the list swap and the refresh are posted to
     * mHandler. A null result leaves the list empty, and no refresh runs while there is no data.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIdsAsync(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onReadIdsLoaded(final List<String> ids) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsReadNewsIds.clear();
                        if (ids != null) {
                            mIsReadNewsIds.addAll(ids);
                        }
                        if (mDataList == null || mDataList.isEmpty()) {
                            return;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // The position here is used directly as an index into mDataList, so it must already be a
        // data index.
        if (holder instanceof ADHolder) {
            ((ADHolder)holder).bindView(position,mDataList);
        }else if (holder instanceof NewsImportantViewHolder) {
            ((NewsImportantViewHolder)holder).bindView(position,mDataList);
        } else if (holder instanceof NewsPayViewHolder) {
            ((NewsPayViewHolder) holder).bindView(position,mDataList);
        }else if (holder instanceof EvetListViewHolder) {
            ((EvetListViewHolder) holder).bindView(position,mDataList);
        }

    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            return new ADHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.news_ad_item, viewGroup, false));
        }else if (viewType == VIEW_TYPE_EVENT_LIST) {
            return new EvetListViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.news_event_list_item, viewGroup, false));
        }
        return new NewsImportantViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.news_important_item, viewGroup, false));
    }

    @Override
    public int getDataCount() {
        // Guards against a null list even though the field is initialised and never reassigned in
        // this adapter.
        return mDataList != null ? mDataList.size() : 0;
    }
    public NewsItem getItem(int position){
        // Positions at or past the end give null; a negative position is not checked and would
        // throw from get().
        if (getDataCount() > 0 && position < getDataCount()) {
            return mDataList.get(position);
        }else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A base result of 0 is treated as a data row, so the header offset is removed before
        // indexing. listType 0 marks an ad; otherwise newsType becomes the view type unchanged.
        int viewType = super.getItemViewType(position);
        if (viewType == 0) {
            if (mDataList.get(position - getHeaderCount()).listType == 0) {
                viewType = VIEW_TYPE_AD;
            }else {
                viewType = mDataList.get(position - getHeaderCount()).newsType;
            }
        }
        if (isEventList) {
            viewType = VIEW_TYPE_EVENT_LIST;
        }
        return viewType;
    }

    /**
     * Without isLoadMore the old rows are dropped first. list must be non-null because addAll
     * would throw on null. The first notify shows the rows at once; the second one comes after the
     * read ids load, to recolor them.
     */
    public void setDataList(List<NewsItem> list, boolean isLoadMore) {
        if (!isLoadMore) {
            mDataList.clear();
        }
        mDataList.addAll(list);
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();
    }

    /**
     * Each NewsListInfo is wrapped in a new NewsItem in the same order. Without isRefresh the
     * entries are merged, and a repeated key overwrites its earlier array. No notify is sent, so
     * new children appear only when rows are next bound.
     */
    public void setEventChildMap(Map<String, NewsListInfo[]> map,boolean isRefresh){
        if (isRefresh) {
            mDataMap.clear();
        }
        if (map != null) {
            for (Map.Entry<String, NewsListInfo[]> entry : map.entrySet()) {
                NewsItem[] childArray = null;
                if (entry.getValue() != null) {
                    childArray = new NewsItem[entry.getValue().length];
                    for (int i = 0; i < entry.getValue().length; i++) {
                        NewsItem item = new NewsItem(entry.getValue()[i]);
                        childArray[i] = item;
                    }
                }
                mDataMap.put(entry.getKey(), childArray);

            }
        }
    }
    /**
     * Sends no notify; the new mode is seen on the next getItemViewType call.
     */
    public void setEventList(boolean isEventList){
        this.isEventList = isEventList;
    }

    /**
     * 重要快讯
     */
    class NewsImportantViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleView;
        private UPRoundImageView mIconView;
        private TextView mSourceView;
        private TextView mTimeView;

        public NewsImportantViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleView = (TextView) itemView.findViewById(IdRes2.news_important_title);
            mIconView = (UPRoundImageView) itemView.findViewById(IdRes2.news_important_icon);
            mSourceView = (TextView) itemView.findViewById(IdRes2.news_important_source);
            mTimeView = (TextView) itemView.findViewById(IdRes2.news_important_time);
        }

        /**
         * Title and summary are joined with ": ". For title "A" and summary "B" the text is "A:
         * B"; with an empty title it is ": B", and with an empty summary it is just "A".
         */
        public void bindView(final int position, List<NewsItem> list) {
            final NewsItem item = list.get(position);
            String title = TextUtils.isEmpty(item.title) ? "" : item.title;
            String summary = TextUtils.isEmpty(item.summary) ? "" : ": " + item.summary;
            title += summary;
            mTitleView.setText(title);
            mTitleView.setTextColor(mIsReadNewsIds.contains(item.newsId) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.news_important_title));
            // Hidden first because holders are recycled, then shown only when the item has an
            // image URL, so a reused row never keeps an old icon.
            mIconView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getFirstImageUrl())) {
                UPImageLoader.load(mContext, item.getFirstImageUrl()).placeholder(DrawableRes2.news_image_placeholder).error(DrawableRes2.news_image_placeholder).into(mIconView);
                mIconView.setVisibility(View.VISIBLE);
            }
            mSourceView.setText(item.source);
            mTimeView.setText(DateUtils.formatShortTime(getTimeMills(item.timestamp)));
            // A row without toUrl does nothing on click and is not marked read. The in-memory mark
            // makes the rebind use the read color at once, while the database insert runs
            // asynchronously.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(item.toUrl)) {
                        return;
                    }

                    if (!mIsReadNewsIds.contains(item.newsId)) {
                        NewsDatabase.getInstance(mContext).insertReadIdAsync(item.newsId);
                        mIsReadNewsIds.add(item.newsId);
                        notifyDataSetChanged();
                    }
                    UrlRouter.openUri(mContext, Uri.parse(item.toUrl));
                }
            });
        }
    }

    /**
     * 广告
     */
    class ADHolder extends RecyclerView.ViewHolder {

        private ImageView mADView;

        public ADHolder(@NonNull View itemView) {
            super(itemView);
            mADView = (ImageView) itemView.findViewById(IdRes2.news_ad_image);
        }

        public void bindView(int position, List<NewsItem> list) {
            final NewsItem item = list.get(position);
            // The ad image URL is taken from the item's title field.
            UPImageLoader.load(mContext, item.title).placeholder(DrawableRes2.news_ad_placeholder).error(DrawableRes2.news_ad_error).into(mADView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = item.toUrl;
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Ads open through openUrl with the raw string, whereas news rows parse toUrl
                    // into a Uri for openUri.
                    UrlRouter.openUrl(mContext, url);
                }
            });
        }
    }

    class NewsPayViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleView;
        private TextView mSummaryView;
        private TextView mNewsSource;
        private TextView mNewsTime;
        TextView mPayStateView;

        public NewsPayViewHolder(@NonNull View itemview) {
            super(itemview);
            mTitleView = (TextView) itemview.findViewById(IdRes2.news_pay_title);
            mSummaryView = (TextView) itemview.findViewById(IdRes2.news_pay_summary);
            mNewsSource = (TextView) itemview.findViewById(IdRes2.news_pay_source);
            mNewsTime = (TextView) itemview.findViewById(IdRes2.news_pay_time);
            mPayStateView = (TextView) itemview.findViewById(IdRes2.news_pay_state);
        }

        void bindView(Integer position,List<NewsItem> list) {
            final NewsItem item = list.get(position);
            // For a null item nothing is rebound, so the recycled views keep whatever they showed
            // before.
            if (item != null) {
                setStation(item);
                mSummaryView.setText(item.summary);
                mSummaryView.setTextColor(mIsReadNewsIds.contains(item.newsId) ? mReadColor : mUnReadColor);

                mNewsSource.setText(item.source);
                mNewsSource.setVisibility(TextUtils.isEmpty(item.source) ? View.GONE : View.VISIBLE);
                mNewsSource.setTextColor(mIsReadNewsIds.contains(item.newsId) ? mReadColor : ContextCompat.getColor(mContext,ColorRes2.news_pay_info_text));
                // Pay type 2 shows the lock label. Otherwise INVISIBLE keeps the label's space, so
                // the row layout does not shift.
                if (item.newsPayType == 2) {
                    mPayStateView.setText("待解锁");
                    mPayStateView.setVisibility(View.VISIBLE);
                }else {
                    mPayStateView.setText("");
                    mPayStateView.setVisibility(View.INVISIBLE);
                }
                List<TagItem> tagItems = item.tags;
                if(tagItems != null){
                    for (TagItem tagItem : tagItems) {
                        if (tagItem.type == 2) {
                            break;
                        }
                    }
                }

                // The same seconds-to-milliseconds step as getTimeMills, written inline.
                mNewsTime.setText(DateUtils.formatShortTime(item.timestamp * 1000L));
                mNewsTime.setTextColor(mIsReadNewsIds.contains(item.newsId) ? mReadColor : ContextCompat.getColor(mContext,ColorRes2.news_pay_info_text));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As in the important-news row: with no URL the click is ignored and the
                        // row stays unread.
                        if (TextUtils.isEmpty(item.toUrl)) {
                            return;
                        } else {

                        if (!mIsReadNewsIds.contains(item.newsId)) {
                            NewsDatabase.getInstance(mContext).insertReadIdAsync(item.newsId);
                            mIsReadNewsIds.add(item.newsId);
                            notifyDataSetChanged();
                        }

                        }
                        UrlRouter.openUri(mContext, Uri.parse(item.toUrl));
                    }
                });
            }
        }
        /**
         * Builds a rounded tag drawable whose label is chosen by newsType (205, 201, or anything
         * else) and places it before the title as an image span. The title color follows read
         * state.
         */
        void setStation(NewsItem item) {
            int textColor = ContextCompat.getColor(mContext,ColorRes2.news_station_tag_text);
            int backgroundColor = ContextCompat.getColor(mContext,ColorRes2.news_station_tag_bg);
            String title = item.title;
            int type = item.newsType;
            String location = type == 205 ? "九点特供" : type == 201 ? "盘中宝" : "风口研报";

            TagDrawableBuilder ivis = TagDrawableBuilder.builder().beginConfig().textColor(textColor).fontSize(mContext.getResources().getDimensionPixelSize(DimenRes2.news_station_tag_text_size)).endConfig().buildRoundRect(location, backgroundColor, ScreenUtils.dpToPx(2.0f));
            // ImageSpan measures with the drawable's bounds, so they are set to its intrinsic size
            // before the span is created.
            ivis.setBounds(0,0,ivis.getIntrinsicWidth(),ivis.getIntrinsicHeight());
            // The leading "1" is a placeholder character that the span over range 0..1 draws as
            // the tag. A null title would be concatenated as the text "null".
            SpannableString ss = new SpannableString("1" + title);
            ss.setSpan(new CenteredImageSpan(ivis, ScreenUtils.dpToPx(5.0f)), 0, 1, 1);
            mTitleView.setText(ss);
            mTitleView.setTextColor(mIsReadNewsIds.contains(item.newsId) ? mReadColor : mUnReadColor);
        }

    }

    /**
     * Binds one event row: a date header when the day changes, an expandable title and summary,
     * linked stock names, and up to the container's child count of sub-events.
     */
    private class EvetListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView mTimeView;
        private TextView mTitleView;
        private TextView mContentView;
        private TextView mStockTextView;
        private View mStockOneLayout;
        private FrameLayout mTagsLayout;
        private View mSpace;
        private LinearLayout mTagsContainer;
        private View mMoreView;
        private View mTimeIndicator;
        private TextView mHeadTimeView;

        public EvetListViewHolder(@NonNull View itemView) {
            super(itemView);
            mSpace = itemView.findViewById(IdRes2.news_event_space);
            mTimeView = (TextView) itemView.findViewById(IdRes2.news_event_time);
            mTitleView = (TextView) itemView.findViewById(IdRes2.news_event_title);
            mContentView = (TextView) itemView.findViewById(IdRes2.news_event_content);
            mStockOneLayout = itemView.findViewById(IdRes2.news_event_stock_layout);
            mStockTextView = (TextView) itemView.findViewById(IdRes2.news_event_stock_text);
            mTagsLayout = (FrameLayout) itemView.findViewById(IdRes2.news_event_tags_layout);
            mTagsContainer = (LinearLayout) itemView.findViewById(IdRes2.news_event_tags_container);
            mMoreView = itemView.findViewById(IdRes2.news_event_more);
            // The content and stock views share this listener, but onClick acts only on the title
            // and more ids.
            mMoreView.setOnClickListener(this);
            mContentView.setOnClickListener(this);
            mStockOneLayout.setOnClickListener(this);
            mTimeIndicator = itemView.findViewById(IdRes2.news_event_time_indicator);
            mHeadTimeView = (TextView) itemView.findViewById(IdRes2.news_event_head_time);
        }

        public void bindView(int position,List<NewsItem> list){
            final NewsItem item = list.get(position);
            // The item is stored as a tag so the more view's click can read it back without a
            // position lookup.
            itemView.setTag(item);
            mTimeView.setText(DateUtils.formatTime(getTimeMills(item.timestamp)));
            mMoreView.setTag(item);

            // Expansion state is keyed by data index, not by newsId. A position with no
            // entry counts as collapsed.
            Boolean isExpanded = mExpandList.get(position) != null ? mExpandList.get(position) :false;
            mTimeIndicator.setVisibility(View.GONE);
            // The date header shows for the first data row, or when the previous item's day
            // differs. For example, two consecutive items on the same day leave the second row's
            // header hidden.
            if (position == 0 || !DateUtils.isSameDay(getTimeMills(list.get(position-1).timestamp),getTimeMills(item.timestamp))) {
                mTimeIndicator.setVisibility(View.VISIBLE);
                String dateString = new SimpleDateFormat("yyyy年MM月dd日",
                        Locale.getDefault()).format(new Date(getTimeMills(item.timestamp)));
                mHeadTimeView.setText(dateString);
            }

            mTitleView.setText(item.title);
            if (isExpanded) {
                mTitleView.setBackgroundResource(DrawableRes2.news_event_title_bg_expanded);
                mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,0,DrawableRes2.news_event_arrow_expanded,0);
            }else {
                mTitleView.setBackgroundResource(DrawableRes2.news_event_title_bg_collapsed);
                mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,0,DrawableRes2.news_event_arrow_collapsed,0);
            }

            // The data index is stored for onClick; the listener is set again on every bind
            // because the tag changes with recycling.
            mTitleView.setTag(position);
            mTitleView.setOnClickListener(this);

            // A collapsed row shows one summary line, and an expanded row has no line limit.
            mContentView.setMaxLines(isExpanded ? Integer.MAX_VALUE : 1);
            mContentView.setText(item.summary);

            boolean hasStock = false;
            boolean hasChild = false;
            // Joins stock names with a separator between names but not after the last one, so two
            // stocks give "A、B". Each name gets a link span built from its market and code.
            if (item.stocks != null && item.stocks.size()>0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                StockItem stockItem;
                for (int i = 0; i < item.stocks.size(); i++) {
                    stockItem = item.stocks.get(i);
                    ssb.append(stockItem.stockName);
                    // The span starts at the current length minus the name just appended, so it
                    // covers only that name and not the separator.
                    ssb.setSpan(new StockLinkSpan("velrodor://market/stock?setcode=" + stockItem.market + "&code=" + stockItem.stockCode),
                            ssb.length() - stockItem.stockName.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (i < item.stocks.size() - 1) {
                        ssb.append("、");
                    }
                }
                // Without LinkMovementMethod the TextView would not route taps to the link spans.
                mStockTextView.setMovementMethod(LinkMovementMethod.getInstance());
                mStockTextView.setText(ssb);
                mStockOneLayout.setVisibility(View.VISIBLE);
                hasStock = true;
            }else {
                mStockOneLayout.setVisibility(View.GONE);
            }
            // Children are looked up by the parent's newsId. The container's existing child views
            // are reused; slots beyond the array are hidden, and array entries beyond the child
            // count are not shown. Each child is cast to UPNewsEventChildView.
            NewsItem[] eventList = mDataMap.get(item.newsId);
            if (eventList != null && eventList.length > 0) {
                hasChild = true;

                int len = mTagsContainer.getChildCount();
                for (int i = 0; i < len; i++) {
                    UPNewsEventChildView child = (UPNewsEventChildView) mTagsContainer.getChildAt(i);
                    NewsItem layoutData = i < eventList.length ? eventList[i] : null;
                    if (layoutData != null) {
                        child.setNewsInfo(layoutData);
                        child.setVisibility(View.VISIBLE);
                    }else {
                        child.setVisibility(View.GONE);
                    }
                }
            }
            // Expanded rows hide the stock line and show children when any exist; collapsed rows
            // hide children and show the stock line only when stocks were built above.
            if (isExpanded) {
                mStockOneLayout.setVisibility(View.GONE);
                mTagsLayout.setVisibility(hasChild ? View.VISIBLE : View.GONE);
            }else {
                mTagsLayout.setVisibility(View.GONE);
                mStockOneLayout.setVisibility(hasStock ? View.VISIBLE :View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == IdRes2.news_event_title) {
                Integer position = (Integer) v.getTag();
                if (position == null) {
                    return;
                }

                Boolean isExpanded = mExpandList.get(position) != null ? mExpandList.get(position) :false;
                mExpandList.put(position, !isExpanded);
                notifyItemChanged(position + getHeaderCount());
            }else if (v.getId() == IdRes2.news_event_more) {
                // Opens the event's URL when the item is present and toUrl is non-empty; otherwise
                // the click does nothing.
                NewsItem item = (NewsItem) v.getTag();
                if (item == null) return;
                String url = item.toUrl;
                if (!TextUtils.isEmpty(url)) {
                    UrlRouter.openUrl(mContext,url);
                }


            }
        }

    }
    /**
     * Link span for stock names: taps go through UrlRouter rather than URLSpan's default handling,
     * and links draw in a fixed opaque color with no underline.
     */
    public static class StockLinkSpan extends URLSpan {
        public StockLinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            UrlRouter.openUrl(widget.getContext(), getURL());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xff1f7bff);
            ds.setUnderlineText(false);
        }
    }
}
