/*
 * Binds a stock's news, notice or research-report items into a RecyclerView with header and footer
 * support, and picks one of four row holders from the list type fixed at construction: 2 gives
 * notice rows, 3 gives report rows, and any other value gives news rows, where news types 201, 204
 * and 205 use the paid-news row. Callers pass items through setNewsListData, which redraws at once
 * and then reloads the read ids from NewsDatabase in the background. Every holder colors its text
 * by whether the item's id is in that read set. A row click goes to clickItem, which opens the
 * item's URL or PDF, records the id as read in the database and in memory, and redraws the list.
 */
package com.velrodor.market.adapter;

import app.news.NewsDatabase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;
import app.news.feed.TagItem;

import app.quote.model.StatusCodes;

import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import com.velrodor.base2.ui.recyclerview.UPHeaderAndFooterAdapter;
import com.velrodor.base2.ui.widget.TagDrawableBuilder;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPNewsTagView;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.view.MarketStockNoticeHeaderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import text.span.CenteredImageSpan;

public class MarketStockNewsAdapter extends UPHeaderAndFooterAdapter<RecyclerView.ViewHolder> {

    private static SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd", Locale.getDefault());

    private final Context mContext;
    private final ArrayList<NewsItem> mNewsList = new ArrayList<>();
    /**
     * Ids of items the user has opened. notifyIsReadDataSetChanged replaces the whole list,
     * clickItem appends to it, and every bind checks it to choose the read or unread colors.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    /**
     * Fixed at construction: 2 selects notice rows and the tab header, 3 selects report rows, and
     * any other value selects news rows.
     */
    private final int mListType;
    /**
     * Built with the looper of the thread that constructs the adapter, so construction must happen
     * on a looper thread. Read-id results are posted through it before they change mIsReadNewsIds.
     */
    private final Handler mHandler = new Handler();
    private int mReadColor;
    private int mUnReadColor;
    /**
     * Report rows hide their agency tag when this code is 2 or passes StatusCodes.isCode13To15. It
     * stays 0 until setSetCode is called.
     */
    private int mSetCode;
    private String mStockName;
    private int mTagTextSize;
    /**
     * Created only for notice lists. In every other list it stays null, and
     * setOnTabSelectedListener then does nothing.
     */
    private MarketStockNoticeHeaderView mHeaderView;

    public MarketStockNewsAdapter(Context context, int type) {
        mContext = context;
        mListType = type;
        mTagTextSize = context.getResources().getDimensionPixelSize(SecondaryResIds.tagTextSize);
        mReadColor = ContextCompat.getColor(mContext, ColorRes2.readTextColor);
        mUnReadColor = ContextCompat.getColor(mContext, ColorRes2.unreadTextColor);

        // list type 2 is the notice list
        if (type == 2) {
            mHeaderView = new MarketStockNoticeHeaderView(context);
        }
    }

    public void setOnTabSelectedListener(MarketStockNoticeHeaderView.OnTabSelectedListener listener) {
        if (mHeaderView != null) {
            mHeaderView.setOnTabSelectedListener(listener);
        }
    }

