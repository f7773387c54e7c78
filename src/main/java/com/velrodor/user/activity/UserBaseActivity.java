package com.velrodor.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.user.UserResourceIds;

import app.user.model.UserProfile;
import user.UserManager;

/**
 * Base of the account screens: an optional title layout above the page layout, a back button,
 * fragment helpers, and onLogout() when the user logs out while the screen is open.
 */
public abstract class UserBaseActivity extends UPBaseActivity {
    private static final String FRAGMENT_TAG = String.valueOf(UserResourceIds.user_fragment_tag);

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Layout placed above the page layout; 0 for none.
     */
    protected int getTitleLayoutId() {
        return 0;
    }

    /**
     * With an immersive status bar, whether the page is padded below the status bar.
     */
    public boolean isLayoutFullscreen() {
        return true;
    }

    public void onLogout() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (getTitleLayoutId() != 0) {
            inflater.inflate(getTitleLayoutId(), root, true);
        }
        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (enableImmerseBar() && isLayoutFullscreen()) {
            root.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        setContentView(root);
        View back = findViewById(UserResourceIds.user_back_img);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        initView(savedInstanceState);
    }

    @Override
    public void onLoginStateChange(UserProfile profile) {
        super.onLoginStateChange(profile);
        if (!UserManager.isLoggedIn(this)) {
            onLogout();
        }
    }

    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the container's fragment; hasFragment(UserResourceIds.user_fragment_tag) then finds
     * it.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    public boolean hasFragment(int tagId) {
        return getSupportFragmentManager().findFragmentByTag(String.valueOf(tagId)) != null;
    }
}
