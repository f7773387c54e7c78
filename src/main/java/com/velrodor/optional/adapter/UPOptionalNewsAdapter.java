/*
 * Backs a RecyclerView of news, notice or research-report rows for a set of columns, keeping each
 * column's news, preferred stocks and live quotes in SparseArrays keyed by column type. Incoming
 * news goes through wrapHandle, which cuts each item's stock list to one stock and sends a single
 * quote request for the distinct stocks. Quote callbacks merge results into the column's quote map
 * and redraw only when the callback reports active and that column is still shown. The holders
 * read the current column's news and quotes when bound, and a row tap routes to the stock page or
 * to the article. Opening an article records its id in NewsDatabase, and the read-id set is then
 * reloaded to recolor titles.
 */
package com.velrodor.optional.adapter;

import app.news.NewsDatabase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.ExpectedPrice;
import app.news.feed.NewsItem;
import app.news.feed.StockItem;
import app.news.feed.TagItem;

import app.quote.model.Messenger;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import app.market.ChangeColors;
import app.util3.NumberFormatter;
import app.util.ThreadUtils;

import text.span.CenteredImageSpan;

import com.velrodor.base2.ui.widget.TagDrawableBuilder;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.UPRouterUtil;
import app.res.ColorRes2;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalStrings;
import com.velrodor.optional.OptionalViewIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import hash.MurmurHash32;

/**
 * 自选资讯列表的adapter.
 */
public class UPOptionalNewsAdapter extends RecyclerView.Adapter<UPOptionalNewsAdapter.BaseHolder> {

    /**
     * 未选择栏目
     */
    public static final int COLUMN_NULL = -1;

    /**
     * Used for quote requests, the read-id database, and both routers, as well as for holder
     * clicks.
     */
    private final Context mContext;
    /**
     * 数据类型(根据此类型选择item的布局).
     */
    private final int mNewsType;
    /**
     * 当前的栏目.
     */
    private int mColumnType = COLUMN_NULL;

    /**
     * Queried in every quote callback; when it reports inactive, arriving quotes are still stored
     * but no redraw happens until the next notify.
     */
    private ActiveCallback mCallback;

    /**
     * 存储各类型栏目新闻的数据.
     */
    private SparseArray<List<NewsItem>> mNewsList = new SparseArray<>(3);
    /**
     * 存储各类型栏目股票的数据.
     */
    private SparseArray<List<StockItem>> mStockList = new SparseArray<>(3);
    /**
     * 存储各类型栏目股票的行情.
     */
    private SparseArray<SparseArray<Session2>> mHQList = new SparseArray<>();
    /**
     * hash的数值计算器.
     */
    private static final MurmurHash32 sMurmurHash32 = MurmurHash32.create();
    /**
     * 已读
     */
    private Set<String> mIsReadNewsIds;

    /**
     * The read-id query starts here, so the first bind may run before the set is loaded; isRead
     * then returns false and titles show the unread color until the reload notifies.
     */
    public UPOptionalNewsAdapter(Context context, int newsType, ActiveCallback callback) {
        mContext = context;
        mNewsType = newsType;
        mCallback = callback;
        notifyIsReadDataSetChanged();
    }

