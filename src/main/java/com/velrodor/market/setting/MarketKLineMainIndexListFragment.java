/*
 * Lets the user change K-line chart settings, and the order, visibility and parameters of the main
 * and vice index groups and of saved index templates. initView builds the index list from
 * IndexManager groups and loads templates for a logged-in user. It also wires drag-to-reorder
 * handlers and calls initSetting, which shows the stored values and keeps a snapshot of them.
 * Radio groups and switches write MarketSettings as soon as they change, while index edits, hide
 * toggles, index reorder and template edits or deletes only raise mIsSettingChanged. saveSettings
 * stores the vice index count, compares the controls with the snapshot and sends one
 * settings-changed broadcast if anything differs.
 */
package com.velrodor.market.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.KLineStyle;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.indexchart.IndexItem;
import app.indexchart.IndexManager;
import app.indexchart.IndexTemplateData;
import app.market.chip.MarketFactory;
import app.quote.model.Session2;
import app.util3.ScreenUtils;
import user.UserManager;

/**
 * K线主图指标列表页面
 *
 */
public class MarketKLineMainIndexListFragment extends MarketTrendIndexListFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, MarketIndexListAdapter.OnIndexSettingListener, UPSwitchButton.OnCheckedChangeListener {

    /**
     * Request code for launches from onSettingClick. The two buttons in onClick use startActivity,
     * so only the per-item editor reports back through onActivityResult.
     */
    private static final int REQUEST_CODE_INDEX = 1000;
    private int mIndexPosition;
    /**
     * Passed to every settings screen this page opens, as the is_landscape extra.
     */
    private boolean mIsLandscape;
    /**
     * Market category used to load index groups, save index order and query templates.
     */
    private int mCategory;

    private RadioGroup mFQGroup;
    private RadioGroup mKLineStyleGroup;
    private TextView mKLineViceNumTv;
    private ImageView mKLineCutIv;
    private ImageView mKLineAddIv;
    private UPSwitchButton mGapSwitch;
    private UPSwitchButton mPointSwitch;
    private UPSwitchButton mPriceCageSwitch;
    private UPSwitchButton mConceptPlateSwitch;
    private UPSwitchButton mShowAddOptionSwitch;
    private TextView mTvFqSuggest;
    private TextView mTvItemName;
    private TextView mTvTitle;

    private LinearLayout mLlKineHeader;
    private NestedScrollView mScrollView;
    private MarketIndexListAdapter mAdapter;
    private MarketTempIndexListAdapter mTempAdapter;
    private RecyclerView recyclerView;
    /**
     * When true, both the add and cut buttons for the vice index count stay disabled.
     */
    private boolean mDragonStyle;

    /**
     * Maps each fqGroup radio button id to the stored value for that option. It is built once in
     * initSetting, following the order of the children.
     */
    private SparseIntArray mFQValueMap;
    /**
     * Snapshot of the stored settings taken in initSetting; saveSettings compares the current
     * controls against these fields to decide whether to broadcast.
     */
    private int mOrigFQSetting;
    private SparseIntArray mKStyleValueMap;
    private int mOrigKlineStyle;
    /**
     * Vice index count text as loaded, compared with the text view in saveSettings.
     */
    private String mViceNum;
    private boolean mOrigGapSetting;
    private boolean mOrigPointSetting;
    private boolean mOrigConceptPlateSetting;
    private boolean mOrigPriceCageSetting;

    private boolean mShowAddOptionSetting;

    /**
     * Records changes the snapshot comparison cannot see: edits reported by the index editor, hide
     * toggles, index reorder, and template rename or delete.
     */
    private boolean mIsSettingChanged = false;

    /**
     * First and second LinearLayout rows found among the recycler's children. They are cached on
     * the first scroll event and used as the main and vice group title positions.
     */
    private View mainTitleView = null;
    private View viceTitleView = null;
    /**
     * Which part to scroll to on open: 0 for the bottom of the page, 1 for the template section.
     * newInstance replaces the -1 default, and a missing indexType key reads as 0.
     */
    private int mIndexType = -1;

