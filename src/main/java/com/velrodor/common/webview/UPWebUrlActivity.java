/*
 * Shows one web page in a full-screen fragment, with a back button and a title bar. Callers use
 * startActivity, which puts the URL and a TYPE_ENUM into the Intent extras. onCreate reads them
 * back and builds a UPWebViewFragment with the URL as its argument. It registers itself as that
 * fragment's PageLoadListener, so each finished load can update the title view. Back presses go to
 * the fragment first, and the activity only closes when the fragment does not handle them.
 */
package com.velrodor.common.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.StatusBarUtils;

public class UPWebUrlActivity extends UPBaseActivity implements UPWebViewFragment.PageLoadListener {

    private static final String KEY_URL = "URL";
    private static final String KEY_TYPE_ENUM = "TYPE_ENUM";
    private TextView mTvTitle;
    private UPWebViewFragment mUPWebViewFragment;
    private TYPE_ENUM mTypeEnum;

    /**
     * TYPE_ENUM is stored with putExtra as a Serializable, which is why onCreate reads it back
     * with getSerializableExtra and a cast.
     */
    public static void startActivity(Context context, String url, TYPE_ENUM typeEnum){
        Intent intent = new Intent(context, UPWebUrlActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TYPE_ENUM, typeEnum);
        context.startActivity(intent);
    }

    public enum TYPE_ENUM{JUE_JIN, YAO_WEN}

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed returns true when it used the press (for example to close
        // its share dialog), so the activity only closes when it returns false.
        if(!mUPWebViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate, so the window already has it when
        // the base activity sets itself up.
        StatusBarUtils.setDarkStatusBarWithColor(getWindow(), ColorIds.statusBarColor);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.webUrlActivity);

        // The back button finishes the activity straight away, unlike the hardware back key, which
        // asks the fragment first.
        findViewById(CommonIds.backButton).setOnClickListener(v -> finish());

        mTvTitle = findViewById(CommonIds.titleView);
        String url = getIntent().getStringExtra(KEY_URL);
        mTypeEnum = (TYPE_ENUM) getIntent().getSerializableExtra(KEY_TYPE_ENUM);

        // Every onCreate, including one after the activity is recreated, builds a new fragment and
        // replaces whatever the container holds, so the page loads again from the Intent's URL.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mUPWebViewFragment = new UPWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UPWebViewFragment.URL_KEY, url);
        mUPWebViewFragment.setArguments(bundle);
        mUPWebViewFragment.setLoadFinishedCallback(this);
        mUPWebViewFragment.setProgressType(UPWebViewFragment.ERROR_VIEW_TYPE_SIMPLE);
        ft.replace(CommonIds.fragmentContainer, mUPWebViewFragment);
        // commitAllowingStateLoss lets the commit go through even if the activity state has
        // already been saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onPageLoadFinished(String title, String url) {
        // The fragment only calls this when the page title is not empty, so a page with no title
        // leaves the previous text in place.
        mTvTitle.setText(title);
    }


    @Override
    protected void onResume() {
        super.onResume();
        initDataList();

    }

    private void initDataList() {

    }

    @Override
    public int statusBarColorWhenCreate() {
        return ColorIds.statusBarColor;
    }
}
