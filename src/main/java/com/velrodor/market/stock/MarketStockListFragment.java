/*
 * Shows a scrollable list of stock quotes as a side panel of MarketStockLandActivity and
 * highlights one selected row; when opened for an optional-stock group, it also lets the user
 * switch groups from a popup menu. The constructor supplies the list, the start position, the
 * group mode and the group name. initView builds the RecyclerView and MyAdapter over that same
 * list object, so later in-place edits reach the adapter once it is notified. Row taps and group
 * switches are pushed up to the host activity when it is a MarketStockLandActivity. setDataList
 * and setSelectedPosition are the entry points for pushing data and selection back down.
 */
package com.velrodor.market.stock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPToastUtil;
import app.res.ColorRes2;
import com.velrodor.market.IndexCodeUtil;
import com.velrodor.market.MarketBaseFragment;
import com.znz.goldfinger.R;
import com.velrodor.market.SecondaryResIds;

import java.util.ArrayList;
import java.util.List;

import app.quote.api.BaseConfig;
import app.user.model.OptionalStock;
import app.user.model.RecordInfo;

import app.optional.HoldRecord;
import app.optional.OptionalDataUtils;
import app.market.ChangeColors;

import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import app.quote.model.Session2;

public class MarketStockListFragment extends MarketBaseFragment implements View.OnClickListener {
    private Context mContext;

    private RecyclerView mRecyclerView;
    /**
     * Index of the row that is highlighted and scrolled to when the view is first built; later
     * selection lives in the adapter's selectedPosition.
     */
    private int mCurrentPosition;
    private TextView mStockListName;
    /**
     * True when the list shows an optional-stock group; it controls whether the group switch is
     * visible and whether the group list and group name are loaded.
     */
    private boolean isOptional;
    private View optionalListSwitch;
    private String groupName = "";
    /**
     * Same list object the adapter holds after initView or setDataList; onClick clears and refills
     * it in place.
     */
    private ArrayList<Session2> marketDataList;
    private MyAdapter myAdapter;
    /**
     * Built on the first showOptionalMenu call and reused afterwards, so its entries reflect
     * mOptionalGroup as it was at that first call.
     */
    private AdaptivePopupWindow mOptionalGroupMenu;
    /**
     * Read once in initView, and only when isOptional is true; while it is null, the menu is built
     * with no entries.
     */
    private List<RecordInfo> mOptionalGroup;

    /**
     * Leaves marketDataList null and isOptional false; initView and getItemCount treat the null
     * list as empty, so the content is hidden and no rows are shown.
     */
    public MarketStockListFragment() {
    }

    public MarketStockListFragment(ArrayList<Session2> marketDataList, int currentPosition, boolean originalOrOptional, String groupName) {
        this.marketDataList = marketDataList;
        this.isOptional = originalOrOptional;
        this.groupName = groupName;
        this.mCurrentPosition = currentPosition;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_list_fragment;
    }

