/*
 * A fragment that shows a row of radio-button tabs, one per group returned by
 * OptionalDataUtils.getAllGroups, and swaps the matching child UPOptionalFragment into a container
 * when a tab is checked. Above the tabs it keeps an index strip fed by a UPMarketMonitorAgent
 * request, with an expandable chart panel, a marquee ad and two shortcut badges. mCurrTabIndex and
 * mLastTabIndex are shared by the tab styling, the page loading and the group-id lookups. Rebuilds
 * run in a fixed order: load mAllGroups, then initTabGroup, then initFragments (which reads the
 * tab buttons), then loadPage. Receivers and the data listener registered in onStart are removed
 * in onStop, and group changes arrive through onOptionalDataChange and the local default-group
 * broadcast.
 */
package com.velrodor.optional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import user.ActionCallback;
import user.LoginChangeListener;
import user.UserManager;
import app.news.NewsDatabase;
import app.optional.OptionalDataGateway;
import app.optional.OptionalDataUtils;
import app.optional.PreferenceHelper;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.user.model.OptionalStock;
import app.user.model.RecordInfo;
import app.user.model.UserProfile;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;
import ads.AdLoader;
import view.GradientText;
import view.OptionUtils;
import view.OptionalEditLauncher;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.market.indexView.UPMarketIndexExpandView;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPMarqueeView;
import com.velrodor.optional.dialog.UPOptionalNewOptGroupDialog;
import com.velrodor.optional.fragment.UPOptionalBaseFragment;
import com.velrodor.optional.fragment.UPOptionalFragment;
import com.velrodor.optional.view.UPOptionalBadgeView;
import com.velrodor.optional.view.UPOptionalHThreeChildView;
import com.velrodor.optional.view.UPOptionalIndexExpandView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.service.ad.UPADMaterialInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import resources.LayoutRes2;
import app.res.ColorRes2;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;

/**
 * 自选fragment
 */
public class UPOptionalMainFragment extends UPOptionalBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, LoginChangeListener {
    /**
     * Key under which the index quote request is registered with the monitor. stopRefreshIndexData
     * removes the literal 100, so the two values must stay equal.
     */
    private static final int TAG_INDEX = 100;

    /**
     * sIsLoginChange flips on each login broadcast, and onOptionalDataChange copies it into
     * sIsGroupTabChange after a rebuild. A mismatch between the two means a login change has not
     * yet been applied to the tabs.
     */
    private boolean sIsGroupTabChange;
    private boolean sIsLoginChange;

    private View mADContainer;
    private ImageView sloganView;
    private UPMarqueeView mMarqueeView;

    private UPOptionalHThreeChildView mIndexView;

    private HorizontalScrollView mTabContainer;
    private RadioGroup mTabGroup;
    /**
     * Parallel to the children of mTabGroup: entry i is the page for tab i. initFragments rebuilds
     * it from the buttons.
     */
    private List<UPOptionalFragment> mFragments = new ArrayList<>();
    /**
     * Cached snapshot that groupIsChange compares against the stored groups, field by field.
     */
    private List<RecordInfo> mAllGroups;//所有的自选分类
    /**
     * mCurrTabIndex is a child index in mTabGroup, not a group id. mLastTabIndex == -1 makes
     * updateTabView restyle every tab instead of just the previous and current ones.
     */
    private int mCurrTabIndex;
    private int mLastTabIndex = -1;
    /**
     * Set by a tab click or a new-group confirm. updateTabView consumes it by scrolling, and
     * onOptionalDataChange uses it to select the last tab.
     */
    private boolean mNeedScrollToSelectedTab;

    /**
     * Read from preferences in onOptionalDataChange and written back as false in updateTabView, so
     * the scroll to a new group happens once.
     */
    private boolean mIsNewAddGroup = false;

    private Context mContext;
    private BroadcastReceiver mReceiver;

