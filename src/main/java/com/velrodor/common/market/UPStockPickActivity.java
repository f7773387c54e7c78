/*
 * Search screen where the user types a keyword, sees matching stocks and taps one to return it to
 * the caller. Each text change cancels any pending search and schedules a new one SEARCH_DELAY ms
 * later on mSearchHandler. handleMessage runs StockSorter.loadStocksAsync, whose callback posts a
 * MSG_SEARCH_RESULT back to the same handler, and results for a keyword that no longer matches the
 * input are dropped. Tapping a row returns that Session2 with RESULT_OK and finishes. A
 * SecurityKeyboardHelper supplies the input keyboard: it opens after the first layout, and the
 * back key or a list drag closes or toggles it.
 */
package com.velrodor.common.market;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.StockSorter;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.keyboard.SecurityKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

import app.user.model.RecordInfo;
import app.quote.model.Session2;

public class UPStockPickActivity extends UPBaseActivity implements Handler.Callback, View.OnClickListener, TextWatcher {
    /**
     * Set in onDestroy so the keyboard Runnable posted in onCreate does nothing if it runs after
     * the activity is gone.
     */
    private boolean mIsDestroyed = false;

    private Adapter mAdapter;
    private Handler mSearchHandler;
    private String mFilter;

    private UPEmptyView mEmptyView;
    private EditText mSearchInput;
    private ImageView mSearchInputClearIcon;
    private RecyclerView mResultRecyclerView;
    private View mBackToStockKeyboard;

    private RecordInfo mSelectGroupData;

