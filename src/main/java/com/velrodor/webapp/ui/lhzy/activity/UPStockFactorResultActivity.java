/*
 * Shows the stocks that match a set of selected search factors on a trade date, and lets the user
 * save that selection as a named combination. Factors come from the intent or, when none are
 * passed, from a request. The isCheck flag on each factor marks the selection. Every change of
 * date, factor edits or picked combination goes through updateFactorParams. That method turns the
 * checked factors into display text and three condition strings (via FactorParams) and swaps in a
 * fresh result fragment. getCombinationRsp serialises the same selection for saving, and
 * updateFactorList applies a saved combination back onto the factor list. initData uses views
 * assigned in initView, so initView must run first.
 */
package com.velrodor.webapp.ui.lhzy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.taf.protocol.DFD.CombinationRsp;
import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.adapter.UPMyGroupAdapter;
import com.velrodor.webapp.ui.lhzy.dialog.UPMyGroupDialog;
import com.velrodor.webapp.ui.lhzy.dialog.UPCreateGroupDialog;
import com.velrodor.webapp.ui.lhzy.dialog.UPEditFactorDialog;
import com.velrodor.webapp.ui.lhzy.dialog.UPNewEditOptGroupDialog;
import com.velrodor.webapp.ui.lhzy.fragment.UPFactorResultFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import user.UserManager;

import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

import app.model3.MarketStat;

public class UPStockFactorResultActivity extends UPBaseWebAppActivity implements View.OnClickListener, UPEditFactorDialog.ConfirmListener, UPDateView.OnCalenderListener {

    /**
     * Intent keys: a factor list or a saved combination, each paired with a trade date.
     */
    private static final String PARAM_ARRAY = "param_json";
    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_COMBINATION = "param_combination";

    /**
     * Zero means no date was supplied. It is then replaced by the date returned with the fetched
     * factor list.
     */
    private int mTradeDate;
    private UPMyGroupDialog mGroupDialog;
    private UPNewEditOptGroupDialog mOptGroupDialog;
    private UPDateView mDateView;
    /**
     * Master factor list. Entries are mutated in place (check flag, condition, show_condition),
     * and the selection is whatever isCheck marks.
     */
    private final List<FSearchFactor> mFactorList = new ArrayList<>();
    private TextView mTvParams;
    private TextView mTvStockNum;
    private UPFactorResultFragment mResultFragment;
    private LinearLayout mLlEditLayout;
    private LinearLayout mLlOptionalLayout;
    private TextView mTvConfirmOption;
    private TextView mTvAddOption;
    private UPEditFactorDialog mEditFactorDialog;
    private UPCreateGroupDialog mCreateDialog;
    private TextView mGroupSaveBtn;
    private ImageView mGroupIcon;
    private TextView mGroupName;
    /**
     * Combination currently loaded or saved. Null means the selection is unsaved, which makes
     * saving add a new combination and the header offer "save" instead of "edit".
     */
    private CombinationRsp mGroupInfo;
    private FactorParams mMyGroupInfo;

    @Override
    public int getLayoutId() {
        return LayoutRes2.activity_stock_factor_result;
    }

    @Override
    public String getTitleId() {
        return getString(StringRes2.factor_result_title);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // A missing date extra yields 0, which lets the fetch below supply the date.
            mTradeDate = getIntent().getIntExtra(PARAM_DATE, 0);
            mDateView.setDate(mTradeDate);
            ArrayList<FSearchFactor> arrayList = getIntent().getParcelableArrayListExtra(PARAM_ARRAY);
            if (arrayList != null) {
                mFactorList.clear();
                mFactorList.addAll(arrayList);
            }
            mGroupInfo = getIntent().getParcelableExtra(PARAM_COMBINATION);
            // Builds the result fragment from whatever is checked now. When only a combination was
            // passed, the list is still empty, so the fragment starts with the base condition
            // alone.
            updateFactorParams();
        }
        if (mFactorList.isEmpty()) {
            // The fetch runs only when no factors arrived in the intent.
            WeAppDataRequests.getFactorList(mActivity, mTradeDate, data -> {
                if (data.isOk()) {
                    if (mTradeDate == 0) {
                        mTradeDate = data.pageIndex;
                        mDateView.setDate(data.pageIndex);
                    }
                    if (data.getSearchFactors() != null && data.getSearchFactors().length > 0) {
                        mFactorList.addAll(Arrays.asList(data.getSearchFactors()));
                        // After the fetch, the fragment is rebuilt only when a combination is
                        // present, because only then do the fetched factors get checked from it.
                        if (mGroupInfo != null) {
                            updateFactorList(mGroupInfo);
                            updateFactorParams();
                        }
                    }
                }

            });
        }
        // Picking a saved combination replaces mGroupInfo before updateFactorList, which reads its
        // conditions from mGroupInfo.
        mGroupDialog = new UPMyGroupDialog(mActivity, new UPMyGroupAdapter.GroupListener() {
            @Override
            public void onGroupsEmpty() {

            }

            @Override
            public void onGroupClick(CombinationRsp info) {
                mGroupInfo = info;
                updateGroupView();
                updateFactorList(info);
                updateFactorParams();
            }

        });
        mOptGroupDialog = new UPNewEditOptGroupDialog(mActivity);
        // Closing the add-to-group dialog leaves option mode the same way the cancel button does.
        mOptGroupDialog.setOnCloseListener(show -> {
            mLlEditLayout.setVisibility(View.VISIBLE);
            mLlOptionalLayout.setVisibility(View.GONE);
            mResultFragment.setOption(false);
        });

