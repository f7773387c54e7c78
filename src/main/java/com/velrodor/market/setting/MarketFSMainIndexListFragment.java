/*
 * Settings screen that lists chart indexes and the user's templates and holds several display
 * options. initView builds two RecyclerViews: the index list, grouped under title rows and
 * reordered by ItemTouchHelperCallBack, and the template list, shown only for a logged-in user who
 * has templates. Radio choices are written to MarketSettings at once. The vice count is kept
 * between 1 and 3 by enabling and disabling the +/- buttons. saveSettings stores the count and
 * broadcasts a change when any option differs from the values read in initSetting, or when a
 * reorder or visibility switch set isSettingChanged. Instances must come from newInstance, which
 * fills the fields from the arguments.
 */
package com.velrodor.market.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;

import app.indexchart.IndexItem;
import app.indexchart.IndexManager;
import app.indexchart.IndexTemplateData;
import app.market.chip.MarketFactory;
import app.quote.model.Session2;
import user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarketFSMainIndexListFragment extends MarketTrendIndexListFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, MarketIndexListAdapter.OnIndexSettingListener {
    private static final int REQUEST_CODE_INDEX = 1000;

    /**
     * Used whenever the count text is empty.
     */
    private static final String DEFAULT_VICE_NUM = "1";

    private boolean mIsKline;
    private int mIndexPosition;
    private boolean mIsLandscape;
    private int mCategory;

    private RadioGroup mAuctionGroup;
    /**
     * Maps each radio button's view id to the value stored in settings; it is built once, by child
     * order, in initSetting.
     */
    private SparseIntArray mAuctionValueMap;
    private RadioGroup mFBGroup;
    private SparseIntArray mFBValueMap;

    private TextView mLineViceNumTv;
    private ImageView mLineCutIv;
    private ImageView mLineAddIv;

    private MarketIndexListAdapter mAdapter;
    private MarketTempIndexListAdapter mTempAdapter;
    private ArrayList<MarketSettingItem> mIndexes;
    /**
     * Values read when the screen opens; saveSettings compares against them to decide whether to
     * broadcast.
     */
    private int mOrigAuctionValue;
    private int mOrigFBValue;
    /**
     * The vice count as text at open, compared with the current text in saveSettings.
     */
    private String mViceNum;
    private NestedScrollView mScrollerView;

    /**
     * Set by a saved drag or a visibility switch, because neither shows up in the compared
     * settings.
     */
    private boolean isSettingChanged = false;
    /**
     * Picks which list the screen scrolls to: 0 for the index list, 1 for the template list. Any
     * other value means no scroll.
     */
    private int mIndexType = -1;

    private void changeViceNumState() {
        int viceNum = Integer.parseInt(TextUtils.isEmpty(mLineViceNumTv.getText()) ? DEFAULT_VICE_NUM : mLineViceNumTv.getText().toString());
        // A count of 1 disables the cut button; 2 enables both buttons; 3 disables add. Because of
        // this, the +/- buttons never take the count outside 1..3.
        boolean enable = viceNum >= 2;
        int cutRes = enable ? TertiaryResIds.viceCutEnabled : TertiaryResIds.viceCutDisabled;
        setChangeIv(mLineCutIv, cutRes, enable);

        enable = viceNum <= 2;
        int addRes = enable ? TertiaryResIds.viceAddEnabled : TertiaryResIds.viceAddDisabled;
        setChangeIv(mLineAddIv, addRes, enable);

    }

    private void clickChangeBtn(TextView viceNumTv, boolean isAdd) {
        if (!TextUtils.isEmpty(viceNumTv.getText())) {
            int viceNum = Integer.parseInt(viceNumTv.getText().toString());

            if (isAdd) {
                viceNum += 1;
            } else {
                viceNum -= 1;
            }
            // Any manual change to the count clears this Szql setting.
            MarketSettings.setKlineViceIndexSzql(getContext(), false);
            viceNumTv.setText(String.valueOf(viceNum));
            changeViceNumState();
        }
    }

    private List<MarketSettingItem> initIndexes() {
        ArrayList<MarketSettingItem> indexes = new ArrayList<>();
        // Group 2 is listed first under its title row, then group 1 under its own. A missing or
        // empty group adds nothing, not even its title.
        Map<Integer, List<IndexItem>> groups = IndexManager.getIndexGroups(mCategory, false);

        List<IndexItem> hgIndexes = groups.get(2);

        if (hgIndexes != null && !hgIndexes.isEmpty()) {
            indexes.add(new MarketSettingItem(getString(MarketStringRes.hgIndexTitle), true));
            for (IndexItem item : hgIndexes) {
                indexes.add(new MarketSettingItem(item, false));
            }
        }

        List<IndexItem> fgIndexes = groups.get(1);

        if (fgIndexes != null && !fgIndexes.isEmpty()) {
            indexes.add(new MarketSettingItem(getString(MarketStringRes.fgIndexTitle), true));
            for (IndexItem item : fgIndexes) {
                indexes.add(new MarketSettingItem(item, false));
            }
        }

        return indexes;
    }

    private void initSetting() {
        if (mAuctionValueMap == null) {
            // Values follow child order: the first button stores 0, the second 1, the third 2. The
            // group must therefore hold at most three children.
            int[] values = new int[]{0, 1, 2};
            mAuctionValueMap = new SparseIntArray(mAuctionGroup.getChildCount());
            for (int i = 0; i < mAuctionGroup.getChildCount(); i++) {
                mAuctionValueMap.put(mAuctionGroup.getChildAt(i).getId(), values[i]);
            }
        }
        if (mFBValueMap == null) {
            int[] values = new int[]{0, 1};
            mFBValueMap = new SparseIntArray(mFBGroup.getChildCount());
            for (int i = 0; i < mFBGroup.getChildCount(); i++) {
                mFBValueMap.put(mFBGroup.getChildAt(i).getId(), values[i]);
            }
        }

        mOrigAuctionValue = MarketSettings.getShowAuction(getContext());
        // Reverse lookup from the stored value to a button id. For example, a stored 1 checks the
        // second child. Checking fires onCheckedChanged, which writes the same value back.
        mAuctionGroup.check(mAuctionValueMap.keyAt(mAuctionValueMap.indexOfValue(mOrigAuctionValue)));

        mOrigFBValue = MarketSettings.getFbPosition(getContext());
        mFBGroup.check(mFBValueMap.keyAt(mFBValueMap.indexOfValue(mOrigFBValue)));

        mViceNum = String.valueOf(MarketSettings.getViceIndexNumber(getContext(), false));

        mLineViceNumTv.setText(mViceNum);

        changeViceNumState();

    }

    public static MarketFSMainIndexListFragment newInstance(Bundle args) {
        MarketFSMainIndexListFragment fragment = new MarketFSMainIndexListFragment();
        // The "category" and "indexType" keys have no explicit default, so a missing key gives 0.
        // For indexType that means scrolling to the index list.
        fragment.mIsKline = args.getBoolean("is_kline", false);
        fragment.mIndexPosition = args.getInt("index_position", 0);
        fragment.mIsLandscape = args.getBoolean("is_landscape", false);
        fragment.mCategory = args.getInt("category");
        fragment.mIndexType = args.getInt("indexType");
        return fragment;
    }

    /***
     * 独自规定,
     * 暂时mIndexType为0,是列表,为1就是临时指示
     */
    private void scrollToTargetView(RecyclerView indexList) {
        // Posted so it runs after layout. The inner list goes to its first row, and the outer
        // scroller stops any fling, jumps to the top, then scrolls fully to the bottom.
        mScrollerView.post(() -> {
            indexList.smoothScrollToPosition(0);
            mScrollerView.fling(0);
            mScrollerView.scrollTo(0, 0);
            mScrollerView.fullScroll(View.FOCUS_DOWN);
        });
    }

    private void setChangeIv(ImageView view, int res, boolean enable) {
        view.setImageResource(res);
        // Clearing clickable stops the button from responding even though its listener stays set.
        view.setClickable(enable);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.fsMainIndexListFragment;
    }

    @Override
    public void initView(View view) {
        mScrollerView = view.findViewById(MarketViewIds.scrollView);
        TextView titleTv = view.findViewById(MarketViewIds.titleText);
        titleTv.setText(getString(MarketStringRes.fsMainIndexTitle));
        mAuctionGroup = view.findViewById(MarketViewIds.auctionGroup);
        mAuctionGroup.setOnCheckedChangeListener(this);

        view.findViewById(MarketViewIds.mainIndexSetting).setOnClickListener(this);
        mFBGroup = view.findViewById(MarketViewIds.fbGroup);
        mFBGroup.setOnCheckedChangeListener(this);

        mLineViceNumTv = view.findViewById(MarketViewIds.viceNumText);
        mLineCutIv = view.findViewById(MarketViewIds.viceCutButton);
        mLineAddIv = view.findViewById(MarketViewIds.viceAddButton);
        mLineCutIv.setOnClickListener(this);
        mLineAddIv.setOnClickListener(this);

        mAdapter = new MarketIndexListAdapter(getContext(), mCategory);

        mAdapter.setSettingClick(this);

        mAdapter.setData(initIndexes());

        RecyclerView indexList = view.findViewById(MarketViewIds.indexList);
        indexList.setLayoutManager(new LinearLayoutManager(getContext()));
        indexList.addItemDecoration(new UPDividerItemDecoration(getContext()));
        indexList.setAdapter(mAdapter);
        // A finished drag saves the whole index order for the dragged row's locked group and marks
        // the settings as changed for saveSettings.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelperCallBack(savedList -> {
            IndexManager.saveIndexOrder(mAdapter.getIndexList(savedList), mCategory, false, savedList);
            isSettingChanged = true;
        }));
        helper.attachToRecyclerView(indexList);

        mTempAdapter = new MarketTempIndexListAdapter(getContext());
        mTempAdapter.setCallBack(new MarketTempIndexListAdapter.TempIndexChangeListener() {

            @Override
            public void onTempIndexEdited() {
                sendSettingChangedBroadcast();
            }

            @Override
            public void onTempIndexDeleted() {
                sendSettingChangedBroadcast();
            }
        });

        RecyclerView tempIndexList = view.findViewById(MarketViewIds.tempIndexList);
        tempIndexList.setLayoutManager(new LinearLayoutManager(getContext()));
        tempIndexList.addItemDecoration(new UPDividerItemDecoration(getContext()));
        tempIndexList.setAdapter(mTempAdapter);

        // Runs on every step of a template drag. It rebuilds the full id list in its current
        // order, saves it and broadcasts straight away.
        ItemTouchHelper tempHelper = new ItemTouchHelper(new ItemTempTouchHelperCallBack(() -> {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < mTempAdapter.getData().size(); i++) {
                list.add(mTempAdapter.getData().get(i).id);
            }

            IndexManager.saveTemplateOrder(list, false);
            sendSettingChangedBroadcast();
        }));
        tempHelper.attachToRecyclerView(tempIndexList);

        if (UserManager.isLoggedIn(mActivity)) {

            // Falls back to an empty user id when no user object is returned.
            String userId = UserManager.getUser(mActivity) == null ? "" : UserManager.getUser(mActivity).userId;
            Session2 session2 = new Session2();
            session2.category = mCategory;
            List<IndexTemplateData> list = IndexManager.getTemplates(userId, 100, 0, session2);
            mTempAdapter.setData(list);

            // The template section is hidden when the fetch returns no templates.
            view.findViewById(MarketViewIds.tempIndexLayout).setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            view.findViewById(MarketViewIds.tempIndexLayout).setVisibility(View.GONE);
        }

        // This must come after the listeners above are set. Otherwise setOnClickListener would
        // make the +/- buttons clickable again after changeViceNumState disabled them.
        initSetting();

        if (mIndexType == 0) {
            scrollToTargetView(indexList);
        } else if (mIndexType == 1) {
            scrollToTargetView(tempIndexList);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getId();
        if (id == MarketViewIds.auctionGroup) {
            // SparseIntArray.get returns 0 for an unknown id; for example, a cleared group with
            // checkedId -1 stores 0.
            MarketSettings.setShowAuction(getContext(), mAuctionValueMap.get(checkedId));
        } else if (id == MarketViewIds.fbGroup) {
            MarketSettings.setFbPosition(getContext(), mFBValueMap.get(checkedId));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The main index editor opens without waiting for a result and does not set
        // isSettingChanged.
        if (id == MarketViewIds.mainIndexSetting) {
            Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image_sample", TertiaryResIds.mainIndexSample);
            bundle.putParcelable("index", MarketFactory.createSettingItem(getContext(), true, false, 0, 4));
            intent.putExtras(bundle);
            intent.putExtra("is_landscape", mIsLandscape);
            startActivity(intent);
        } else if (id == MarketViewIds.viceCutButton) {
            clickChangeBtn(mLineViceNumTv, false);
        } else if (id == MarketViewIds.viceAddButton) {
            clickChangeBtn(mLineViceNumTv, true);
        }
    }

    @Override
    public void onSettingClick(MarketSettingItem item, int pos) {
        Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("index", item);
        bundle.putBoolean("is_kline", mIsKline);
        intent.putExtras(bundle);
        intent.putExtra("is_landscape", mIsLandscape);
        // Unlike the main index editor, this one is started for a result under REQUEST_CODE_INDEX.
        startActivityForResult(intent, REQUEST_CODE_INDEX);
    }

    @Override
    public void onSwitchClick(MarketSettingItem item, boolean isChecked) {
        // A checked switch means the index is shown, so the hidden flag is the opposite.
        IndexManager.setHidden(item.code, !isChecked);
        isSettingChanged = true;
    }

    @Override
    protected void saveSettings() {
        // The count is always stored, even when it has not changed.
        MarketSettings.setViceIndexNumber(getContext(),
                false,
                Integer.parseInt(TextUtils.isEmpty(mLineViceNumTv.getText()) ? DEFAULT_VICE_NUM : mLineViceNumTv.getText().toString()));

        // Compares the text. For example, opening with "2" and leaving "3" triggers the broadcast.
        boolean isViceNumChanged = !TextUtils.equals(mViceNum, mLineViceNumTv.getText());
        // Radio choices were already written when clicked, so the stored value is checked against
        // the value read at open.
        boolean isAuctionShowChanged = mOrigAuctionValue != MarketSettings.getShowAuction(getContext());
        boolean isFbPositionChanged = mOrigFBValue != MarketSettings.getFbPosition(getContext());
        if (isSettingChanged || isViceNumChanged || isAuctionShowChanged || isFbPositionChanged) {
            sendSettingChangedBroadcast();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Each switch writes its state to MarketSettings immediately, with no broadcast.
        if (id == MarketViewIds.showGapSwitch) {
            MarketSettings.setShowGap(getContext(), isChecked);
        } else if (id == MarketViewIds.showPointSwitch) {
            MarketSettings.setShowPoint(getContext(), isChecked);
        }
    }
}