    private UPOptionalIndexExpandView mExpandView;
    private View mIndexFSContainer;
    /**
     * Slot order matches mIndexView. Entries start from resource arrays and are replaced by fresh
     * quotes in setIndexData.
     */
    private ArrayList<Session2> mIndexDataList;
    /**
     * Code of the index whose chart is open. When empty, setIndexFSData falls back to the global
     * index code.
     */
    private String mCurrentFSIndexCode;
    /**
     * Set by the login broadcast so the next rebuild starts from the first tab.
     */
    private boolean mNeedUpdateGroupAfterLoginChanged;
    private int mLastIndexPosition = 0;

    private UPMarketMonitorAgent mMonitor;

    // 是否含有字母、数字、汉字以外的字符
    private boolean InitExpression(String expression) {
        // Matches any character that is not an ASCII letter, an ASCII digit or in U+4E00–U+9FA5.
        // For example, "My Group" returns true because of the space, while "自选1" returns false.
        Pattern p = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        Matcher m = p.matcher(expression);
        return m.find();
    }

    private void addFragment(int position, String groupName) {
        // The fragment gets the group id and name, and it is appended, so list order follows call
        // order.
        mFragments.add(UPOptionalFragment.newInstance(position, groupName));
    }

    private void addTab(int position, String text) {
        // The tag holds the group id, not the tab index. getCurrentGroupId and initFragments read
        // it back with an int cast.
        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(LayoutRes2.D, mTabGroup, false);
        radioButton.setTag(position);
        radioButton.setText(text);
        mTabGroup.addView(radioButton);
    }

    private UPOptionalFragment getOptionalFragment(int index) {
        // Returns null when the list is null or the index is at or past its size, so callers must
        // null-check.
        return (mFragments == null || mFragments.size() <= index || !(mFragments.get(index) instanceof UPOptionalFragment)) ? null :
                mFragments.get(index);
    }

    private String getSimpleName(Session2 data) {
        if (data != null) {
            // A short name is returned only when data.code equals one of the three literal codes
            // and that code also appears in the resource array. For example, data.code "399001"
            // present in the array gives the E0 string; any other code gives "--".
            final String[] codes = getResources().getStringArray(ArrayRes2.c);
            for (String code : codes) {
                if ("000001".equals(code) && code.equals(data.code)) {
                    return getString(OptionalStrings.D0);
                }
                if ("399001".equals(code) && code.equals(data.code)) {
                    return getString(OptionalStrings.E0);
                }
                if ("399006".equals(code) && code.equals(data.code)) {
                    return getString(OptionalStrings.G);
                }
            }
        }
        return "--";
    }