    /**
     * Expects a data index. An out-of-range index such as -1 makes getItem return null, and the
     * method ends quietly. An item with no videoUrl opens toUrl. In notice lists, a videoUrl that
     * passes isValidPdfUtl opens as a shareable PDF named after the first attached stock, or an
     * empty name if there is none. Every other case opens toUrl.
     */
    private void clickItem(int position) {
        NewsItem item = getItem(position);
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.videoUrl)) {
            UrlRouter.openUrl(mContext, item.toUrl);
        } else if (isValidPdfUtl(item.videoUrl) && mListType == 2) {
            String stockName = "";
            if (item.stocks != null && item.stocks.size() > 0) {
                stockName = item.stocks.get(0).stockName;
            }
            UPRouterUtil.openPdfWithShare(mContext, item.toUrl, stockName, item.videoUrl, item.title);
        } else {
            UrlRouter.openUrl(mContext, item.toUrl);
        }
        // The first open of an id saves it in the background and adds it locally, so the new color
        // appears without waiting for the database. A full redraw follows because the adapter does
        // not track which positions show this id.
        if (!mIsReadNewsIds.contains(item.newsId)) {
            NewsDatabase.getInstance(mContext).insertReadIdAsync(item.newsId);
            mIsReadNewsIds.add(item.newsId);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null instead of throwing for any index outside the list, including negative ones.
     */
    private NewsItem getItem(int position) {
        return (position < 0 || position >= mNewsList.size()) ? null : mNewsList.get(position);
    }

    /**
     * True only for a non-empty value that is not the word null in any letter case, so "NULL" and
     * "Null" are both rejected.
     */
    private boolean isValidPdfUtl(String videoUrl) {
        return !TextUtils.isEmpty(videoUrl) && !videoUrl.equalsIgnoreCase("null");
    }

    /**
     * Loads all saved read ids in the background. On mHandler's thread it then replaces the
     * in-memory list with them, leaving it empty when the result is null, and redraws only if
     * there are items to show.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIdsAsync(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onReadIdsLoaded(List<String> ids) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsReadNewsIds.clear();
                        if (ids != null) {
                            mIsReadNewsIds.addAll(ids);
                        }
                        if (!mNewsList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Hides the tag when getTagInfo returned no text. Otherwise it colors the text and, when the
     * background is a GradientDrawable, fills it with the same color at alpha 0x1A (26 of 255,
     * about 10%) with 2dp corners.
     */
    private void setTagView(UPNewsTagView view, UPNewsTagView.TagInfo tagInfo) {

        if (TextUtils.isEmpty(tagInfo.text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setTextColor(tagInfo.color);
            view.setText(tagInfo.text);
            Drawable drawable = view.getBackground();
            if (drawable instanceof GradientDrawable) {
                GradientDrawable bg = ((GradientDrawable) drawable);
                bg.setColor(tagInfo.color);
                bg.setAlpha(0x1A);
                bg.setCornerRadius(ScreenUtils.dpToPx(2));
            }
        }
    }

    /**
     * Picks a leading tag from item.tags and places it before the title as an inline drawable.
     * When tags is null, getTagInfo is called with all zeros.
     */
    private void setTitle(TextView view, NewsItem item) {
        final UPNewsTagView.TagInfo tagInfo;

        int type = 0;
        int recommend = 0;
        int sentiment = 0;

        if (item.tags == null) {
            tagInfo = UPNewsTagView.getTagInfo(mContext, 0, 0, 0, true);
        } else {
            // A type 1 tag wins at once, giving type 1 with its value as recommend. Otherwise type
            // 2 tags set recommend and type 3 tags set sentiment, both under type 2, and later
            // tags overwrite earlier ones. For example, tags [2:5, 3:1] give type 2, recommend 5,
            // sentiment 1, while [2:5, 1:7] give type 1, recommend 7, sentiment 0.
            for (TagItem tag : item.tags) {
                if (tag.type == 1) {
                    type = 1;
                    recommend = tag.value;
                    break;
                }

                if (tag.type == 2) {
                    type = 2;
                    recommend = tag.value;
                } else if (tag.type == 3) {
                    type = 2;
                    sentiment = tag.value;
                }
            }
            tagInfo = UPNewsTagView.getTagInfo(mContext, type, recommend, sentiment, true);
        }

        if (TextUtils.isEmpty(tagInfo.text)) {
            view.setText(item.title);
        } else {
            // Draws white text on a rectangle of the tag color, sized by mTagTextSize. The bounds
            // must be set before the span can draw it.
            TagDrawableBuilder tagDrawable = TagDrawableBuilder.builder().beginConfig().fontSize(mTagTextSize).textColor(0xFFFFFFFF).endConfig().buildRect(tagInfo.text, tagInfo.color);
            tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
            // The leading '0' is a placeholder that the span over index 0 to 1 replaces with the
            // tag drawable. The space keeps the tag apart from the title.
            SpannableString ss = new SpannableString("0 " + item.title);
            ss.setSpan(new CenteredImageSpan(tagDrawable), 0, 1, 1);
            view.setText(ss);
        }

        boolean isRead = mIsReadNewsIds.contains(item.newsId);
        view.setTextColor(isRead ? mReadColor : mUnReadColor);
    }

    /**
     * Formats the timestamp, which is in seconds and is multiplied by 1000 for milliseconds, once
     * and caches the result in item.extraInfo. Later binds, and any extraInfo already set by the
     * caller, are shown unchanged. Notice lists pass isTime as false.
     */
    private void setTime(TextView view, NewsItem item) {
        if (TextUtils.isEmpty(item.extraInfo)) {
            boolean isTime = mListType != 2;
            item.extraInfo = AndroidUtils.formatSmartTime(item.timestamp * 1000L, isTime);
        }

        view.setText(item.extraInfo);
    }

    /**
     * Copies the given list, or clears it for null, and redraws using the current read ids. It
     * then starts the background read-id reload, which redraws again when it finishes.
     */
    public void setNewsListData(List<NewsItem> data) {
        mNewsList.clear();
        if (data != null) {
            mNewsList.addAll(data);
        }
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();
    }

    public void setSetCode(int setCode) {
        mSetCode = setCode;
    }

    /**
     * Same as the one-argument form, but also stores the stock name in mStockName.
     */
    public void setNewsListData(List<NewsItem> data, String stockName) {
        mNewsList.clear();
        if (data != null) {
            mNewsList.addAll(data);
        }
        mStockName = stockName;
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (mListType == 3) {
            return new ReportViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutIds.reportLayout, parent, false));
        } else if (mListType == 2) {
            return new NoticeViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutIds.noticeLayout, parent, false));
        } else {

            if (viewType == 201
                    || viewType == 204
                    || viewType == 205) {
                return new NewsPayViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutIds.newsPayLayout, parent, false));
            }
            return new NewsViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutIds.newsLayout, parent, false));
        }
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        NewsItem item = getItem(position);
        if (item == null) {
            return;
        }

        if (mListType == 3) {
            ReportViewHolder vh = (ReportViewHolder) holder;
            vh.bindView(item);
        } else if (mListType == 2) {
            NoticeViewHolder vh = (NoticeViewHolder) holder;
            vh.bindView(item);
        } else {
            // This is the same element as item. Its newsType repeats the paid-type check so the
            // cast matches the holder that createHolder built for this view type.
            NewsItem newsItem = mNewsList.get(position);
            if (newsItem.newsType == 201
                    || newsItem.newsType == 204
                    || newsItem.newsType == 205) {
                NewsPayViewHolder pvh = (NewsPayViewHolder) holder;
                pvh.bindView(item);
            } else {
                NewsViewHolder vh = (NewsViewHolder) holder;
                vh.bindView(item);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {

        // This reads the list directly, with no bounds check. Every list that is not type 2 or 3
        // uses newsType as the view type, matching where createHolder checks those paid types.
        NewsItem newsItem = mNewsList.get(position);
        if (newsItem != null && mListType != 2 && mListType != 3) {
            return newsItem.newsType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getDataCount() {
        // Number of data rows, which is the news list size. Header and footer rows are not counted
        // here.
        return mNewsList.size();
    }

    final class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleTv;
        private TextView sourceTv;
        private TextView timeTv;
        private UPNewsTagView tagView;
        private TextView priceView;

        ReportViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleTv = (TextView) itemView.findViewById(MarketViewIds.reportTitleView);
            sourceTv = (TextView) itemView.findViewById(MarketViewIds.reportSourceView);
            timeTv = (TextView) itemView.findViewById(MarketViewIds.reportTimeView);
            tagView = (UPNewsTagView) itemView.findViewById(MarketViewIds.reportTagView);
            priceView = (TextView) itemView.findViewById(MarketViewIds.reportPriceView);
        }

        void bindView(NewsItem item) {
            setTitle(titleTv, item);
            sourceTv.setText(item.source);
            setTime(timeTv, item);

            // The agency tag shows unless the set code is 2 or passes StatusCodes.isCode13To15.
            // Its value comes from the first type 3 tag, or -1 when there is none.
            if (mSetCode != 2 && !StatusCodes.isCode13To15(mSetCode)) {
                int agency = -1;
                if (item.tags != null) {
                    for (TagItem tag : item.tags) {
                        if (tag.type == 3) {
                            agency = tag.value;
                            break;
                        }
                    }
                }

                tagView.setVisibility(View.VISIBLE);
                tagView.setTagType(2, 0, agency);
            } else {
                tagView.setVisibility(View.GONE);
            }

            // A missing price, or a high price near zero, hides the price line. Otherwise the low
            // price is formatted to two places, and a different high price is added after '~'. For
            // example, low 12.5 and high 14 show as low~high, while equal values show one number
            // inside reportPriceFormat.
            if (item.price == null || DoubleUtils.allNearZero(item.price.highPrice)) {
                priceView.setVisibility(View.GONE);
            } else {

                String strPrice = NumberFormatter.formatDecimal(item.price.lowPrice, 2);

                if (!DoubleUtils.isEqualDoubles(item.price.lowPrice, item.price.highPrice)) {
                    strPrice += "~" + NumberFormatter.formatDecimal(item.price.highPrice, 2);
                }

                String priceFormat = mContext.getString(MarketStringRes.reportPriceFormat, strPrice);
                priceView.setText(priceFormat);
                priceView.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onClick(View v) {
            // Passes the adapter position to clickItem unchanged, as the data index.
            clickItem(getAdapterPosition());
        }

    }

    final class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mNewsTitle;
        private UPNewsTagView mTag;
        private TextView mNewsTime;

        NoticeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            mNewsTitle = (TextView) itemView.findViewById(MarketViewIds.newsTitleView);
            mTag = (UPNewsTagView) itemView.findViewById(MarketViewIds.newsTagView);
            mNewsTime = (TextView) itemView.findViewById(MarketViewIds.newsTimeView);

        }

        /**
         * Notice rows show only the title and the date. The date keeps noticeTimeTextColor until
         * the item is read, and then takes the read color like the title.
         */
        public void bindView(NewsItem item) {
            if (item == null) {
                return;
            }

            mNewsTitle.setText(item.title);

            boolean isRead = mIsReadNewsIds.contains(item.newsId);
            mNewsTitle.setTextColor(isRead ? mReadColor : mUnReadColor);

            mNewsTime.setText(DateUtils.formatDate(item.timestamp * 1000L));

            mNewsTime.setTextColor(isRead ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.noticeTimeTextColor));
        }

        @Override
        public void onClick(View v) {
            // Subtracts the header rows so the adapter position becomes an index into mNewsList
            // before clickItem looks it up.
            clickItem(getAdapterPosition() - getHeaderCount());
        }
    }

    final class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mNewsTitle;
        private UPNewsTagView mTag;
        private TextView mNewsSource;
        private TextView mNewsTime;

        NewsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            mNewsTitle = (TextView) itemView.findViewById(MarketViewIds.newsTitleView);
            mTag = (UPNewsTagView) itemView.findViewById(MarketViewIds.newsTagView);
            mNewsSource = (TextView) itemView.findViewById(MarketViewIds.newsSourceView);
            mNewsTime = (TextView) itemView.findViewById(MarketViewIds.newsTimeView);
        }

        /**
         * The source is hidden when empty. Source and time use newsInfoTextColor until the item is
         * read.
         */
        void bindView(NewsItem item) {
            if (item == null) {
                return;
            }

            mNewsTitle.setText(item.title);
            boolean isRead = mIsReadNewsIds.contains(item.newsId);
            mNewsTitle.setTextColor(isRead ? mReadColor : mUnReadColor);

            mNewsSource.setText(item.source);
            mNewsSource.setVisibility(TextUtils.isEmpty(item.source) ? View.GONE : View.VISIBLE);
            mNewsSource.setTextColor(isRead ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.newsInfoTextColor));

            int type = 0;
            int sentiment = 0;
            // Only the first type 2 tag is used. Its value becomes the second argument to
            // getTagInfo under type 2, and when no such tag exists the type stays 0.
            if (item.tags != null) {
                for (TagItem tag : item.tags) {
                    if (tag.type == 2) {
                        type = 2;
                        sentiment = tag.value;
                        break;
                    }
                }
            }
            UPNewsTagView.TagInfo tagInfo = UPNewsTagView.getTagInfo(mContext, type, sentiment, 0, true);
            setTagView(mTag, tagInfo);
            // The source gets a 5dp left margin only while the tag is visible, and 0 otherwise.
            // The margin is set on its existing ConstraintLayout params.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mNewsSource.getLayoutParams();
            if (mTag.getVisibility() == View.VISIBLE) {
                lp.leftMargin = ScreenUtils.dpToPx(5);
            } else {
                lp.leftMargin = 0;
            }

            mNewsTime.setText(DateUtils.formatDateFromMillis(DateUtils.dateTimeFormat, item.timestamp * 1000L));
            mNewsTime.setTextColor(isRead ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.newsInfoTextColor));
        }

        @Override
        public void onClick(View v) {
            clickItem(getAdapterPosition());
        }
    }

    public class NewsPayViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleView;
        private TextView mSummaryView;
        private TextView mNewsSource;
        private TextView mNewsTime;
        TextView mPayStateView;

        public NewsPayViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleView = (TextView) itemView.findViewById(MarketViewIds.payTitleView);
            mSummaryView = (TextView) itemView.findViewById(MarketViewIds.paySummaryView);
            mNewsSource = (TextView) itemView.findViewById(MarketViewIds.paySourceView);
            mNewsTime = (TextView) itemView.findViewById(MarketViewIds.payTimeView);
            mPayStateView = (TextView) itemView.findViewById(MarketViewIds.payStateView);

        }

        /**
         * The title comes from setStation, which adds a product label. The summary carries the
         * read or unread color, and source and time use payInfoTextColor until the item is read.
         */
        void bindView(NewsItem item) {
            if (item == null) {
                return;
            }
            setStation(item);
            mSummaryView.setText(item.summary);
            boolean isRead = mIsReadNewsIds.contains(item.newsId);
            mSummaryView.setTextColor(isRead ? mReadColor : mUnReadColor);

            mNewsSource.setText(item.source);
            mNewsSource.setVisibility(TextUtils.isEmpty(item.source) ? View.GONE : View.VISIBLE);
            mNewsSource.setTextColor(isRead ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.payInfoTextColor));


            // 待解锁
            if (item.newsPayType == 2) {
                mPayStateView.setText("待解锁");
                mPayStateView.setVisibility(View.VISIBLE);
            } else {
                mPayStateView.setText("");
                // INVISIBLE, rather than GONE, keeps the space of the state view in the layout.
                mPayStateView.setVisibility(View.INVISIBLE);
            }

            if (item.tags != null) {
                Iterator<TagItem> iterator = item.tags.iterator();
                while (iterator.hasNext() && iterator.next().type != 2) {
                }
            }


            mNewsTime.setText(DateUtils.formatShortTime(item.timestamp * 1000L));
            mNewsTime.setTextColor(isRead ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.payInfoTextColor));

            // A new listener is set on every bind. It reads getBindingAdapterPosition at click
            // time and uses that position directly as the data index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem(getBindingAdapterPosition());
                }
            });
        }

        /**
         * Picks the label by newsType: 205 and 201 each have their own label, and every other
         * type, including 204, gets the third. The label is drawn as a tag with 2dp rounded
         * corners in the station colors.
         */
        void setStation(NewsItem item) {
            int colorStation = ContextCompat.getColor(mContext, ColorRes2.stationTagColor);
            int textColorStation = ContextCompat.getColor(mContext, ColorRes2.stationTagTextColor);
            String title = item.title;
            String recommendStr;
            if (item.newsType == 205) {

                recommendStr = "九点特供";
            } else if (item.newsType == 201) {
                recommendStr = "盘中宝";
            } else {
                recommendStr = "风口研报";
            }


            TagDrawableBuilder tagDrawable = TagDrawableBuilder.builder().beginConfig().textColor(textColorStation)
                    .fontSize(mContext.getResources().getDimensionPixelSize(SecondaryResIds.stationTagTextSize))
                    .endConfig()
                    .buildRoundRect(recommendStr, colorStation, ScreenUtils.dpToPx(2));
            Log.d("station_debug","width: "+tagDrawable.getIntrinsicWidth());
            tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
            // The '1' is a placeholder that the span over index 0 to 1 replaces with the tag
            // drawable. Here CenteredImageSpan also gets a 5dp argument, and no space comes before
            // the title.
            SpannableString ss = new SpannableString("1" + title);
            ss.setSpan(new CenteredImageSpan(tagDrawable, ScreenUtils.dpToPx(5)), 0, 1, 1);
            mTitleView.setText(ss);

            boolean isRead = mIsReadNewsIds.contains(item.newsId);
            mTitleView.setTextColor(isRead ? mReadColor : mUnReadColor);

        }
    }
}