    @Override
    public void initView(View root) {
        mContext = getContext();
        View stockListOffButton = root.findViewById(R.id.lt_land_stock_list_off);
        stockListOffButton.setOnClickListener(this);
        optionalListSwitch = root.findViewById(R.id.iv_optional_group);
        optionalListSwitch.setOnClickListener(this);
        optionalListSwitch.setVisibility(isOptional ? View.VISIBLE : View.GONE);
        mStockListName = root.findViewById(R.id.tv_stock_list_name);
        mRecyclerView = root.findViewById(R.id.rv_stock_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same start position as the scroll below, so the highlighted row is
        // the one brought into view.
        myAdapter = new MyAdapter(getContext(), mCurrentPosition);
        myAdapter.setData(marketDataList);
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.scrollToPosition(mCurrentPosition);
        // The group list and the title are filled only in group mode, with the passed group name
        // shown as the list title.
        if (isOptional) {
            mOptionalGroup = OptionalDataUtils.getAllGroups(mContext);
            mStockListName.setText(groupName);
        }
        // The content is shown only when the first item has a non-zero nowPrice or changeRatio value; a list
        // with no quote values yet stays hidden until setDataList is called.
        if (marketDataList == null || marketDataList.isEmpty()) {
            showContentView(false);
        } else {
            BaseConfig baseConfig = marketDataList.get(0);
            showContentView(!DoubleUtils.allNearZero(baseConfig.nowPrice, baseConfig.changeRatio));
        }

    }

    /**
     * Binds Session2 items to rows and paints the row at selectedPosition with the selected
     * background; ViewHolder.onClick and setSelectedPosition write selectedPosition directly,
     * without a setter.
     */
    private static class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        private Context mContext;
        private int selectedPosition;
        private List<Session2> marketDataList;

        public MyAdapter(Context mContext, int selectedPosition) {
            this.mContext = mContext;
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getItemCount() {
            return marketDataList != null ? marketDataList.size() : 0;
        }

        public void setData(List<Session2> data) {
            this.marketDataList = data;
        }

        /**
         * 更新股票标签
         *
         * @param textView 标签View
         */
        public void updateStockTag(TextView textView, int[] code) {
            // Tag text, color and background all come from ChangeFormatUtil for the same code
            // array; an empty tag hides the view instead of leaving old text in a recycled row.
            String tag = ChangeFormatUtil.getTagText(mContext, code);
            if (TextUtils.isEmpty(tag)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(tag);
                textView.setTextColor(ChangeFormatUtil.getTagColor(mContext, code));
                textView.setBackgroundResource(ChangeFormatUtil.getTagBackground(code));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Session2 item = marketDataList.get(position);
            if (item == null) {
                return;
            }
            holder.stockCode.setText(item.code);
            holder.stockName.setText(StockUtils.getDisplayName(item));
            holder.stockPrice.setText(ChangeColors.formatValue(item.nowPrice, item.precision));
            // Price color comes from comparing nowPrice with refPrice, while the change ratio
            // below is colored from changeRatio alone.
            holder.stockPrice.setTextColor(ChangeColors.colorOrDefault(mContext, item.nowPrice, item.refPrice));
            holder.stockChangeRatio.setText(StockTextUtil.formatSignedPercent(item.changeRatio, item.changeRatio));
            holder.stockChangeRatio.setTextColor(StockUtils.getChangeColor(mContext, item.changeRatio));

            // The background is the only selection cue, so a new selectedPosition takes effect
            // only when rows are rebound after a notify call, as setSelectedPosition does.
            int bgColor = (position == selectedPosition) ? ColorRes2.stockListSelectedBg : ColorRes2.stockListNormalBg;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, bgColor));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.up_market_stock_list_item, parent, false);
            return new ViewHolder(itemView);
        }
    }

    /**
     * Caches the row views and handles row taps itself rather than through the adapter.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView stockCode;
        private TextView stockName;
        private TextView stockPrice;
        private TextView stockChangeRatio;
        private TextView ivTag;
        private View ivLabelKCB;
        private View ivLabelGDR;
        private View ivLabelCYB;
        private View ivLabelUS;
        private View ivLabelHK;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stockCode = itemView.findViewById(R.id.tv_stock_code);
            stockName = itemView.findViewById(R.id.tv_stock_name);
            stockChangeRatio = itemView.findViewById(R.id.tv_stock_change_ratio);
            stockPrice = itemView.findViewById(R.id.tv_stock_price);
            ivTag = itemView.findViewById(R.id.tv_tag);
            ivLabelKCB = itemView.findViewById(R.id.tv_labelKCB);
            ivLabelGDR = itemView.findViewById(R.id.tv_labelGDR);
            ivLabelCYB = itemView.findViewById(R.id.tv_labelCYB);
            ivLabelUS = itemView.findViewById(R.id.tv_labelUS);
            ivLabelHK = itemView.findViewById(R.id.tv_labelHK);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read from the binding adapter at tap time, so it matches the current
            // data index even after rows have been recycled.
            int adapterPosition = getBindingAdapterPosition();
            Context mContext = v.getContext();
            // The host is told of the tap only when the view's context is MarketStockLandActivity;
            // the highlight index in MyAdapter is updated by the separate check below.
            if (mContext instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity) mContext).setClickedPosition(adapterPosition);
            }
            if (getBindingAdapter() instanceof MyAdapter) {
                ((MyAdapter) getBindingAdapter()).selectedPosition = adapterPosition;
            }
        }
    }


    /**
     * Builds the stock list for a group id. -2003 takes the stock of each hold record. 2000, 2001
     * and 0 start from the group-0 list, which is filtered through isAllowedCode for 2000 and 2001
     * and left unfiltered for 0. Any other id loads that group's own sorted list. For example,
     * 2001 sets allowedCodeType to 8, loads group 0, and keeps only the entries whose setCode
     * passes isAllowedCode(2001, setCode).
     */
    private List<OptionalStock> getOptionalList(int groupId) {
        List<OptionalStock> optionalList;
        //查询自选
        int allowedCodeType = -1;
        if (groupId == 2000) {
            allowedCodeType = 1;
        } else if (groupId == 2001) {
            allowedCodeType = 8;
        } else if (groupId == 0) {
            allowedCodeType = 0;
        }
        // -2003 maps to -1 above, so this check must come before the -1 branch or that id would
        // fall into the direct group load.
        if (groupId == -2003) {
            optionalList = new ArrayList<>();
            List<HoldRecord> holdRecords = OptionalDataUtils.loadHoldRecords(getContext());
            for (int i = 0; i < holdRecords.size(); i++) {
                optionalList.add(holdRecords.get(i).stock);
            }
        } else if (allowedCodeType == -1) {
            optionalList = OptionalDataUtils.loadSortedPositions(getContext(), groupId);
        } else {
            optionalList = OptionalDataUtils.loadSortedPositions(getContext(), 0);
            if (allowedCodeType != 0) {
                // Filtering builds a new list rather than removing entries from the loaded one.
                List<OptionalStock> tempList = new ArrayList<>();
                for (int i = 0; i < optionalList.size(); i++) {
                    OptionalStock optionalStock = optionalList.get(i);
                    boolean isAllowed = OptionalDataUtils.isAllowedCode(groupId, optionalStock.setCode);
                    if (isAllowed) {
                        tempList.add(optionalStock);
                    }
                }
                optionalList = tempList;
            }
        }
        return optionalList;
    }

    /**
     * Builds the group popup on first use, with one centered TextView per non-null group. Each
     * entry is tagged with its RecordInfo and wired to this fragment's onClick, which recognises
     * menu entries by that tag. Later calls only toggle the popup between shown and dismissed.
     */
    private void showOptionalMenu(View anchorView) {

        View menuView;
        if (mOptionalGroupMenu == null) {
            menuView = LayoutInflater.from(mContext).inflate(R.layout.up_market_optional_group_menu, null);
            LinearLayoutCompat optionalGroup = menuView.findViewById(R.id.llc_optional_group);
            optionalGroup.setBackgroundColor(getResources().getColor(ColorRes2.optionalMenuBg));
            if (mOptionalGroup != null) {
                // One shared LayoutParams instance, full width and 38 dp high, is reused for every
                // entry.
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(38.0F));
                for (int i = 0; i < mOptionalGroup.size(); i++) {
                    RecordInfo optionalInfo = mOptionalGroup.get(i);
                    if (optionalInfo == null) {
                        continue;
                    }
                    TextView textView = new TextView(mContext);
                    textView.setTag(optionalInfo);
                    textView.setOnClickListener(MarketStockListFragment.this);
                    textView.setLayoutParams(layoutParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(optionalInfo.groupName);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SecondaryResIds.optionalMenuTextSize));
                    textView.setTextColor(ContextCompat.getColor(mContext, ColorRes2.optionalMenuText));
                    optionalGroup.addView(textView);
                }
            }
            mOptionalGroupMenu = new AdaptivePopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mOptionalGroupMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable plus outside-touchable lets a tap outside the popup close it.
            mOptionalGroupMenu.setFocusable(true);
            mOptionalGroupMenu.setOutsideTouchable(true);
            mOptionalGroupMenu.setAnimationStyle(IndexCodeUtil.optionalMenuAnimation);
        }
        if (mOptionalGroupMenu.isShowing()) {
            mOptionalGroupMenu.dismiss();
        } else {
            // Drops the popup below the anchor, shifted 46 dp to the left.
            mOptionalGroupMenu.showAsDropDown(anchorView, -ScreenUtils.dpToPx(46.0F), 0);
        }
    }

    /**
     * Serves three kinds of views: the list-off button toggles the host's stock list, the group
     * switch opens or closes the popup, and a view tagged with a RecordInfo switches the group. In
     * this class only popup entries get such tags. The tag check sits outside the else-chain, so
     * it runs on every click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lt_land_stock_list_off) {
            // The host's current visibility is read and flipped: a visible list becomes GONE,
            // otherwise it becomes VISIBLE.
            if (getActivity() instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity) getActivity()).setStockListVisible(((MarketStockLandActivity) getActivity()).getStockListVisible() ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.iv_optional_group) {
            showOptionalMenu(v);
        }
        Object tag = v.getTag();
        if (tag instanceof RecordInfo) {
            RecordInfo optionalGroup = (RecordInfo) tag;
            // The popup is non-null here because the tagged views live inside it.
            mOptionalGroupMenu.dismiss();
            // The group's groupId is passed, so it must use the same id scheme
            // that getOptionalList checks.
            List<OptionalStock> optionalStocks = getOptionalList(optionalGroup.groupId);

            // An empty or null group shows a toast and returns before the title or the list
            // change, so the previous group stays on screen.
            if (optionalStocks == null || optionalStocks.isEmpty()) {
                UPToastUtil.show(mContext, "所选分组暂无自选");
                return;
            }
            mStockListName.setText(optionalGroup.groupName);
            // Clearing in place keeps the adapter's reference valid, since the adapter holds this
            // same list object.
            marketDataList.clear();

            for (int i = 0; i < optionalStocks.size(); i++) {
                OptionalStock optionalStock = optionalStocks.get(i);
                if (optionalStock != null) {
                    // New entries carry only setCode and code from the stored stock; no quote
                    // fields are set here.
                    Session2 baseConfig = new Session2();
                    baseConfig.setCode = optionalStock.setCode;
                    baseConfig.code = optionalStock.code;
                    marketDataList.add(baseConfig);
                }
            }
            myAdapter.notifyDataSetChanged();
            // The host receives the refilled list itself, the same object the adapter shows.
            if (getActivity() instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity)getActivity()).optionalGroupChanged(marketDataList);
            }
        }
    }

    /**
     * The group switch appears only when content is shown and isOptional is true; the title and
     * the list follow isShow alone.
     */
    private void showContentView(boolean isShow) {
        optionalListSwitch.setVisibility(isShow ? (isOptional ? View.VISIBLE : View.GONE) : View.GONE);
        mStockListName.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * A null list hides the content but keeps the old list in the adapter. A non-null list, even
     * an empty one, is shown and replaces both references.
     */
    public void setDataList(ArrayList<Session2> dataList) {
        if (dataList == null) {
            showContentView(false);
        } else {
            showContentView(true);
            marketDataList = dataList;
            myAdapter.setData(dataList);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scrolls only when the position sits at or beyond either visible edge: with rows 3 to 10
     * visible, position 5 does not scroll, while 3, 10 or 12 do. The final notify rebinds every
     * row so the highlight moves.
     */
    public void setSelectedPosition(int position) {
        myAdapter.selectedPosition = position;
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (firstVisibleItemPosition >= position || lastVisibleItemPosition <= position) {
                mRecyclerView.scrollToPosition(position);
            }
        }
        myAdapter.notifyDataSetChanged();
    }
}