    /**
     * 处理新闻数组数据.
     *
     * @param newsList 新闻数组数据
     */
    private List<NewsItem> wrapHandle(final int columnType, List<NewsItem> newsList) {
        // A null or empty list is returned unchanged and no quote request is sent.
        if (newsList == null || newsList.isEmpty()) {
            return newsList;
        }
        //将股票(传进来的list中，每条新闻有个股票list，但是界面只显示其中一条股票，所以这个是过滤出能够显示的股票)id保存起来，用来堆积从而省去去重的过程.
        SparseArray<StockItem> distinctStockArray = new SparseArray<>();
        // Each item's stocks list is changed in place to hold at most one stock, the one getStock
        // picks. For example, a news item with stocks [A, B, C] where B is in the column's
        // preferred list ends up with [B]; later code therefore reads stocks.get(0).
        for (NewsItem newsItem : newsList) {
            List<StockItem> stockItems = newsItem.stocks;
            if (stockItems == null) {
                continue;
            }
            // The pick must happen before clear(), because clear() empties the same list getStock
            // reads from.
            StockItem item = getStock(stockItems);
            stockItems.clear();
            if (item != null) {
                stockItems.add(item);
                // Keying by the market+code hash collapses repeats, so three news items on the
                // same stock add one pair to the request, not three.
                distinctStockArray.put(stockHashCode(item.market, item.stockCode), item);
            }
        }
        if (distinctStockArray.size() == 0) {
            return newsList;
        }
        // One request carries every distinct (market, code) pair collected above.
        StockQuoteData data = new StockQuoteData();
        for (int i = 0; i < distinctStockArray.size(); i++) {
            StockItem item = distinctStockArray.valueAt(i);
            data.addPair(item.market, item.stockCode);
        }
        // 发送请求更新.
        Messenger.dispatchType6(mContext, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Results that are not in the default mode are dropped without touching the stored
                // quotes.
                if (!result.isDefaultMode()) {
                    return;
                }
                // 行情返回结果集.
                List<Session2> boardList = result.getBoardList();
                if (boardList == null || boardList.isEmpty()) {
                    return;
                }
                // Quotes are merged into the column's existing map rather than replacing it, so
                // quotes from earlier pages or from updateHqData stay available.
                SparseArray<Session2> array = mHQList.get(columnType);
                if (array == null) {
                    array = new SparseArray<>();
                }
                for (Session2 session2 : boardList) {
                    array.put(stockHashCode(session2.setCode, session2.code), session2);
                }
                // Putting the map back is needed when it was just created above; for an existing
                // map it stores the same object again.
                mHQList.put(columnType, array);
                // columnType is the value captured when the request was sent, so a late reply for
                // a column the user has left updates that column's data without redrawing the
                // visible one.
                if (mCallback.isActive() && (columnType == mColumnType)) {
                    notifyDataSetChanged();
                }
            }
        });
        // The returned list is the same object that was passed in, with its stocks already
        // trimmed; quotes arrive later through the callback.
        return newsList;
    }

    /**
     * Stores news for a column, creating its list on first use; page 0 puts the new batch before
     * the existing items, and any other page appends it.
     */
    public void addNewsListData(List<NewsItem> list, int page, int columnType) {
        List<NewsItem> newsList = mNewsList.get(columnType);
        if (newsList == null) {
            newsList = new ArrayList<>();
            mNewsList.put(columnType, newsList);
        }
        // An empty or null batch adds nothing, but the column's list is still created and a redraw
        // still happens.
        if (list != null && !list.isEmpty()) {
            List<NewsItem> listTmp = wrapHandle(columnType, list);
            // 添加到头部
            if (page == 0) {
                // Prepending keeps the batch in its own order, e.g. existing [C, D] plus page-0
                // [A, B] gives [A, B, C, D].
                newsList.addAll(0, listTmp);
            } else {
                newsList.addAll(listTmp);
            }
        }
        // Redraws even when columnType is not the shown column.
        notifyDataSetChanged();
    }

    /**
     * Drops news, preferred stocks and quotes for every column; the current column and the read-id
     * set are kept, so the list shows zero rows until data is set again.
     */
    public void clear() {
        mNewsList.clear();
        mStockList.clear();
        mHQList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only the current column counts; with COLUMN_NULL the count is 0 unless data was stored
        // under -1.
        List<NewsItem> list = mNewsList.get(mColumnType);
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the type passed to the constructor, so a whole list uses one holder
        // class.
        return mNewsType;
    }

    /**
     * Returns the stored list itself, so a caller changing it changes what the adapter shows
     * without a notify.
     */
    public List<NewsItem> getNewsListData(int columnType) {
        return mNewsList.get(columnType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        List<NewsItem> list = mNewsList.get(mColumnType);
        // A position outside the list binds null, which each holder renders as placeholders ("--"
        // title, "-" source and time).
        holder.bindData(list != null && position >= 0 && position < list.size() ? list.get(position) : null);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View types 19, 20 and 21 pick the news, notice and research layouts; any other value
        // falls back to the news layout.
        if (viewType == 19) {
            return new NewsHolder(inflater.inflate(LayoutRes2.news_item, parent, false));
        } else if (viewType == 20) {
            return new NoticeHolder(inflater.inflate(LayoutRes2.notice_item, parent, false));
        } else if (viewType == 21) {
            return new ResearchHolder(inflater.inflate(LayoutRes2.research_item, parent, false));
        } else {
            return new NewsHolder(inflater.inflate(LayoutRes2.news_item, parent, false));
        }
    }

    /**
     * Setting the same column again does nothing, avoiding a needless full redraw.
     */
    public void setColumnType(int columnType) {
        if (mColumnType != columnType) {
            mColumnType = columnType;
            notifyDataSetChanged();
        }
    }

    public void setNewsListData(List<NewsItem> newsList, int columnType) {
        // The column's quote map is emptied (or created) before the new request, so prices from
        // the replaced list do not show until fresh quotes arrive.
        SparseArray<Session2> array = mHQList.get(columnType);
        if (array == null) {
            mHQList.put(columnType, new SparseArray<Session2>());
        } else {
            array.clear();
        }
        // The list is stored as given, not copied, after wrapHandle trims its stocks and sends the
        // quote request.
        List<NewsItem> list = wrapHandle(columnType, newsList);
        mNewsList.put(columnType, list);
        if (mColumnType == columnType) {
            notifyDataSetChanged();
        }
    }

    /**
     * The preferred list is read by getStock only when news is next wrapped; news already stored
     * keeps the stock it was given.
     */
    public void setStockList(final int columnType, List<StockItem> stockList) {
        mStockList.put(columnType, stockList);
        if (mColumnType == columnType) {
            notifyDataSetChanged();
        }
    }

    /**
     * 为前num条数据加载行情.
     */
    public void updateHqData(int num) {
        // Captured so the callback writes into the column that was current when the request was
        // sent.
        final int columnType = mColumnType;
        List<NewsItem> list = mNewsList.get(columnType);
        if (list == null || list.isEmpty()) {
            return;
        }

        SparseArray<StockItem> distinctStockArray = new SparseArray<>();
        // Covers the first num items; with num at 0 or below nothing is collected and no request
        // is sent.
        for (int i = 0; i < Math.min(list.size(), num); i++) {
            NewsItem newsItem = list.get(i);
            List<StockItem> stockItems = newsItem.stocks;
            if (stockItems == null || stockItems.isEmpty()) {
                continue;
            }
            // After wrapHandle each item holds at most one stock, so the first is the stock the
            // row shows.
            StockItem item = stockItems.get(0);
            distinctStockArray.put(stockHashCode(item.market, item.stockCode), item);
        }
        if (distinctStockArray.size() == 0) {
            return;
        }
        StockQuoteData data = new StockQuoteData();
        for (int i = 0; i < distinctStockArray.size(); i++) {
            StockItem item = distinctStockArray.valueAt(i);
            data.addPair(item.market, item.stockCode);
        }
        // 发送请求更新.
        Messenger.dispatchType6(mContext, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!result.isDefaultMode()) {
                    return;
                }
                // 行情返回结果集.
                List<Session2> boardList = result.getBoardList();
                if (boardList == null || boardList.isEmpty()) {
                    return;
                }
                // Same merge as in wrapHandle: existing quotes for the column are kept and only
                // the returned stocks are overwritten.
                SparseArray<Session2> array = mHQList.get(columnType);
                if (array == null) {
                    array = new SparseArray<>();
                }
                for (Session2 session2 : boardList) {
                    array.put(stockHashCode(session2.setCode, session2.code), session2);
                }
                mHQList.put(columnType, array);
                if (mCallback.isActive() && (columnType == mColumnType)) {
                    notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Gives one int key for a (market, code) pair; it is used both when storing quotes (setCode,
     * code) and when looking them up (market, stockCode), so both sides must pass the same two
     * values in this order. The shared hasher is reset first so input from the previous call does
     * not carry into this one.
     */
    private static int stockHashCode(int market, String stockCode) {
        sMurmurHash32.reset();
        sMurmurHash32.putInt(market);
        sMurmurHash32.putString(stockCode);
        MurmurHash32.HashResult hashResult = sMurmurHash32.hash();
        return hashResult.asInt();
    }

    /**
     * 判断激活状态回调.
     */
    public interface ActiveCallback {

        /**
         * 判断激活状态.
         *
         * @return true:处于激活状态; false:处于非激活状态
         */
        boolean isActive();
    }

    /**
     * 列表基本holder.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {

        /**
         * 股票名称.
         */
        private TextView mStockName;

        /**
         * 股票代码.
         */
        private TextView mStockCode;

        /**
         * 股票最新价.
         */
        private TextView mPrice;

        /**
         * 股票涨跌幅.
         */
        private TextView mRate;
        /**
         * Taken from the item view and used for colors, strings and dimensions in subclasses.
         */
        protected Context context;
        /**
         * Read and unread title colors are resolved once per holder instead of on every bind.
         */
        private int mReadColor;
        private int mUnReadColor;

        /**
         * The item layout must contain the four stock views looked up here, since setStockData
         * writes to all of them.
         */
        BaseHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            mStockName = itemView.findViewById(OptionalViewIds.stock_name);
            mStockCode = itemView.findViewById(OptionalViewIds.stock_code);
            mPrice = itemView.findViewById(OptionalViewIds.stock_price);
            mRate = itemView.findViewById(OptionalViewIds.stock_rate);
            mReadColor = ContextCompat.getColor(context, ColorRes2.text_read);
            mUnReadColor = ContextCompat.getColor(context, ColorRes2.text_unread);
        }

        public abstract void bindData(NewsItem data);

        int getReadColor() {
            return mReadColor;
        }

        int getUnReadColor() {
            return mUnReadColor;
        }

        /**
         * 设置股票信息.
         *
         * @param stock 股票信息
         */
        void setStockData(StockItem stock) {
            // No stock gives a "--" name and blank code, price and rate.
            if (stock == null) {
                mStockName.setText("--");
                mStockCode.setText(null);
                mPrice.setText(null);
                mRate.setText(null);
            } else {
                mStockName.setText(stock.stockName);
                mStockCode.setText(stock.stockCode);
                // The quote is found in the shown column's map with the same hash used when it was
                // stored; until the reply arrives, price and rate stay blank.
                SparseArray<Session2> array = mHQList.get(mColumnType);
                Session2 session2 = array != null ? array.get(stockHashCode(stock.market, stock.stockCode)) : null;
                if (session2 != null) {
                    double currentPrice = session2.nowPrice;
                    double rate = session2.changeRatio;
                    // One color, chosen from the change ratio, is applied to both price and rate.
                    int color = ChangeColors.colorFor(context, rate);
                    // Price is shown with two decimals; the rate is formatted as a percent.
                    mPrice.setText(NumberFormatter.formatDecimal(currentPrice, 2));
                    mPrice.setTextColor(color);
                    mRate.setText(NumberFormatter.formatPercent(rate, true));
                    mRate.setTextColor(color);
                } else {
                    mPrice.setText(null);
                    mRate.setText(null);
                }
            }
        }
    }

    /**
     * 普通新闻.
     */
    public class NewsHolder extends BaseHolder implements View.OnClickListener {

        /**
         * 股票.
         */
        private StockItem mStock;

        /**
         * 新闻.
         */
        private NewsItem mData;

        /**
         * 新闻标题.
         */
        private TextView mTitle;

        /**
         * 新闻来源.
         */
        private TextView mSource;

        /**
         * 新闻时间.
         */
        private TextView mTime;

        /**
         * Both the stock area and the whole row use this holder as listener; onClick tells them
         * apart by view id.
         */
        NewsHolder(View itemView) {
            super(itemView);
            itemView.findViewById(OptionalViewIds.stock_layout).setOnClickListener(this);

            mTitle = itemView.findViewById(OptionalViewIds.news_title);
            mSource = itemView.findViewById(OptionalViewIds.news_source);
            mTime = itemView.findViewById(OptionalViewIds.news_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(NewsItem data) {
            this.mData = data;
            // Shows the first stock, which after wrapHandle is the only one left.
            mStock = (mData != null && mData.stocks != null && !mData.stocks.isEmpty()) ? mData.stocks.get(0) : null;
            setStockData(mStock);

            String title = mData == null ? null : mData.title;
            mTitle.setText(TextUtils.isEmpty(title) ? "--" : title);
            if (mData != null) {
                // Title color follows the loaded read-id set, so it can change after
                // notifyIsReadDataSetChanged finishes.
                mTitle.setTextColor(isRead(mData.newsId) ? getReadColor() : getUnReadColor());
            } else {
                mTitle.setTextColor(getUnReadColor());
            }
            String source = mData == null ? null : mData.source;
            mSource.setText(TextUtils.isEmpty(source) ? "-" : source);

            // The timestamp is multiplied by 1000 before formatting, so it is taken as seconds and
            // turned into milliseconds.
            String time = mData == null ? null : AndroidUtils.formatTime(mData.timestamp * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            // A tap on the stock area opens that stock; any other tap on the row opens the article
            // link.
            int id = v.getId();
            if (id == OptionalViewIds.stock_layout) {
                if (mStock != null) {
                    UPRouterUtil.openSingleStockQuick(mContext, mStock.market, mStock.stockCode);
                }
            } else {
                if (mData != null) {
                    UrlRouter.openUrl(mContext, mData.toUrl);
                    if (!isRead(mData.newsId)) {
                        // The id is saved asynchronously and the read set is then reloaded; the
                        // title switches to the read color only when that reload triggers a
                        // redraw.
                        NewsDatabase.getInstance(mContext).insertReadIdAsync(mData.newsId);
                        notifyIsReadDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 公告.
     */
    public class NoticeHolder extends BaseHolder implements View.OnClickListener {

        /**
         * 股票.
         */
        private StockItem mStock;

        /**
         * 新闻
         */
        private NewsItem mData;

        /**
         * 新闻标题.
         */
        private TextView mTitle;

        /**
         * 公告摘要.
         */
        private TextView mSummary;

        /**
         * 有点评标识.
         */
        private View mComment;

        /**
         * 二级分类.
         */
        private TextView mSubTag;

        /**
         * 新闻时间.
         */
        private TextView mTime;

        /**
         * Pixel font size for the tag image drawn before the title.
         */
        private int mTagSize;

        NoticeHolder(View itemView) {
            super(itemView);
            itemView.findViewById(OptionalViewIds.stock_layout).setOnClickListener(this);
            mTitle = itemView.findViewById(OptionalViewIds.news_title);
            mSummary = itemView.findViewById(OptionalViewIds.notice_summary);
            mComment = itemView.findViewById(OptionalViewIds.notice_comment);
            mSubTag = itemView.findViewById(OptionalViewIds.notice_sub_tag);
            mTime = itemView.findViewById(OptionalViewIds.news_time);
            itemView.setOnClickListener(this);
            mTagSize = context.getResources().getDimensionPixelSize(DimenRes2.tag_text_size);
        }

        @Override
        public void bindData(NewsItem data) {
            this.mData = data;
            mStock = (mData != null && mData.stocks != null && !mData.stocks.isEmpty()) ? mData.stocks.get(0) : null;
            setStockData(mStock);

            Resources resource = context.getResources();
            // Black is only a default; it is used only when a main tag is found, which also sets
            // the color.
            int color = Color.BLACK;
            String mainTagStr = null;
            String subTagStr = null;
            boolean isComment = false;
            // Tags are scanned in order and later matches overwrite earlier ones, so the last
            // matching tag of a type wins.
            if (mData != null && mData.tags != null) {
                // 处理一级和二级分类.
                for (TagItem tagItem : mData.tags) {
                    // Only values 2 and 4 of type 1 set a main tag; any other value leaves the
                    // title without a tag image.
                    if (tagItem.type == 1) {
                        if (tagItem.value == 2) {
                            mainTagStr = resource.getString(OptionalStrings.notice_tag_bid);
                            color = ContextCompat.getColor(context, ColorRes2.tag_positive);
                        } else if (tagItem.value == 4) {
                            mainTagStr = resource.getString(OptionalStrings.notice_tag_up);
                            color = ContextCompat.getColor(context, ColorRes2.tag_negative);
                        }
                    } else if (tagItem.type == 6) {
                        // A type-6 tag's own title becomes the secondary tag text.
                        subTagStr = tagItem.title;
                    }
                }
            }

            // 有点评标签
            isComment = mData == null || mData.tagsByType == null || mData.tagsByType.get(14) == null ? false : true;

            String title = mData == null ? null : mData.title;
            title = TextUtils.isEmpty(title) ? "--" : title;
            if (TextUtils.isEmpty(mainTagStr)) {
                mTitle.setText(title);
            } else {
                // The "0" at index 0 is a placeholder that the image span, built from the tag text
                // and color, draws over; the space keeps the tag apart from the title.
                TagDrawableBuilder drawableBuilder = TagDrawableBuilder.builder().beginConfig().fontSize(mTagSize).textColor(Color.WHITE).endConfig().buildRect(mainTagStr, color);
                // Bounds are set to the intrinsic size so the image span has a size to lay out;
                // without them the tag would not get a size from this code.
                drawableBuilder.setBounds(0, 0, drawableBuilder.getIntrinsicWidth(), drawableBuilder.getIntrinsicHeight());
                SpannableString content = new SpannableString("0 " + title);
                content.setSpan(new CenteredImageSpan(drawableBuilder), 0, 1, 1);
                mTitle.setText(content);
            }
            if (mData != null) {
                mTitle.setTextColor(isRead(mData.newsId) ? getReadColor() : getUnReadColor());
            } else {
                mTitle.setTextColor(getUnReadColor());
            }

            // An empty summary hides the view, so it takes no space in the row.
            String summary = mData == null ? null : mData.summary;
            if (TextUtils.isEmpty(summary)) {
                mSummary.setVisibility(View.GONE);
            } else {
                mSummary.setText(summary);
                mSummary.setVisibility(View.VISIBLE);
            }

            // The comment marker shows only when tagsByType has an entry under key 14; a null item
            // or null map hides it.
            if (isComment) {
                mComment.setVisibility(View.VISIBLE);
            } else {
                mComment.setVisibility(View.GONE);
            }

            // The secondary tag is hidden when no type-6 tag was found or its title is empty.
            if (TextUtils.isEmpty(subTagStr)) {
                mSubTag.setVisibility(View.GONE);
            } else {
                mSubTag.setText(subTagStr);
                mSubTag.setVisibility(View.VISIBLE);
            }

            String time = mData == null ? null : AndroidUtils.formatTime(mData.timestamp * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == OptionalViewIds.stock_layout) {
                if (mStock != null) {
                    UPRouterUtil.openSingleStockQuick(mContext, mStock.market, mStock.stockCode);
                }
            } else {
                if (mData != null) {
                    UrlRouter.openUrl(mContext, mData.toUrl);
                    if (!isRead(mData.newsId)) {
                        NewsDatabase.getInstance(mContext).insertReadIdAsync(mData.newsId);
                        notifyIsReadDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Returns false while the set is not loaded or is empty, so every title shows as unread until
     * the first load finishes.
     */
    private boolean isRead(String newsId) {
        return !(mIsReadNewsIds == null
                || mIsReadNewsIds.isEmpty()) && mIsReadNewsIds.contains(newsId);
    }

    /**
     * 研报
     */
    public class ResearchHolder extends BaseHolder implements View.OnClickListener {

        /**
         * 股票.
         */
        private StockItem mStock;

        /**
         * 新闻
         */
        private NewsItem mData;

        /**
         * 标题.
         */
        private TextView mTitle;

        /**
         * 容器.
         */
        private View mContainer;

        /**
         * 机构评级.
         */
        private TextView mTagRate;

        /**
         * 目标价.
         */
        private TextView mTarget;

        /**
         * 新闻来源.
         */
        private TextView mSource;

        /**
         * 时间
         */
        private TextView mTime;

        /**
         * Pixel font size for the main tag image, read once per holder.
         */
        private int mTagSize;

        /**
         * Null when the background resource is not a GradientDrawable; the rating tag then keeps
         * its layout background.
         */
        private GradientDrawable mDrawable;

        ResearchHolder(View itemView) {
            super(itemView);
            itemView.findViewById(OptionalViewIds.stock_layout).setOnClickListener(this);
            mTitle = itemView.findViewById(OptionalViewIds.news_title);
            mContainer = itemView.findViewById(OptionalViewIds.extra_container);
            mTagRate = itemView.findViewById(OptionalViewIds.rate_tag);
            mTarget = itemView.findViewById(OptionalViewIds.target_price);
            mSource = itemView.findViewById(OptionalViewIds.news_source);
            mTime = itemView.findViewById(OptionalViewIds.news_time);
            itemView.setOnClickListener(this);
            mTagSize = context.getResources().getDimensionPixelSize(DimenRes2.tag_text_size);
            Drawable drawable = ContextCompat.getDrawable(context, DrawableRes2.rate_tag_bg);
            if (drawable instanceof GradientDrawable) {
                // mutate() gives this holder its own drawable state, so the stroke color set per
                // row does not change other views using the same resource.
                mDrawable = (GradientDrawable) drawable.mutate();
            }
        }

        @Override
        public void bindData(NewsItem data) {
            this.mData = data;
            mStock = (mData != null && mData.stocks != null && !mData.stocks.isEmpty()) ? mData.stocks.get(0) : null;
            setStockData(mStock);

            Resources resource = context.getResources();
            int color = Color.BLACK;
            String mainTagStr = null, rateTagStr = null;
            int rateTagColor = Color.BLACK;
            if (mData != null && mData.tags != null) {
                // 处理各分类.
                for (TagItem tagItem : mData.tags) {
                    // Type 2 picks the main tag from values 1 to 5, and type 3 picks the rating
                    // text and color; other values leave the earlier choice in place.
                    if (tagItem.type == 2) {
                        if (tagItem.value == 1) {
                            mainTagStr = resource.getString(OptionalStrings.research_tag_increase);
                            color = ContextCompat.getColor(context, ColorRes2.tag_positive);
                        } else if (tagItem.value == 2) {
                            mainTagStr = resource.getString(OptionalStrings.research_tag_capital);
                            color = ContextCompat.getColor(context, ColorRes2.tag_capital);
                        } else if (tagItem.value == 3) {
                            mainTagStr = resource.getString(OptionalStrings.research_tag_verify);
                            color = ContextCompat.getColor(context, ColorRes2.tag_verify);
                        } else if (tagItem.value == 4) {
                            mainTagStr = resource.getString(OptionalStrings.research_tag_jewel);
                            color = ContextCompat.getColor(context, ColorRes2.tag_negative);
                        } else if (tagItem.value == 5) {
                            mainTagStr = resource.getString(OptionalStrings.research_tag_pit);
                            color = ContextCompat.getColor(context, ColorRes2.tag_negative);
                        }
                    } else if (tagItem.type == 3) {
                        if (tagItem.value == 5) {
                            rateTagStr = resource.getString(OptionalStrings.research_rate_improve);
                            rateTagColor = ContextCompat.getColor(context, ColorRes2.tag_positive);
                        } else if (tagItem.value == 1) {
                            rateTagStr = resource.getString(OptionalStrings.research_rate_up);
                            rateTagColor = ContextCompat.getColor(context, ColorRes2.tag_positive);
                        } else if (tagItem.value == 2) {
                            rateTagStr = resource.getString(OptionalStrings.research_rate_norm);
                            rateTagColor = ContextCompat.getColor(context, ColorRes2.text_read);
                        } else if (tagItem.value == 3) {
                            rateTagStr = resource.getString(OptionalStrings.research_rate_down);
                            rateTagColor = ContextCompat.getColor(context, ColorRes2.tag_negative);
                        }
                    }
                }
            }

            String title = mData == null ? null : mData.title;
            title = TextUtils.isEmpty(title) ? "--" : title;
            if (TextUtils.isEmpty(mainTagStr)) {
                mTitle.setText(title);
            } else {
                TagDrawableBuilder drawableBuilder = TagDrawableBuilder.builder().beginConfig().fontSize(mTagSize).textColor(Color.WHITE).endConfig().buildRect(mainTagStr, color);
                drawableBuilder.setBounds(0, 0, drawableBuilder.getIntrinsicWidth(), drawableBuilder.getIntrinsicHeight());
                SpannableString content = new SpannableString("0 " + title);
                content.setSpan(new CenteredImageSpan(drawableBuilder), 0, 1, 1);

                mTitle.setText(content);
            }
            if (mData != null) {
                mTitle.setTextColor(isRead(mData.newsId) ? getReadColor() : getUnReadColor());
            } else {
                mTitle.setTextColor(getUnReadColor());
            }
            // 研报机构评级
            if (TextUtils.isEmpty(rateTagStr)) {
                mTagRate.setVisibility(View.GONE);
            } else {
                mTagRate.setText(rateTagStr);
                mTagRate.setTextColor(rateTagColor);
                if (mDrawable != null) {
                    // A 1-pixel border in the rating color, matching the rating text color.
                    mDrawable.setStroke(1, rateTagColor);
                    mTagRate.setBackgroundDrawable(mDrawable);
                }
                mTagRate.setVisibility(View.VISIBLE);
            }
            // 预计股价
            ExpectedPrice expectedPrice = mData == null || mData.price == null ? null : mData.price;
            // Without an expected price both bounds stay 0, which hides the target line below.
            float low = 0f;
            float height = 0f;
            if (expectedPrice != null) {
                low = expectedPrice.lowPrice;
                height = expectedPrice.highPrice;
            }
            // low 10.5 and high 12 show the range text; 8 and 8 show one price; 12 over 10.5, or 0
            // and 0, hide the line.
            if (low > height || (low == 0f && height == 0f)) {
                mTarget.setVisibility(View.GONE);
            } else if (low == height) {
                mTarget.setText(resource.getString(OptionalStrings.research_target_price, low));
                mTarget.setVisibility(View.VISIBLE);
            } else {
                mTarget.setText(resource.getString(OptionalStrings.research_target_price_range, low, height));
                mTarget.setVisibility(View.VISIBLE);
            }

            // 如果目标价和是机构都不存在，不显示.
            if (mTagRate.getVisibility() == View.GONE && mTarget.getVisibility() == View.GONE) {
                // Checked after both children have been set, so the container hides only when both
                // the rating and the target are gone.
                mContainer.setVisibility(View.GONE);
            } else {
                mContainer.setVisibility(View.VISIBLE);
            }

            String source = mData == null ? null : mData.source;
            mSource.setText(TextUtils.isEmpty(source) ? "-" : source);

            String time = mData == null ? null : AndroidUtils.formatTime(mData.timestamp * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == OptionalViewIds.stock_layout) {
                if (mStock != null) {
                    UPRouterUtil.openSingleStockQuick(mContext, mStock.market, mStock.stockCode);
                }
            } else {
                if (mData != null) {
                    UrlRouter.openUrl(mContext, mData.toUrl);
                    if (!isRead(mData.newsId)) {
                        NewsDatabase.getInstance(mContext).insertReadIdAsync(mData.newsId);
                        notifyIsReadDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Loads the read ids asynchronously, replaces the whole set, then redraws on the main thread
     * when the shown column has items.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIdsAsync(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onReadIdsLoaded(List<String> readIds) {
                // The set is replaced on the callback thread, not merged, so ids missing from this
                // load stop counting as read.
                mIsReadNewsIds = new HashSet<>(readIds);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        List<NewsItem> list = mNewsList.get(mColumnType);
                        if (list != null && !list.isEmpty()) {
                            // Skipped for an empty column, since there are no titles to recolor.
                            UPOptionalNewsAdapter.this.notifyDataSetChanged();
                        }
                    }
                });

            }
        });
    }

    /**
     * 获取股票 优先栏目中定制股票,最后第一只股票
     */
    private StockItem getStock(List<StockItem> stockItems) {
        // Walks the news item's stocks in their own order and returns the first one that the
        // current column's preferred list contains, matched by StockItem equality; with no match
        // or no preferred list it returns the first stock. For example, stocks [A, B] with
        // preferred [B] returns B.
        if (stockItems == null || stockItems.isEmpty()) {
            return null;
        }
        StockItem stock = stockItems.get(0);
        List<StockItem> stockList = mStockList.get(mColumnType);
        if (stockList != null && !stockList.isEmpty()) {
            for (StockItem item : stockItems) {
                if (stockList.contains(item)) {
                    return item;
                }
            }
        }
        return stock;
    }

}