    /**
     * Copies the launch arguments into fields, so data must be non-null; missing keys read as 0 or
     * false.
     */
    public static MarketKLineMainIndexListFragment newInstance(Bundle data) {
        MarketKLineMainIndexListFragment fragment = new MarketKLineMainIndexListFragment();
        fragment.mIndexPosition = data.getInt("index_position");
        fragment.mIsLandscape = data.getBoolean("is_landscape");
        fragment.mDragonStyle = data.getBoolean("dragon_style");
        fragment.mCategory = data.getInt("category");
        fragment.mIndexType = data.getInt("indexType");
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.kLineIndexLayout;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return getString(MarketStringRes.kLineFragmentTitle);
    }

    // Shows the pinned header and the title of the group currently scrolled past
    private void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Looks up the title rows only while both are unset, scanning child positions up to the
        // adapter's item count. Positions past the laid-out children return null and fail the
        // instanceof test.
        if(mainTitleView == null && viceTitleView == null) {
            for (int i = 0; i < mAdapter.getData().size(); i++ ) {
                View view = recyclerView.getChildAt(i);
                if(view instanceof LinearLayout) {
                    if(mainTitleView != null) {
                        viceTitleView = view;
                        break;
                    }
                    mainTitleView = view;
                }
            }
        }

        // Positions are in scroll-view coordinates: the recycler's top plus the row's bottom
        // inside it. Once the page scrolls past the main title, the plain title is hidden and the
        // pinned header takes its place.
        mTvTitle.setVisibility(scrollY > recyclerView.getTop() + mainTitleView.getBottom() ? View.GONE : View.VISIBLE);
        mLlKineHeader.setVisibility(scrollY > recyclerView.getTop() + mainTitleView.getBottom() ? View.VISIBLE : View.GONE);
        int mainTitleBottom = recyclerView.getTop() + mainTitleView.getBottom();
        // Without a vice title row, the template layout's top closes the main band.
        int viceTitleBottom = viceTitleView == null ? tempLayout.getTop() : recyclerView.getTop() + viceTitleView.getBottom();
        // Picks the header label by band. Example: recycler top 400, main title bottom 60, vice
        // title bottom 500 and template top 1500 give bounds 460 and 900. A scrollY of 600 shows
        // the main group title, 1000 the vice group title and 1600 the template title. A scrollY
        // exactly on a bound leaves the label as it was.
        if(scrollY > mainTitleBottom && scrollY < viceTitleBottom) {
            mTvItemName.setText(getString(MarketStringRes.mainIndexGroupTitle));
        } else if(tempLayout.getTop() > scrollY && scrollY > viceTitleBottom) {
            mTvItemName.setText(getString(MarketStringRes.viceIndexGroupTitle));
        } else if(scrollY >= tempLayout.getTop()) {
            mTvItemName.setText(getString(MarketStringRes.indexGroupTitle));
        }
    }
    /**
     * Template section container. Its top marks where the template band starts and where the
     * type-1 scroll lands.
     */
    private LinearLayout tempLayout;

    @Override
    public void initView(View view) {
        mTvItemName = view.findViewById(MarketViewIds.titleItemName);
        mLlKineHeader = view.findViewById(MarketViewIds.kLineHeader);
        mTvTitle = view.findViewById(MarketViewIds.titleText);
        mTvTitle.setText(getString(MarketStringRes.kLineTitle));
        mFQGroup = view.findViewById(MarketViewIds.fqGroup);
        mFQGroup.setOnCheckedChangeListener(this);
        view.findViewById(MarketViewIds.fqSuggestClose).setOnClickListener(this);
        mKLineStyleGroup = view.findViewById(MarketViewIds.kLineStyleGroup);
        mKLineStyleGroup.setOnCheckedChangeListener(this);
        mKLineViceNumTv = view.findViewById(MarketViewIds.kLineViceNum);
        mKLineCutIv = view.findViewById(MarketViewIds.kLineCutBtn);
        mKLineAddIv = view.findViewById(MarketViewIds.kLineAddBtn);
        mKLineCutIv.setOnClickListener(this);
        mKLineAddIv.setOnClickListener(this);
        mGapSwitch = view.findViewById(MarketViewIds.gapSwitch);
        mGapSwitch.setOnCheckedChangeListener(this);

        view.findViewById(MarketViewIds.indexSettingBtn).setOnClickListener(this);
        mConceptPlateSwitch = view.findViewById(MarketViewIds.conceptPlateSwitch);
        mConceptPlateSwitch.setOnCheckedChangeListener(this);

        mPriceCageSwitch = view.findViewById(MarketViewIds.priceCageSwitch);
        mPriceCageSwitch.setOnCheckedChangeListener(this);
        mPointSwitch = view.findViewById(MarketViewIds.pointSwitch);
        mPointSwitch.setOnCheckedChangeListener(this);
        view.findViewById(MarketViewIds.kLineSettingBtn).setOnClickListener(this);
        mTvFqSuggest = view.findViewById(MarketViewIds.fqSuggestText);
        // Index rows come from initIndexes: group titles followed by their items for the current
        // category.
        mAdapter = new MarketIndexListAdapter(getContext(), mCategory);
        mAdapter.setSettingClick(this);
        mShowAddOptionSwitch = view.findViewById(MarketViewIds.showAddOptionSwitch);
        mShowAddOptionSwitch.setOnCheckedChangeListener(this);
        mAdapter.setData(initIndexes());
        recyclerView = view.findViewById(MarketViewIds.indexRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        recyclerView.setAdapter(mAdapter);

        mTempAdapter = new MarketTempIndexListAdapter(getContext());
        // Template edits and deletes only flag the change; the broadcast waits for saveSettings.
        mTempAdapter.setCallBack(new MarketTempIndexListAdapter.TempIndexChangeListener() {
            @Override
            public void onTempIndexEdited() {
                mIsSettingChanged = true;
            }

            @Override
            public void onTempIndexDeleted() {
                mIsSettingChanged = true;
            }
        });
        RecyclerView tempRecycler = view.findViewById(MarketViewIds.tempRecycler);
        tempRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tempRecycler.addItemDecoration(new UPDividerItemDecoration(getContext()));
        tempRecycler.setAdapter(mTempAdapter);
        // Dragging a template saves the new order of ids as shown in the adapter and broadcasts at
        // once, without waiting for saveSettings.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTempTouchHelperCallBack(() -> {
            List<Integer> indexIdList = new ArrayList<>();
            for (int i = 0; i < mTempAdapter.getData().size(); i++) {
                indexIdList.add(mTempAdapter.getData().get(i).id);
            }
            IndexManager.saveTemplateOrder(indexIdList, true);
            sendSettingChangedBroadcast();
        }));
        itemTouchHelper.attachToRecyclerView(tempRecycler);

        tempLayout = view.findViewById(MarketViewIds.tempLayout);
        if (!UserManager.isLoggedIn(mActivity)) {
            // INVISIBLE rather than GONE keeps the section's space, so its top still bounds the
            // scroll bands.
            tempLayout.setVisibility(View.INVISIBLE);
        } else {
            List<IndexTemplateData> tempItemList;
            // getUser is called twice; a null user falls back to an empty account id.
            String accountId = UserManager.getUser(mActivity) == null ? "" : UserManager.getUser(mActivity).userId;
            Session2 session = new Session2();
            session.category = mCategory;
            tempItemList = IndexManager.getTemplates(accountId, 1, 0, session);
            mTempAdapter.setData(tempItemList);
            // An empty template list hides the section the same way as being logged out.
            tempLayout.setVisibility(tempItemList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        // Must run after the radio groups, switches and count views are found, because it builds
        // the value maps from their children and sets their state.
        initSetting();

        // Dragging an index row saves the order of the group identified by flag for this category
        // and marks the settings as changed.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelperCallBack(flag -> {
            IndexManager.saveIndexOrder(mAdapter.getIndexList(flag), mCategory, true, flag);
            mIsSettingChanged = true;
        }));
        touchHelper.attachToRecyclerView(recyclerView);

        // This second call reuses the maps built by the first one and reloads the stored values
        // and the snapshot again.
        initSetting();
        mScrollView = view.findViewById(MarketViewIds.scrollView);
        // View.setOnScrollChangeListener exists only from API 23; below that the pinned header and
        // the group label are never updated.
        if (Build.VERSION.SDK_INT >= 23) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChange);
        }
        // The scrolls are posted so they run after layout, when tempLayout.getTop() and the
        // content heights are known.
        if (mIndexType == 0) {
            scrollToTargetView(recyclerView);
        } else if (mIndexType == 1) {
            if (UserManager.isLoggedIn(mActivity)) {
                // Lands 30dp below the top of the template section.
                mScrollView.post(() -> mScrollView.smoothScrollTo(0, tempLayout.getTop() + ScreenUtils.dpToPx(30.0F)));
            } else {
                scrollToTargetView(recyclerView);
            }
        }
    }

    /**
     * Moves the recycler to its first row, stops any fling and scrolls the page to the top.
     * fullScroll(FOCUS_DOWN) then takes the page to its bottom, so that last step decides where it
     * ends.
     */
    private void scrollToTargetView(RecyclerView recyclerView) {
        mScrollView.post(() -> {
            recyclerView.smoothScrollToPosition(0);
            mScrollView.fling(0);
            mScrollView.scrollTo(0, 0);
            mScrollView.fullScroll(View.FOCUS_DOWN);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the per-item editor launched with REQUEST_CODE_INDEX reports back. A cancelled
        // result, or one without the index_changed flag, leaves the flag alone.
        if (requestCode == REQUEST_CODE_INDEX && resultCode == Activity.RESULT_OK && data != null) {
            boolean isIndexChanged = data.getBooleanExtra("index_changed", false);
            if (isIndexChanged) {
                mIsSettingChanged = true;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Writes the new choice to MarketSettings straight away. A checked id missing from the
        // map, such as -1 after the group is cleared, is stored as 0.
        int id = group.getId();
        if (id == MarketViewIds.fqGroup) {
            MarketSettings.setXrxdValue(getContext(), mFQValueMap.get(checkedId));
            // The suggestion text shows for every option except the no-adjustment radio.
            mTvFqSuggest.setVisibility(checkedId == MarketViewIds.fqNoneRadio ? View.GONE : View.VISIBLE);
        } else if (id == MarketViewIds.kLineStyleGroup) {
            MarketSettings.setKLineStyle(getContext(), mKStyleValueMap.get(checkedId));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MarketViewIds.kLineCutBtn) {
            // Cut and add only change the displayed count; saveSettings writes it to
            // MarketSettings.
            clickChangeBtn(mKLineViceNumTv, false);
        } else if (id == MarketViewIds.kLineAddBtn) {
            clickChangeBtn(mKLineViceNumTv, true);
        } else if (id == MarketViewIds.indexSettingBtn) {
            Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
            Bundle bundle = new Bundle();
            // Both buttons open the same settings activity with an item built by MarketFactory.
            // Only the K-line button adds an image sample, and neither button waits for a result.
            bundle.putParcelable("index", MarketFactory.createSettingItem(getContext(), true, true, 0, 5));
            intent.putExtras(bundle);
            intent.putExtra("is_landscape", mIsLandscape);
            startActivity(intent);
        } else if (id == MarketViewIds.kLineSettingBtn) {
            Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image_sample", TertiaryResIds.tertiaryLoh);
            bundle.putParcelable("index", MarketFactory.createSettingItem(getContext(), true, true, 0, 6));
            intent.putExtras(bundle);
            intent.putExtra("is_landscape", mIsLandscape);
            startActivity(intent);
        }
    }

    @Override
    public void onSettingClick(MarketSettingItem item, int index) {
        Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("index", item);
        intent.putExtras(bundle);
        intent.putExtra("is_landscape", mIsLandscape);
        startActivityForResult(intent, REQUEST_CODE_INDEX);
    }

    @Override
    public void onSwitchClick(MarketSettingItem item, boolean isChecked) {
        // The switch shows visibility, so the stored hidden flag is its inverse.
        IndexManager.setHidden(item.code, !isChecked);
        mIsSettingChanged = true;
    }

    @Override
    protected void saveSettings() {
        // An empty count falls back to 2 here, while changeViceNumState treats empty as 1.
        int indexNumber = Integer.parseInt(TextUtils.isEmpty(mKLineViceNumTv.getText()) ? "2" : mKLineViceNumTv.getText().toString());
        MarketSettings.setViceIndexNumber(getContext(), true, indexNumber);
        // Each flag compares a control with the snapshot from initSetting. The listeners have
        // already stored the new values, so these flags only decide whether a broadcast goes out.
        boolean viceNumChanged = !TextUtils.equals(mViceNum, mKLineViceNumTv.getText());
        boolean fqChanged = mFQValueMap.get(mFQGroup.getCheckedRadioButtonId()) != mOrigFQSetting;
        boolean klineStyleChanged = mKStyleValueMap.get(mKLineStyleGroup.getCheckedRadioButtonId()) != mOrigKlineStyle;
        boolean showGapChanged = mOrigGapSetting != mGapSwitch.isChecked();
        boolean showAddSetting = mShowAddOptionSetting != mShowAddOptionSwitch.isChecked();
        boolean otherSwitchChanged = mOrigPointSetting != mPointSwitch.isChecked()
                || mOrigConceptPlateSetting != mConceptPlateSwitch.isChecked()
                || mOrigPriceCageSetting != mPriceCageSwitch.isChecked();
        // At most one broadcast is sent, however many settings changed; with no change nothing is
        // sent.
        if (mIsSettingChanged || viceNumChanged || fqChanged || showGapChanged || klineStyleChanged || showAddSetting || otherSwitchChanged) {
            sendSettingChangedBroadcast();
        }
    }

    /**
     * Builds a flat list where a title row comes before each non-empty group, main (key 2) before
     * vice (key 1). Example: 3 main and 2 vice indexes give 7 rows: title, 3 items, title, 2
     * items. Missing or empty groups add nothing, so the list may be empty.
     */
    private ArrayList<MarketSettingItem> initIndexes() {
        ArrayList<MarketSettingItem> datas = new ArrayList<>();
        Map<Integer, List<IndexItem>> indexGroups = IndexManager.getIndexGroups(mCategory, true);
        List<IndexItem> mainIndexList = indexGroups.get(2);
        if (mainIndexList != null && !mainIndexList.isEmpty()) {
            datas.add(new MarketSettingItem(getString(MarketStringRes.mainIndexGroupTitle), true));
            for (IndexItem item : mainIndexList) {
                datas.add(new MarketSettingItem(item, true));
            }
        }
        List<IndexItem> viceIndexList = indexGroups.get(1);
        if (viceIndexList != null && !viceIndexList.isEmpty()) {
            datas.add(new MarketSettingItem(getString(MarketStringRes.viceIndexGroupTitle), true));
            for (IndexItem item : viceIndexList) {
                datas.add(new MarketSettingItem(item, true));
            }
        }
        return datas;
    }

    private void initSetting() {
        // The maps are built only once, so later calls just reload the stored values. The i-th
        // radio child maps to the i-th entry: the first child to 1, the second to 2, the third to
        // 0.
        if (mFQValueMap == null) {
            int[] fqValues = {1, 2, 0};
            mFQValueMap = new SparseIntArray(mFQGroup.getChildCount());
            for (int i = 0; i < mFQGroup.getChildCount(); i++) {
                View childView = mFQGroup.getChildAt(i);
                mFQValueMap.put(childView.getId(), fqValues[i]);
            }
        }
        if (mKStyleValueMap == null) {
            // The first style radio maps to the default style, the second to the alternate.
            int[] kLineStyle = {KLineStyle.defaultStyle, KLineStyle.alternateStyle};
            mKStyleValueMap = new SparseIntArray(mKLineStyleGroup.getChildCount());
            for (int i = 0; i < mKLineStyleGroup.getChildCount(); i++) {
                View childView = mKLineStyleGroup.getChildAt(i);
                mKStyleValueMap.put(childView.getId(), kLineStyle[i]);
            }
        }

        // Reads the stored values and keeps them as the snapshot for saveSettings.
        mViceNum = String.valueOf(MarketSettings.getViceIndexNumber(getContext(), true));
        mKLineViceNumTv.setText(mViceNum);

        mOrigFQSetting = MarketSettings.getXrxdValue(getContext());
        // Finds the radio whose mapped value equals the stored one and checks it. RadioGroup.check
        // notifies onCheckedChanged, which writes that same value back.
        mFQGroup.check(mFQValueMap.keyAt(mFQValueMap.indexOfValue(mOrigFQSetting)));
        mOrigKlineStyle = MarketSettings.getKLineStyle(getContext());
        mKLineStyleGroup.check(mKStyleValueMap.keyAt(mKStyleValueMap.indexOfValue(mOrigKlineStyle)));
        mOrigGapSetting = MarketSettings.isShowGap(getContext());
        mGapSwitch.setChecked(mOrigGapSetting);
        mOrigPointSetting = MarketSettings.isShowPoint(getContext());
        mPointSwitch.setChecked(mOrigPointSetting);
        mOrigConceptPlateSetting = MarketSettings.isShowConceptPlate(getContext());
        mConceptPlateSwitch.setChecked(mOrigConceptPlateSetting);

        mShowAddOptionSetting = MarketSettings.isShowAddOption(getContext());
        mShowAddOptionSwitch.setChecked(mShowAddOptionSetting);

        mOrigPriceCageSetting = MarketSettings.isShowPriceCage(getContext());
        mPriceCageSwitch.setChecked(mOrigPriceCageSetting);
        // Brings the cut and add buttons in line with the loaded count.
        changeViceNumState();
        mTvFqSuggest.setVisibility(mFQGroup.getCheckedRadioButtonId() == MarketViewIds.fqNoneRadio ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(UPSwitchButton button, boolean isChecked) {
        int id = button.getId();
        if (id == MarketViewIds.gapSwitch) {
            MarketSettings.setShowGap(getContext(), isChecked);
        } else if (id == MarketViewIds.pointSwitch) {
            MarketSettings.setShowPoint(getContext(), isChecked);
        } else if (id == MarketViewIds.conceptPlateSwitch) {
            MarketSettings.setShowConceptPlate(getContext(), isChecked);
        } else if (id == MarketViewIds.priceCageSwitch) {
            MarketSettings.setShowPriceCage(getContext(), isChecked);
        } else if (id == MarketViewIds.showAddOptionSwitch) {
            MarketSettings.setShowAddOption(getContext(), isChecked);
        }
    }

    /**
     * Enables cut only at 2 or more and add only at 3 or less, and neither in dragon style, so the
     * buttons keep the count between 1 and 4. Example: at 4 the add button shows its disabled
     * image and is not clickable, and at 1 the cut button does. Empty text counts as 1.
     */
    private void changeViceNumState() {
        String viceNumStr = TextUtils.isEmpty(mKLineViceNumTv.getText()) ? "1" : mKLineViceNumTv.getText().toString();
        int viceNum = Integer.parseInt(viceNumStr);
        boolean canCut = viceNum >= 2 && !mDragonStyle;
        int cutDrawable = canCut ? TertiaryResIds.tertiaryLoi1 : TertiaryResIds.tertiaryLoh1;
        setChangeIv(mKLineCutIv, cutDrawable, canCut);
        boolean canAdd = viceNum <= 3 && !mDragonStyle;
        int addDrawable = canAdd ? TertiaryResIds.tertiaryLog1 : TertiaryResIds.tertiaryLof1;
        setChangeIv(mKLineAddIv, addDrawable, canAdd);
    }

    /**
     * A disabled button is made non-clickable rather than hidden; its drawable shows the state.
     */
    private void setChangeIv(ImageView img, int drawable, boolean clickable) {
        img.setImageResource(drawable);
        img.setClickable(clickable);
    }

    private void clickChangeBtn(TextView tv, boolean isAdd) {
        // Empty text is ignored. Otherwise the count moves by one and the buttons are refreshed,
        // which is what stops the count at its limits.
        if (!TextUtils.isEmpty(tv.getText())) {
            int viceNum = Integer.parseInt(tv.getText().toString());
            tv.setText(String.valueOf(isAdd ? viceNum + 1 : viceNum - 1));
            changeViceNumState();
        }
    }
}
