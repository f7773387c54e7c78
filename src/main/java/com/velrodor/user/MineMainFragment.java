/*
 * Shows the user's personal page: login state, profile (avatar, nickname, signature), a grid of
 * service icons, a list of further functions, and a logout action. initView wires the views and
 * fills both adapters with the built-in MineIcon lists, then initData requests remote icon lists
 * and swaps them in when they arrive. onStart refreshes the profile through initUserInfo, and
 * onResume asks for the icon lists again. A broadcast receiver is registered in onCreateView and
 * removed in onDestroyView; it re-runs initUserInfo whenever login state or profile data changes.
 * The isLogined flag that initUserInfo sets decides where onClick sends each tap.
 */
package com.velrodor.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.base2.ui.widget.UPCircleImageView;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.common.AppConfig;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.user.activity.UserInfoActivity;
import com.velrodor.user.adapter.MineMoreFunctionAdapter;
import com.velrodor.user.adapter.MineServiceAdapter;
import com.velrodor.user.entity.MineData;
import com.velrodor.user.entity.MineIcon;

import api.ApiCallback;
import api.ApiResponse;
import user.UserManager;
import app.user.model.UserProfile;
import app.util3.AppUtils;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One click listener serves every tappable view; onClick tells them apart by view id.
 */
public class MineMainFragment extends UPCommonFragment implements View.OnClickListener {
    public static final String TYPE_CREDIT = "credit";
    public static final String TYPE_NORMAL = "normal";
    private UPCircleImageView headIv;
    /**
     * Cached login state that only initUserInfo refreshes; onClick reads this cached value and
     * does not ask UserManager again.
     */
    private boolean isLogined = false;
    private MineMoreFunctionAdapter funcAdapter;
    /**
     * Null whenever no receiver is registered, so it also acts as the registration flag that makes
     * registering and unregistering safe to repeat.
     */
    private BroadcastReceiver mReceiver;
    private TextView mUserNickName;
    private MineServiceAdapter serviceAdapter;
    private RecyclerView serviceRecyclerView;
    private TextView nickNameInfoTxt;
    private UPStateImageView mySettingsBtn;
    private View logoutBtn;

    /**
     * Reads the profile and login flag, then sets visibility and text for the logged-in or
     * logged-out layout. If the user is logged in but the profile is null, the text views are made
     * visible but keep whatever text they held before.
     */
    private void initUserInfo() {
        UserProfile userProfile = UserManager.getUserProfile(getContext());
        this.isLogined = UserManager.isLoggedIn(getContext());
        // The default avatar is set first so a logged-out page never keeps the previous user's
        // picture.
        this.headIv.setImageResource(UserDrawableIds.defaultAvatar);
        this.logoutBtn.setVisibility(this.isLogined ? View.VISIBLE : View.GONE);
        if (this.isLogined) {
            this.nickNameInfoTxt.setVisibility(View.VISIBLE);
            this.mUserNickName.setVisibility(View.VISIBLE);
            if (userProfile != null) {
                // An empty signature falls back to a welcome line built from the app's label.
                if (TextUtils.isEmpty(userProfile.signature)) {
                    this.nickNameInfoTxt.setText("欢迎使用" + AppUtils.getAppLabel(getContext()));
                } else {
                    this.nickNameInfoTxt.setText(userProfile.signature);
                }
                this.mUserNickName.setText(userProfile.nickName);
                // The default avatar serves as both placeholder and error image, so a missing or
                // failing avatar URL still shows an image.
                UPImageLoader.load(getContext(), userProfile.avatar).placeholder(UserDrawableIds.defaultAvatar).error(UserDrawableIds.defaultAvatar).into(this.headIv);
                return;
            }
            return;
        }
        this.nickNameInfoTxt.setVisibility(View.VISIBLE);
        this.nickNameInfoTxt.setText(getString(UserResourceIdsPrimary.notLoginTip));
        this.mUserNickName.setText(UserResourceIdsPrimary.notLoginNickName);
        this.mUserNickName.setVisibility(View.VISIBLE);
        // The nickname listener is attached only in the logged-out branch; onClick still checks
        // isLogined before choosing a target.
        this.mUserNickName.setOnClickListener(this);
    }