    private boolean groupIsChange() {
        List<RecordInfo> list = OptionalDataUtils.getAllGroups(mContext);
        // A null cache with a non-empty fresh list counts as a change.
        if (mAllGroups == null && !list.isEmpty()) {
            return true;
        }

        // Groups are compared by position, so the same groups in a new order also count as a
        // change.
        if (mAllGroups.size() != list.size()) {
            return true;
        }
        for (int i = 0; i < list.size(); ++i) {
            RecordInfo info = list.get(i);
            RecordInfo record = mAllGroups.get(i);
            if (info.groupId != record.groupId || !TextUtils.equals(info.groupName, record.groupName) || !TextUtils.equals(info.position, record.position)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The panel is hidden before polling is restarted, so the restart sees the panel as hidden.
     */
    private void hideIndexFsLayout() {
        mExpandView.stopUpdates();
        // Hiding before the restart below matters because startRefreshIndexData reads this
        // visibility into its request.
        mIndexFSContainer.setVisibility(View.GONE);
        stopRefreshIndexData();
        startRefreshIndexData();
        mIndexView.setSelectedSubView(-1);
    }

    private void initADView(View view) {
        mADContainer = view.findViewById(OptionalViewIds.F0);
        // The click opens the material currently shown by the marquee, using the tag that
        // requestAd sets.
        mADContainer.setOnClickListener(this);
        sloganView = view.findViewById(OptionalViewIds.H0);
        sloganView.setImageResource(DrawableRes2.k);
        mMarqueeView = view.findViewById(OptionalViewIds.G0);
        view.findViewById(OptionalViewIds.E0).setOnClickListener(this);
    }

    private void initFragments() {
        // The pages are rebuilt from the tab buttons, so this must run after initTabGroup.
        // Fragment i gets tab i's group-id tag and text.
        mFragments.clear();
        for (int i = 0; i < mTabGroup.getChildCount(); ++i) {
            Button radioButton = (Button) mTabGroup.getChildAt(i);
            addFragment((int) radioButton.getTag(), radioButton.getText().toString());
        }
    }

    private void initIndexView(View view) {
        // Slot count comes from the built list; initViews sizes the strip to match before any text
        // is set.
        mIndexDataList = OptionUtils.buildItems(getResources().getIntArray(ArrayRes2.e), getResources().getStringArray(ArrayRes2.c), getResources().getStringArray(ArrayRes2.d), 5);
        mIndexView = view.findViewById(OptionalViewIds.E1);
        mIndexFSContainer = view.findViewById(OptionalViewIds.D1);
        mIndexView.initViews(mIndexDataList.size());
        mExpandView = view.findViewById(OptionalViewIds.C1);
        view.findViewById(OptionalViewIds.S1).setOnClickListener(this);
        for (int i = 0; i < mIndexDataList.size(); ++i) {
            mIndexView.setText(i, 1, getSimpleName(mIndexDataList.get(i)));
            // A final copy of i is captured so each slot's listener opens its own index rather
            // than the loop's last value.
            final int position = i;
            mIndexView.setChildClickListener(i, i, v -> showIndexFSLayout(position));
        }
    }

    private void initShortcutView(View view) {
        // Both badges are dispatched through onClick by view id.
        UPOptionalBadgeView badgeView = view.findViewById(OptionalViewIds.U);
        badgeView.setIconAndText(DrawableRes2.s, OptionalStrings.optional_shortcut_fund_flow);
        badgeView.setOnClickListener(this);
        badgeView = view.findViewById(OptionalViewIds.W);
        badgeView.setIconAndText(DrawableRes2.t, OptionalStrings.optional_shortcut_news);
        badgeView.setOnClickListener(this);
    }

    private void initTabGroup() {
        // Old buttons are dropped and one is added per group in mAllGroups order, so mAllGroups
        // must already be loaded. The check listener is attached after the buttons are built and
        // styled.
        mTabGroup.removeAllViews();
        for (RecordInfo info : mAllGroups) {
            addTab(info.groupId, info.groupName);
        }
        updateTabView();
        mTabGroup.setOnCheckedChangeListener(this);
    }

    private void loadPage() {
        // Nothing changes when the index has no fragment. commitNowAllowingStateLoss runs the
        // replace synchronously, so the page is in place before the caller goes on, and it is
        // allowed to run after state has been saved.
        UPOptionalFragment fragment = getOptionalFragment(mCurrTabIndex);
        if (fragment != null) {
            fragment.setActiveState(true);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(OptionalViewIds.T, fragment);
            ft.commitNowAllowingStateLoss();
        }
    }

    private void onOptionalDefaultGroupStateChanged() {
        // Loads the new groups but calls getCurrentGroupId before initTabGroup, so the id comes
        // from the old tabs. That id is then located in the new list, or the first tab is used if
        // its section is hidden.
        mAllGroups = OptionalDataUtils.getAllGroups(mContext);

        // Forces a full restyle of the rebuilt tabs.
        mLastTabIndex = -1;
        if (!OptionalDataUtils.isSectionVisible(mContext, getCurrentGroupId()))
            mCurrTabIndex = 0;
        else
            mCurrTabIndex = OptionalDataUtils.indexOfGroup(mContext, getCurrentGroupId(), mAllGroups);

        initTabGroup();
        initFragments();
        loadPage();
    }

    private void registerReceiver(Context context) {
        if (context == null)
            return;
        // On the login action this requests a reset to the first tab and flips sIsLoginChange so
        // the next data callback rebuilds. It also deletes cached news for the value 18, marks
        // every market section visible, and notifies the first page.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {

                    mNeedUpdateGroupAfterLoginChanged = true;
                    sIsLoginChange = !sIsLoginChange;

                    NewsDatabase.getInstance(context).deleteNewsAsync(18);

                    //都设置为展开状态
                    for (int pos : OptionalDataUtils.marketCodes) {
                        OptionalDataUtils.setSectionVisible(mContext, pos, true);
                    }

                    if (getOptionalFragment(0) != null)
                        getOptionalFragment(0).onLoginChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        // From Android 13 a runtime receiver must declare export; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
    }

    private void requestAd() {
        UserProfile profile = UserManager.getUserProfile(getContext());
        // The profile uid is sent as the user identifier, or an empty string when no profile
        // exists.
        String email = profile != null ? profile.uid : "";

        AdLoader.loadAd(mContext, "214", email, (errorCode, info) -> {
            // The callback may arrive after the fragment is detached, when views and resources can
            // no longer be used.
            if (!isAdded())
                return;
            // On success there is one single-line, end-ellipsized TextView per material, all
            // sharing one LayoutParams, with a flip every 3000 ms. The materials list is kept as
            // the container's tag for the click handler. Any error, null info or empty list hides
            // the container.
            if (errorCode == 0 && info != null && info.materials != null && !info.materials.isEmpty()) {
                List<View> viewList = new ArrayList<>();
                mMarqueeView.setFlipInterval(3000);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                for (UPADMaterialInfo materialInfo : info.materials) {
                    TextView textView = new TextView(mContext);
                    textView.setIncludeFontPadding(false);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextColor(ContextCompat.getColor(mContext, ColorRes2.k));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(DimenRes2.n));
                    textView.setLayoutParams(params);
                    textView.setText(materialInfo.content);
                    viewList.add(textView);
                }
                mMarqueeView.setViews(viewList);
                mADContainer.setVisibility(View.VISIBLE);
                mADContainer.setTag(info.materials);
            } else {
                mADContainer.setVisibility(View.GONE);
            }
        });
    }

    private void setIndexData(List<Session2> items) {
        // Slots whose code is missing from items keep their previous values; a null list changes
        // nothing.
        if (items == null)
            return;

        for (int i = 0; i < mIndexDataList.size(); i++) {
            Session2 data = OptionUtils.findItem(items, mIndexDataList.get(i).code);
            if (data != null) {
                mIndexDataList.set(i, data);
                // Columns are 0 for price, 1 for short name and 2 for signed percent. Colors and
                // the background follow data.change.
                mIndexView.setText(i, 0, NumberFormatter.formatDecimal(data.nowPrice, data.precision));
                mIndexView.setTextColor(i, 0, data.change);
                mIndexView.setText(i, 1, getSimpleName(data));
                mIndexView.setText(i, 2, StockTextUtil.formatSignedPercent(data.changeRatio, data.change));
                mIndexView.setTextColor(i, 2, data.change);
                mIndexView.setChildBgColor(i, data.change);
            }
        }
    }

    private void setIndexFSData() {
        // Chart data is pushed only while the panel is open.
        if (mExpandView != null && mIndexFSContainer.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mCurrentFSIndexCode)) {
                mCurrentFSIndexCode = UPMarketIndexExpandView.getGlobalIndex().code;
            }
            mExpandView.setHqData(OptionUtils.findItem(mIndexDataList, mCurrentFSIndexCode));
        }
    }