        updateGroupView();
    }

    @Override
    public void initView() {
        mDateView = findViewById(IdRes2.date_view);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_ICON);
        mDateView.setOnCalenderListener(this);
        mTvParams = findViewById(IdRes2.tv_params);
        mTvStockNum = findViewById(IdRes2.tv_stock_num);
        mLlEditLayout = findViewById(IdRes2.ll_edit_layout);
        mLlOptionalLayout = findViewById(IdRes2.ll_optional_layout);
        mTvConfirmOption = findViewById(IdRes2.tv_confirm_option);
        // Confirm stays disabled until the result fragment reports a non-empty selection.
        mTvConfirmOption.setBackgroundResource(ColorRes2.button_disabled_bg);
        mTvConfirmOption.setEnabled(false);
        mTvConfirmOption.setOnClickListener(this);
        findViewById(IdRes2.ll_save_group).setOnClickListener(this);
        findViewById(IdRes2.tv_my_group).setOnClickListener(this);
        findViewById(IdRes2.tv_edit_factor).setOnClickListener(this);
        findViewById(IdRes2.option_placeholder).setOnClickListener(this);
        findViewById(IdRes2.tv_cancel_option).setOnClickListener(this);
        mTvAddOption = findViewById(IdRes2.tv_add_option);
        mTvAddOption.setOnClickListener(this);
        // When the feature is off, the add-option button is disabled and the tip explaining this
        // is shown.
        boolean feature1003Active = FeatureSwitch.isFeature1003Active(mActivity);
        mTvAddOption.setBackgroundResource(feature1003Active ? ColorRes2.add_option_enabled_bg : ColorRes2.button_disabled_bg);
        mTvAddOption.setEnabled(feature1003Active);
        findViewById(IdRes2.add_option_disabled_tip).setVisibility(feature1003Active ? View.GONE : View.VISIBLE);
        findViewById(IdRes2.tv_add_option).setOnClickListener(this);

        mCreateDialog = new UPCreateGroupDialog(mActivity);
        mCreateDialog.setTitle("保存组合");
        // A loaded combination is renamed and updated in place; otherwise a new combination is
        // saved under the entered name.
        mCreateDialog.setOnConfirmListener(name -> {
            if (mGroupInfo != null) {
                mGroupInfo.name = name;
                editCombination();
            } else {
                addCombination(name);
            }
        });
        mGroupName = findViewById(IdRes2.tv_group_name);
        mGroupSaveBtn = findViewById(IdRes2.tv_group_save);
        mGroupIcon = findViewById(IdRes2.iv_group_icon);
    }

    @Override
    public void onClick(View v) {
        // Saving requires login first, then the feature switch. When the feature is off, the click
        // does nothing.
        if (v.getId() == IdRes2.ll_save_group) {
            //保存策略
            if (!UserManager.isLoggedIn(mActivity)) {
                UPRouterUtil.openUserLogin(mActivity);
                return;
            }
            if (!FeatureSwitch.isFeature1003Active(mActivity)) {
                return;
            }
            mCreateDialog.setInitialName(mGroupInfo != null ? mGroupInfo.name : "");
            mCreateDialog.show();
        } else if (v.getId() == IdRes2.tv_my_group) {
            // 查看组合列表
            if (!UserManager.isLoggedIn(mActivity)) {
                UPRouterUtil.openUserLogin(mActivity);
                return;
            }
            if (!FeatureSwitch.isFeature1003Active(mActivity)) {
                return;
            }
            listCombination();
        } else if (v.getId() == IdRes2.tv_edit_factor) {
            // The edit dialog is created once and reused, but it receives the current factor list
            // on each open.
            if (mEditFactorDialog == null) {
                mEditFactorDialog = new UPEditFactorDialog();
                mEditFactorDialog.setListener(this);
            }
            mEditFactorDialog.setData(mFactorList);
            mEditFactorDialog.show(getSupportFragmentManager());
        } else if (v.getId() == IdRes2.tv_add_option) {
            // Enters option mode: the edit bar is hidden and the result fragment is told to allow
            // stock selection.
            mLlEditLayout.setVisibility(View.GONE);
            mLlOptionalLayout.setVisibility(View.VISIBLE);
            mResultFragment.setOption(true);

        } else if (v.getId() == IdRes2.tv_confirm_option) {
            if (mOptGroupDialog != null) {
                mOptGroupDialog.show();
            }
        } else if (v.getId() == IdRes2.option_placeholder) {

        } else if (v.getId() == IdRes2.tv_cancel_option) {
            mLlEditLayout.setVisibility(View.VISIBLE);
            mLlOptionalLayout.setVisibility(View.GONE);
            mResultFragment.setOption(false);
        }
    }

    public static void startActivity(Context context, List<FSearchFactor> factors, int tradeDate) {
        Intent intent = new Intent(context, UPStockFactorResultActivity.class);
        // The cast requires the caller to pass an ArrayList at runtime; another List
        // implementation throws ClassCastException here.
        intent.putParcelableArrayListExtra(PARAM_ARRAY, (ArrayList<? extends Parcelable>) factors);
        intent.putExtra(PARAM_DATE, tradeDate);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, CombinationRsp groupStrategyInfo, int tradeDate) {
        Intent intent = new Intent(context, UPStockFactorResultActivity.class);
        // The combination is sent as a Parcelable, so the runtime object must implement it.
        intent.putExtra(PARAM_COMBINATION, (Parcelable) groupStrategyInfo);
        intent.putExtra(PARAM_DATE, tradeDate);
        context.startActivity(intent);
    }

    /**
     * Creates a new result fragment on every call instead of updating the old one, so
     * mResultFragment always points at the fragment just built.
     */
    private void updateFactorParams() {
        List<FSearchFactor> factors = getSelectFactorList();
        mMyGroupInfo = new FactorParams(factors);
        mTvParams.setText(mMyGroupInfo.displayText);
        mResultFragment = UPFactorResultFragment.instance(mTradeDate, mMyGroupInfo.baseCondition, mMyGroupInfo.typeOneCondition, mMyGroupInfo.typeTwoCondition);
        mResultFragment.setListener(new UPFactorResultFragment.SelectionListener() {

            @Override
            public void onSelectionChanged(List<MarketStat> list) {
                mOptGroupDialog.setData(list);
                // The label carries the selection count; for example, three selected stocks give
                // "(3)". The list is also handed to the group dialog for adding.
                if (list.size() > 0) {
                    mTvConfirmOption.setBackgroundResource(ColorRes2.confirm_enabled_bg);
                    mTvConfirmOption.setEnabled(true);
                    mTvConfirmOption.setText("确认添加 (" + list.size() + ")");
                } else {
                    mTvConfirmOption.setBackgroundResource(ColorRes2.button_disabled_bg);
                    mTvConfirmOption.setEnabled(false);
                    mTvConfirmOption.setText("确认添加 (" + 0 + ")");
                }
            }

            @Override
            public void onTotalNumChanged(int num) {
                String text = getString(StringRes2.stock_num_format, num);
                SpannableString message = new SpannableString(text);
                // Colours the text from index 3 up to three characters before its end. The
                // formatted string must therefore be at least six characters long, or setSpan
                // rejects the range.
                message.setSpan(new ForegroundColorSpan(Color.parseColor("#F54949")), 3, text.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvStockNum.setText(message);
                if (FeatureSwitch.isFeature1003Active(mActivity)) {
                    // With the feature on, adding options is possible only when the result count
                    // is above zero.
                    mTvAddOption.setBackgroundResource(num > 0 ? ColorRes2.add_option_enabled_bg : ColorRes2.button_disabled_bg);
                    mTvAddOption.setEnabled(num > 0);
                }
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction currentTransaction = fragmentManager.beginTransaction();
        currentTransaction.replace(IdRes2.fragment_container, mResultFragment);
        mResultFragment.setActiveState(true);
        // Allowing state loss lets this run from asynchronous callbacks, such as the factor fetch,
        // even after the activity state was saved.
        currentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void confirmList(List<FSearchFactor> factors) {
        mFactorList.clear();
        mFactorList.addAll(factors);
        updateFactorParams();
    }

    /**
     * Keeps the master list's order, which fixes the order of display text, conditions and saved
     * ids.
     */
    private List<FSearchFactor> getSelectFactorList() {
        List<FSearchFactor> list = new ArrayList<>();
        for (int i = 0; i < mFactorList.size(); i++) {
            if (mFactorList.get(i).isCheck()) {
                list.add(mFactorList.get(i));
            }
        }
        return list;
    }

    /**
     * The base condition always starts with a fixed clause, and each dataType 0 factor is appended
     * with " and ". Type one and type two start empty, so their first condition stands alone. For
     * example, dataType 1 factors with conditions "a" and "b" give "a and b". Other dataType
     * values affect only the display text.
     */
    public static class FactorParams {
        String displayText;
        String baseCondition = "lhzy_top_flag=1 and LHZY.0daysReason.flag_over>=0";
        String typeOneCondition = "";
        String typeTwoCondition = "";

        public FactorParams(List<FSearchFactor> factors) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < factors.size(); i++) {
                FSearchFactor factor = factors.get(i);
                // Plain factors add "displayName;". Multi-choice factors store "name|condition"
                // entries separated by ';', and each entry is expected to hold a '|'. Only the
                // entry whose condition part equals the factor's condition is shown. For example,
                // "X|c1;Y|c2" with condition "c2" and display name "D" adds "DY;". An empty
                // condition adds nothing.
                if (TextUtils.isEmpty(factor.conditionMultiple)) {
                    sb.append(factor.displayName);
                    sb.append(";");
                } else {
                    String[] conditionMutipleArray = factor.conditionMultiple.split(";");
                    if (!TextUtils.isEmpty(factor.condition)) {
                        for (String s : conditionMutipleArray) {
                            String name = s.split("\\|")[0];
                            if (s.split("\\|")[1].equals(factor.condition)) {
                                sb.append(factor.displayName).append(name).append(";");
                            }
                        }
                    }
                }
                if (factor.dataType == 0) {
                    baseCondition = TextUtils.isEmpty(baseCondition) ? factor.condition : baseCondition + " and " + factor.condition;
                } else if (factor.dataType == 1) {
                    typeOneCondition = TextUtils.isEmpty(typeOneCondition) ? factor.condition : typeOneCondition + " and " + factor.condition;
                } else if (factor.dataType == 2) {
                    typeTwoCondition = TextUtils.isEmpty(typeTwoCondition) ? factor.condition : typeTwoCondition + " and " + factor.condition;
                }
            }
            displayText = sb.toString();
        }
    }

    @Override
    public void onCalenderChanged(int tradeDate) {
        // A new date rebuilds the fragment with the same selection.
        mTradeDate = tradeDate;
        updateFactorParams();
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Checks every factor whose id appears in the combination's comma-separated factorIds. For
     * checked multi-choice factors, it restores the condition and its display name from the saved
     * conditions. Unchecked multi-choice factors have both cleared. Plain factors only get the
     * flag.
     */
    private void updateFactorList(CombinationRsp info) {
        String[] split = null;
        if (!TextUtils.isEmpty(mGroupInfo.condition)) {
            split = mGroupInfo.condition.split(",");
        }
        // factorIds is a comma-separated list of ids
        List<String> factorIds = Arrays.asList(info.factorIds.split(","));
        for (int i = 0; i < mFactorList.size(); i++) {
            FSearchFactor factor = mFactorList.get(i);
            // Ids are compared as strings. For example, factorIds "3,7" checks the factor with id
            // 7.
            factor.setCheck(factorIds.contains(String.valueOf(factor.id)));
            if (TextUtils.isEmpty(factor.conditionMultiple)) {
            } else {
                if (factor.isCheck && split != null) {
                    String[] conditionMutipleArray = factor.conditionMultiple.split(";");
                    for (String s : split) {
                        if (s != null && !TextUtils.isEmpty(factor.factorName)) {
                            // Takes the first saved condition that starts with the factor's name.
                            if (s.startsWith(factor.factorName)) {
                                factor.condition = s;
                                break;
                            }
                        }

                    }
                    if (!TextUtils.isEmpty(factor.condition) && conditionMutipleArray != null) {
                        for (String s : conditionMutipleArray) {
                            // show_condition becomes the name part of the first option whose text
                            // ends with the restored condition.
                            if (s.endsWith(factor.condition)) {
                                factor.show_condition = s.split("\\|")[0];
                                break;
                            }
                        }
                    }
                } else {
                    factor.condition = "";
                    factor.show_condition = "";
                }
            }
        }
    }

    private void listCombination() {
        if (!UserManager.isLoggedIn(mActivity)) {
            UPToastUtil.show(mActivity, "请登陆");
            return;
        }
        showProgress();
        String openId = UserManager.getUser(mActivity).userId;
        // The dialog is shown whether or not the request succeeds. On failure it keeps the groups
        // set by any earlier call.
        WeAppDataRequests.queryCombinationList(mActivity, openId, l -> {
            hideProgress();
            if (l.isOk()) {
                if (l.getCombination() != null && l.getCombination().list != null) {
                    mGroupDialog.setGroups(new ArrayList<>(Arrays.asList(l.getCombination().list)));
                }
            }
            mGroupDialog.show();
        });
    }

    private void addCombination(String title) {
        CombinationRsp combinationRsp = getCombinationRsp();
        // Without a user, an empty id is sent.
        final String userId = UserManager.getUser(mActivity) == null ? "" : UserManager.getUser(mActivity).userId;
        WeAppDataRequests.saveCombination(mActivity, userId, title, combinationRsp.content, combinationRsp.condition, combinationRsp.factorIds, data -> {
            if (data.isOk()) {
                // After a successful save, the returned combination becomes current, so later
                // saves edit it instead of adding another.
                mGroupInfo = data.getCombinationRsp();
                UPToastUtil.show(mActivity, "保存成功");
                updateGroupView();
            }
        });

    }

    /**
     * Builds content the way FactorParams builds display text, and joins conditions and ids with
     * commas in list order. For example, ids 3 and 7 with conditions "a" and "" give factorIds
     * "3,7" and condition "a,". No selected factors gives three empty strings.
     */
    private CombinationRsp getCombinationRsp() {
        CombinationRsp combinationRsp = new CombinationRsp();
        List<FSearchFactor> selectedList = getSelectFactorList();
        String content = "";
        String condition = "";
        String factorIds = "";
        for (int i = 0; i < selectedList.size(); i++) {
            FSearchFactor factor = selectedList.get(i);

            if (TextUtils.isEmpty(factor.conditionMultiple)) {
                if (i == 0) {
                    content = factor.displayName + ";";
                } else {
                    content += factor.displayName + ";";
                }
            } else {
                String[] conditionMutipleArray = factor.conditionMultiple.split(";");
                for (int j = 0; j < conditionMutipleArray.length; j++) {
                    // Options are matched by containment, so an empty condition matches every
                    // option and appends all of their names.
                    if (conditionMutipleArray[j].contains(factor.condition)) {
                        String name = conditionMutipleArray[j].split("\\|")[0];
                        content += factor.displayName + name + ";";
                    }
                }
            }

            if (i == 0) {
                condition = factor.condition;
            } else {
                condition += "," + factor.condition;
            }
            if (i == 0) {
                factorIds = "" + factor.id;
            } else {
                factorIds += "," + factor.id;
            }
        }
        combinationRsp.content = content;
        combinationRsp.condition = condition;
        combinationRsp.factorIds = factorIds;
        return combinationRsp;
    }

    private void editCombination() {
        // Fields are copied into mGroupInfo before the request, so the local object holds the new
        // selection even if the update fails. The name was already set by the dialog callback.
        CombinationRsp combinationRsp = getCombinationRsp();
        mGroupInfo.factorIds = combinationRsp.factorIds;
        mGroupInfo.condition = combinationRsp.condition;
        mGroupInfo.content = combinationRsp.content;
        WeAppDataRequests.updateCombination(mActivity, mGroupInfo, data -> {
            if (data.isOk()) {
                UPToastUtil.show(mActivity, "修改成功");
                updateGroupView();
            }
        });
    }

    /**
     * The header reflects whether a combination is loaded: its name with an edit action, or a
     * prompt with a save action.
     */
    private void updateGroupView() {
        if (mGroupInfo != null) {
            mGroupIcon.setImageResource(DrawableRes2.ic_group_saved);
            mGroupName.setText(mGroupInfo.name);
            mGroupSaveBtn.setText("修改");
        } else {
            mGroupIcon.setImageResource(DrawableRes2.ic_group_add);
            mGroupName.setText("可添加至组合");
            mGroupSaveBtn.setText("保存");
        }
    }
}