    /**
     * Requests both icon groups in one call. Null or empty lists fall back to the built-in
     * MineIcon items, and an unsuccessful response leaves the adapters as they were.
     */
    private void initData() {
        List<String> idList = new ArrayList<>(2);
        idList.add("MyModule");
        idList.add("MyFunc");
        MineData.requestIconList(getContext(), idList, new MineData.MineRequestCallback() {
            @Override
            public void onComplete(MineData data) {
                if (data.isSuccessful()) {
                    if (data.getMineServiceList() == null || data.getMineServiceList().isEmpty()) {
                        MineMainFragment.this.serviceAdapter.setData(MineIcon.sServiceItems);
                    } else {
                        MineMainFragment.this.serviceAdapter.setData(data.getMineServiceList());
                    }
                    if (MineMainFragment.this.serviceRecyclerView != null && (MineMainFragment.this.serviceRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                        ((GridLayoutManager) MineMainFragment.this.serviceRecyclerView.getLayoutManager()).setSpanCount(MineMainFragment.this.serviceAdapter.getItemCount() > 4 ? 4 : MineMainFragment.this.serviceAdapter.getItemCount());
                    }
                    if (data.getMineOtherList() == null || data.getMineOtherList().isEmpty()) {
                        MineMainFragment.this.funcAdapter.setData(MineIcon.sOtherItems);
                    } else {
                        MineMainFragment.this.funcAdapter.setData(data.getMineOtherList());
                    }
                }
            }
        });
    }

    /**
     * Confirmation dialog whose positive button only closes it; the negative button performs the
     * actual logout through UserManager.
     */
    private void logout() {
        final UPAlertDialog dialog = new UPAlertDialog(getContext());
        dialog.setMessage(getString(UserResourceIdsPrimary.logoutConfirmMessage));
        dialog.setPositiveButton(getString(UserResourceIdsPrimary.cancel), null);
        dialog.setNegativeButton(getString(UserResourceIdsPrimary.logoutConfirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserManager.logout(view.getContext(), new ApiCallback() {
                    @Override
                    public void onResult(ApiResponse response) {
                        // The callback can arrive after the fragment is detached; getContext would
                        // then be null, so the dismiss and the toast are skipped.
                        if (MineMainFragment.this.isAdded()) {
                            dialog.dismiss();
                            UPToastUtil.show(MineMainFragment.this.getContext(), UserResourceIdsPrimary.logoutSuccess);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    public static MineMainFragment newInstance() {
        return new MineMainFragment();
    }

    /**
     * Called once per view creation; the null check prevents a second registration that would
     * deliver each broadcast twice.
     */
    private void registerReceiver(Context context) {
        if (this.mReceiver == null) {
            this.mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Both user actions simply redraw the profile area; the isAdded check avoids
                    // touching views while the fragment is detached.
                    if (("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction()) || "USER_INFO_CHANGE_ACTION".equals(intent.getAction())) && MineMainFragment.this.isAdded()) {
                        MineMainFragment.this.initUserInfo();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction("USER_INFO_CHANGE_ACTION");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            // From Android 13 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps out of this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this.mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this.mReceiver, filter);
            }
        }
    }

    private void unRegisterReceiver(Context context) {
        if (this.mReceiver != null) {
            // Clearing the field afterwards lets the next onCreateView register a fresh receiver.
            context.unregisterReceiver(this.mReceiver);
            this.mReceiver = null;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return UserLayoutIds.mineMainFragment;
    }

    @Override
    public void initView(View view) {
        // The card with this id is always hidden on this page.
        view.findViewById(UserResourceIds.hiddenCardViewId).setVisibility(View.GONE);
        this.mySettingsBtn = (UPStateImageView) view.findViewById(UserResourceIds.settingsButtonId);
        this.mySettingsBtn.setOnClickListener(this);
        this.headIv = (UPCircleImageView) view.findViewById(UserResourceIds.headImageViewId);
        this.headIv.setOnClickListener(this);
        view.findViewById(UserResourceIds.loginPromptViewId).setOnClickListener(this);
        this.logoutBtn = view.findViewById(UserResourceIds.logoutButtonId);
        this.logoutBtn.setOnClickListener(this);
        this.mUserNickName = (TextView) view.findViewById(UserResourceIds.nickNameViewId);
        this.nickNameInfoTxt = (TextView) view.findViewById(UserResourceIds.nickNameInfoViewId);
        this.serviceRecyclerView = (RecyclerView) view.findViewById(UserResourceIds.serviceRecyclerViewId);
        this.serviceAdapter = new MineServiceAdapter(getContext());
        // Starts with three columns; initData's callback changes the span once the real item count
        // is known.
        this.serviceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.serviceRecyclerView.setAdapter(this.serviceAdapter);
        // Built-in items are shown at once so the grid is not empty while the remote request is
        // pending.
        this.serviceAdapter.setData(MineIcon.sServiceItems);
        RecyclerView functionRecyclerView = (RecyclerView) view.findViewById(UserResourceIds.functionRecyclerViewId);
        // The divider is inset by 15 dp on both sides, converted to pixels for the current screen.
        functionRecyclerView.addItemDecoration(new UPDividerItemDecoration(getContext(), ScreenUtils.dpToPx(15.0f), ScreenUtils.dpToPx(15.0f)));
        this.funcAdapter = new MineMoreFunctionAdapter(getContext());
        functionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        functionRecyclerView.setAdapter(this.funcAdapter);
        this.funcAdapter.setData(MineIcon.sOtherItems);
        // onResume calls initData as well, so the lists are requested again each time the page
        // returns to the foreground.
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The login area, avatar and login prompt behave the same: a logged-in user opens the
        // profile screen, and anyone else is sent to the login screen.
        if (id == UserResourceIds.loginAreaViewId || id == UserResourceIds.headImageViewId || id == UserResourceIds.loginPromptViewId) {
            if (this.isLogined) {
                startActivity(new Intent(getContext(), UserInfoActivity.class));
            } else if (!AppConfig.isAgreePrivacyPolicy(getContext())) {
                UPRouterUtil.openUserLogin(getContext());
            } else {
                UPRouterUtil.openUserLogin(getContext());
            }
        } else if (id == UserResourceIds.nickNameInfoViewId) {
            if (this.isLogined) {
                startActivity(new Intent(getContext(), UserInfoActivity.class));
            }
        } else if (id == UserResourceIds.nickNameViewId) {
            if (this.isLogined) {
                startActivity(new Intent(getContext(), UserInfoActivity.class));
            } else if (!AppConfig.isAgreePrivacyPolicy(getContext())) {
                UPRouterUtil.openUserLogin(getContext());
            } else {
                UPRouterUtil.openUserLogin(getContext());
            }
        } else if (id == UserResourceIds.clickableItemOneId) {
            UPRouterUtil.openMessage(getContext());
        } else if (id == UserResourceIds.settingsButtonId) {
            UPRouterUtil.openSettings(getContext());
        } else if (id == UserResourceIds.clickableItemTwoId) {
            UPRouterUtil.openAfterSimLogin(getContext(), "");
        } else if (id == UserResourceIds.logoutButtonId) {
            // Logout goes through the confirmation dialog rather than calling UserManager
            // directly.
            logout();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Color value 0 makes the status bar transparent, and the light flag switches its icons to
        // a dark style so they stay visible over the page.
        AppUtils.setStatusBarColor(getActivity().getWindow(), 0);
        AppUtils.setLightStatusBar(getActivity().getWindow(), true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration happens with the view and is paired with unRegisterReceiver in
        // onDestroyView, so each created view has exactly one receiver.
        registerReceiver(getContext());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same context as registration; the field is cleared so a later view can register
        // again.
        unRegisterReceiver(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the icon lists after the user returns from another screen.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start so changes to login state or profile made while the page was hidden
        // appear, including any the receiver did not see.
        initUserInfo();
    }
}
