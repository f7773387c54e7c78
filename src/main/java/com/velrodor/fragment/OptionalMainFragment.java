/*
 * Shows a header with a segment radio group, an avatar button, a search button and a button that
 * opens the hosting activity's private policy dialog, and swaps the child fragment under the
 * header when the checked segment changes. The first segment checked comes from saved state, then
 * from the static sForeShowItem that goMarket sets, else the optional segment. onResume applies a
 * pending sForeShowItem once and clears it. getFragment builds each child on first use, and
 * onCheckedChanged detaches the other children and attaches or replaces the chosen one in a single
 * transaction.
 */
package com.velrodor.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.MainActivity;
import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.hq.MarketHqMainFragment;
import com.velrodor.optional.UPOptionalMainFragment;
import com.znz.goldfinger.R;

import app.user.model.UserProfile;
import user.UserManager;
import app.util3.AppUtils;
import app.util3.ScreenUtils;

public class OptionalMainFragment extends UPCommonFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Static, so it is shared by every instance. goMarket sets it, onCreate reads it without
     * clearing it, and only forceShowTabIfNecessary resets it to null.
     */
    private static Integer sForeShowItem;

    private RadioGroup mRadioGroup;
    /**
     * Keyed by radio button id; two ids can map to the same UPOptionalMainFragment reference.
     */
    private SparseArray<UPCommonFragment> mFragments;
    private UPOptionalMainFragment mOptionalMainFragment;
    /**
     * The segment id checked in initView; onCreate may overwrite the constructor's default.
     */
    private int mDefaultItem;
    private ImageView mHeadIv;
    private MainActivity mActivity;

    public OptionalMainFragment() {
        mFragments = new SparseArray<>(2);
        mDefaultItem = R.id.up_market_main_segment_optional;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_main_fragment;
    }

    @Override
    public void initView(View view) {
        ViewGroup contentLayout = view.findViewById(R.id.up_market_main_content_layout);
        // Adds the status bar height to the existing top padding so the header starts below the
        // status bar.
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()), contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
        mRadioGroup = view.findViewById(R.id.up_market_main_radio_group);
        mRadioGroup.setOnCheckedChangeListener(this);

        // The listener is set first so this check runs onCheckedChanged and attaches the first
        // child.
        mRadioGroup.check(mDefaultItem);

        mHeadIv = view.findViewById(R.id.up_market_head_iv);
        mHeadIv.setOnClickListener(this);
        view.findViewById(R.id.up_market_search_btn).setOnClickListener(this);
        // mActivity is the cast host activity stored in onCreate, which runs before initView.
        view.findViewById(R.id.up_market_kf_btn).setOnClickListener(v -> {
            mActivity.showPrivatePolicyDialog();
        });

        UserProfile userProfile = UserManager.getUserProfile(getContext());
        // Runs after mHeadIv is assigned, because onLoginStateChange returns early while mHeadIv
        // is null.
        onLoginStateChange(userProfile);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the group is cast to RadioButton, so any other child type would throw
            // here.
            RadioButton child = (RadioButton) group.getChildAt(i);
            if (child.getId() == checkedId) {
                child.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                // The checked segment is drawn bold at 18 and the others normal at 16, both in sp.
                child.setTextSize(18);
            } else {
                child.setTypeface(Typeface.DEFAULT);
                child.setTextSize(16);
            }
        }
        FragmentManager fm = getChildFragmentManager();

        String fragmentTag = "fragment:" + checkedId;
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment exFragment = fm.findFragmentByTag(fragmentTag);
        // Resolved before the loop so a newly created child is already in mFragments and is
        // compared there.
        UPCommonFragment selectedFragment = getFragment(checkedId);
        int size = mFragments.size();
        for (int i = 0; i < size; i++) {
            UPCommonFragment fragment = mFragments.valueAt(i);
            // Compared by reference, so a UPOptionalMainFragment shared by several ids is not
            // detached when one of those ids is chosen.
            if (fragment != selectedFragment) {
                fragment.setActiveState(false);
                transaction.detach(fragment);
            }
        }
        selectedFragment.setActiveState(true);
        // Reattach only when the manager still holds this exact instance under the tag. A fragment
        // restored by the manager after recreation differs from the new one in mFragments, so it
        // is replaced.
        if (exFragment != null && exFragment == selectedFragment) {
            transaction.attach(selectedFragment);
        } else {
            transaction.replace(R.id.up_market_content_main, selectedFragment, fragmentTag);
        }
        // Allows the commit even after state is saved, for example when forceShowTabIfNecessary
        // checks a segment; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_search_btn) {
            // Opens the search group with a fixed "0" argument and a fixed title string.
            UPRouterUtil.openSearchGroup(getContext(), "0", "我的自选");
        } else if (v.getId() == R.id.up_market_head_iv) {
            UPRouterUtil.openUserCenter(getContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MainActivity) getActivity();
        if (savedInstanceState != null) {
            // Saved state takes precedence over a pending forced tab.
            mDefaultItem = savedInstanceState.getInt("default");
        } else if (sForeShowItem != null) {
            mDefaultItem = sForeShowItem;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the status bar color before super.onCreateView builds the view.
        AppUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onLoginStateChange(UserProfile profile) {
        if (mHeadIv == null) {
            return;
        }
        // A non-empty avatar is loaded with the default icon as placeholder and error image; a
        // null profile or empty avatar shows the default icon directly.
        if (profile != null && !TextUtils.isEmpty(profile.avatar)) {
            UPImageLoader.load(getContext(), profile.avatar).placeholder(R.drawable.up_common_mine_default_ic)
                    .error(R.drawable.up_common_mine_default_ic).into(mHeadIv);
        } else {
            mHeadIv.setImageResource(R.drawable.up_common_mine_default_ic);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        forceShowTabIfNecessary();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRadioGroup != null) {
            // Returns -1 when no segment is checked.
            outState.putInt("default", mRadioGroup.getCheckedRadioButtonId());
        }
    }

    private void forceShowTabIfNecessary() {
        if (sForeShowItem == null) {
            return;
        }
        // This relies on initView having assigned mRadioGroup before onResume. Clearing afterwards
        // makes the forced segment apply only once.
        mRadioGroup.check(sForeShowItem);
        sForeShowItem = null;
    }

    /**
     * Lazily maps the smart-choice segment to SmartChoiceFragment and any other id to the one
     * UPOptionalMainFragment, so those ids share a single child instance.
     */
    private UPCommonFragment getFragment(int checkedId) {
        UPCommonFragment fragment = mFragments.get(checkedId);
        if (fragment == null && checkedId == R.id.up_market_main_segment_smart) {
            fragment = new SmartChoiceFragment();
            mFragments.put(checkedId, fragment);
        } else if (fragment == null) {
            if (mOptionalMainFragment == null) {
                mOptionalMainFragment = new UPOptionalMainFragment();
            }

            // For example, the first non-smart id creates the instance, and any later non-smart id
            // stores the same reference under its own key.
            fragment = mOptionalMainFragment;
            mFragments.put(checkedId, fragment);
        }
        return fragment;
    }

    public static void goMarket(String tabName, String segmentName, String stkCode) {
        if ("optional".equals(tabName)) {
            // Only the "optional" tab queues a segment here; every call is still passed on to
            // MarketHqMainFragment.goMarket unchanged.
            sForeShowItem = R.id.up_market_main_segment_optional;
        }
        MarketHqMainFragment.goMarket(tabName, segmentName, stkCode);
    }
}
