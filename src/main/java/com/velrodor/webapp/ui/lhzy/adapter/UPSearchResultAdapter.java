/*
 * Shows search results as cards. Each card has the stock code and name with the search text
 * highlighted, a price change, a flow of colored chips, two values, and add and remove icons for
 * the default watch group. setSearchCondition supplies the trade date and the search text that
 * every bind reads. Rows dated on the trade date show the values and the chips; other rows show
 * only their latest listing date. Tapping a card writes a search record to the local database and
 * opens the detail screen, and the icons call OptionalDataGateway and report the outcome with a
 * toast.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateUtil;
import app.model3.Row;
import app.optional.OptionalDataGateway;
import app.util3.ScreenUtils;

import com.velrodor.common.db.UPSearchRecordDBManager;
import com.velrodor.common.entity.UPSearchRecordEntity;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.ShadowDrawable;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;
import com.velrodor.webapp.ui.lhzy.view.UPFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import user.OnDeleteResultListener;
import user.UserManager;

import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

public class UPSearchResultAdapter extends RecyclerView.Adapter<UPSearchResultAdapter.ViewHolder> {

    /**
     * Results are only ever appended; nothing in this adapter removes them.
     */
    private List<Row> mSearchList = new ArrayList<>();
    private Context mContext;
    private int mTradeDate;
    /**
     * bindView calls indexOf with this text, which throws on null, so setSearchCondition has to
     * run before rows bind.
     */
    private String mSearText;

    public UPSearchResultAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends without clearing, so pages of results loaded one after another add up.
     */
    public void addData(List<Row> list) {
        mSearchList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSearchList.size();
    }

    /**
     * Both values affect every row's highlight and layout, so the whole list is rebound.
     */
    public void setSearchCondition(int tradeDate, String searchText) {
        mTradeDate = tradeDate;
        mSearText = searchText;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mSearchList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.zlhb_search_result_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvNameCode;
        TextView tvChangeRadio;
        UPFlowLayout flowLayout;
        TextView tvXwjmName;
        TextView tvXwjmValue;
        TextView tvZlcbName;
        TextView tvZlcbValue;
        ImageView imgAddOption;
        ImageView imgDelOption;
        TextView tvSbDate;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            tvNameCode = itemView.findViewById(IdRes2.tv_title_stkName);
            tvChangeRadio = itemView.findViewById(IdRes2.tv_changeRate);
            flowLayout = itemView.findViewById(IdRes2.flowLayout);
            tvXwjmValue = itemView.findViewById(IdRes2.tv_xwjm_value);
            tvZlcbValue = itemView.findViewById(IdRes2.tv_zlcb_value);
            imgAddOption = itemView.findViewById(IdRes2.img_zq_add);
            imgDelOption = itemView.findViewById(IdRes2.img_zq_del);
            tvXwjmName = itemView.findViewById(IdRes2.tv_xwjm_name);
            tvSbDate = itemView.findViewById(IdRes2.tv_sb_date);
            tvZlcbName = itemView.findViewById(IdRes2.tv_zlcb_name);
        }

        private void bindView(Row search) {
            // The shadow background is set again on each bind, with its sizes given in dp and
            // converted to pixels.
            ShadowDrawable.applyShadowBackground(view, ScreenUtils.dpToPx(10.0F), mContext.getResources().getColor(ColorRes2.white),
                    ScreenUtils.dpToPx(3.0F), ScreenUtils.dpToPx(1.0F), ScreenUtils.dpToPx(1.0F));
            // The code comes first, then the name: code "600000" and name "AB" give "600000AB", so
            // a match may span both parts.
            String stkCodeName = search.code.concat(search.getName());
            // Only the first match is highlighted. An empty search text gives start 0 and a
            // zero-length span.
            int start = stkCodeName.indexOf(mSearText);
            if (start >= 0) {
                SpannableString spannableString = new SpannableString(stkCodeName);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, ColorRes2.up_red_fe6362));
                // Keeps the span end within the string. Example: "600000AB" with search text "AB"
                // gives start 6 and end 8.
                if (start + mSearText.length() > stkCodeName.length()) {
                    spannableString.setSpan(span, start, stkCodeName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(span, start, start + mSearText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvNameCode.setText(spannableString);
            } else {
                tvNameCode.setText(stkCodeName);
            }
            // The price is scaled by 100 for the shown value, and the raw price is passed twice
            // for the color decision.
            ListCellTextBinder.setChangeTextAndColor(mContext, tvChangeRadio, search.getPrice() / 100.0, search.getPrice(), search.getPrice());
            // Chips from this recycled view's previous bind are removed before new ones are added.
            flowLayout.removeAllViews();
            // Chips come from three fields in a fixed order: tag split on commas in the warn
            // style, remark split on semicolons in the warning style, and market split on
            // semicolons in the done style. Each piece becomes one chip.
            if (!TextUtils.isEmpty(search.getTag())) {
                List<String> stringList = new ArrayList<>();
                String[] split = search.getTag().split(",");
                // split never returns null. It returns an empty array only when the text is made
                // up of separators alone, so a tag of "," falls to the else branch and shows as a
                // single "," chip.
                if (split != null && split.length > 0) {
                    stringList.addAll(Arrays.asList(split));
                } else {
                    stringList.add(search.getTag());
                }

                for (int i = 0; i < stringList.size(); i++) {
                    // Chips are built in code: wrap_content size, 10 dp by 4 dp padding and 10 sp
                    // text.
                    TextView textView = new TextView(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    textView.setPadding(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F));
                    textView.setText(stringList.get(i));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                    textView.setTextColor(ContextCompat.getColor(mContext, ColorRes2.warn_color));
                    textView.setBackground(mContext.getResources().getDrawable(DrawableRes2.zlhb_search_flowlayout_item_warn));
                    flowLayout.addView(textView);
                }
            }
            // Remark chips follow the tag chips in the same flow layout.
            if (!TextUtils.isEmpty(search.getRemark())) {
                List<String> stringList = new ArrayList<>();
                String[] split = search.getRemark().split(";");
                if (split != null && split.length > 0) {
                    stringList.addAll(Arrays.asList(split));
                } else {
                    stringList.add(search.getRemark());
                }

                for (int i = 0; i < stringList.size(); i++) {
                    TextView textView = new TextView(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    textView.setPadding(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F));
                    textView.setText(stringList.get(i));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                    textView.setTextColor(ContextCompat.getColor(mContext, ColorRes2.warn_color_bg_lable));
                    textView.setBackground(mContext.getResources().getDrawable(DrawableRes2.zlhb_search_flowlayout_item_warning));
                    flowLayout.addView(textView);
                }
            }

            // Market chips come last, after the remark chips.
            if (!TextUtils.isEmpty(search.getMarket())) {
                List<String> stringList = new ArrayList<>();
                String[] split = search.getMarket().split(";");
                if (split != null && split.length > 0) {
                    stringList.addAll(Arrays.asList(split));
                } else {
                    stringList.add(search.getMarket());
                }

                for (int i = 0; i < stringList.size(); i++) {
                    TextView textView = new TextView(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    textView.setPadding(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F));
                    textView.setText(stringList.get(i));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                    textView.setTextColor(ContextCompat.getColor(mContext, ColorRes2.done_color));
                    textView.setBackground(mContext.getResources().getDrawable(DrawableRes2.zlhb_search_flowlayout_item_done));
                    flowLayout.addView(textView);
                }
            }
            // The change value is colored by StockUtils from its value, and the ratio is shown as
            // a compact price with 2 decimals.
            ListCellTextBinder.setAmountTextOnly(tvXwjmValue, search.getChange());
            tvXwjmValue.setTextColor(StockUtils.getChangeColor(mContext, search.getChange()));
            ListCellTextBinder.setCompactPrice(mContext, tvZlcbValue, search.getRatio(), 2, search.getRatio());

            // Membership is checked in group 0, and exactly one of the two icons stays visible.
            boolean inDefaultGroup = OptionalDataGateway.hasPositionInGroup(mContext, search.getRank(), search.getCode(), 0);
            imgAddOption.setVisibility(inDefaultGroup ? View.GONE : View.VISIBLE);
            imgDelOption.setVisibility(inDefaultGroup ? View.VISIBLE : View.GONE);
            // The add icon calls addPosition; its result is mapped as 0 for added, -1 for limit
            // reached and -2 for already present. Any other code is also reported as a success.
            imgAddOption.setOnClickListener(v -> OptionalDataGateway.addPosition(mContext, search.getRank(), search.getCode(), search.getName(), result -> {
                int message;
                switch (result) {
                    case 0:
                        imgAddOption.setVisibility(View.GONE);
                        imgDelOption.setVisibility(View.VISIBLE);
                        message = StringRes2.upc_option_add_success;
                        break;
                    case -1:
                        message = StringRes2.upc_opt_hs_reach_upper_limit;
                        break;
                    case -2:
                        message = StringRes2.upc_opt_repeat_add_warning;
                        break;
                    default:
                        message = StringRes2.upc_option_add_success;
                        break;
                }
                // A toast is shown for every result code, including the ones that change no icons.
                UPToastUtil.show(mContext, message);
            }));
            // The delete icon calls removePosition. Status 0 swaps the icons, -1 means the item
            // was not present, and anything else means failure. The user state is refreshed
            // whatever the outcome.
            imgDelOption.setOnClickListener(v -> OptionalDataGateway.removePosition(mContext, search.getRank(), search.getCode(), new OnDeleteResultListener() {
                @Override
                public void onResult(int status) {
                    UserManager.refresh(mContext);
                    int message;
                    if (status == 0) {
                        message = StringRes2.upc_option_delete_success;
                        imgDelOption.setVisibility(View.GONE);
                        imgAddOption.setVisibility(View.VISIBLE);
                    } else {
                        message = status == -1 ? StringRes2.upc_option_delete_message_not_exists : StringRes2.upc_option_delete_failure;
                    }
                    UPToastUtil.show(mContext, message);
                }
            }));
            // A fixed text label is placed before the listing date in dash form.
            tvSbDate.setText("最近上榜：" + DateUtil.reformatIntDate(search.date, DateUtil.COMPACT_DATE_FORMAT, DateUtil.DASH_DATE_FORMAT));

            // A row is current only when its listing date equals the trade date. Example: trade
            // date 20240105 and row date 20240105 show the values and chips; row date 20240103
            // shows only the date line.
            if (search.date == mTradeDate){
                tvXwjmName.setVisibility(View.VISIBLE);
                tvZlcbName.setVisibility(View.VISIBLE);
                tvXwjmValue.setVisibility(View.VISIBLE);
                tvZlcbValue.setVisibility(View.VISIBLE);
                tvSbDate.setVisibility(View.GONE);
                flowLayout.setVisibility(View.VISIBLE);
            }else {
                flowLayout.setVisibility(View.GONE);
                tvXwjmName.setVisibility(View.GONE);
                tvZlcbName.setVisibility(View.GONE);
                tvXwjmValue.setVisibility(View.GONE);
                tvZlcbValue.setVisibility(View.GONE);
                tvSbDate.setVisibility(View.VISIBLE);
            }
            // A tap saves the stock to the search history with the current time, passing a null
            // callback, and then opens the detail screen with the rank as the set code, the stock
            // code and the row's date.
            itemView.setOnClickListener(view -> {
                int setCode = search.getRank();
                String stockCode = search.getCode();
                String stockName = search.getName();
                UPSearchRecordEntity recordEntity = new UPSearchRecordEntity();
                // The record stores the set code as a string.
                recordEntity.setSetCode(String.valueOf(setCode));
                recordEntity.setStockCode(stockCode);
                recordEntity.setStockName(stockName);
                recordEntity.setAccessTime(System.currentTimeMillis());
                UPSearchRecordDBManager.getInstance(mContext).insertRecord(recordEntity, null);
                UPLhbDetailActivity.startActivity(mContext, setCode, stockCode, search.date);
            });

        }
    }
}