    private void showIndexFSLayout(int position) {
        // Out-of-range positions are ignored, which also covers an empty list.
        if (position < 0 || position > mIndexDataList.size() - 1)
            return;

        mLastIndexPosition = position;

        Session2 data = mIndexDataList.get(position);
        // Tapping the index already shown while the panel is open acts as a toggle and closes it.
        if (TextUtils.equals(mCurrentFSIndexCode, data.code) && View.VISIBLE == mIndexFSContainer.getVisibility()) {
            hideIndexFsLayout();
            return;
        }
        mExpandView.setShowHSStatistics(true);
        mExpandView.setIndexSetCode(data.setCode);
        mExpandView.setIndexData(data);
        mCurrentFSIndexCode = data.code;
        mExpandView.setHqData(OptionUtils.findItem(mIndexDataList, mCurrentFSIndexCode));
        mIndexView.setSelectedSubView(position);
        // Chart updates start and polling restarts only when the panel goes from hidden to
        // visible, so the request picks up the new visibility. Switching between indexes while
        // open does not restart polling.
        if (mIndexFSContainer.getVisibility() != View.VISIBLE) {
            mIndexFSContainer.setVisibility(View.VISIBLE);
            mExpandView.startUpdates();
            stopRefreshIndexData();
            startRefreshIndexData();
        }
    }

