/*
 * Renders news items in a RecyclerView. Each row has a date header shown only where the day
 * changes, a title and summary greyed once read, an optional styled tag and up to two stock change
 * chips. setNewsListData replaces or appends items, redraws, then asks NewsDatabase for the read
 * ids. That result is posted through mHandler, stored in mIsReadNewsIds and triggers a second
 * redraw. Tapping a row opens its toUrl and marks it read both in the database and in memory.
 * Tapping a chip opens the quote page of the StockItem kept in that chip's tag.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsDatabase;
import app.news.feed.NewsItem;
import app.news.feed.StockItem;
import app.news.feed.TagItem;

import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

import com.velrodor.common.util.DateUtils;
import app.util3.ScreenUtils;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewsSubjectAdapter extends RecyclerView.Adapter<NewsSubjectAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Month-day pattern used for header dates within the current year; it is static, so every
     * adapter instance shares it.
     */
    private static SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private Context mContext;
    private final List<NewsItem> mNewsList;
    /**
     * Ids of opened news, loaded from the database and appended on row clicks; every bind checks
     * it with contains, so each lookup is linear in its size.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    /**
     * Created with the constructing thread's looper, so database results are applied to adapter
     * state on that thread.
     */
    private final Handler mHandler = new Handler();
    private int mReadColor;

    public NewsSubjectAdapter(Context context) {
        this.mContext = context;
        mNewsList = new ArrayList<>();
        // Resolved once here, while the unread title and summary colors are resolved on every
        // bind.
        mReadColor = ContextCompat.getColor(context, ColorRes2.read_text);
    }

    /**
     * Null, empty or unparsable strings all yield defColor, so a malformed tag style never breaks
     * binding; e.g. "#FF0000" parses, while "red!" is caught and gives the default.
     */
    private int getColor(String colorStr, int defColor) {
        if (TextUtils.isEmpty(colorStr)) {
            return defColor;
        }

        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defColor;
    }

    /**
     * Within the current year the date uses MM-dd, e.g. 03-05, and otherwise DateUtils.dateFormat;
     * the date and then the weekday name fill subject_head_date_format.
     */
    private String getHeadDate(long timestamp) {
        String timeString;
        if (DateUtils.isSameYear(timestamp, System.currentTimeMillis())) {
            timeString = mmdd.format(new Date(timestamp));
        }else {
            timeString = DateUtils.dateFormat.format(new Date(timestamp));
        }
        String weekString = DateUtils.weekdayName(new Date(timestamp));
        return mContext.getResources().getString(StringRes2.subject_head_date_format, timeString, weekString);
        
    }

    /**
     * A null id list just clears the read set, and the redraw is skipped when there are no rows to
     * recolor.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIdsAsync(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onReadIdsLoaded(final List<String> idList) {
                // List mutation and notify happen inside the posted runnable, on the handler's
                // thread, because RecyclerView expects adapter changes there.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsReadNewsIds.clear();
                        if (idList != null) {
                            mIsReadNewsIds.addAll(idList);
                        }
                        //根据已读信息刷新展示数据
                        if (!mNewsList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });


            }
        });
    }

    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    /**
     * Defers to the base class, which returns 0 for every position, so a single layout serves all
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns "-1" when nothing is loaded, otherwise the newsId of the last item.
     */
    public String getLastItemNewId() {
        if (mNewsList.isEmpty()) {
            return "-1";
        }
        return mNewsList.get(mNewsList.size() - 1).newsId;
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are not followed by any
     * notify from this adapter.
     */
    public List<NewsItem> getNewsList() {
        return mNewsList;
    }

    /**
     * Only stock chips carry a StockItem tag, set during binding, so clicks on any other view fall
     * through.
     */
    @Override
    public void onClick(View v) {
        //个股涨跌逻辑
        if (v.getTag() instanceof StockItem) {
            StockItem stock = (StockItem) v.getTag();
            UPRouterUtil.openSingleStockQuick(mContext, stock.market, stock.stockCode);
        }
    }

    /**
     * A loadDirection of 0 replaces the rows and any other value appends. Null input is ignored,
     * but an empty list with direction 0 still clears everything. Read ids are refetched after
     * each change so that new rows get their read colors.
     */
    public void setNewsListData(List<NewsItem> newsList, int loadDirection) {
        if (newsList == null) {
            return;
        }
        if (loadDirection == 0) {
            mNewsList.clear();
        }
        mNewsList.addAll(newsList);
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsItem news = mNewsList.get(position);
        if (news == null) {
            return;
        }
        // The 1000L literal makes the product a long, turning the seconds value into milliseconds.
        holder.mSubjectHeadDate.setText(getHeadDate(news.timestamp * 1000L));

        // A header shows on the first row and wherever a row's day differs from the row above;
        // e.g. two rows at 10:00 and 08:00 on the same day show only the first header.
        if (position == 0) {
            holder.mSubjectHeadDate.setVisibility(View.VISIBLE);
        }else {
            int visible;
            visible = DateUtils.isSameDay(mNewsList.get(position).timestamp * 1000L, mNewsList.get(position - 1).timestamp * 1000L) ? View.GONE : View.VISIBLE;
            holder.mSubjectHeadDate.setVisibility(visible);
        }

        holder.mSubjectTitle.setText(news.title);
        holder.mSubjectTitle.setTextColor(mIsReadNewsIds.contains(news.newsId) ? mReadColor :
                ContextCompat.getColor(mContext, ColorRes2.title_text));

        holder.mSubjectContentSummary.setText(news.summary);
        holder.mSubjectContentSummary.setTextColor(mIsReadNewsIds.contains(news.newsId) ? mReadColor :
                ContextCompat.getColor(mContext, ColorRes2.summary_text));

        holder.mSubjectTime.setText(DateUtils.formatTime(news.timestamp * 1000L));

        // Hidden up front because a recycled holder may still show the tag from its previous row.
        holder.mSubjectTag.setVisibility(View.GONE);
        // tag of type 17 shown beside the time
        List<TagItem> tagList = null;
        if (news.tagsByType != null) {
            tagList = news.tagsByType.get(17);
        }
        if (tagList != null && !tagList.isEmpty()) {
            // Only the first tag of that type is shown.
            TagItem tag = tagList.get(0);
            holder.mSubjectTag.setText(tag.title);
            String fontColor = null;
            String backgroundColor = null;
            if (tag.style != null) {
                fontColor = tag.style.get("fontColor");
                backgroundColor = tag.style.get("backgroundColor");
            }
            // A missing font color falls back to grey and a missing background to transparent; the
            // background is rounded by 2dp.
            holder.mSubjectTag.setTextColor(getColor(fontColor, Color.GRAY));
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getColor(backgroundColor, Color.TRANSPARENT));
            gd.setCornerRadius(ScreenUtils.dpToPx(2));
            holder.mSubjectTag.setBackgroundDrawable(gd);
            holder.mSubjectTag.setVisibility(View.VISIBLE);
        }

        //个股涨跌
        holder.mSubjectStockChangeContainer.removeAllViews();
        // Old chips are removed and the container hidden before the early return, so a recycled
        // holder from a row with stocks shows nothing here.
        holder.mSubjectStockChangeContainer.setVisibility(View.GONE);
        List<StockItem> stocks = news.stocks;
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        // 最多展示两块
        for (int i = 0; i < stocks.size(); i++) {
            // Null entries are skipped without being counted, so two chips can still appear after
            // a null entry; the loop ends once the container holds two children.
            StockItem stockItem = stocks.get(i);
            if (stockItem == null) {
                continue;
            }
            // Inflated with a null parent; only chips after the first get explicit wrap_content
            // params, with a 10dp left margin as spacing.
            View stockLayout = LayoutInflater.from(mContext).inflate(LayoutRes2.subject_stock_item, null);
            TextView stockName = stockLayout.findViewById(IdRes2.stock_name);
            TextView stockChange = stockLayout.findViewById(IdRes2.stock_change);
            stockName.setText(stockItem.stockName);
            stockName.setTextColor(ContextCompat.getColor(mContext, ColorRes2.stock_name_text));

            stockChange.setText(StockTextUtil.formatSignedPercent(stockItem.changeRate, stockItem.rawChangeRate));
            // The text uses both rates, while the color depends only on rawChangeRate.
            stockChange.setTextColor(StockUtils.getChangeColor(mContext, stockItem.rawChangeRate));

            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ScreenUtils.dpToPx(10);
                stockLayout.setLayoutParams(layoutParams);
            }

            // The adapter itself is the listener, and the tag set next is what its onClick reads.
            stockLayout.setOnClickListener(this);
            stockLayout.setTag(stockItem);
            holder.mSubjectStockChangeContainer.addView(stockLayout);

            if (holder.mSubjectStockChangeContainer.getChildCount() == 2) {
                break;
            }
        }

        // Reached whenever the list is non-empty, so a list holding only null entries shows an
        // empty container.
        holder.mSubjectStockChangeContainer.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(mContext).inflate(LayoutRes2.subject_item, parent, false);
        return new ViewHolder(view, viewType);
    }

    /**
     * Inner class so that clicks can read mNewsList and update mIsReadNewsIds.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mSubjectHeadDate;
        private TextView mSubjectTitle;
        private TextView mSubjectContentSummary;
        private LinearLayout mSubjectStockChangeContainer;
        private TextView mSubjectTime;
        private TextView mSubjectTag;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            mSubjectHeadDate = itemView.findViewById(IdRes2.subject_head_date);
      
            mSubjectTitle = itemView.findViewById(IdRes2.subject_title);
          
            mSubjectContentSummary = itemView.findViewById(IdRes2.subject_content_summary);

            mSubjectStockChangeContainer = itemView.findViewById(IdRes2.subject_stock_change_container);
            
            mSubjectTime = itemView.findViewById(IdRes2.subject_time);
            mSubjectTag = itemView.findViewById(IdRes2.subject_tag);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION (-1) while an update is pending, or past the end
            // after the list shrank, so out-of-range values are ignored.
            int position = getAdapterPosition();
            if (position < 0 || position > mNewsList.size() - 1) {
                return;
            }
            NewsItem newsItem = mNewsList.get(position);
            String toUrl = newsItem.toUrl;
            // Only items with a URL react to clicks. Each is marked read once, and the full redraw
            // recolors its title and summary.
            if (!TextUtils.isEmpty(toUrl)) {
                UrlRouter.openUrl(v.getContext(), toUrl);
                if (!mIsReadNewsIds.contains(newsItem.newsId)) {
                    NewsDatabase.getInstance(mContext).insertReadIdAsync(newsItem.newsId);
                    mIsReadNewsIds.add(newsItem.newsId);
                    notifyDataSetChanged();
                }
            }
        }
    }
}
