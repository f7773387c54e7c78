/*
 * Shows one tab of news rows in a RecyclerView, drawing each item with its first related stock,
 * its tags, its time and a read or unread color, and opening the item's link or stock page when
 * tapped. setNewsListData replaces or appends items, then asks NewsDatabase for the read ids in
 * the background. Those ids are applied through the handler and followed by a full rebind.
 * getItemViewType turns the base type 0 into the tab type given at construction, and createHolder
 * uses the notice layout for type 1 and the news layout for any other type. Every holder binds by
 * position straight into mNewsList, and a tap on a row stores its id as read both in the database
 * and in memory.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;
import app.news.feed.StockItem;
import app.news.feed.TagItem;
import app.item.Item;
import app.item.ItemHolder;
import app.news.NewsDatabase;
import com.znz.goldfinger.R;
import text.span.CenteredImageSpan;
import app.util3.ScreenUtils;

import com.velrodor.base2.ui.recyclerview.UPHeaderAndFooterAdapter;
import com.velrodor.base2.ui.widget.TagDrawableBuilder;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPNewsTagView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewsOptionalChildsAdapter extends UPHeaderAndFooterAdapter<NewsOptionalChildsAdapter.ViewHolder> {
    /**
     * Filled only by setmGreatThingsList and read by GreatThingsViewHolder. clearData leaves it
     * untouched.
     */
    private final List<ItemHolder> mGreatThingsList;
    /**
     * Final list that all news holders index by adapter position. getNewsListData hands out this
     * same object, so changes made through it skip the notify calls.
     */
    private final List<NewsItem> mNewsList;
    private Context mContext;
    private int mTabType;
    /**
     * The read color and the notice tag font size are resolved once in the constructor and not
     * again when rows bind.
     */
    private int mReadColor, mTagSize;

    public static final int COLUMN_NULL = -1;
    /**
     * In-memory copy of the read news ids. It is replaced on each database load and added to on
     * each tap. contains() on it is a linear scan, run several times per bound row.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    private static SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static SimpleDateFormat yyyy = new SimpleDateFormat("yyyy", Locale.getDefault());
    private boolean isRefreshHq = false;

    /**
     * Built with no Looper argument, so it posts to the thread that created the adapter. The
     * database callback uses it to reach that thread before touching list state.
     */
    private final Handler mHandler = new Handler();

    public NewsOptionalChildsAdapter(Context context, int tabType) {
        mContext = context;
        mTabType = tabType;
        mNewsList = new ArrayList<>();
        mGreatThingsList = new ArrayList<>();
        mReadColor = ContextCompat.getColor(context, R.color.news_read_text);
        mTagSize = context.getResources().getDimensionPixelSize(R.dimen.news_tag_size);
    }

    /**
     * Empties only the news list and redraws. The read ids and the great-things list stay as they
     * are.
     */
    public void clearData() {
        mNewsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return mNewsList == null ? 0 : mNewsList.size();
    }

    /**
     * Returns null for any position outside the list instead of throwing. With three items,
     * getItem(3) and getItem(-1) both return null.
     */
    public NewsItem getItem(int position) {
        if (position < 0 || position >= mNewsList.size()) {
            return null;
        }
        return mNewsList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The base class reports the type. When it reports 0, the tab type takes its place, so the
        // holder choice follows the tab. Any other type passes through unchanged.
        int type = super.getItemViewType(position);
        if (type == 0) {
            return mTabType;
        }
        return type;
    }

    /**
     * Gives the id of the last item appended, or the literal "-1" when the list is empty.
     */
    public String getLastItemNewsId() {
        if (mNewsList.isEmpty()) {
            return "-1";
        }
        return mNewsList.get(mNewsList.size() - 1).newsId;
    }

    public long getLastMsgId() {
        if (mGreatThingsList.isEmpty()) {
            return -1;
        }
        return -1;
    }

    public List<NewsItem> getNewsListData() {
        return mNewsList;
    }

    /**
     * A null list is ignored without clearing anything. A fetchType of 0 replaces the contents,
     * and any other value appends. With 20 rows held, a call with fetchType 0 and 10 items leaves
     * 10 rows, while fetchType 1 leaves 30.
     */
    public void setNewsListData(List<NewsItem> newsList, int fetchType) {
        if (newsList == null) {
            return;
        }
        if (fetchType == 0) {
            mNewsList.clear();
        }
        mNewsList.addAll(newsList);
        // Rows are redrawn at once with the read ids already held. They are redrawn again when the
        // fresh ids arrive from the database.
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();
    }

    /**
     * Decides whether stock rows write the real price and change text. It takes effect only on the
     * next bind.
     */
    public void setRefreshHq(boolean isOpen) {
        isRefreshHq = isOpen;
    }

    /**
     * Uses the same replace-or-append rule as setNewsListData, keyed on fetchType 0, but does not
     * reload the read ids.
     */
    public void setmGreatThingsList(List<ItemHolder> greatThingsList, int fetchType) {
        if (greatThingsList == null) {
            return;
        }
        if (fetchType == 0) {
            mGreatThingsList.clear();
        }
        mGreatThingsList.addAll(greatThingsList);
        notifyDataSetChanged();
    }

    @Override
    public void bindHolder(@NonNull ViewHolder holder, int position) {
        // The position goes through unchanged, and each holder uses it as an index into its own
        // list.
        holder.bindData(position);
    }

    @NonNull
    @Override
    public ViewHolder createHolder(@NonNull ViewGroup parent, int dataViewType) {
        ViewHolder holder;
        // Type 1 gets the notice holder and layout. Type 0 and every other value get the news
        // holder, so a tab type other than 1 renders as plain news.
        if (dataViewType == 0) {
            holder = new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.news_optional_childs_news_layout, parent, false), dataViewType);
        } else if (dataViewType == 1) {
            holder = new NoticeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.news_optional_childs_notice_layout, parent, false), dataViewType);
        } else {
            holder = new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.news_optional_childs_news_layout, parent, false), dataViewType);
        }
        return holder;
    }

    private void notifyIsReadDataSetChanged() {
        // The query result may arrive off the main thread, so everything it changes is posted
        // through mHandler. That keeps the read list and the notify call on the adapter's thread.
        NewsDatabase.getInstance(mContext).queryReadIdsAsync(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onReadIdsLoaded(final List<String> ids) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the whole set rather than merging it. A null result leaves it
                        // empty, which makes every row draw in its unread colors.
                        mIsReadNewsIds.clear();
                        if (ids != null) {
                            mIsReadNewsIds.addAll(ids);
                        }
                        // Skips the rebind when there are no rows to recolor.
                        if (!mNewsList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private void setNewsYearAndNewsTime(TextView newsYearTv, TextView newsTimeTv, int position) {
        newsYearTv.setVisibility(View.GONE);
        newsTimeTv.setVisibility(View.GONE);
        mGreatThingsList.get(position);
        // always fails once the views are hidden
        throw new NullPointerException();
    }

    private void setStockNameCodeAndChangeRatio(TextView stockNameTv, TextView codeTv, TextView changeRatioTv, NewsItem newsItem) {
        List<StockItem> stocks = newsItem.stocks;
        // Only the first stock of the item is shown. A null or empty stock list hides all three
        // stock views.
        if (stocks != null && !stocks.isEmpty()) {
            StockItem stockItem = stocks.get(0);
            mContext.getString(R.string.news_left_checkbox, stockItem.stockName, stockItem.stockCode);
            stockNameTv.setText(stockItem.stockName);
            codeTv.setText(stockItem.stockCode);
            int color = StockUtils.getChangeColor(mContext, stockItem.rawChangeRate);
            changeRatioTv.setTextColor(color);
            String changeRatioText = mContext.getString(R.string.news_left_checkbox, String.valueOf(stockItem.curPrice), StockTextUtil.formatSignedPercent(stockItem.changeRate, stockItem.rawChangeRate));
            // The price and change ratio are written only while quote refresh is on. When it is
            // off, the view shows "--" so a recycled row doesn't keep another stock's quote.
            if (isRefreshHq) {
                changeRatioTv.setText(changeRatioText);
            } else {
                changeRatioTv.setText("--");
            }
            stockNameTv.setVisibility(View.VISIBLE);
            codeTv.setVisibility(View.VISIBLE);
            changeRatioTv.setVisibility(View.VISIBLE);
            // Each stock view carries its StockItem as a tag, and onClick reads that tag to open
            // the stock page.
            stockNameTv.setTag(stockItem);
            codeTv.setTag(stockItem);
            changeRatioTv.setTag(stockItem);
            return;
        }
        stockNameTv.setVisibility(View.GONE);
        codeTv.setVisibility(View.GONE);
        changeRatioTv.setVisibility(View.GONE);
    }

    private void setTagView(UPNewsTagView upTagView, UPNewsTagView.TagInfo tagInfo) {
        // Empty or null text hides the tag view. Otherwise the view is shown with the given color
        // and text.
        if (TextUtils.isEmpty(tagInfo.text)) {
            upTagView.setVisibility(View.GONE);
        } else {
            upTagView.setVisibility(View.VISIBLE);
            upTagView.setTextColor(tagInfo.color);
            upTagView.setText(tagInfo.text);
        }
    }

    abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The dataType argument is accepted but not stored.
         */
        public ViewHolder(@NonNull View itemView, int dataType) {
            super(itemView);
        }

        /**
         * Treats the text "null" in any letter case as having no URL, so "NULL" and "" both give
         * false.
         */
        private boolean isValidPdfUtl(String pdfUrl) {
            return !TextUtils.isEmpty(pdfUrl) && !pdfUrl.equalsIgnoreCase("null");
        }

        void bindData(int position) {
            // Subclasses call this first so that a tap anywhere on the row reaches onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            Object tag = v.getTag();
            // Taps on the stock name, code or price view open the stock page from the view's tag
            // and then stop. A StockItem tag supplies market and code, while an Item tag supplies
            // level and title.
            if (id == R.id.news_stock_name || id == R.id.news_stock_code || id == R.id.news_left_checkbox) {
                if (tag instanceof StockItem) {
                    StockItem stockItem = (StockItem) tag;
                    UPRouterUtil.openSingleStockQuick(mContext, stockItem.market, stockItem.stockCode);
                }
                if (tag instanceof Item) {
                    Item item = (Item) tag;
                    UPRouterUtil.openSingleStockQuick(mContext, item.level, item.title);
                }
                return;
            }
            // Other taps resolve the row through the adapter position, and the bounds check drops
            // positions outside mNewsList.
            int position = getAdapterPosition();
            if (position >= 0 && position <= mNewsList.size() - 1) {
                NewsItem newsItem = mNewsList.get(position);
                String toUrl = newsItem.toUrl;
                // An item with an empty toUrl does nothing when tapped and is not marked read.
                if (!TextUtils.isEmpty(toUrl)) {
                    if (mTabType == 1) {
                        // On tab 1, a usable URL in videoUrl opens the PDF viewer titled with the
                        // first stock's name, or "" when there are no stocks. Otherwise the link
                        // opens as an applet.
                        if (isValidPdfUtl(newsItem.videoUrl)) {
                            String stockName = "";
                            List<StockItem> stockItemList = newsItem.stocks;
                            if (stockItemList != null && stockItemList.size() > 0) {
                                stockName = stockItemList.get(0).stockName;
                            }
                            UPRouterUtil.openPdfWithShare(mContext, newsItem.toUrl, stockName, newsItem.videoUrl, newsItem.title);
                        } else {
                            UrlRouter.openApplet(v.getContext(), toUrl);
                        }
                    } else {
                        UrlRouter.openApplet(v.getContext(), toUrl);
                    }
                    // The id is written to the database and to the in-memory list together, so
                    // later binds show the read color without waiting for a reload. The full
                    // notify then recolors the row.
                    if (!mIsReadNewsIds.contains(newsItem.newsId)) {
                        NewsDatabase.getInstance(mContext).insertReadIdAsync(newsItem.newsId);
                        mIsReadNewsIds.add(newsItem.newsId);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Binds from mGreatThingsList rather than mNewsList, and it does not call the base bindData.
     */
    class GreatThingsViewHolder extends ViewHolder {
        private TextView mNewsYear;
        private TextView mNewsTime;
        private TextView mStockNameCode;
        private TextView mChangeValueRatio;
        private TextView mNewsTitle;
        private ImageView mCheckBox;

        public GreatThingsViewHolder(@NonNull View itemView, int dataType) {
            super(itemView, dataType);
            mStockNameCode = itemView.findViewById(R.id.news_stock_name1);
            mChangeValueRatio = itemView.findViewById(R.id.news_left_checkbox);
            mNewsTitle = itemView.findViewById(R.id.news_title);
            mNewsYear = itemView.findViewById(R.id.news_year1);
            mNewsTime = itemView.findViewById(R.id.news_time);
            mCheckBox = itemView.findViewById(R.id.news_checkbox1);
        }

        @Override
        void bindData(int position) {
            ItemHolder greatThingsItem = mGreatThingsList.get(position);
            // Hidden first so that a null holder or head item leaves no stale quote. It is shown
            // again only once a head item has been bound.
            mChangeValueRatio.setVisibility(View.GONE);
            if (greatThingsItem != null) {
                Item headItem = greatThingsItem.item;
                if (headItem != null) {
                    // The label and title are joined through the news_left_checkbox format string.
                    // The amount field sets the rise or fall color.
                    String stockNameCode = mContext.getString(R.string.news_left_checkbox, headItem.label, headItem.title);
                    mStockNameCode.setText(stockNameCode);
                    int color = StockUtils.getChangeColor(mContext, headItem.amount);
                    mChangeValueRatio.setTextColor(color);
                    String changeRatioText = mContext.getString(R.string.news_left_checkbox, String.valueOf(headItem.ratio), StockTextUtil.formatSignedPercent(headItem.scale, headItem.amount));
                    // With refresh off the text is left as it was.
                    if (isRefreshHq) {
                        mChangeValueRatio.setText(changeRatioText);
                    }
                    mChangeValueRatio.setVisibility(View.VISIBLE);
                    mStockNameCode.setTag(headItem);
                    mChangeValueRatio.setTag(headItem);
                }
            }
            mChangeValueRatio.setOnClickListener(this);
            mStockNameCode.setOnClickListener(this);
        }
    }

    /**
     * Shows a question title with a drawn tag in front of it, the answer summary below, and the
     * first stock.
     */
    class AskDMViewHolder extends ViewHolder {
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mChageValueRatio;
        private TextView mNewsTime;
        private TextView mAskdmQuestion;
        private TextView mAskdmResponse;

        public AskDMViewHolder(@NonNull View itemView, int dataType) {
            super(itemView, dataType);
            mAskdmQuestion = itemView.findViewById(R.id.news_askdm_question);
            mAskdmResponse = itemView.findViewById(R.id.news_askdm_answer);
            mStockName = itemView.findViewById(R.id.news_stock_name);
            mStockCode = itemView.findViewById(R.id.news_stock_code);
            mChageValueRatio = itemView.findViewById(R.id.news_left_checkbox);
            mNewsTime = itemView.findViewById(R.id.news_time);
        }

        @Override
        void bindData(int position) {
            super.bindData(position);
            NewsItem newsItem = mNewsList.get(position);
            if (newsItem != null) {
                mStockName.setOnClickListener(this);
                mStockCode.setOnClickListener(this);
                mChageValueRatio.setOnClickListener(this);
                setStockNameCodeAndChangeRatio(mStockName, mStockCode, mChageValueRatio, newsItem);
                String title = newsItem.title;
                String TagText = mContext.getResources().getString(R.string.news_askdm_text);
                int tagColor = ContextCompat.getColor(mContext, R.color.news_tag_text_blue_bg);
                SpannableString spannableString;
                TagDrawableBuilder tagDrawableBuilder = TagDrawableBuilder.builder().beginConfig().
                        textColor(Color.WHITE).
                        fontSize(mContext.getResources().getDimensionPixelSize(R.dimen.news_tag_text_size)).
                        padding(ScreenUtils.dpToPx(10.0f)).endConfig().
                        buildRoundRect(TagText, tagColor, ScreenUtils.dpToPx(2.0f));
                tagDrawableBuilder.setBounds(0, 0, tagDrawableBuilder.getIntrinsicWidth(), tagDrawableBuilder.getIntrinsicHeight());
                // The leading "1" is only a placeholder character. The image span over index 0
                // draws the tag in its place, so the visible text is the tag followed by the
                // title.
                spannableString = new SpannableString("1" + title);
                CenteredImageSpan itemImageSpan = new CenteredImageSpan(tagDrawableBuilder, ScreenUtils.dpToPx(5.0f));
                spannableString.setSpan(itemImageSpan, 0, 1, 1);
                mAskdmQuestion.setText(spannableString);
                mAskdmResponse.setText(newsItem.summary);
                // The timestamp is scaled by 1000L, as seconds to milliseconds, in long
                // arithmetic. A value of 3,000,000 becomes 3,000,000,000, which would overflow an
                // int. An empty formatted result shows "--".
                String time = DateUtils.formatDateTime(newsItem.timestamp * 1000L);
                mNewsTime.setText(TextUtils.isEmpty(time) ? "--" : time);
            }
        }
    }

    /**
     * Shows a notice title that may carry a column tag, plus the first stock, the time and an
     * optional type-6 tag. Read items draw in the read color.
     */
    class NoticeViewHolder extends ViewHolder {
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mChageValueRatio;
        private UPNewsTagView mTag;
        private TextView mNewsTime;
        private TextView mNewsTitle;

        public NoticeViewHolder(@NonNull View itemView, int dataType) {
            super(itemView, dataType);
            mStockName = itemView.findViewById(R.id.news_stock_name);
            mStockCode = itemView.findViewById(R.id.news_stock_code);
            mChageValueRatio = itemView.findViewById(R.id.news_left_checkbox);
            mNewsTitle = itemView.findViewById(R.id.news_title);
            mTag = itemView.findViewById(R.id.news_tag);
            mNewsTime = itemView.findViewById(R.id.news_time);
        }

        @Override
        void bindData(int position) {
            super.bindData(position);
            NewsItem newsItem = mNewsList.get(position);
            if (newsItem != null) {
                mStockName.setOnClickListener(this);
                mStockCode.setOnClickListener(this);
                mChageValueRatio.setOnClickListener(this);
                setStockNameCodeAndChangeRatio(mStockName, mStockCode, mChageValueRatio, newsItem);
                mNewsTime.setTextColor(mIsReadNewsIds.contains(newsItem.newsId) ? mReadColor : ContextCompat.getColor(mContext, R.color.news_time_color));
                String newsTimeText = DateUtils.formatDateTime(newsItem.timestamp * 1000L);
                mNewsTime.setText(TextUtils.isEmpty(newsTimeText) ? "--" : newsTimeText);
                String coloumText = null;
                int coloumColor = Color.BLACK;
                List<TagItem> TagList = newsItem.tags;
                if (TagList != null) {
                    // The loop never breaks, so the last type-1 tag whose value is 2 or 4 wins.
                    // Tags [type 1 value 2, type 1 value 4] give the company-deal label. Other
                    // type-1 values leave the label unchanged.
                    for (TagItem item : TagList) {
                        if (item.type == 1) {
                            if (item.value == 2) {
                                // 问董秘特殊
                                coloumText = mContext.getString(R.string.news_coloum_board_secretary);
                                coloumColor = ContextCompat.getColor(mContext, R.color.news_board_secretary_column);
                            } else if (item.value == 4) {
                                //公司大事
                                coloumText = mContext.getString(R.string.news_coloum_company_deal);
                                coloumColor = ContextCompat.getColor(mContext, R.color.news_company_deal_column);
                            }
                        }
                    }
                }
                String title = newsItem.title;
                if (TextUtils.isEmpty(title)) {
                    title = "--";
                }
                // With no column label the title is plain text, and it shows "--" when the title
                // is empty.
                if (TextUtils.isEmpty(coloumText)) {
                    mNewsTitle.setText(title);
                } else {
                    TagDrawableBuilder tagDrawableBuilder = TagDrawableBuilder.builder().beginConfig().
                            fontSize(mTagSize).
                            textColor(Color.WHITE).
                            padding(ScreenUtils.dpToPx(10.0f)).endConfig().
                            buildRoundRect(coloumText, coloumColor, ScreenUtils.dpToPx(2.0f));
                    tagDrawableBuilder.setBounds(0, 0, tagDrawableBuilder.getIntrinsicWidth(), tagDrawableBuilder.getIntrinsicHeight());
                    SpannableString spannableString;
                    // The text is "0 " followed by the title. The image span replaces the "0" with
                    // the column tag, and the space keeps the tag apart from the title.
                    spannableString = new SpannableString(0 + " " + title);
                    CenteredImageSpan itemImageSpan = new CenteredImageSpan(tagDrawableBuilder);
                    spannableString.setSpan(itemImageSpan, 0, 1, 1);
                    mNewsTitle.setText(spannableString);
                }
                mNewsTitle.setTextColor(mIsReadNewsIds.contains(newsItem.newsId) ? mReadColor : ContextCompat.getColor(mContext, R.color.news_text_color));
                // Only the first type-6 tag is used, taking its title with a fixed blue color. If
                // none is found, tagInfo keeps its constructed values and setTagView decides
                // whether the view shows.
                UPNewsTagView.TagInfo tagInfo = new UPNewsTagView.TagInfo();
                List<TagItem> tags = newsItem.tags;
                if (tags != null) {
                    for (TagItem item : tags) {
                        if (item.type == 6) {
                            tagInfo.text = item.title;
                            tagInfo.color = mContext.getResources().getColor(R.color.news_tag_text_blue_bg);
                            break;
                        }
                    }
                }
                setTagView(mTag, tagInfo);
            }
        }
    }

    /**
     * Default row: the first stock, the title, the source, one type-2 tag and a short time. The
     * title, source and time switch to the read color once the id is read.
     */
    class NewsViewHolder extends ViewHolder {
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mChageValueRatio;
        private UPNewsTagView mTag;
        private TextView mNewsSource;
        private TextView mNewsTime;
        private TextView mNewsTitle;

        public NewsViewHolder(@NonNull View itemView, int dataType) {
            super(itemView, dataType);
            mStockName = itemView.findViewById(R.id.news_stock_name);
            mStockCode = itemView.findViewById(R.id.news_stock_code);
            mChageValueRatio = itemView.findViewById(R.id.news_left_checkbox);
            mNewsTitle = itemView.findViewById(R.id.news_title);
            mTag = itemView.findViewById(R.id.news_tag);
            mNewsSource = itemView.findViewById(R.id.news_source);
            mNewsTime = itemView.findViewById(R.id.news_time);
        }

        @Override
        void bindData(int position) {
            super.bindData(position);
            NewsItem newsItem = mNewsList.get(position);
            if (newsItem != null) {
                // The stock code view gets no listener here, so only the name and price views open
                // the stock page.
                mStockName.setOnClickListener(this);
                mChageValueRatio.setOnClickListener(this);
                setStockNameCodeAndChangeRatio(mStockName, mStockCode, mChageValueRatio, newsItem);
                mNewsTitle.setText(newsItem.title);
                mNewsTitle.setTextColor(mIsReadNewsIds.contains(newsItem.newsId) ? mReadColor : ContextCompat.getColor(mContext, R.color.news_text_color));
                mNewsSource.setText(newsItem.source);
                mNewsSource.setTextColor(mIsReadNewsIds.contains(newsItem.newsId) ? mReadColor : ContextCompat.getColor(mContext, R.color.news_source));
                // When no type-2 tag exists, both values stay 0 and getTagInfo receives 0 for the
                // type and the value.
                int tagType = 0;
                int dataTagType = 0;
                List<TagItem> tags = newsItem.tags;
                if (tags != null) {
                    // The first type-2 tag wins because of the break.
                    for (TagItem item : tags) {
                        if (item.type == 2) {
                            dataTagType = item.value;
                            tagType = item.type;
                            break;
                        }
                    }
                }
                UPNewsTagView.TagInfo tagInfo = UPNewsTagView.getTagInfo(mContext, tagType, dataTagType, 0, true);
                setTagView(mTag, tagInfo);
                // setTagView must run before this check because the margin depends on the
                // visibility it sets. The source sits 5dp from a visible tag and flush left when
                // the tag is hidden.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mNewsSource.getLayoutParams();
                if (mTag.getVisibility() == View.VISIBLE) {
                    params.leftMargin = ScreenUtils.dpToPx(5.0f);
                } else {
                    params.leftMargin = 0;
                }
                // The same seconds-to-milliseconds scaling as the other rows, but with the short
                // time format and no "--" fallback.
                String newsSourceText = DateUtils.formatShortTime(newsItem.timestamp * 1000L);
                mNewsTime.setText(newsSourceText);
                mNewsTime.setTextColor(mIsReadNewsIds.contains(newsItem.newsId) ? mReadColor : ContextCompat.getColor(mContext, R.color.news_source));
            }
        }
    }
}