    private void startRefreshIndexData() {
        StockQuoteData data = new StockQuoteData();
        // The flag is read from the panel's visibility at call time, which is why callers restart
        // the request after showing or hiding the panel.
        data.setFlagBool(mIndexFSContainer.getVisibility() != View.VISIBLE);
        for (int i = 0; i < mIndexDataList.size(); ++i) {
            // One set-code and code pair per slot, in slot order.
            data.addPair(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        mMonitor.fetchCached(TAG_INDEX, data, result -> {
            // Results after detach are dropped. The strip and chart update only in default mode,
            // but stopRefreshLayout runs for every attached result.
            if (!isAdded())
                return;
            if (result.isDefaultMode()) {
                setIndexData(result.getBoardList());
                setIndexFSData();
            }
            stopRefreshLayout();
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.removeItem(100);
    }

    private void unregisterReceiver(Context context) {
        if (context == null)
            return;
        if (mReceiver != null) {
            // Clearing the field makes a second call a no-op; Android throws if a receiver that is
            // not registered is unregistered.
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void updateTabView() {
        int selectedColor = getResources().getColor(ColorRes2.f);
        int defaultColor = getResources().getColor(ColorRes2.j);
        float textSize = getResources().getDimension(DimenRes2.q);
        int paddingBottom = ScreenUtils.dpToPx(3.0F);
        // Full pass: the selected tab gets the selected color, the bottom drawable and top-only
        // padding. The others get gradient text with the same color at both ends, the default
        // typeface, no drawable and top and bottom padding. The else branch restyles only the
        // previous and current tabs.
        if (mLastTabIndex == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); ++i) {
                RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(i);
                CharSequence text = radioButton.getText();
                if (i == mCurrTabIndex) {
                    radioButton.setText(text);
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    radioButton.setTextColor(selectedColor);
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, DrawableRes2.h);
                    radioButton.setPadding(0, paddingBottom, 0, 0);
                } else {
                    radioButton.setText(GradientText.gradient(text, defaultColor, defaultColor));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    radioButton.setTypeface(Typeface.DEFAULT);
                    radioButton.setTextColor(defaultColor);
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    radioButton.setPadding(0, paddingBottom, 0, paddingBottom);
                }
            }
        } else {
            RadioButton lastRadioButton = (RadioButton) mTabGroup.getChildAt(mLastTabIndex);
            lastRadioButton.setText(lastRadioButton.getText());
            lastRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            lastRadioButton.setTextColor(defaultColor);
            lastRadioButton.setTypeface(Typeface.DEFAULT);
            lastRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            lastRadioButton.setPadding(0, paddingBottom, 0, paddingBottom);
            RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(mCurrTabIndex);
            radioButton.setText(radioButton.getText());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            radioButton.setTextColor(selectedColor);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, DrawableRes2.h);
            radioButton.setPadding(0, paddingBottom, 0, 0);
        }
        if (mNeedScrollToSelectedTab || mIsNewAddGroup) {
            mNeedScrollToSelectedTab = false;
            PreferenceHelper.writePreference(mContext, "isNewAddGroup", "isNewAddGroup", false);
            // Posted so the tab has been laid out and getRight is valid. It scrolls so the
            // selected tab's right edge sits at mid-screen: right 900 on a 1080-wide screen gives
            // offset 540 and scrolls to 360.
            mTabGroup.post(new Runnable() {
                @Override
                public void run() {
                    int widget = mTabGroup.getChildAt(mCurrTabIndex).getRight();
                    int offset = ScreenUtils.getScreenWidth(getContext()) / 2;
                    int distance = widget - offset;
                    mTabContainer.smoothScrollTo(distance, 0);
                }
            });
        }
    }
    /**
     * 返回当前自选分页的类型
     */
    public int getCurrentGroupId() {
        // Returns the current tab's group-id tag, or 0 without a tab group. If the index is past
        // the last child, it also resets the indices to the first tab with a full restyle, and
        // returns 0.
        int popId = 0;
        if (mTabGroup != null) {
            if (mCurrTabIndex < mTabGroup.getChildCount()) {
                RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(mCurrTabIndex);
                popId = (int) radioButton.getTag();
            } else {
                mLastTabIndex = -1;
                mCurrTabIndex = 0;
            }
        }
        return popId;
    }
    /**
     * 返回当前自选分页的名称
     */
    public String getCurrentGroupName() {
        // The literal is returned when there is no tab group or the index is out of range. The
        // index reset is the same as in getCurrentGroupId.
        String groupName = "我的自选";
        if (mTabGroup != null) {
            if (mCurrTabIndex < mTabGroup.getChildCount()) {
                RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(mCurrTabIndex);
                groupName = radioButton.getText().toString();
            } else {
                mLastTabIndex = -1;
                mCurrTabIndex = 0;
            }
        }
        return groupName;
    }
    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.w;
    }

    @Override
    public void initView(View view) {
        // The monitor must exist before any index refresh. mContext is taken in onCreate, which
        // runs before this.
        mMonitor = new UPMarketMonitorAgent(mContext);
        mTabContainer = view.findViewById(OptionalViewIds.N1);
        mTabGroup = view.findViewById(OptionalViewIds.M1);
        view.findViewById(OptionalViewIds.J1).setOnClickListener(this);
        view.findViewById(OptionalViewIds.Y0).setOnClickListener(this);
        mAllGroups = OptionalDataUtils.getAllGroups(mContext);
        initTabGroup();
        initIndexView(view);
        initShortcutView(view);
        initADView(view);
        requestAd();
        initFragments();
        loadPage();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Saving the old index lets updateTabView restyle just two tabs. Setting the scroll flag
        // brings the newly checked tab toward the center.
        mNeedScrollToSelectedTab = true;
        RadioButton radioButton = group.findViewById(checkedId);
        mLastTabIndex = mCurrTabIndex;
        mCurrTabIndex = group.indexOfChild(radioButton);
        loadPage();
        updateTabView();
    }

    @Override
    public void onClick(View v) {
        if (mContext == null)
            return;
        int id = v.getId();
        if (id == OptionalViewIds.J1) {
            final UPOptionalNewOptGroupDialog dialog = new UPOptionalNewOptGroupDialog(mContext);
            // An empty name and a name with disallowed characters each show a toast. Otherwise the
            // group is created: result -4 shows the name-taken toast, 0 dismisses the dialog, and
            // any other result leaves it open. The scroll flag is set first, so the rebuild after
            // creation selects the last tab.
            dialog.setConfirmListener(groupName -> {
                if (!TextUtils.isEmpty(groupName)) {
                    mNeedScrollToSelectedTab = true;
                    if (InitExpression(groupName)) {
                        UPToastUtil.show(getContext(), OptionalStrings.optional_group_name_invalid);
                    } else {
                        OptionalDataGateway.createGroup(mContext, groupName, new ActionCallback() {
                            @Override
                            public void onResult(int result, int groupType) {
                                if (result == -4) {
                                    UPToastUtil.show(getContext(), OptionalStrings.optional_group_name_taken);
                                } else if (result == 0) {
                                    dialog.dismissDialog();
                                }
                            }
                        });
                    }
                } else {
                    UPToastUtil.show(getContext(), OptionalStrings.optional_group_name_empty);
                }
            });
            dialog.show();
        } else if (id == OptionalViewIds.Y0) {
            String holdData = null;
            // Stored hold data is passed only for group id -2003; other groups pass null.
            if (getCurrentGroupId() == -2003) {
                holdData = PreferenceHelper.readPreference(mContext, "UP_OPTIONAL_DATA", "hold_datas", "");
            }
            OptionalEditLauncher.start(mContext, 1, getCurrentGroupId(), holdData);
        } else if (id == OptionalViewIds.S1) {
            hideIndexFsLayout();
        } else if (id == OptionalViewIds.F0) {
            // The tag is the materials list from requestAd. The marquee's displayed child index
            // picks the material, and the size check skips clicks when the list does not reach it.
            List<UPADMaterialInfo> infoList = (List<UPADMaterialInfo>) v.getTag();
            int displayChild = mMarqueeView.getDisplayedChild();
            if (infoList != null && infoList.size() > displayChild && infoList.get(displayChild) instanceof UPADMaterialInfo) {
                UPADMaterialInfo materialInfo = infoList.get(displayChild);
                UrlRouter.openUrl(getContext(), materialInfo.url);
            }
        } else if (id == OptionalViewIds.E0) {
            mADContainer.setVisibility(View.GONE);
        } else if (id == OptionalViewIds.U) {
            // Any open index chart is collapsed around opening the fund-flow page.
            hideIndexFsLayout();
            UPRouterUtil.openFundFlow(mContext, "optional");
            hideIndexFsLayout();
        } else if (id == OptionalViewIds.W) {
            UPRouterUtil.openOptionalNews(mContext, "news");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the tab chosen before recreation; initView later uses it to select the
            // page.
            mCurrTabIndex = savedInstanceState.getInt("tab_index");
        }
        mContext = getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        // The default-group broadcast rebuilds the tabs, keeping the current group when its
        // section is visible.
        if ("action_optional_default_group_state_changed".equals(intent.getAction())) {
            onOptionalDefaultGroupStateChanged();
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> list) {
        if (!isAdded())
            return;
        if (mRootView != null) {
            mIsNewAddGroup = (boolean) PreferenceHelper.readPreference(mContext,
                    "isNewAddGroup", "isNewAddGroup", false);
            // A rebuild happens when a login flip has not been applied yet, the stored groups
            // differ, or a new group was added.
            if(sIsLoginChange!= sIsGroupTabChange || groupIsChange() ||  mIsNewAddGroup) {
                sIsGroupTabChange = sIsLoginChange;
                mAllGroups = OptionalDataUtils.getAllGroups(mContext);
                mLastTabIndex = -1;
                if (mNeedUpdateGroupAfterLoginChanged) {
                    mNeedUpdateGroupAfterLoginChanged = false;
                    // This 0 matters because the else branch below calls getCurrentGroupId, which
                    // then reads the first existing tab's group.
                    mCurrTabIndex = 0;
                }
                if (mNeedScrollToSelectedTab || mIsNewAddGroup) {
                    // A new group is assumed to be last: with 4 groups the index becomes 3.
                    mCurrTabIndex = mAllGroups.size() - 1;
                } else {
                    mCurrTabIndex = OptionalDataUtils.indexOfGroup(mContext, getCurrentGroupId(), mAllGroups);
                }
                initTabGroup();
                initFragments();
                loadPage();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTabGroup != null) {
            // The index is saved only once the tab group exists; onCreate reads it back.
            outState.putInt("tab_index", mCurrTabIndex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each registration here is paired with a removal in onStop.
        registerReceiver(mContext);
        registerLocalReceiver(mContext, "action_optional_default_group_state_changed");
        OptionalDataGateway.addListener(mContext, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mContext != null) {
            unregisterReceiver(mContext);
            unregisterLocalReceiver(mContext);
            // On stop, the listener is removed and any open index chart is collapsed. The
            // receivers registered in onStart are removed here.
            OptionalDataGateway.removeListener(mContext, this);
            if (mIndexFSContainer.getVisibility() == View.VISIBLE) {
                hideIndexFsLayout();
            }
        }
    }

    @Override
    public void startRefreshData(int delay) {
        // Only index polling is started here; the delay argument is not used.
        startRefreshIndexData();
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
    }
}