    private SecurityKeyboardHelper mKeyboardManager;

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Each drag start on the result list calls toggleKeyboard, so the user can scroll
            // results with the keyboard out of the way.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mKeyboardManager.toggleKeyboard();
            }
        }
    };

    @Override
    public void afterTextChanged(Editable s) {
        // Removing the queued search debounces typing: typing "60" then "600" within 300 ms sends
        // only one search, for "600".
        mSearchHandler.removeMessages(MSG_SEARCH);
        if (TextUtils.isEmpty(s)) {
            mSearchInputClearIcon.setVisibility(View.GONE);
            // Empty input clears the list at once without starting a search.
            mAdapter.setItems(null);
        } else {
            mSearchInputClearIcon.setVisibility(View.VISIBLE);
            // The keyword is copied to a String because the Editable keeps changing as the user
            // types; the copy is later compared with the live text.
            Message msg = mSearchHandler.obtainMessage(MSG_SEARCH, s.toString());
            mSearchHandler.sendMessageDelayed(msg, SEARCH_DELAY);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SEARCH) {
            final String keyword = (String) msg.obj;
            // The load callback posts its data back through mSearchHandler, created on the main
            // thread in onCreate, so view updates happen there.
            StockSorter.loadStocksAsync(getApplication(), keyword, mFilter, new StockSorter.StockListCallback() {
                @Override
                public void onStocksLoaded(List<Session2> data) {
                    SearchResult result = new SearchResult();
                    result.keyword = keyword;
                    result.items = data;
                    mSearchHandler.obtainMessage(MSG_SEARCH_RESULT, result).sendToTarget();
                }
            });

        } else if (msg.what == MSG_SEARCH_RESULT) {
            SearchResult result = (SearchResult) msg.obj;
            // Stale-result check: a result for "60" that arrives after the input became "600" is
            // ignored.
            if (TextUtils.equals(result.keyword, mSearchInput.getText())) {
                // Only a null list shows the no-result empty view; an empty non-null list just
                // shows an empty list.
                if (result.items == null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mAdapter.setItems(result.items);
                    mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(StringIds.stock_pick_no_result));
                } else {
                    mAdapter.setItems(result.items);
                    mEmptyView.setVisibility(View.GONE);
                }
            }

        }
        // Returning true marks every message as handled, including unknown ones.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first tries to close the custom keyboard; the activity only leaves when
        // dismissKeyboard reports nothing was dismissed.
        if (!mKeyboardManager.dismissKeyboard()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Rows have no id matched here, so row clicks fall through to the final branch and use the
        // Session2 stored in the view tag.
        if (v.getId() == CommonIds.stock_pick_back) {
            finish();

        } else if (v.getId() == CommonIds.stock_pick_search_input) {
            // The keyboard is only reopened when hidden, with the same type used at start-up.
            if (!mKeyboardManager.isKeyboardVisible()) {
                mKeyboardManager.switchKeyboardType(3);
            }

        } else if (v.getId() == CommonIds.stock_pick_search_clear) {
            // Clearing the text fires afterTextChanged, which hides the clear icon, cancels any
            // pending search and empties the list.
            mSearchInput.getText().clear();
            mEmptyView.setVisibility(View.GONE);

        } else {
            Session2 item = (Session2) v.getTag();
            if (item != null) {
                // The result is always a one-element list so the caller can read it with
                // getParcelableArrayListExtra.
                ArrayList<Session2> selectedData = new ArrayList<>(1);
                selectedData.add(item);

                Intent intent = new Intent();
                intent.putExtra(StockPickIntentBuilder.KEY_RESULT, selectedData);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // In landscape, the fullscreen flag is set before super.onCreate and setContentView attach
        // the content.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.stock_pick_activity);

        final Intent intent = getIntent();
        if (intent != null) {
            // mFilter stays null without a filter extra and is passed through unchanged to every
            // search.
            mFilter = intent.getStringExtra(StockPickIntentBuilder.KEY_FILTER);
        }
        mSelectGroupData = StockSorter.getProvider();

        mKeyboardManager = new SecurityKeyboardHelper(this, getWindow());
        // Handler(this) binds to the current looper (the main thread here) and sends both message
        // types to handleMessage.
        mSearchHandler = new Handler(this);
        mAdapter = new Adapter();

        findViewById(CommonIds.stock_pick_back).setOnClickListener(this);
        mSearchInput = (EditText) findViewById(CommonIds.stock_pick_search_input);
        mSearchInputClearIcon = (ImageView) findViewById(CommonIds.stock_pick_search_clear);
        mResultRecyclerView = (RecyclerView) findViewById(CommonIds.stock_pick_result_list);
        mBackToStockKeyboard = findViewById(CommonIds.stock_pick_back_to_stock_keyboard);

        mSearchInput.setOnClickListener(this);
        mSearchInput.addTextChangedListener(this);
        mSearchInputClearIcon.setOnClickListener(this);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        mResultRecyclerView.setAdapter(mAdapter);
        mResultRecyclerView.addOnScrollListener(mScrollListener);
        mKeyboardManager.bindTriggerView(mBackToStockKeyboard);
        mKeyboardManager.bindEditText(mSearchInput);

        // Posting waits until the input view has been laid out before opening the keyboard;
        // mIsDestroyed covers a finish that happens before the post runs.
        mSearchInput.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsDestroyed) {
                    mKeyboardManager.switchKeyboardType(3);
                }
            }
        });
        mEmptyView = (UPEmptyView) findViewById(CommonIds.stock_pick_empty_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mIsDestroyed = true;
        // Drops any queued search or result message so handleMessage is not run for pending work
        // after destruction.
        mSearchHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(ColorIds.stock_pick_status_bar);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Holds the current result list by reference; setItems swaps the whole list and redraws all
     * rows, and null means zero rows.
     */
    class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private List<Session2> mItems;

        @Override
        public int getItemCount() {
            return mItems != null ? mItems.size() : 0;
        }

        public void setItems(List<Session2> items) {
            this.mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Session2 item = mItems.get(position);
            Session2.Settings settings = item.settings;
            // settings marks the matched part: type 0 highlights it in the code, any other type in
            // the name. end is inclusive, hence end + 1; start 0 and end 2 colour the first three
            // characters.
            if (settings != null) {
                if (settings.type == 0) {
                    SpannableString string = new SpannableString(item.code);
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(ColorIds.stock_pick_highlight));
                    string.setSpan(span, item.settings.start, item.settings.end + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.codeView.setText(string);
                    holder.nameView.setText(item.name);
                } else {
                    holder.codeView.setText(item.code);
                    SpannableString string = new SpannableString(item.name);
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(ColorIds.stock_pick_highlight));
                    string.setSpan(span, item.settings.start, item.settings.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(string);
                }
            } else {
                holder.nameView.setText(item.name);
                holder.codeView.setText(item.code);
            }


            // The category badge text and colours come from StockUtils; an empty text hides the
            // badge.
            String categoryStr = StockUtils.getStatusText(UPStockPickActivity.this, item.setCode, item.category, item.status);
            int textColor = StockUtils.getTypeColor(UPStockPickActivity.this, item.category, item.status);
            int colorRes = StockUtils.getTypeColorRes(item.category, item.status);

            if (!TextUtils.isEmpty(categoryStr)) {
                holder.categoryView.setText(categoryStr);
                holder.categoryView.setBackgroundResource(colorRes);
                holder.categoryView.setTextColor(textColor);
                holder.categoryView.setVisibility(View.VISIBLE);
            } else {
                holder.categoryView.setVisibility(View.GONE);
            }

            // Tagging the row with its item lets onClick's fallback branch return exactly this
            // stock.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(UPStockPickActivity.this);

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(UPStockPickActivity.this)
                    .inflate(LayoutRes2.stock_pick_item, parent, false);
            return new ViewHolder(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryView;
        TextView nameView;
        TextView codeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(CommonIds.stock_pick_item_category);
            nameView = itemView.findViewById(CommonIds.stock_pick_item_name);
            codeView = itemView.findViewById(CommonIds.stock_pick_item_code);
        }
    }

    /**
     * Pairs a result with the keyword that produced it, so handleMessage can discard results for
     * outdated input.
     */
    class SearchResult {
        String keyword;
        List<Session2> items;
    }

    /**
     * Message ids for the delayed search request and its posted result; SEARCH_DELAY is the
     * debounce time in milliseconds.
     */
    private static final int MSG_SEARCH = 1000;
    private static final int MSG_SEARCH_RESULT = 2000;
    private static final int SEARCH_DELAY = 300;
}
